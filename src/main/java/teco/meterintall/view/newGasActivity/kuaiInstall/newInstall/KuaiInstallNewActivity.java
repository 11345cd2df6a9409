/*
 * Collects one new gas meter installation and submits it, then offers a communication test. The
 * address comes either from building, unit and door fields or from one free-form field, chosen by
 * the buildType extra. The meter number is typed or scanned with CaptureActivity, and photos come
 * from the gallery or camera into the images list that backs a 4-column grid. On submit, a GET
 * request sends the form; when the server returns code 1, each photo path is POSTed on its own,
 * and onUploadDone counts the finished uploads until the last one opens the test prompt. The
 * images list, the NUM counter and cramePicName are shared across these callbacks and the
 * activity-result handler.
 */
package teco.meterintall.view.newGasActivity.kuaiInstall.newInstall;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.donkingliang.imageselector.utils.ImageSelectorUtils;
import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.utils.XIntents;
import com.monians.xlibrary.utils.XToast;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.lanmezo.okhttp.OkHttp;
import me.lanmezo.okhttp.OkHttpGetRequest;
import me.lanmezo.okhttp.callback.JsonCallback;
import me.lanmezo.okhttp.exception.OkHttpException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import teco.meterintall.R;
import teco.meterintall.api.API;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.utils.SharePrefer;
import teco.meterintall.utils.UtilsNew;
import teco.meterintall.view.newGasActivity.kuaiInstall.JG_install.bean.BaseUserIdBean;
import teco.meterintall.view.zxing.activity.CaptureActivity;
import teco.meterintall.widget.ExitDialog;

/**
 * 新安装
 */
