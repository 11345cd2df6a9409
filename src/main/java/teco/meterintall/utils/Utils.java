package teco.meterintall.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.Closeable;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import teco.meterintall.widget.ProgressBarDialog;

/**
 * Small helpers: local image loading, app version, installed-app check, dialog closing and the
 * install-date list of the stove picker.
 */
public class Utils {

    /**
     * Loads a local image scaled down to fit w x h (aspect kept); null if the file is no image.
     */
    public static Bitmap convertToBitmap(String path, int w, int h) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Read the size only, then decode with a power-of-two sample size
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int width = opts.outWidth;
        int height = opts.outHeight;
        if (width <= 0 || height <= 0) {
            return null;
        }
        int sample = 1;
        while (width / (sample * 2) >= w && height / (sample * 2) >= h) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
        if (scale >= 1) {
            return bitmap;
        }
        int dstW = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int dstH = Math.max(1, Math.round(bitmap.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, dstW, dstH, true);
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Whether the app with this package name (e.g. a map app) is installed.
     */
    public static boolean isAvilible(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Dismisses the dialog if it is showing; safe to call with null.
     */
    public static void closeDialog(Context context, ProgressBarDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Install dates for the stove picker: the months from now back over 20 years, newest first,
     * as "yyyy-MM".
     */
    public static List<String> getDateList() {
        List<String> dates = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < 20 * 12; i++) {
            dates.add(format.format(calendar.getTime()));
            calendar.add(Calendar.MONTH, -1);
        }
        return dates;
    }

    /**
     * Years for the history pickers: from this year (2019 at the least) down to oldest, newest
     * first.
     */
    public static List<String> getYearList(int oldest) {
        int thisYear = Math.max(Calendar.getInstance().get(Calendar.YEAR), 2019);
        List<String> years = new ArrayList<>();
        for (int year = thisYear; year >= oldest; year--) {
            years.add(String.valueOf(year));
        }
        return years;
    }

    /**
     * Closes a stream if there is one; a failure to close is only printed.
     */
    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
