/*
 * A screen for recording an installation, with address fields, a new meter number that can be
 * filled by scanning a code, and two photos. Tapping either photo sets picType to "1" or "2" and
 * opens a bottom dialog that offers the camera, the gallery, or cancel. onActivityResult then
 * stores the returned path in newPicUrl or newpicOtherUrl according to picType and shows the
 * decoded bitmap. A camera shot is written to a timestamped file in external storage, and its name
 * is kept in cramePicName so that the result handler can rebuild the path. Submit collects the
 * photo paths that are set and requires at least one.
 */
package teco.meterintall.view.newMainTask.newInstall;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.donkingliang.imageselector.utils.ImageSelectorUtils;
import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.utils.XIntents;
import com.monians.xlibrary.utils.XToast;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import teco.meterintall.R;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.utils.UtilsNew;
import teco.meterintall.view.newMainTask.SelAddressActivity;
import teco.meterintall.view.zxing.activity.CaptureActivity;

public class JobKuaiInstallActivity extends AutoActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {


    /**
     * These are request codes for startActivityForResult. onActivityResult switches on 1 (scan), 2
     * (camera) and 4 (gallery).
     */
    public static final int SAO_YI_SAO_ONE = 1;  //扫一扫回调
    public static final int IMAGE_OPEN_CRAME = 2;   //请求相机回调
    public static final int IMAGE_OPEN_GALLEY = 4;   //请求相册回调
    public static final int IMAGE_PICCCC = 6;
    private ImageView iv_back, iv_sao_yi_sao;
    private TextView btn_submit;
    private TextView tv_top_adress, tv_top_state, tv_top_number, tv_top_address_small;
    private RelativeLayout rl_top_switch;

    private LinearLayout ll_normal_adress, ll_other_adress;
    private EditText et_lou, et_danyuan, et_menpai;
    private EditText et_other_adress;
    private EditText et_new_gasmeter, et_new_gas_dushu;


    private TextView choosePhoto;
    private TextView takePhoto;
    private TextView tv_cancle;
    private Dialog dialog;
    private View inflate;
    private View view_line;
    /**
     * Holds the file name the camera was told to write to. It is set before the camera starts and
     * read again when the camera returns.
     */
    private String cramePicName;

    private ImageView iv_new_pic, iv_other_pic;
    public List<File> files;

    private RxPermissions mRxPermissions;

    private boolean isInfo = true;
    public int NUM = 0;
    private ArrayList<String> images;

    private ProgressDialog mprogressDialog; //提交数据中的进度条


    /**
     * newPicUrl and newpicOtherUrl stay null until a photo is picked for that slot, and submit
     * skips any slot that is null.
     */
    private String newPicUrl; //新表照片
    private String newpicOtherUrl; //换表照片

    /**
     * Because picType is set just before the dialog opens, a camera or gallery result always goes
     * to the photo that was tapped last.
     */
    private String picType = "1";    // 1代表点击的新表, 2代表点击的旧表，默认是新表


    public boolean isInfo() {
        return isInfo;
    }

    public void setInfo(boolean info) {
        isInfo = info;
    }


    public String getCramePicName() {
        return cramePicName;
    }

    public void setCramePicName(String cramePicName) {
        this.cramePicName = cramePicName;
    }

    public String getPicType() {
        return picType;
    }

