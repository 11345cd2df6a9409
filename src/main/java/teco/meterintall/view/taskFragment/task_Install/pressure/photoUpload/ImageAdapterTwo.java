package teco.meterintall.view.taskFragment.task_Install.pressure.photoUpload;

import android.content.Context;

import teco.meterintall.view.taskFragment.task_Install.MeterInsActivity;

/**
 * Picture grid of MeterInsActivity's pressure step: PhotoUploadActivity's grid, whose add tile opens
 * this owner's picture sheet.
 */
public class ImageAdapterTwo extends ImageAdapter {

    private final MeterInsActivity owner;

    public ImageAdapterTwo(Context context, MeterInsActivity activity) {
        super(context, null);
        owner = activity;
    }

    @Override
    protected void showPicDialog() {
        owner.showPicDialog();
    }
}
