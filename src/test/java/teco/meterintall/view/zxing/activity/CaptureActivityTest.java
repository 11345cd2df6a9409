/*
 * Feeds CaptureActivity a synthetic camera frame that holds a QR code and checks that decoding it
 * ends the activity with the code's text as its result.
 */
package teco.meterintall.view.zxing.activity;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    private static final int WIDTH = 640;
    private static final int HEIGHT = 480;

    @Test
    public void frameWithQrCodeReturnsMeterNumberToCaller() throws Exception {
        String meterNo = "202104567";

        // An NV21 frame: the QR code in the middle of a white Y plane, then neutral chroma
        BitMatrix matrix = new QRCodeWriter().encode(meterNo, BarcodeFormat.QR_CODE, 300, 300);
        // NV21 is a full-resolution Y plane followed by interleaved chroma at quarter resolution,
        // so a 640×480 frame needs 640*480*3/2 = 460800 bytes.
        byte[] frame = new byte[WIDTH * HEIGHT * 3 / 2];
        Arrays.fill(frame, 0, WIDTH * HEIGHT, (byte) 255);
        Arrays.fill(frame, WIDTH * HEIGHT, frame.length, (byte) 128);
        // Centring the 300×300 code gives left = (640-300)/2 = 170 and top = (480-300)/2 = 90.
        int left = (WIDTH - matrix.getWidth()) / 2;
        int top = (HEIGHT - matrix.getHeight()) / 2;
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                if (matrix.get(x, y)) {
                    // Each set module becomes black luma (0) on the white plane.
                    frame[(top + y) * WIDTH + left + x] = 0;
                }
            }
        }

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class);
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();

        // handleFrame returns true when the frame decodes; the activity then finishes with
        // RESULT_OK and the number under the "result" extra.
        assertTrue(activity.handleFrame(frame, WIDTH, HEIGHT));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(meterNo, shadowOf(activity).getResultIntent().getExtras().getString("result"));
    }
}
