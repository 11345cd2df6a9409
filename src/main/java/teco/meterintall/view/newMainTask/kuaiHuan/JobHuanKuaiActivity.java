/*
 * Drives a meter exchange form where the user enters new and old meter data, scans the new meter's
 * code and attaches photos to three slots (new meter, old meter, other). Tapping a photo slot
 * stores its type in picType and opens a bottom sheet whose buttons start either the camera or a
 * gallery picker. The camera writes to a timestamped file in external storage, and that file name
 * is kept in cramePicName until the result returns. onActivityResult branches on request code and
 * uses picType to choose which path field and preview receive the image. A scan result is
 * formatted by UtilsNew and written into the new meter number field.
 */
package teco.meterintall.view.newMainTask.kuaiHuan;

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
import android.widget.RadioButton;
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
import teco.meterintall.view.newMainTask.newInstall.ImageAdapterNewKuai;
import teco.meterintall.view.zxing.activity.CaptureActivity;

public class JobHuanKuaiActivity extends AutoActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    private ImageView iv_back;
    private TextView tv_top_number;
    private RelativeLayout rl_top_switch;
    private LinearLayout ll_normal_adress;
    private ImageAdapterNewKuai mAdapter;  //适配器

    /**
     * EasyPermissions runs the method annotated with this code again once a request carrying code
     * 123 is granted.
     */
    private static final int RC_CAMERA_PERM = 123;
    /**
     * Holds the most recent picture sheet; showPicDialog replaces it on each call, and the sheet's
     * click cases dismiss it through this field.
     */
    private Dialog dialog;
    private View inflate;
    private TextView takePhoto;
    private TextView choosePhoto;
    private TextView tv_cancle;
    private View view_line;
    private ImageView iv_xaila;
    private RadioButton rb_bigua_yes;
    private TextView tv_top_address_small;
    private EditText et_lou;
    private RelativeLayout rl_btn_sel_other_info;
    private LinearLayout ll_other_adress;
    private LinearLayout ll_other_info;
    private TextView btn_submit;
    private EditText et_new_gas_dushu;
    private EditText et_new_gasmeter;
    private EditText et_danyuan;
    private EditText et_menpai;
    private TextView tv_sao_old_dushu;
    private EditText et_old_dushu;
    private EditText et_old_flow;
    private RadioButton rb_ka;
    private TextView tv_sao_old_bianhao;
    private EditText et_old_bianhao;
    private RadioButton rb_pu;
    private RadioButton rb_bigua_no;
    private ImageView iv_sao_yi_sao;
    private ImageView iv_new_pic;
    private ImageView iv_old_pic;
    private ImageView iv_other_pic;

    // 照相标示
    private String cramePicName;
    /**
     * Slot selector: "1" is the new meter, "2" is the old meter and any other value means the
     * other slot. It is set before the sheet opens and read when a result arrives, so the image
     * lands in the slot that was tapped last.
     */
    private String picType = "1";

    public String getPicType() {
        return picType;
    }

    public void setPicType(String picType) {
        this.picType = picType;
    }

    /**
     * True while the extra-info section is expanded; the dropdown bar toggles it together with the
     * section's visibility and arrow icon.
     */
    private boolean isInfo = false;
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

    /**
     * Index 2 is the camera permission checked by the take-photo button; the whole array is
     * requested at once with code 3 when that check fails.
     */
    private static String[] PERMISSIONS_STORAGE = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE","android.permission.CAMERA"};
    private ArrayList<String> images;
    private TextView tv_top_adress;
    private TextView tv_top_state;
    private EditText et_other_adress;
    /**
     * Absolute image paths for the new, old and other slots; each new pick or photo for a slot
     * overwrites its path.
     */
    private String PicUrl;
    private String picOldUrl;
    private String picOtherUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_huan_kuai);

        iv_back = (ImageView)findViewById(R.id.iv_back);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        // Both lists are created here because onDestroy calls clear on them unconditionally.
        files = new ArrayList<>();
        images = new ArrayList<>();

        //上传提示
        mprogressDialog = new ProgressDialog(mContext);
        mprogressDialog.setMessage("提交中...");

        mRxPermissions = new RxPermissions(this);

        // initView must follow setContentView, since it finds its views in that layout.
        initView();
    }

    public List<File> files;
    public int NUM = 0;
    private ProgressDialog mprogressDialog;

    private void initView() {
        tv_top_adress = (TextView)findViewById(R.id.tv_top_adress);
        tv_top_state = (TextView)findViewById(R.id.tv_top_state);
        tv_top_number = (TextView)findViewById(R.id.tv_top_number);
        tv_top_address_small = (TextView)findViewById(R.id.tv_top_adresss_detail);
        rl_top_switch = (RelativeLayout)findViewById(R.id.rl_top_switch_gas);
        rl_top_switch.setOnClickListener(this);

        ll_normal_adress = (LinearLayout)findViewById(R.id.ll_normal_home);
        et_lou = (EditText)findViewById(R.id.et_louhao_newgas2);
        et_danyuan = (EditText)findViewById(R.id.et_danyua_newgas2);
        et_menpai = (EditText)findViewById(R.id.et_menpai_newgas2);

        ll_other_adress = (LinearLayout)findViewById(R.id.ll_addr_others_details2);
        et_other_adress = (EditText)findViewById(R.id.et_add_details_other_newgas2);
        btn_submit = (TextView)findViewById(R.id.btn_submit);

        et_new_gasmeter = (EditText)findViewById(R.id.iet_serialNo);
        et_new_gas_dushu = (EditText)findViewById(R.id.et_dushu);
        iv_sao_yi_sao = (ImageView)findViewById(R.id.iv_sao_yi_sao);

        iv_sao_yi_sao.setOnClickListener(this);
        btn_submit.setOnClickListener(this);

        iv_new_pic = (ImageView)findViewById(R.id.iv_huan_pic_new);
        iv_old_pic = (ImageView)findViewById(R.id.iv_huan_pic_old);
        iv_other_pic = (ImageView)findViewById(R.id.iv_huan_pic_other);

        iv_new_pic.setOnClickListener(this);
        iv_old_pic.setOnClickListener(this);
        iv_other_pic.setOnClickListener(this);

        rb_bigua_yes = (RadioButton)findViewById(R.id.rb_bi_yes_JG);
        rb_bigua_no = (RadioButton)findViewById(R.id.rb_bi_no_JG);
        rb_ka = (RadioButton)findViewById(R.id.rb_ka);
        rb_pu = (RadioButton)findViewById(R.id.rb_pu);

        tv_sao_old_bianhao = (TextView)findViewById(R.id.tv_sao_old_bianhao);
        et_old_bianhao = (EditText)findViewById(R.id.et_old_bianhao);
        tv_sao_old_dushu = (TextView)findViewById(R.id.tv_sao_old_dushu);
        et_old_dushu =  (EditText)findViewById(R.id.et_old_dushu);
        et_old_flow = (EditText)findViewById(R.id.et_old_flow);
        tv_sao_old_bianhao.setOnClickListener(this);
        tv_sao_old_dushu.setOnClickListener(this);
        rl_btn_sel_other_info = (RelativeLayout)findViewById(R.id.iv_rl_xiala);
        iv_xaila = (ImageView)findViewById(R.id.iv_xaila);
        rl_btn_sel_other_info.setOnClickListener(this);

        ll_other_info = (LinearLayout)findViewById(R.id.ll_other_info);
    }

    @Override
    public void onClick(View v) {
        // Clicks from the main layout and from the picture sheet both arrive here, because
        // showPicDialog registers this activity on the sheet's buttons.
        switch (v.getId()){
            case R.id.iv_sao_yi_sao:
                cameraTask1();
                break;
            case R.id.btn_submit:
                // Submit only shows a toast; nothing is sent.
                XToast.showShort(mContext,"提交数据");
                break;
            case R.id.iv_huan_pic_new:
                setPicType("1");
                showPicDialog();
                break;
            case R.id.iv_huan_pic_old:
                setPicType("2");
                showPicDialog();
                break;
            case R.id.iv_huan_pic_other:
                setPicType("3");
                showPicDialog();
                break;
            case R.id.rl_top_switch_gas:
                XIntents.startActivity(mContext, SelAddressActivity.class);
                break;
            case R.id.iv_rl_xiala:
                // Each branch flips the state: an expanded section is hidden and gets the down
                // arrow, and a collapsed one is shown and gets the up arrow; the break inside each
                // branch ends the case.
                if(isInfo()){
                    ll_other_info.setVisibility(View.GONE);
                    setInfo(false);
                    iv_xaila.setImageResource(R.mipmap.xiala);
                    break;
                }else {
                    ll_other_info.setVisibility(View.VISIBLE);
                    setInfo(true);
                    iv_xaila.setImageResource(R.mipmap.shang_la);
                    break;
                }
            case R.id.tv_takePhoto:
                Log.d("info","拍照");
                // A result of 0 from verifyPermissions leads to requesting all three permissions
                // with code 3 instead of opening the camera; any other result opens it.
                int isGivenPermission = verifyPermissions(this,PERMISSIONS_STORAGE[2]); // 检查权限
                if (isGivenPermission == 0) {
                    //注册相机权限
                    Log.e("info","提示是否要授权");
                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE,3);
                }else {
                    openCamera_2();
                }
                // The sheet closes in both branches, right after the permission request or the
                // camera launch.
                dialog.dismiss();
                break;
            case R.id.tv_choosePhoto:
                Log.d("info","打开 相册 ");
                try {
                    // Up to 3 images may be picked, but
                    // only the first is used. If opening fails, the error is logged and the sheet
                    // still closes.
                    ImageSelectorUtils.openPhoto(this,IMAGE_OPEN_GALLEY,false, 3);
                }catch (Exception e){
                    e.printStackTrace();
                }
                dialog.dismiss();
                break;
            case R.id.tv_pic_cancle:
                // 取消
                dialog.dismiss();
                break;
            case R.id.tv_sao_old_bianhao:
                // 扫描
                XToast.showShort(mContext,"扫描 编号");
                break;
            case R.id.tv_sao_old_dushu:
                // 扫描
                XToast.showShort(mContext,"扫描 底数");
                break;
        }
    }

    // 照相标示
    public static final int IMAGE_OPEN_CRAME = 2;
    /**
     * Rebuilt from cramePicName on every camera result.
     */
    private File tempFile = null;

    //打开相机
    private void openCamera_2() {
        // Rechecks the camera permission. If it is missing, it requests camera and storage write
        // with code 0 and returns without launching the camera.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // 没有拍照权限，申请拍照权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        } else {
            // The name is the current time in milliseconds plus a fixed suffix, e.g. 1234 gives
            // 1234fileImg.jpg. It is kept in a field because onActivityResult must rebuild the
            // same path, and the camera writes to EXTRA_OUTPUT rather than returning the image in
            // the result Intent.
            setCramePicName(System.currentTimeMillis() + "fileImg.jpg");
            Log.d("info","存储图片路径是=="+getCramePicName());
            // 跳转到相机
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), getCramePicName()));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, IMAGE_OPEN_CRAME);
            Log.d("info","跳转相机成功");
        }
    }

    // 扫一扫
    public static final int SAO_YI_SAO_ONE = 1;
    @AfterPermissionGranted(RC_CAMERA_PERM)
    public void cameraTask1() {
        // With the camera permission the scanner opens with SAO_YI_SAO_ONE, so its result reaches
        // the scan branch of onActivityResult; without it, only the camera permission is
        // requested, with code 0x0001.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            XLog.d("进入扫码界面");
            // 有权限，可以使用摄像头
            startActivityForResult(new Intent(this, CaptureActivity.class), SAO_YI_SAO_ONE);
        } else {
            XLog.d("'进入扫码界面   开启权限");
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0x0001);
            }
        }
    }

    /**
     * The gallery (4), camera (2) and scan (1) request codes are distinct so onActivityResult can
     * branch on them.
     */
    public static  final int IMAGE_OPEN_GALLEY = 4;
    public static final int IMAGE_PICCCC = 6;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("info","回调 - 数据=="+resultCode+",,,"+requestCode+"，，，"+data);

        // The gallery branch needs non-null data but does not check resultCode; it takes the first
        // path from the "select_result" list and stores and previews it in the slot chosen by
        // picType.
        if(requestCode == IMAGE_OPEN_GALLEY && data != null){
            // 相册
            Bitmap bitmap = null;
            List imagesList = data.getStringArrayListExtra("select_result");
            if(getPicType().equals("1")){
                PicUrl = (String) imagesList.get(0);
                bitmap = getLoacalBitmap(PicUrl);
                iv_new_pic.setImageBitmap(bitmap);
            }else if(getPicType().equals("2")){
                picOldUrl = (String) imagesList.get(0);
                bitmap = getLoacalBitmap(picOldUrl);
                iv_old_pic.setImageBitmap(bitmap);
            }else {
                picOtherUrl = (String) imagesList.get(0);
                bitmap = getLoacalBitmap(picOtherUrl);
                iv_other_pic.setImageBitmap(bitmap);
            }

        }else if(requestCode == IMAGE_OPEN_CRAME){
            // 返回
            Log.d("info","拍照返回数据111=="+data);
            // This branch does not read data; the photo path is rebuilt from the name saved in
            // openCamera_2 before launch.
            try {
                Log.d("info","拍照返回数据222=="+data);
                // A cancelled camera leaves every preview and stored path unchanged.
                if(resultCode != RESULT_OK){
                    return;
                }
                String picName = getCramePicName();
                tempFile = new File(Environment.getExternalStorageDirectory(),picName);
                String imageUrl = tempFile.getAbsolutePath();
                Log.d("info","拍照返回的图片是=="+imageUrl);
                // Same slot routing as the gallery branch: the path goes to the field for picType
                // and its decoded bitmap to that slot's preview.
                if(getPicType().equals("1")){
                    PicUrl = imageUrl;
                    Bitmap bitmap = null;
                    bitmap = getLoacalBitmap(imageUrl);
                    iv_new_pic.setImageBitmap(bitmap);
                }else if(getPicType().equals("2")){
                    picOldUrl = imageUrl;
                    Bitmap bitmap = null;
                    bitmap = getLoacalBitmap(imageUrl);
                    iv_old_pic.setImageBitmap(bitmap);
                }else {
                    picOtherUrl = imageUrl;
                    Bitmap bitmap = null;
                    bitmap = getLoacalBitmap(imageUrl);
                    iv_other_pic.setImageBitmap(bitmap);
                }

            }catch (Exception e){
                // Any failure while building the path or decoding is logged, and the slot keeps
                // its previous path and preview.
                e.printStackTrace();
            }
        }else if(requestCode == SAO_YI_SAO_ONE){
            Log.d("info","扫码返回");
            // A scan that returns no data is ignored and the meter number field stays as it was.
            if(data == null){
                return;
            }
            // The raw scan text is in the "result" extra; if formatting it throws, the error is
            // logged and the new meter number field is left unchanged.
            String scanResult = data.getExtras().getString("result");
            try {
                String data1 = UtilsNew.formatScanResult(scanResult);
                et_new_gasmeter.setText(data1);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    //加载本地图片
    public static Bitmap getLoacalBitmap(String url) {
        // Decodes the whole file at full size. A missing file returns null after logging, and
        // decodeStream returns null for data it cannot decode, so setImageBitmap then clears the
        // preview. The stream is closed in finally, and errors on close are ignored.
        try {
            FileInputStream fis = new FileInputStream(url);
            try {
                return BitmapFactory.decodeStream(fis);  ///把流转化为Bitmap图片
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

    private RxPermissions mRxPermissions;
    //其中，requestCode是代表请求的标识，list是存放同意权限的列表。同理拒绝的就用相同的方法，方法名为onPermissionsDenied(int requestCode, List<String> list)。
    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // Any grant reported through EasyPermissions opens the scanner with request code 0,
        // whatever requestCode or list holds.
        XLog.d("onPermissionsGranted:" + requestCode + ":" + list.size());
        startActivityForResult(new Intent(this, CaptureActivity.class), 0);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        XLog.d("onPermissionsDenied:" + requestCode + ":" + list.size());
        // (Optional) Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        EasyPermissions.checkDeniedPermissionsNeverAskAgain(this,
                getString(R.string.rationale_ask_again),
                R.string.setting, R.string.cancel, list);
    }

    /**
     * Builds a new sheet on every call from the picture dialog layout, with this activity as the
     * listener for its three buttons. It is pinned to the bottom of the window, where lp.y = 20
     * sets the offset in pixels from the bottom edge.
     */
    public void showPicDialog(){
        dialog = new Dialog(this,R.style.ActionSheetDialogStyle);
        inflate = LayoutInflater.from(this).inflate(R.layout.item_picture_dialog,null);
        takePhoto = (TextView) inflate.findViewById(R.id.tv_takePhoto);
        choosePhoto = (TextView) inflate.findViewById(R.id.tv_choosePhoto);
        tv_cancle = (TextView) inflate.findViewById(R.id.tv_pic_cancle);
        view_line = inflate.findViewById(R.id.view_line);

        takePhoto.setOnClickListener(this);
        choosePhoto.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);

        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 20;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }
    @Override
    protected void onDestroy() {
        // Both lists are emptied before the superclass teardown; they were created in onCreate, so
        // neither is null here.
        files.clear();
        images.clear();
        super.onDestroy();
    }
}