    public void setPicType(String picType) {
        this.picType = picType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_kuai_install);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Keeps the soft keyboard hidden when the screen first opens, even though it has edit
        // fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        //清空VmPolicy，允许使用file:// Uri
        if (Build.VERSION.SDK_INT >= 23) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }

        mprogressDialog = new ProgressDialog(mContext);
        mprogressDialog.setMessage("提交中...");

        mRxPermissions = new RxPermissions(this);

        initView();
        iv_new_pic = (ImageView) findViewById(R.id.iv_new_pic_new);//新表照片
        iv_other_pic = (ImageView) findViewById(R.id.iv_new_other);//换表照片


        iv_new_pic.setOnClickListener(this);   //新表照片
        iv_other_pic.setOnClickListener(this); //换表照片


        files = new ArrayList<>();

        images = new ArrayList<>();


    }

    private void initView() {

        tv_top_adress = (TextView) findViewById(R.id.tv_top_adress); //地址1
        tv_top_state = (TextView) findViewById(R.id.tv_top_state);  //地址状态
        tv_top_number = (TextView) findViewById(R.id.tv_top_number); //地址号
        tv_top_address_small = (TextView) findViewById(R.id.tv_top_adresss_detail);//详细地址

        rl_top_switch = (RelativeLayout) findViewById(R.id.rl_top_switch_gas);//切换地址
        rl_top_switch.setOnClickListener(this);


        ll_normal_adress = (LinearLayout) findViewById(R.id.ll_normal_home);
        et_lou = (EditText) findViewById(R.id.et_louhao_newgas2);
        et_danyuan = (EditText) findViewById(R.id.et_danyua_newgas2);
        et_menpai = (EditText) findViewById(R.id.et_menpai_newgas2);


        ll_other_adress = (LinearLayout) findViewById(R.id.ll_addr_others_details2);
        et_other_adress = (EditText) findViewById(R.id.et_add_details_other_newgas2);


        btn_submit = (TextView) findViewById(R.id.btn_submit);


        et_new_gasmeter = (EditText) findViewById(R.id.iet_serialNo);
        et_new_gas_dushu = (EditText) findViewById(R.id.et_dushu);

        iv_sao_yi_sao = (ImageView) findViewById(R.id.iv_sao_yi_sao);


        iv_sao_yi_sao.setOnClickListener(this);


        btn_submit.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_new_pic_new: //新表照片

                setPicType("1");
                showPicDialog();
                break;

            case R.id.iv_new_other: //换表照片

                setPicType("2");
                showPicDialog();
                break;

            case R.id.btn_submit:

                Log.d("info", "可以提交数据了");

                // The list is cleared first so that repeated submits do not add duplicates. For
                // example, with only the new-meter photo set, images becomes [newPicUrl] with size
                // 1; with neither set, a toast is shown and the method returns.
                images.clear();
                if (newPicUrl != null) images.add(newPicUrl);
                if (newpicOtherUrl != null) images.add(newpicOtherUrl);
                if (images.size() == 0) {
                    XToast.showShort(mContext, "请添加图片");
                    return;
                }


                // Each collected path is logged together with the total count.
                for (int i = 0; i < images.size(); i++) {
                    Log.d("info", "提交图片==" + images.get(i) + ",,,,数量=" + images.size());
                }

                break;

            case R.id.rl_top_switch_gas:  //切换地址

                XIntents.startActivity(mContext, SelAddressActivity.class);

                break;


            case R.id.iv_sao_yi_sao:      //扫一扫
                cameraTask1();


                break;


            case R.id.tv_takePhoto:     //拍照

                Log.d("info", "拍照");

                // Index 2 of PERMISSIONS_STORAGE is CAMERA. When the inherited verifyPermissions
                // returns 0, all three permissions are requested under request code 3 and the
                // camera is not opened on this tap.
                if (verifyPermissions(this, PERMISSIONS_STORAGE[2]) == 0) {
                    // 没有相机权限，去申请权限，会弹出对话框
                    Log.e("info", "提示是否要授权");
                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 3);
                } else {
                    openCamera_2();             //直接获取
                }

                // The photo cases are reached only through the dialog buttons, and each case
                // closes the dialog made by the latest showPicDialog call.
                dialog.dismiss();

                break;


            case R.id.tv_choosePhoto:

                Log.d("info", "打开 相册 ");


                try {
                    // The gallery result comes back under IMAGE_OPEN_GALLEY with the chosen paths
                    // in the "select_result" extra, and onActivityResult uses only the first path.
                    ImageSelectorUtils.openPhoto(this, IMAGE_OPEN_GALLEY, false, 3);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                dialog.dismiss();

                break;

            case R.id.tv_pic_cancle:
                dialog.dismiss();
                break;
        }
    }


    /**
     * Checks CAMERA again. If it is missing, the method asks for CAMERA and WRITE_EXTERNAL_STORAGE
     * under request code 0 and returns without starting the camera.
     */
    private void openCamera_2() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // For example, a millisecond clock of 1500000000000 gives the name
            // "1500000000000fileImg.jpg" in the external storage root.
            String imgName = System.currentTimeMillis() + "fileImg.jpg";
            cramePicName = imgName;
            setCramePicName(imgName);

            Log.d("info", "存储图片路径是==" + getCramePicName());
            Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), getCramePicName()));
            // EXTRA_OUTPUT makes the camera write the full image to this file. The result handler
            // therefore rebuilds the path from cramePicName instead of reading the returned
            // intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, IMAGE_OPEN_CRAME);

            Log.d("info", "跳转相机成功");
        }
    }


    //动态获取摄像头权限---------start
    @AfterPermissionGranted(RC_CAMERA_PERM)
    public void cameraTask1() {
        // If CAMERA is granted, this opens CaptureActivity under SAO_YI_SAO_ONE. Otherwise it asks
        // for CAMERA through ActivityCompat under request code 1.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {

            XLog.d("进入扫码界面");

            // Have permission, do the thing!
            startActivityForResult(new Intent(this, CaptureActivity.class), SAO_YI_SAO_ONE);


        } else {
            XLog.d("'进入扫码界面   开启权限");

            // Request one permission
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
            }
        }
    }


    /**
     * Recreated from cramePicName on every camera result.
     */
    private File tempFile = null;  //创建一个文件用来存放拍照的结果


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d("info", "回调 - 数据==" + resultCode + ",,," + requestCode + "，，，" + data);

        switch (requestCode) {


            case IMAGE_OPEN_GALLEY:  //相册回调

                if (data == null) {
                    return;
                }

                ArrayList<String> imagesss = new ArrayList<>();

                // The empty list made on the line above is replaced by the extra returned from the
                // image selector.
                imagesss = data.getStringArrayListExtra("select_result");


                // A picType of "1" routes the photo to the new-meter slot, and any other value
                // routes it to the other slot.
                if (getPicType().equals("1")) {  //表示点击的新的换表照片


                    newPicUrl = imagesss.get(0);

                    Bitmap doohickey = getLoacalBitmap(newPicUrl);
                    iv_new_pic.setImageBitmap(doohickey);

                } else {  //表示点击的旧的换表照片

                    newpicOtherUrl = imagesss.get(0);

                    Bitmap doohickey = getLoacalBitmap(newpicOtherUrl);
                    iv_other_pic.setImageBitmap(doohickey);
                }


                break;

            case IMAGE_OPEN_CRAME:  //拍照回调


                Log.d("info", "拍照返回数据111==" + data);


                try {

                    Log.d("info", "拍照返回数据222==" + data);

                    // A cancelled shot returns here and leaves the earlier path and image in
                    // place.
                    if (resultCode != RESULT_OK) {
                        return;
                    }
                    String picName = getCramePicName();
                    // Rebuilds the same path openCamera_2 gave the camera: the external storage
                    // directory plus the saved name.
                    tempFile = new File(Environment.getExternalStorageDirectory(), picName);


                    String path = tempFile.getAbsolutePath();


                    Log.d("info", "拍照返回的图片是==" + path);


                    if (getPicType().equals("1")) {  //表示点击的新的换表照片

                        newPicUrl = path;

                        // getLoacalBitmap returns null when the file cannot be opened, and setting
                        // null leaves the image view empty.
                        Bitmap doohickey = getLoacalBitmap(path);
                        iv_new_pic.setImageBitmap(doohickey);

                    } else {  //表示点击的旧的换表照片

                        newpicOtherUrl = path;

                        Bitmap doohickey = getLoacalBitmap(path);
                        iv_other_pic.setImageBitmap(doohickey);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case SAO_YI_SAO_ONE:      //相机扫一扫

                Log.d("info", "扫码返回");

                if (data == null) {
                    return;
                }

                Bundle bundle = data.getExtras();
                // The scanner puts its text under the key "result". If formatting throws, the
                // error is printed and the meter number field keeps its old text.
                String scanResult = bundle.getString("result"); //这个就是扫描的结果
                try {
                    String results = UtilsNew.formatScanResult(scanResult);
                    et_new_gasmeter.setText(results);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;


        }
    }


    /**
     * Decodes the whole file at full size and always closes the stream in finally. It returns null
     * when the file cannot be opened, and decodeStream also returns null when the data is not an
     * image.
     */
    public static Bitmap getLoacalBitmap(String url) {
        try {
            FileInputStream fis = new FileInputStream(url);
            try {
                return BitmapFactory.decodeStream(fis);  //把流转化为Bitmap图片
            } finally {
                try {
                    fis.close();
                } catch (IOException ignored) {
                }
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * EasyPermissions calls this when permissions are granted, and it opens CaptureActivity under
     * request code 0.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Some permissions have been granted
        XLog.d("onPermissionsGranted:" + requestCode + ":" + perms.size());
        startActivityForResult(new Intent(this, CaptureActivity.class), 0);

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Some permissions have been denied
        XLog.d("onPermissionsDenied:" + requestCode + ":" + perms.size());
        // For permissions the user has denied for good, EasyPermissions shows the rationale text
        // with setting and cancel buttons so the user can grant them in the system settings.
        EasyPermissions.checkDeniedPermissionsNeverAskAgain(this, getString(R.string.rationale_ask_again), R.string.setting, R.string.cancel, perms);
    }


    //动态获取摄像头权限---------end      以上是扫一扫


    private static final int RC_CAMERA_PERM = 123;

    //相机获取的权限
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};


    //新增图片的弹框
    public void showPicDialog() {

        // A new dialog is built on every call and replaces the field, so the dismiss calls in
        // onClick always reach the dialog shown last.
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        inflate = LayoutInflater.from(this).inflate(R.layout.item_picture_dialog, null);
        //初始化控件
        takePhoto = (TextView) inflate.findViewById(R.id.tv_takePhoto);
        choosePhoto = (TextView) inflate.findViewById(R.id.tv_choosePhoto);
        tv_cancle = (TextView) inflate.findViewById(R.id.tv_pic_cancle);
        view_line = (View) inflate.findViewById(R.id.view_line);

        //监听
        takePhoto.setOnClickListener(this);
        // All three buttons report to this activity's onClick, which tells them apart by view id.
        choosePhoto.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);


        //将布局设置给Dialog
        dialog.setContentView(inflate);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        //设置弹出的位置
        WindowManager.LayoutParams attributes = window.getAttributes();
        // With BOTTOM gravity, y is an offset up from the bottom edge, so the sheet sits 20 pixels
        // above it.
        attributes.y = 20;

        window.setAttributes(attributes);

        dialog.show();
    }
}
