/*
 * Copies an asset stream in 4 KB reads into an in-memory buffer, then decodes all the bytes at
 * once.
 */
package teco.meterintall.utils.doilogcity;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a JSON file from the app's assets.
 */
public class JsonFileReader {

    /**
     * The asset's text (UTF-8), or "" if it cannot be read.
     */
    public static String getJson(Context context, String fileName) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Decoding only after all reads keeps multibyte characters whole even when they
            // straddle two 4096-byte chunks.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            // A missing asset lands here too, so callers get "" rather than an exception.
            return "";
        } finally {
            // in stays null when open itself threw, and there is then nothing to close.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
