/*
 * Lets the user pick one photo, either from the camera or from the gallery through
 * ImageSelectorUtils, and shows a rotated 200x150 preview of it. Tapping the picture opens a
 * bottom sheet whose three items route back into onClick. The camera path saves the returned
 * bitmap as a JPEG under /sdcard/myImage/, and the gallery path keeps the path the library
 * returns. Either way the chosen path lands in images and fileNameAll, which the submit button
 * only shows in a toast.
 */
package teco.meterintall.view.newGasActivity.newWeixiu;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.donkingliang.imageselector.utils.ImageSelectorUtils;
import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.utils.XToast;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import teco.meterintall.R;
import teco.meterintall.base.AutoActivity;

/**
 * 拍照上传
 */
public class PaiZhaoActivity extends AutoActivity implements View.OnClickListener {

    private ImageView iv_back;
    private Button btn_re_uppic;
    private ImageView iv_pic;
    private TextView btn_submit;

    private RxPermissions mRxPermissions;
    private ProgressDialog mprogressDialog;
    private static final String TAG = "uploadImage";

    private Dialog dialog;
    private View inflate;
    private TextView takePhoto;
    private TextView choosePhoto;
    private TextView tv_cancle;
    /**
     * After a camera result this holds exactly that one file; after a gallery result it is the
     * list the selector returned.
     */
    private ArrayList<String> images; //选中的图片路径
    public List<File> files; //保存图片的路径
    protected static final int TO_UPLOAD_FILE = 1;
    protected static final int UPLOAD_FILE_DONE = 3;
    private static final int UPLOAD_END_FAIL = 5;
    public static final String action = "com.";


    /**
     * Starts empty, so tapping submit before any pick shows an empty path.
     */
    private String fileNameAll = "";  // 选中的图片路径


    /**
     * Camera results use code 2; code 4 is used both for the storage-permission request and for
     * gallery results.
     */
    public static final int IMAGE_OPEN_CRAME = 2; // 拍照
    public static final int IMAGE_OPEN_GALLEY = 4;  //打开相册
    public static final int IMAGE_PICCCC = 6;