public class KuaiInstallNewActivity extends AutoActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * Set in onCreate; onDestroy clears it only while it still points at the activity being
     * destroyed, so an older instance never wipes a newer one.
     */
    public static KuaiInstallNewActivity instance = null;

    private EditText et_lou, et_danyuan, et_menpai, et_other_adress, et_new_gasmeter, et_new_gas_dushu;
    private LinearLayout ll_normal_adress, ll_other_adress;
    private ImageView iv_sao_sao, iv_back;//扫一扫按钮
    private TextView tv_adress, btn_submit;//提交按钮

    /**
     * Read from the "id" extra and sent as the "id" parameter of the submit request.
     */
    private String id;//选择的安装门牌对应的id
    private String adress;//显示安装的地址
    /**
     * Callers must supply this extra: onCreate and onClick call equals on it. The value "0"
     * selects the building/unit/door block; any other value selects the free-form address block.
     */
    private String buildType;//显示安装类型 0代表正常还是其它类型的

    public List<File> files;//图片
    private ProgressDialog mprogressDialog;//提示小转轮
    /**
     * Index 2 is CAMERA, which the take-photo branch checks alone; the whole array is requested
     * with code 3 when that check fails.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};
    private static final int RC_CAMERA_PERM = 123;
    private RxPermissions mRxPermissions;

    private RecyclerView recyclerView;
    private ImageAdapterNew mAdapter;

    private Dialog dialog;
    private TextView takePhoto, choosePhoto, tv_cancle;
    private View inflate, view_line;

    /**
     * Request codes for startActivityForResult, each routed to its own branch in onActivityResult.
     */
    public static final int SAO_YI_SAO_ONE = 1;//扫一扫的请求代码
    public static final int IMAGE_OPEN_CRAME = 2;//打开相机的请求代码
    public static final int IMAGE_OPEN_GALLEY = 4;//打开相册的请求代码
    public static final int IMAGE_PICCCC = 6;

    private boolean isInfo = true;
    /**
     * Number of finished photo uploads in the current batch, changed only inside the synchronized
     * onUploadDone and reset to 0 when a batch completes.
     */
    public int NUM = 0;
    private File tempFile = null;
    /**
     * Photo paths in display order plus a trailing "foot" marker entry; the marker is skipped when
     * uploading and moved back to the end whenever paths are added.
     */
    private ArrayList<String> images;
    /**
     * Written just before the camera is launched and read back in onActivityResult, where the same
     * external-storage directory plus this name rebuild the photo's path.
     */
    private String cramePicName;//相机拍照返回的图片名字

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kuai_install_new);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Must be found before initview runs, because initview attaches the click listener to
        // iv_back.
        iv_back = (ImageView) findViewById(R.id.iv_add_adress_back3);
        mprogressDialog = new ProgressDialog(mContext);
        mprogressDialog.setMessage("提交中...");
        initview();
        instance = this;
        //使用空的 VmPolicy，允许把 file:// Uri 传给相机
        if (Build.VERSION.SDK_INT >= 23) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        mRxPermissions = new RxPermissions(this);
        id = getIntent().getStringExtra("id");
        adress = getIntent().getStringExtra("address");
        buildType = getIntent().getStringExtra("buildType");
        Log.d("infno", "安装燃气表界面 接收的id==" + id + "," + adress + "," + buildType);
        tv_adress.setText(adress);
        // The two address blocks are shown or hidden here, and onClick validates only the visible
        // block.
        if (buildType.equals("0")) {//正常流程
            ll_normal_adress.setVisibility(View.VISIBLE);
            ll_other_adress.setVisibility(View.GONE);//其他的地址
        } else {
            ll_normal_adress.setVisibility(View.GONE);
            ll_other_adress.setVisibility(View.VISIBLE);
        }
        // The list starts holding only the "foot" marker, so a fresh grid shows no photos.
        files = new ArrayList<>();
        images = new ArrayList<>();
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter = new ImageAdapterNew(mContext, this);
        recyclerView.setAdapter(mAdapter);
        images.add("foot");
        mAdapter.refresh(images);

    }


    /**
     * 初始化
     */
    private void initview() {
        tv_adress = (TextView) findViewById(R.id.tv_install_adress1);
        ll_normal_adress = (LinearLayout) findViewById(R.id.ll_normal_home);
        et_lou = (EditText) findViewById(R.id.et_louhao_newgas2);
        et_danyuan = (EditText) findViewById(R.id.et_danyua_newgas2);
        et_menpai = (EditText) findViewById(R.id.et_menpai_newgas2);
        ll_other_adress = (LinearLayout) findViewById(R.id.ll_addr_others_details2);
        et_other_adress = (EditText) findViewById(R.id.et_add_details_other_newgas2);
        et_new_gasmeter = (EditText) findViewById(R.id.et_JG_new_gas_serialNo);
        iv_sao_sao = (ImageView) findViewById(R.id.iv_sao_sao);
        et_new_gas_dushu = (EditText) findViewById(R.id.et_JG_new_gas_dushu);

        recyclerView = (RecyclerView) findViewById(R.id.rv_image_pressure);//图片信息展示
        btn_submit = (TextView) findViewById(R.id.btn_submit_JG1);//提交

        iv_back.setOnClickListener(this);
        iv_sao_sao.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }

    /**
     * Handles the main screen's back, scan and submit views and also the three text views of the
     * picture dialog, which showPicDialog registers with this same listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add_adress_back3://退出安装燃气表界面
                finish();
                break;
            case R.id.iv_sao_sao://点击扫一扫
                cameraTask1();//执行动态权限
                break;
            case R.id.btn_submit_JG1://点击提交
                // Each empty required field shows a toast and returns from onClick, so submit is
                // reached only when the visible address block, the meter number and the reading
                // are all filled.
                try {
                    if (buildType.equals("0")) {//正常上门的地址
                        if (TextUtils.isEmpty(et_lou.getText())) {
                            XToast.showShort(mContext, "请输入楼号");
                            return;
                        }
                        if (TextUtils.isEmpty(et_danyuan.getText())) {
                            XToast.showShort(mContext, "请输入单元号");
                            return;
                        }
                        if (TextUtils.isEmpty(et_menpai.getText())) {
                            XToast.showShort(mContext, "请输入门牌号");
                            return;
                        }
                    } else {//其它上门的地址
                        if (TextUtils.isEmpty(et_other_adress.getText())) {
                            XToast.showShort(mContext, "请输入详细地址");
                            return;
                        }
                    }
                    if (TextUtils.isEmpty(et_new_gasmeter.getText())) {
                        XToast.showShort(mContext, "请输入新表表号");
                        return;
                    }
                    if (TextUtils.isEmpty(et_new_gas_dushu.getText())) {
                        XToast.showShort(mContext, "请输入新表读数");
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //安装燃气表 -- 提交-- 传输信息
                submit(et_lou.getText().toString(), et_danyuan.getText().toString(),
                        et_menpai.getText().toString(), et_other_adress.getText().toString(),
                        et_new_gasmeter.getText().toString(), et_new_gas_dushu.getText().toString(), images);

                break;


            //选择 图片拍照 ----------------

            case R.id.tv_choosePhoto://选择相册 上传图片
                Log.d("info", "打开 相册 ");
                try {
                    // Opens multi-select with at most 3 pictures; the chosen paths come back in
                    // onActivityResult under IMAGE_OPEN_GALLEY as the "select_result" list.
                    ImageSelectorUtils.openPhoto(this, IMAGE_OPEN_GALLEY, false, 3);//一开始 request码 是4
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
                break;

            case R.id.tv_pic_cancle:
                dialog.dismiss();
                break;
            case R.id.tv_takePhoto:
                Log.d("info", "拍照");
                // A result of 1 is treated as camera permission granted; otherwise all three
                // permissions are requested with code 3 and no camera opens on this tap.
                if (verifyPermissions(this, PERMISSIONS_STORAGE[2]) == 1) {
                    openCamera_2();
                }else

                {
                    Log.e("info","提示是否要授权");
                    ActivityCompat.requestPermissions(
                            this,
                            PERMISSIONS_STORAGE,
                            3);
                }

                dialog.dismiss();
                break;


            //------------ end -------------

        }

    }

    /**
     * 提交成功后 清楚数据
     */
    private void toCleardata() {
        // Resets the form after a submission: the reading goes back to "0" rather than empty, and
        // the photo list returns to the single "foot" marker.
        et_lou.setText("");
        et_danyuan.setText("");
        et_menpai.setText("");
        et_other_adress.setText("");
        et_new_gas_dushu.setText("0");
        et_new_gasmeter.setText("");
        images.clear();
        images.add("foot");
        mAdapter.refresh(images);
    }

    /**
     * 安装燃气表 -- 提交-- 传输信息
     */
    private void submit(String louhao, String danyuan, String menpai, String SpecialAddr, String NewSerialNo, String Newdushu, ArrayList<String> images) {//楼号  单元  门牌号  详细地址  新表号  新表读数
        // Sends the form as a GET request and branches on res_code. Only code 1 starts the photo
        // uploads, and codes 0, -1 and -2 show the server's own message. Example: three photos
        // give [a, b, c, foot], so SIZE is 4 - 1 = 3 and three uploads start. With no photos, no
        // upload runs, so onUploadDone and the test prompt never follow.
        mprogressDialog.show();//提示用户转轮
        Log.d("info", "提交数据11===提交数据的Id=" + id + ",登录id=" + SharePrefer.readLoginID(mContext) + ",新燃气表=" + NewSerialNo + ",新表读数==" +
                Newdushu + ",楼号=" + louhao +
                ",单元楼=" + danyuan + ",门牌号=" + menpai + ",特殊地址=" + SpecialAddr);
        OkHttp.getInstance().get(API.SubmittDataNew)
                .param("LoginID", SharePrefer.readLoginID(mContext))//登录id
                .param("id", id)//条码id
                .param("SerialNo", NewSerialNo)//新表表号
                .param("BuildNo", louhao)//楼号
                .param("Unit", danyuan)//单元
                .param("DoorNo", menpai)//门牌号
                .param("SpecialAddr", SpecialAddr)//特殊地址
                .param("NewSerialNoFlow", Newdushu)//新表读数
                .tag(this)
                .enqueue(new JsonCallback<BaseUserIdBean>() {
                    @Override
                    public void onSuccess(BaseUserIdBean bean) {
                        int res_code = bean.getRes_code();
                        switch (res_code) {
                            case 1:
                                mprogressDialog.dismiss();
                                Log.d("info", "提交信息成功 继续传图片");
                                XToast.showShort(mContext, "安装成功");
                                // The loop walks the list before toCleardata empties it, and each
                                // upload already holds its path string.
                                for (int i = 0; i < images.size(); i++) {
                                    if (!images.get(i).equals("foot")) {
                                        Log.d("info", "提交图片==" + images.get(i));
                                        upload(images.get(i), images.size() - 1, bean.getUserID(), NewSerialNo);
                                    }
                                }
                                toCleardata();//清楚用户数据

                                break;
                            case 0:
                                mprogressDialog.dismiss();
                                Log.d("info", "操作失败");
                                XToast.showShort(mContext, bean.getRes_msg());
                                break;
                            case -1:
                                mprogressDialog.dismiss();
                                Log.d("info", "出错了");
                                XToast.showShort(mContext, bean.getRes_msg());
                                break;
                            case -2://不存在该表
                                mprogressDialog.dismiss();
                                Log.d("info", "不存在该燃气表，请核实后再继续");
                                XToast.showShort(mContext, bean.getRes_msg());
                                break;
                            case -3:
                                XToast.showShort(mContext, "该燃气表已经被核实");
                                mprogressDialog.dismiss();
                                Log.d("info", "该燃气表已经被核实，不能进行安装");
                                break;
                        }
                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        Log.d("info", "提交数据 核实信息 失败111");
                        mprogressDialog.dismiss();
                    }
                });
    }

    /**
     * Builds a new client with 30-second connect, read and write timeouts for each file. The raw
     * file is POSTed as image/jpg to UPLOADIMAGE followed by "UID=" and the user id returned by
     * submit.
     */
    private void upload(String file, int SIZE, String userID, String NewSerialNo) {
        int duration = 30;
        String url = API.UPLOADIMAGE + "UID=" + userID;
        final File imageFile = new File(file);
        //创建RequestBody
        RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), imageFile);
        Request request = new Request.Builder().url(url).post(body).build();
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(duration, TimeUnit.SECONDS)
                .readTimeout(duration, TimeUnit.SECONDS)
                .writeTimeout(duration, TimeUnit.SECONDS);
        OkHttpClient okHttpClient = builder.build();
        // okhttp3 runs these callbacks on a background thread, which is why onUploadDone is
        // synchronized and posts its UI work through OkHttp.getDelivery().
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, final IOException e) {
                Log.d("安装完成界面", "uploadMultiFile() e=" + e);
                Log.d("安装完成界面", "上传失败");
                mprogressDialog.dismiss();
                onUploadDone(SIZE, userID, NewSerialNo);
            }

            //请求成功回调
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d("安装完成界面", "上传成功111" + "顺序==" + "," + "," + NUM + "," + "," + files.size());
                response.close();
                // NUM counts finished uploads across callbacks of one batch. With SIZE 3, the
                // first two responses raise NUM to 1 and 2, and the third sees 2 + 1 == 3. It then
                // resets NUM to 0 and shows the test dialog 2000 ms later. Both onResponse and
                // onFailure advance NUM, so a failed upload also counts toward SIZE.
                onUploadDone(SIZE, userID, NewSerialNo);
            }
        });
    }

    /**
     * Synchronized on the activity so two upload callbacks finishing together cannot read the same
     * NUM value. The prompt is posted with a 2000 ms delay, and the spinner is dismissed inside
     * that delayed task.
     */
    private synchronized void onUploadDone(int SIZE, String userID, String NewSerialNo) {
        if (NUM + 1 == SIZE) {
            Log.d("安装完成界面", "图片上传成功了 哈哈哈哈哈");
            NUM = 0;
            OkHttp.getDelivery().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //延时操作 提示弹框
                    mprogressDialog.dismiss();
                    testDialog(userID, NewSerialNo);
                }
            }, 2000);//延时2秒

        } else {
            NUM++;
        }
    }

    /**
     * 提示是否进行通讯测试
     */
    private void testDialog(String userID, String NewSerialNo) {
        // Cancel clears the form and stays on this screen. Confirm clears it, starts
        // KuaiInstallTestActivity with the meter number under "SerialNo" and the user id under
        // "userIds", then finishes this activity.
        ExitDialog customDialog = new ExitDialog(mContext, "是否进行通讯测试？");
        customDialog.show();
        customDialog.setOnItemClickListener(new ExitDialog.OnItemClickListener() {//确定 和 取消 两个按钮的监听
            @Override
            public void onCancel() {
                customDialog.dismiss();
                toCleardata();//清楚用户数据
            }

            @Override
            public void onConfirm() {
                toCleardata();//清楚用户数据
                Bundle bundle = new Bundle();
                bundle.putString("SerialNo", NewSerialNo);//新表表号
                bundle.putString("userIds", userID);
                XIntents.startActivity(mContext, KuaiInstallTestActivity.class, bundle);
                customDialog.dismiss();
                finish();
            }
        });
    }

    /**
     * 选择相册 或者 打开相机 拍照的 底部滑动弹框
     */
    public void showPicDialog() {//选择照片图像
        // Each call builds a new Dialog and reassigns the dialog field, which the picture branches
        // in onClick dismiss. The sheet sits at the bottom of the window, offset by 20 from the
        // bottom edge.
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        inflate = LayoutInflater.from(this).inflate(R.layout.item_picture_dialog, null);
        //初始化控件
        takePhoto = (TextView) inflate.findViewById(R.id.tv_takePhoto);
        choosePhoto = (TextView) inflate.findViewById(R.id.tv_choosePhoto);
        tv_cancle = (TextView) inflate.findViewById(R.id.tv_pic_cancle);
        view_line = (View) inflate.findViewById(R.id.view_line);

        takePhoto.setOnClickListener(this);
        choosePhoto.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);

        //将布局设置给Dialog
        dialog.setContentView(inflate);

        //获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置窗口偏移量
        lp.y = 20;
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        //显示对话框
        dialog.show();
    }

    /**
     * 启动相机
     */
    private void openCamera_2() {
        //调用系统相机申请拍照权限回调
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED)

        {//如果没有授权，则请求授权
            // Without camera permission this only asks for camera and storage with code 0 and does
            // not launch the camera.
            ActivityCompat.requestPermissions(this, new String[]
                    {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);

        } else {//有调用相机内存的权限

            String time = String.valueOf(System.currentTimeMillis());
            cramePicName = time + "fileImg.jpg";// 图片的命名 ,以当前的毫秒时间
            setCramePicName(cramePicName);
            Log.d("info", "存储图片路径是==" + cramePicName);
            // 激活相机
            Intent intent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                            getCramePicName())));
            startActivityForResult(intent, IMAGE_OPEN_CRAME);
            Log.d("info", "跳转相机成功");
        }
    }

    @AfterPermissionGranted(RC_CAMERA_PERM)
    public void cameraTask1() {
        // With the camera granted, the scanner opens and its result comes back under
        // SAO_YI_SAO_ONE; otherwise only the permission request with code 1 is made.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            XLog.d("进入扫码界面");
            Intent intent = new Intent(KuaiInstallNewActivity.this, CaptureActivity.class);
            startActivityForResult(intent, SAO_YI_SAO_ONE);
        } else {
            XLog.d("'进入扫码界面   开启权限");
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {//如果没有授权，则请求授权
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("info", "回调 - 数据==" + resultCode + "," + ",," + requestCode + "，，，" + data);
        //选择图片上传
        if (requestCode == IMAGE_OPEN_GALLEY && data != null) {//选择相册 上传图片
            // This local list shadows the field; "this.images" is the list shown in the grid.
            ArrayList<String> images = new ArrayList<>();
            // After onCreate the field holds at least "foot", so the else branch is the usual
            // path. Example: [a, foot] with a selection of [b, c] becomes [a, b, c, foot].
            if (this.images.size()==0) {
                 this.images = data.getStringArrayListExtra("select_result");
                XLog.d("相册返回的数据=" + this.images.get(0));

            } else {
                for (int i = 0; i < this.images.size(); i++) {
                    if (this.images.get(i).equals("foot")) {
                        this.images.remove(i);
                    }
                }
                images = data.getStringArrayListExtra("select_result");
                for (int j = 0; j < images.size(); j++) {
                    this.images.add(images.get(j));
                }
                // Empties only the list returned by the selector, after its paths were copied into
                // the field.
                images.clear();
            }

            this.images.add("foot");
            mAdapter.refresh(this.images);
            //选择拍照上传
        } else if (requestCode == IMAGE_OPEN_CRAME) {//打开相机
            Log.d("info", "拍照返回数据111==" + data);
            try {
                Log.d("info", "拍照返回数据222==" + data);
                // No photo was taken (a shot comes back with no intent).
                if (resultCode == RESULT_CANCELED) {
                    return;
                }
                // The path is rebuilt from the stored name because the capture writes to the
                // EXTRA_OUTPUT file. Example: [a, foot] becomes [a, path, foot].
                String picName = getCramePicName();
                tempFile = new File(Environment.getExternalStorageDirectory(),
                        picName);
                String path = tempFile.getAbsolutePath();
                Log.d("info", "拍照返回的图片是==" + path);

                for (int i = 0; i < images.size(); i++) {
                    if (images.get(i).equals("foot")) {
                        images.remove(i);
                    }
                }
                images.add(path);
                images.add("foot");
                mAdapter.refresh(images);

            } catch (Exception e) {
                e.printStackTrace();
            }

            /**
             * 扫描二维码返回
             */
        } else if (requestCode == SAO_YI_SAO_ONE) {
            Log.d("info", "扫码返回");
            if (data == null) {//第一次弹出相机 ，点取消时没有返回数据
                return;
            }
            Bundle bundle = data.getExtras();
            // The scanner returns its text under "result", and UtilsNew.formatScanResult converts
            // it before it fills the meter number field; if conversion throws, the field keeps its
            // old text.
            String scanResult = bundle.getString("result");
            try {
                String fomatResult = UtilsNew.formatScanResult(scanResult);//格式化字符串
                et_new_gasmeter.setText(fomatResult);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // EasyPermissions calls this once permissions are granted; it opens the scanner with
        // request code 0.
        XLog.d("onPermissionsGranted:" + requestCode + ":" + perms.size());
        Intent intent = new Intent(this, CaptureActivity.class);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        XLog.d("onPermissionsDenied:" + requestCode + ":" + perms.size());
        // When the user has chosen never to be asked again, this shows the rationale dialog with
        // settings and cancel buttons.
        EasyPermissions.checkDeniedPermissionsNeverAskAgain(this,
                getString(R.string.rationale_ask_again),
                R.string.setting, R.string.cancel, perms);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the shared lists before the static reference is released.
        files.clear();
        images.clear();
        if (instance == this) instance = null;
    }

}
