package teco.meterintall.view.zxing.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.utils.XToast;

import java.io.IOException;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

import teco.meterintall.R;
import teco.meterintall.base.AutoActivity;

/**
 * 扫一扫: QR codes and the bar codes on meter plates.
 * The callers open it with startActivityForResult and read the text from the "result" extra.
 * Back (or the back icon) finishes with RESULT_CANCELED.
 */
public class CaptureActivity extends AutoActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final Map<DecodeHintType, Object> HINTS = new EnumMap<>(DecodeHintType.class);

    static {
        HINTS.put(DecodeHintType.POSSIBLE_FORMATS, Arrays.asList(BarcodeFormat.QR_CODE,
                BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.EAN_13,
                BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.ITF));
        HINTS.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
    }

    private SurfaceView surfaceView;
    private ImageView iv_back;
    private Camera camera;
    private boolean hasSurface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);

        surfaceView = findViewById(R.id.capture_preview);
        iv_back = findViewById(R.id.iv_back_capture);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            XLog.d("打开相机失败==" + e.getMessage());
            camera = null;
        }
        if (camera == null) {
            XToast.showShort(this, "无法打开相机，请检查相机权限");
            finish();
            return;
        }
        if (hasSurface) {
            startPreview(surfaceView.getHolder());
        }
    }

    @Override
    protected void onPause() {
        closeCamera();
        super.onPause();
    }

    private void startPreview(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            XLog.d("相机预览失败==" + e.getMessage());
            return;
        }
        // The screens are portrait only, the camera sensor is landscape
        camera.setDisplayOrientation(90);
        Camera.Parameters parameters = camera.getParameters();
        if (parameters.getSupportedFocusModes() != null
                && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            camera.setParameters(parameters);
        }
        camera.startPreview();
        camera.setOneShotPreviewCallback(this);
    }

    private void closeCamera() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            if (camera != null) {
                startPreview(holder);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // One frame at a time: ask for the next one only when this one held no code
        if (!handleFrame(data, size.width, size.height)) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    /**
     * Decodes one NV21 preview frame; on a code, returns its text to the caller and finishes.
     */
    public boolean handleFrame(byte[] data, int width, int height) {
        String text = decode(data, width, height);
        if (text == null) {
            return false;
        }
        XLog.d("扫码结果==" + text);
        Intent intent = new Intent();
        intent.putExtra("result", text);
        setResult(RESULT_OK, intent);
        finish();
        return true;
    }

    /**
     * The text of the QR code or bar code in a frame (its Y plane is read), or null if it holds none.
     */
    public static String decode(byte[] data, int width, int height) {
        String text = decodeLuminance(data, width, height);
        if (text == null) {
            // On the portrait screen a bar code held across it lies on its side in the frame
            byte[] rotated = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    rotated[x * height + height - 1 - y] = data[y * width + x];
                }
            }
            text = decodeLuminance(rotated, height, width);
        }
        return text;
    }

    private static String decodeLuminance(byte[] data, int width, int height) {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        MultiFormatReader reader = new MultiFormatReader();
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source)), HINTS).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