    public int NUM = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pai_zhao);
        iv_back = (ImageView) findViewById(R.id.iv_back_paizhao);
        btn_re_uppic = (Button) findViewById(R.id.btn_re_uppic);
        iv_pic = (ImageView) findViewById(R.id.iv_pic_dihe);
        btn_submit = (TextView) findViewById(R.id.btn_up_submit);

        iv_back.setOnClickListener(this);
        iv_pic.setOnClickListener(this);
        btn_submit.setOnClickListener(this);

        mRxPermissions = new RxPermissions(this);
        mprogressDialog = new ProgressDialog(mContext);
        // yuyan comes from AutoActivity, and only the exact value "zh" gets the Chinese message.
        if (yuyan.equals("zh")) {
            mprogressDialog.setMessage("正在上传");
        } else {
            mprogressDialog.setMessage("Uploading");
        }
        images = new ArrayList<>();
        files = new ArrayList<>();


        init22();
    }


    //初始化相冊
    private void init22() {
        int sdkVersion = Build.VERSION.SDK_INT;
        // Without read permission this only asks for it (code 4) and does not create the folder;
        // saveCameraImage creates /sdcard/myImage/ again itself before writing.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, IMAGE_OPEN_GALLEY);
        } else {
            File dir = new File("/sdcard/myImage/");
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_paizhao:
                finish();
                break;

            case R.id.iv_pic_dihe: // 显示拍照 相册选择 对话框
                showPicDialog();
                break;

            case R.id.btn_up_submit: // 提交 图片数据
                XToast.showShort(mContext, "提交数据 图片==" + fileNameAll);

                break;
            // Each dialog item dismisses the dialog stored by the latest showPicDialog call.
            case R.id.tv_takePhoto:
                openCamera_2();
                dialog.dismiss();
                break;
            case R.id.tv_choosePhoto:
                // The selection comes back to onActivityResult under IMAGE_OPEN_GALLEY.
                ImageSelectorUtils.openPhoto(this, IMAGE_OPEN_GALLEY, false, 1);
                dialog.dismiss();
                break;
            case R.id.tv_pic_cancle:
                dialog.dismiss();
                break;
        }
    }


    /**
     * 显示 拍照 / 相册选择 对话框
     */
    public void showPicDialog() {
        // A fresh Dialog and view are built on every tap and replace the fields, so onClick always
        // dismisses the newest one.
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        inflate = LayoutInflater.from(this).inflate(R.layout.item_picture_dialog, null);
        takePhoto = (TextView) inflate.findViewById(R.id.tv_takePhoto);
        choosePhoto = (TextView) inflate.findViewById(R.id.tv_choosePhoto);
        tv_cancle = (TextView) inflate.findViewById(R.id.tv_pic_cancle);

        takePhoto.setOnClickListener(this);
        choosePhoto.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);

        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();  //获取 对话框当前的参数值
        // With bottom gravity, y lifts the sheet 20 px from the bottom edge.
        lp.y = 20;  //设置Y轴 偏移量
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * 打开相机
     */
    private void openCamera_2() {   //  打开摄像头  利用 系统调用
        // If CAMERA is missing, camera and storage-write permission are requested with code 0 and
        // the camera does not open; the user must tap again after granting.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            return;
        }
        Intent cameraIntent = new Intent();
        // A launch failure retries the same intent twice more before the "cannot open camera"
        // toast.
        try {
            cameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            // No EXTRA_OUTPUT is set, so the camera app returns only a small bitmap in the "data"
            // extra, which saveCameraImage reads.
            startActivityForResult(cameraIntent, IMAGE_OPEN_CRAME);
        } catch (Exception e) {

            try {
                //设置调用系统相机的按钮
                cameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cameraIntent, IMAGE_OPEN_CRAME);
            } catch (Exception e1) {
                try {
                    //设置调用系统相机的按钮
                    cameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(cameraIntent, IMAGE_OPEN_CRAME);
                } catch (Exception e2) {
                    XToast.showShort(mContext, "无法打开相机");
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("data", "onActivityResult: " + data);
        // Gallery results need a non-null Intent; camera results go to saveCameraImage, which
        // returns on null data itself.
        if (requestCode == IMAGE_OPEN_GALLEY && data != null) {  //相册 回调的数据
            XLog.d("相册回调数据==" + requestCode);
            // 先清空图片集合

            images.clear();

            // images was just cleared, so the returned "select_result" list replaces it; an empty
            // or missing list makes images.get(0) throw.
            if (images.size() == 0) {
                images = data.getStringArrayListExtra("select_result");
            } else {
                images.add(data.getStringArrayListExtra("select_result").get(0));
            }
            XLog.d("相册返回的文件名是==" + images.get(0));
            // fileNameAll is set before decoding, so it keeps the path even when decodeFile fails
            // and no preview appears.
            fileNameAll = images.get(0);
            Bitmap bm = BitmapFactory.decodeFile(images.get(0));
            if (bm == null) {
                return;
            }
            int picWidth = bm.getWidth();
            int picHeight = bm.getHeight();
            // This is integer division: a 600x800 portrait gives 0 and is turned 90 degrees, while
            // an 800x600 picture gives 1 and stays as it is.
            if (picWidth / picHeight < 1) {
                XLog.d("获取图片的 方向  小于1");
                bm = rotateImage(90, bm);
            } else {
                XLog.d("获取图片的 方向  大 于1");
            }
            // A rotated 600x800 picture becomes 800x600 and scales by 0.25 both ways to 200x150;
            // other ratios are stretched to fit.
            Bitmap bitmap = zoomImg(bm, 200, 150);
            iv_pic.setImageBitmap(bitmap);

        } else if (requestCode == IMAGE_OPEN_CRAME) { //拍照  返回的数据处理

            try {
                // Failures while saving, such as missing extras, are printed and leave the preview
                // and paths unchanged.
                saveCameraImage(data);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 保存 拍照后的 图片
     */
    private void saveCameraImage(Intent data) {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            // Names carry the time only to the second, so two shots within the same second write
            // the same file.
            String name = DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            Bitmap bitmap = (Bitmap) bundle.get("data");// 获取相机返回的数据，并转换为Bitmap图片格式
            FileOutputStream b = null;
            File file = new File("/sdcard/myImage/");
            if (!file.exists()) {
                file.mkdirs();// 创建文件夹
            }
            String filename = "/sdcard/myImage/" + name;
            // Only FileNotFoundException is caught here; the finally block flushes and closes the
            // stream whenever it was opened.
            try {
                b = new FileOutputStream(filename);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, b);// 把数据写入文件

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (b != null) {
                        b.flush();
                        b.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Rotation happens after the file is written, so the saved JPEG keeps the camera's
            // orientation; only the preview is turned and scaled.
            if (bitmap.getWidth() / bitmap.getHeight() < 1) {
                XLog.d("获取图片的 方向  小于1");
                bitmap = rotateImage(90, bitmap);
            } else {
                XLog.d("获取图片的 方向  大 于1");
            }
            Bitmap bitmap1 = zoomImg(bitmap, 200, 150);
            XLog.d("拍照返回的图片是==" + filename);
            // images is reset to just this file, matching fileNameAll.
            images.clear();
            images.add(filename);
            fileNameAll = filename;
            iv_pic.setImageBitmap(bitmap1);
        }

    }

    /**
     * 重新更改图片大小
     */
    public Bitmap zoomImg(Bitmap bmp, int newWidth, int newHeight) {
        // Separate x and y factors stretch bmp to exactly newWidth by newHeight; 640x480 to
        // 200x150 uses 0.3125 for both, with filtering on.
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newbmp = Bitmap.createBitmap(bmp, 0, 0, width, height, matrix, true);
        return newbmp;
    }

    /**
     * 旋转图片
     */
    public static Bitmap rotateImage(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        // createBitmap sizes the result to the rotated bounds, so a 90-degree turn swaps width and
        // height.
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the collected paths when the screen is destroyed.
        files.clear();
        images.clear();
    }
}
