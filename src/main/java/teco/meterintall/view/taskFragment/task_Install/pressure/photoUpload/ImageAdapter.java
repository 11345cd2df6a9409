/*
 * Shows a list of strings as a picture grid: file paths appear as thumbnails with a delete button,
 * and the "foot" entry appears as an add tile. refresh() replaces the list, and the add tile calls
 * showPicDialog(), which subclasses may override to use another owner. Nothing can be bound before
 * refresh() has supplied a list.
 */
package teco.meterintall.view.taskFragment.task_Install.pressure.photoUpload;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

import teco.meterintall.R;
import teco.meterintall.utils.Utils;

/**
 * Picture grid of PhotoUploadActivity; the add tile opens the owner's picture sheet.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;
    private ArrayList<String> mImages;
    /**
     * May be null when a subclass overrides showPicDialog() and supplies its own owner.
     */
    public PhotoUploadActivity activity;

    public ImageAdapter(Context context, PhotoUploadActivity activity) {
        mContext = context;
        this.activity = activity;
        mInflater = LayoutInflater.from(mContext);
    }

    /** Opens the owner's picture sheet. */
    protected void showPicDialog() {
        // Only reached from the add tile's click, so a subclass that passes null here must
        // override this method.
        activity.showPicDialog();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.ggadapter_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Safe only because getItemCount() returns 0 while mImages is null.
        final String image = mImages.get(position);
        // "foot" is the trailing add-picture tile, every other entry a file path
        if (image.equals("foot")) {
            holder.ivImage.setImageResource(R.mipmap.add_pic);
            holder.iv_delete.setVisibility(View.GONE);
        } else {
            // Each bind decodes the file again through Utils.convertToBitmap with 280 and 300, and
            // no result is cached.
            Bitmap bitmap = Utils.convertToBitmap(image, 280, 300);
            holder.ivImage.setImageBitmap(bitmap);
            holder.iv_delete.setVisibility(View.VISIBLE);
        }

        holder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (image.equals("foot")) {
                    showPicDialog();
                }
            }
        });

        //删除图片
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes from the caller's own list, which refresh() keeps.
                mImages.remove(position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 until refresh() has supplied a list, so onBindViewHolder never runs on a null
        // list.
        return mImages == null ? 0 : mImages.size();
    }

    //刷新
    public void refresh(ArrayList<String> images) {
        // Keeps the caller's list itself, so any later changes the caller makes show up after the
        // next notify.
        mImages = images;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        ImageView iv_delete;

        public ViewHolder(View view) {
            super(view);
            ivImage = (ImageView) view.findViewById(R.id.iv_image2);
            iv_delete = (ImageView) view.findViewById(R.id.iv_delete_pic2);
        }
    }
}
