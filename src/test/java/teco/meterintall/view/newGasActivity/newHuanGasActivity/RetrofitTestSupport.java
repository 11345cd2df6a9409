package teco.meterintall.view.newGasActivity.newHuanGasActivity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import backend.Backend;
import teco.meterintall.AppTestSupport;
import teco.meterintall.R;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.JGBigDetailOneActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the retrofit tests: the screens are entered as the program enters them, from the
 * logged-in task page's 技改 tile on.
 */
public abstract class RetrofitTestSupport extends AppTestSupport {

    private static int pictures;

    /**
     * Logs the seeded installer in, opens the task page and taps the retrofit tile.
     */
    public static NewHuanInstallActivity openRetrofitTile() {
        return openTile(R.id.rl_sub_install_huan, NewHuanInstallActivity.class);
    }

    /**
     * From the retrofit tile, opens the first self-created task (JG-001) and waits for its detail.
     */
    public static JGBigDetailOneActivity openOwnTask() {
        NewHuanInstallActivity home = openRetrofitTile();
        row(home.findViewById(R.id.recy_install_nofinish_gai_one), 0).performClick();
        JGBigDetailOneActivity detail = next(home, JGBigDetailOneActivity.class);
        assertTrue(waitFor(() -> !text(detail, R.id.tv_wait_number).isEmpty()));
        return detail;
    }

    /**
     * Taps the photo view, picks 拍照 in the sheet and, a moment later, answers the camera request
     * with a fresh picture at the path the screen gives the camera.
     */
    public static void takePhoto(Activity host, View photo) throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        photo.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_takePhoto).performClick();
        Intent camera = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        savePicture(new File(camera.<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT).getPath()));
        runFor(100);
        shadowOf(host).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /**
     * Taps the photo view, picks 相册 in the sheet and answers the gallery request with a picture
     * whose file path the media provider gives.
     */
    public static void pickFromGallery(Activity host, View photo) throws IOException {
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        savePicture(new File(Environment.getExternalStorageDirectory(), "picked.jpg"));
        photo.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_choosePhoto).performClick();
        Intent gallery = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(host).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://" + MediaStore.AUTHORITY + "/external/images/media/1")));
    }

    /**
     * Saves a picture in a colour of its own, so that no two pictures are the same.
     */
    private static void savePicture(File file) throws IOException {
        Bitmap picture = Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(pictures++ * 37 % 256, 128, 128));
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
    }

    /**
     * The media provider's file scan, which Android runs on a camera intent's file:// output when
     * the app targets an old SDK: answers with the file's own Uri. A query for a picked image
     * answers with the path pickFromGallery saved it at.
     */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{new File(Environment.getExternalStorageDirectory(), "picked.jpg").getPath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Whether the screen has the view and it shows exactly this text.
     */
    public static boolean shows(Activity activity, int id, String expected) {
        TextView view = activity.findViewById(id);
        return view != null && expected.equals(view.getText().toString());
    }

    public static JSONObject household(String userId) {
        return Backend.store().section("retrofit").getJSONObject("households").getJSONObject(userId);
    }
}
