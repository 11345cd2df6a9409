package teco.meterintall.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image compression before upload.
 */
public class BitmapUtil {

    // Longest side of an uploaded picture, in px
    private static final int MAX_SIDE = 1280;
    // Target size of an uploaded picture, in bytes
    private static final int MAX_BYTES = 200 * 1024;

    /**
     * Writes a smaller JPEG copy of the picture (longest side at most 1280 px, about 200 KB at
     * most) to a temp file and returns its path. If the file cannot be decoded or written, the
     * original path is returned.
     */
    public static String compressImage(String path) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        if (opts.outWidth <= 0 || opts.outHeight <= 0) {
            return path;
        }
        int sample = 1;
        while (Math.max(opts.outWidth, opts.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        if (bitmap == null) {
            return path;
        }
        // Lower the quality step by step until the picture is small enough
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > MAX_BYTES && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();
        FileOutputStream fos = null;
        try {
            File file = File.createTempFile("upload_", ".jpg");
            fos = new FileOutputStream(file);
            out.writeTo(fos);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return path;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
