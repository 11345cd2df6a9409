/*
 * Lets an installer record a gas meter installation: the record id, address and building type come
 * from the launching Intent, and the form collects the address details, owner and contact data,
 * old and new meter readings, and photos. Photo paths live in the images list, with the literal
 * "foot" placeholder kept as the last entry so the four-column grid can show an add tile. The
 * camera, the gallery and the QR scanner all return through onActivityResult, which updates the
 * list or the new meter number. Submitting has two stages. First a GET request sends the form
 * fields; when it reports success, one POST per photo follows using the returned user ID, and the
 * shared NUM counter decides when the last upload has finished so the screen can close.
 */
package teco.meterintall.view.newGasActivity.kuaiInstall.JG_install;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.donkingliang.imageselector.utils.ImageSelectorUtils;
import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.utils.XToast;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.lanmezo.okhttp.OkHttp;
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
import teco.meterintall.utils.BitmapUtil;
import teco.meterintall.utils.SharePrefer;
import teco.meterintall.utils.UtilsNew;
import teco.meterintall.view.newGasActivity.kuaiInstall.JG_install.adapter.ImageAdapterJG;
import teco.meterintall.view.newGasActivity.kuaiInstall.JG_install.bean.BaseUserIdBean;
import teco.meterintall.view.newGasActivity.kuaiInstall.JG_install.bean.ContanctBean;
import teco.meterintall.view.zxing.activity.CaptureActivity;
import teco.meterintall.widget.DataPickerDialog;

/**
 * 安装燃气表界面
 */
public class InstallGasActivity extends AutoActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {


    private ImageView iv_back;
    private TextView tv_adress;
    private LinearLayout ll_normal_adress;
    private EditText et_lou;
    private EditText et_danyuan;
    private EditText et_menpai;
    private LinearLayout ll_other_adress;
    private EditText et_other_adress;
    private EditText et_huzhu_name;
    private EditText et_huzhu_tel;
    private RadioButton rb_bigua_yes, rb_bigua_no;
    private TextView tv_sellink_type;
    private EditText et_links_phone;
    private ImageView iv_sel_info;
    private LinearLayout ll_sel_info;
    /**
     * Whether the contact section ll_sel_info is expanded. It starts true, and the iv_sel_info
     * toggle in onClick flips it and swaps the arrow icon to match.
     */
    private boolean isInfo = true;
    private RadioButton rb_ka, rb_pu;
    private EditText et_old_number;
    private EditText et_old_base;
    private EditText et_old_sheng;
    private EditText et_new_gasmeter;
    private ImageView iv_sao_sao;
    private RecyclerView recyclerView;
    private EditText et_new_gas_dushu;
    /**
     * Grid adapter for the photo list. It receives this activity, and refresh(images) is called
     * after every change to images so the grid matches the list.
     */
    private ImageAdapterJG mAdapter;

    public boolean isInfo() {
        return isInfo;
    }

    public void setInfo(boolean info) {
        isInfo = info;
    }

    //相机的 RequestCode
    public static final int IMAGE_OPEN_CRAME = 2;
    //打开本地相册的RequestCode
    public static final int IMAGE_OPEN_GALLEY = 4;
    public static final int IMAGE_PICCCC = 6;
    //扫一扫 二维码的 RequestCode
    public static final int SAO_YI_SAO_ONE = 1;
    private View inflate;
    private Dialog dialog;
    private TextView takePhoto;
    private TextView choosePhoto;
    private TextView tv_cancle;
    private View view_line;
    /**
     * Sent unchanged as the id parameter of the submit request.
     */
    private String id;//接收的id
    private String adress;//接收的 地址
    /**
     * "0" selects the building, unit and door fields, and any other value selects the single
     * free-text address. onCreate and the submit validation both branch on it by calling equals,
     * so the extra must be present.
     */
    private String buildType;//接收的 是否是特殊住宅类型
    public List<File> files;
    private CheckBox cb_is_test_press;
    private TextView btn_submit;
    private List<ContanctBean> dataLsitTel;
    /**
     * Number of photo uploads in the current batch that have reported status 200. Upload callbacks
     * run on background threads, so every read and write there holds the activity's monitor. It
     * goes back to 0 on any failure and after the last success.
     */
    public int NUM = 0;
    private RxPermissions mRxPermissions;
    /**
     * Created once in onCreate and reused on every submit attempt. It stays visible from the start
     * of submit until the uploads end or an error branch closes it.
     */
    private ProgressDialog mprogressDialog;


    private static final int RC_CAMERA_PERM = 123;
    /**
     * Read storage, write storage and camera, in that order. The take-photo branch checks index 2
     * (camera) alone and then requests all three under PERMISSIONS_REQUEST_CAMERA.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    /**
     * Chosen photo paths followed by the "foot" placeholder. A size of 1 therefore means only the
     * placeholder is present, which the submit check rejects.
     */
    private ArrayList<String> images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install_gas);
        //调用输入法，但不会把主界面顶上来
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Locks the screen to portrait; a NullPointerException from this call is swallowed so
        // setup continues.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (NullPointerException e) {
        }


        // Looked up here rather than in initview because initview registers the click listener on
        // it, so it must be assigned before that call.
        iv_back = (ImageView) findViewById(R.id.iv_add_adress_back3);
        mprogressDialog = new ProgressDialog(mContext);
        mprogressDialog.setMessage("提交中...");

        initview();
        if (Build.VERSION.SDK_INT >= 23) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }

        dataLsitTel = new ArrayList<ContanctBean>();

        mRxPermissions = new RxPermissions(this);
        // All three extras are read as strings. buildType then decides which of the two address
        // blocks is visible.
        id = getIntent().getStringExtra("id");
        adress = getIntent().getStringExtra("address");
        buildType = getIntent().getStringExtra("buildType");
        //0 过来数据  走一单元住宅
        //非0 走其它建筑类型
        Log.d("infno", "安装燃气表界面 接收的id==" + id + "," + adress + "," + buildType);
        tv_adress.setText(adress);
        if (buildType.equals("0")) {
            ll_normal_adress.setVisibility(View.VISIBLE);
            ll_other_adress.setVisibility(View.GONE);
        } else {
            ll_normal_adress.setVisibility(View.GONE);
            ll_other_adress.setVisibility(View.VISIBLE);
        }

        files = new ArrayList<>();

        images = new ArrayList<>();

        //设置每一行显示为4个视图
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        //给RecyclerView设置Adapter
        mAdapter = new ImageAdapterJG(mContext, this);
        recyclerView.setAdapter(mAdapter);
        // Seeds the list with only the placeholder so the grid shows the add tile before any photo
        // exists.
        images.add("foot");
        mAdapter.refresh(images);

    }

    /**
     * Binds every form view and registers this activity as click listener for back, the
     * contact-type picker, scan, submit and the contact-section toggle. The photo dialog's buttons
     * get the same listener in showPicDialog instead.
     */
    private void initview() {
        tv_adress = (TextView) findViewById(R.id.tv_install_adress1);

        ll_normal_adress = (LinearLayout) findViewById(R.id.ll_normal_home);
        et_lou = (EditText) findViewById(R.id.et_louhao_newgas2);
        et_danyuan = (EditText) findViewById(R.id.et_danyua_newgas2);
        et_menpai = (EditText) findViewById(R.id.et_menpai_newgas2);

        ll_other_adress = (LinearLayout) findViewById(R.id.ll_addr_others_details2);
        et_other_adress = (EditText) findViewById(R.id.et_add_details_other_newgas2);

        ////用户信息 /////

        et_huzhu_name = (EditText) findViewById(R.id.et_JG_username);//1

        et_huzhu_tel = (EditText) findViewById(R.id.et_JG_huzhu_phone);//2

        rb_bigua_yes = (RadioButton) findViewById(R.id.rb_bi_yes_JG);//3
        rb_bigua_no = (RadioButton) findViewById(R.id.rb_bi_no_JG);

        tv_sellink_type = (TextView) findViewById(R.id.tv_sel_contant_links);//4

        et_links_phone = (EditText) findViewById(R.id.et_JG_contanct_phone);//5

        iv_sel_info = (ImageView) findViewById(R.id.iv_sel_info);

        ll_sel_info = (LinearLayout) findViewById(R.id.ll_sel_link_info);


        /////燃气表信息


        rb_ka = (RadioButton) findViewById(R.id.rb_ka);
        rb_pu = (RadioButton) findViewById(R.id.rb_pu);

        et_old_number = (EditText) findViewById(R.id.et_JG_old_gas_number);//1

        et_old_base = (EditText) findViewById(R.id.et_JG_old_gas_dushu);//2

        et_old_sheng = (EditText) findViewById(R.id.et_JG_old_gas_sheng);//3

        et_new_gasmeter = (EditText) findViewById(R.id.et_JG_new_gas_serialNo);//4

        iv_sao_sao = (ImageView) findViewById(R.id.iv_sao_sao);//5 点击跳转扫码界面


        et_new_gas_dushu = (EditText) findViewById(R.id.et_JG_new_gas_dushu);//6

        ///////


        recyclerView = (RecyclerView) findViewById(R.id.rv_image_pressure);

        cb_is_test_press = (CheckBox) findViewById(R.id.rb_is_test_press_ok);

        btn_submit = (TextView) findViewById(R.id.btn_submit_JG1);

        iv_back.setOnClickListener(this);
        tv_sellink_type.setOnClickListener(this);

        iv_sao_sao.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        iv_sel_info.setOnClickListener(this);

    }

    /**
     * Single dispatcher for every clickable view on the screen and in the photo dialog. The
     * photo-dialog cases call dialog.dismiss(), so they rely on showPicDialog having created
     * dialog first.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            /**
             * 返回按钮
             */
            case R.id.iv_add_adress_back3:
                finish();
                break;

            /**提交 */
            case R.id.btn_submit_JG1:
                //检测可以提交了
                try {
                    // Validation stops at the first empty field and shows a toast. Which address
                    // block is checked depends on buildType, but all four address fields are
                    // passed to submit regardless, the hidden ones as they are.
                    if (buildType.equals("0")) {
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
                    } else {
                        if (TextUtils.isEmpty(et_other_adress.getText())) {
                            XToast.showShort(mContext, "请输入详细地址");
                            return;
                        }
                    }

                    ///////-----以上是地址详情--------------

                    //用户信息
                    //是否憋挂炉 1：是 0：否
                    String isWall = "0";
                    if (rb_bigua_yes.isChecked()) {
                        //有憋挂炉 是
                        isWall = "1";
                    }

                    ///////-----以下是燃气表信息 --------------

                    //旧表类型 0  普气表 1卡气表
                    String oldMeterType = "0";
                    if (rb_ka.isChecked()) {
                        oldMeterType = "1";
                    }

                    if (TextUtils.isEmpty(et_old_number.getText())) {
                        XToast.showShort(mContext, "请输入旧表序号");
                        return;
                    }

                    if (TextUtils.isEmpty(et_old_base.getText())) {
                        XToast.showShort(mContext, "请输入旧表读数");
                        return;
                    }

                    if (TextUtils.isEmpty(et_old_sheng.getText())) {
                        XToast.showShort(mContext, "请输入旧表剩余气量");
                        return;
                    }

                    if (TextUtils.isEmpty(et_new_gasmeter.getText())) {
                        XToast.showShort(mContext, "请输入新表表号");
                        return;
                    }

                    if (TextUtils.isEmpty(et_new_gas_dushu.getText())) {
                        XToast.showShort(mContext, "请输入新表读数");
                        return;
                    }


                    ///////-----以下是 图片添加限制--------------
                    Log.d("info", "可以提交数据了");
                    // With the placeholder kept last, two photos give a size of 3 and pass, while
                    // no photos give 1 and stop here.
                    if (images.size() == 1) {
                        XToast.showShort(mContext, "请添加图片");
                        return;
                    }

                    // The owner phone is optional. When it is blank, the literal "1" is sent as
                    // Tel instead of an empty value.
                    String TuHuTelNo = "1";
                    if (!TextUtils.isEmpty(et_huzhu_tel.getText())) {
                        TuHuTelNo = et_huzhu_tel.getText().toString();
                    }
                    // Owner name is not validated, and the chosen contact type and contact phone
                    // are not among the arguments.
                    submit(
                            et_lou.getText().toString(),
                            et_danyuan.getText().toString(),
                            et_menpai.getText().toString(),
                            et_other_adress.getText().toString(),//SpecialAddr
                            et_huzhu_name.getText().toString(),//UserName
                            TuHuTelNo,//Tel
                            et_old_number.getText().toString(),//OldSerialNo
                            et_old_base.getText().toString(),//PreBase
                            et_old_sheng.getText().toString(),//PreFlow
                            et_new_gasmeter.getText().toString(),//SerialNo
                            et_new_gas_dushu.getText().toString(),//NewSerialNoFlow
                            images,//fileLists
                            isWall,//IsWall
                            oldMeterType//OldMeterType
                    );
                } catch (Exception e) {
                    // Any exception during validation or request setup is only printed, so the
                    // user sees no message.
                    e.printStackTrace();
                }

                break;

            /**选择 链接人身份*/
            case R.id.tv_sel_contant_links:
                showDialogContanct();
                break;

            /**打开相册*/
            case R.id.tv_choosePhoto:
                Log.d("info", "打开 相册 ");
                try {
                    // Opens the image-selector library's picker in multi-select mode, capped at 3
                    // images. Its result arrives in onActivityResult under IMAGE_OPEN_GALLEY.
                    ImageSelectorUtils.openPhoto(this, IMAGE_OPEN_GALLEY, false, 3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Dismissed right after launching; the picked or captured image arrives later in
                // onActivityResult.
                dialog.dismiss();
                break;

            /**取消*/
            case R.id.tv_pic_cancle:
                dialog.dismiss();
                break;

            /**打开相机 添加图片*/
            case R.id.tv_takePhoto:

                Log.d("info", "拍照");
                // verifyPermissions comes from the base class, and a result of 0 leads to the
                // request below. When that request is granted, onRequestPermissionsResult opens
                // the camera.
                int hasCameraPermission = verifyPermissions(this, PERMISSIONS_STORAGE[2]);
                if (hasCameraPermission == 0) {//申请权限。
                    Log.e("info", "提示是否要授权");
                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE,
                            PERMISSIONS_REQUEST_CAMERA);
                } else {//调起相机拍照。
                    openCamera_2();
                }

                dialog.dismiss();
                break;

            case R.id.iv_sao_sao:

                // The scan result comes back under SAO_YI_SAO_ONE and fills the new meter number
                // field.
                cameraTask1();

                break;
            case R.id.iv_sel_info:
                // Toggles the contact section, keeping the arrow icon and isInfo in step with its
                // visibility.
                if (isInfo()) {
                    //关闭列表
                    ll_sel_info.setVisibility(View.GONE);
                    setInfo(false);
                    iv_sel_info.setImageResource(R.mipmap.sel_bottom_icon);
                } else {
                    //打开列表
                    ll_sel_info.setVisibility(View.VISIBLE);
                    setInfo(true);
                    iv_sel_info.setImageResource(R.mipmap.sel_top_icon);
                }

                break;
        }
    }

    /**
     * 提交安装信息，成功后逐张上传图片
     */
    private void submit(String build, String danyuan, String menpai, String send_sel_address,
                        String hzName, String tel, String sell_per, String sell_dushu, String sell_ku,
                        String newgas_number, String newgas_dushu, final ArrayList<String> fileLists,
                        String isWarrant, String oldManType) {


        // The dialog is closed by the unticked-box return, the server-error branches, a failed
        // request, or after the uploads finish.
        mprogressDialog.show();

        Log.d("info", "提交数据11===提交数据的Id=" + id + ",登录id=" + SharePrefer.readLoginID(mContext)
                + ",新燃气表=" + newgas_number + ",楼号=" + build + ",单元楼=" + danyuan
                + ",门牌号=" + menpai + ",特殊地址=" + send_sel_address + ",户主姓名=" + hzName
                + ",户主手机=" + tel + ",是否憋挂炉=" + isWarrant);


        // meterFlag starts at "0", but the unticked case returns just below. Every request that is
        // actually sent therefore carries "1" for both IsCommunicationQualified and
        // IsPressQualified.
        String meterFlag = "0";
        if (cb_is_test_press.isChecked()) {
            meterFlag = "1";
        }
        // The dialog shown at the top of this method has to be closed on this early return, or it
        // would stay on screen.
        if (!cb_is_test_press.isChecked()) {
            //请选择通讯成功且打压合格按钮
            mprogressDialog.dismiss();
            XToast.showShort(mContext, "请勾选通讯成功且打压合格按钮");
            return;
        }

        Log.d("info", "提交数据22===提交数据的==旧表序号=" + sell_per + ",旧表类型=" + oldManType
                + ",剩余气量=" + sell_ku + ",旧表底数=" + sell_dushu + "，新表表号=" + newgas_number + ",新表读数=" + newgas_dushu
                + ",是否合格=" + meterFlag);

        // Only logs the real photo paths, skipping the placeholder.
        for (int i = 0; i < fileLists.size(); i++) {
            if (!fileLists.get(i).equals("foot")) {
                Log.d("info", "提交图片==" + fileLists.get(i) + ",,,,数量=" + fileLists.size());
            }
        }


        // Form data travels as query parameters of a GET, tagged with this activity. Photos are
        // not part of this request; they are uploaded only after a res_code of 1.
        OkHttp.getInstance().get(API.SubmittData)
                .param("LoginID", SharePrefer.readLoginID(mContext))
                .param("id", id)
                .param("SerialNo", newgas_number)
                .param("BuildNo", build)
                .param("Unit", danyuan)
                .param("DoorNo", menpai)
                .param("SpecialAddr", send_sel_address)
                .param("UserName", hzName)
                .param("Tel", tel)
                .param("IsWall", isWarrant)
                .param("OldSerialNo", sell_per)
                .param("OldMeterType", oldManType)
                .param("PreFlow", sell_ku)
                .param("PreBase", sell_dushu)
                .param("data", "")
                .param("NewSerialNoFlow", newgas_dushu)
                .param("IsCommunicationQualified", meterFlag)
                .param("IsPressQualified", meterFlag)
                .tag(this)
                .enqueue(new JsonCallback<BaseUserIdBean>() {
                    @Override
                    public void onSuccess(BaseUserIdBean response) {
                        BaseUserIdBean contanctBean = response;
                        // The server's res_code picks the outcome. Codes -3 to 0 close the dialog
                        // and show the server's res_msg, while 1 leaves the dialog open for the
                        // photo uploads.
                        switch (contanctBean.getRes_code()) {
                            case -3:
                                //该燃气表已经被核实，不能进行安装
                                mprogressDialog.dismiss();
                                XToast.showShort(mContext, contanctBean.getRes_msg());
                                Log.d("info", "该燃气表已经被核实，不能进行安装");
                                break;
                            case -2:
                                //不存在该燃气表，请核实后再继续
                                mprogressDialog.dismiss();
                                Log.d("info", "不存在该燃气表，请核实后再继续");
                                XToast.showShort(mContext, contanctBean.getRes_msg());
                                break;
                            case -1:
                                //出错了
                                mprogressDialog.dismiss();
                                Log.d("info", "出错了");
                                XToast.showShort(mContext, contanctBean.getRes_msg());
                                break;
                            case 0:
                                //执行失败
                                mprogressDialog.dismiss();
                                Log.d("info", "操作失败");
                                XToast.showShort(mContext, contanctBean.getRes_msg());
                                break;
                            case 1:
                                //执行成功
                                Log.d("info", "提交信息成功 继续传图片");
                                //发送每一张图片

                                for (int i = 0; i < fileLists.size(); i++) {
                                    // Each real photo starts its own asynchronous upload at once,
                                    // so they run in parallel. NumNew is fileLists.size() - 1, the
                                    // photo count without the placeholder; for example, three
                                    // photos plus "foot" give 3.
                                    if (!fileLists.get(i).equals("foot")) {
                                        Log.d("info", "提交图片==" + fileLists.get(i));
                                        upload(fileLists.get(i), fileLists.size() - 1, contanctBean.getUserID());
                                    }
                                }

                                break;
                        }


                    }

                    @Override
                    public void onError(Call call,OkHttpException e) {
                        Log.d("info", "提交数据 核实信息 失败111");
                        // A network or parse failure only closes the dialog, without any message.
                        mprogressDialog.dismiss();
                    }
                });


    }

    /**
     * Content type given to every upload body.
     */
    private static final MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpg");

    /**
     * Compresses one photo and POSTs its bytes as the raw body, with the user ID in the query.
     * Success is judged from the status in the response and counted in NUM; NumNew is the batch
     * size, and the screen closes on the success that finds NUM equal to NumNew - 1.
     */
    private void upload(String path, final int NumNew, String userId) {

        // "UID=" is appended directly after API.UPLOADIMAGE with no separator added here.
        String uploadImgUrl = API.UPLOADIMAGE + "UID=" + userId;

        // The compressed file's path, not the original, is what gets uploaded.
        String srcPath = BitmapUtil.compressImage(path);


        File file = new File(srcPath);


        RequestBody body = RequestBody.create(MEDIA_TYPE_JPG, file);

        Request request = new Request.Builder().url(uploadImgUrl).post(body).build();

        //设置超时
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();


        // okhttp3 runs these callbacks on a background thread. Toasts are therefore posted through
        // OkHttp.getDelivery(), and NUM changes are synchronized on the activity because several
        // uploads can finish at the same moment.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                Log.d("安装完成界面", "uploadMultiFile() e=" + e);
                Log.d("安装完成界面", "上传失败");
                synchronized (InstallGasActivity.this) {
                    // A failure resets the counter, so a later submit starts counting from zero.
                    NUM = 0;
                }
                OkHttp.getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        XToast.showShort(mContext, "上传失败 ，请重试");
                    }
                });
                mprogressDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                Log.d("info", "上传成功111顺序==,," + NUM + ",," + NumNew + "  " + response.toString());
                Log.d("info", "图片上传成功 返回结果了 " + response.toString());

                // The status is taken from the response's toString text. The response is closed
                // right away because its body is never read.
                String str = response.toString();
                response.close();

                //从响应描述中取出第二段 key=value 的值作为状态码
                String ssqq = str.substring(9, str.length() - 1);

                // okhttp3 formats a response as Response{protocol=..., code=..., message=...,
                // url=...}. substring(9, length - 1) strips the 9-character "Response{" prefix and
                // the closing brace, the second comma-separated part is " code=200", and the text
                // after "=" is "200". Text without a comma or "=" leaves err_Msg at "0", which
                // counts as a failure.
                Log.d("info", "截取的长度数据===" + ssqq);
                String err_Msg = "0";
                if (ssqq.contains(",")) {
                    String[] split2 = ssqq.split(",");
                    Log.d("info", "拆分的一个==" + split2[1]);
                    if (split2[1].contains("=")) {
                        String[] split1 = split2[1].split("=");
                        err_Msg = split1[1];
                        Log.d("info", "拆分的二个==" + split1[1]);
                    } else {
                        err_Msg = "0";
                    }
                } else {
                    err_Msg = "0";
                }

                Log.d("info", "图片成功==" + err_Msg);
                synchronized (InstallGasActivity.this) {
                if (err_Msg.equals("200")) {
                    Log.d("info", "图片成功了");
                    // Example with three photos, so NumNew is 3: the first two successes raise NUM
                    // to 1 and then 2. The third sees 2 + 1 == 3, resets NUM and closes the screen
                    // two seconds later. Because each success only adds one, the order in which
                    // uploads finish does not matter.
                    if (NUM + 1 == NumNew) {
                        Log.d("info", "图片上传成功了 哈哈哈哈哈");
                        NUM = 0;
                        //延时两秒关闭
                        OkHttp.getDelivery().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mprogressDialog.dismiss();
                                finish();
                            }
                        }, 2000);
                    } else {
                        NUM += 1;
                    }
                } else {
                    // A non-200 status resets the counter and closes the dialog before the toast
                    // is posted.
                    NUM = 0;
                    mprogressDialog.dismiss();
                    OkHttp.getDelivery().post(new Runnable() {
                        @Override
                        public void run() {
                            XToast.showShort(mContext, "图片上传失败 ，请重试");
                        }
                    });
                }
                }

            }
        });


    }


    /**
     * 选择联系人身份
     */
    private void showDialogContanct() {

        // The ten relationship labels are fixed here. The chosen label only becomes
        // tv_sellink_type's text.
        DataPickerDialog.Builder builder = new DataPickerDialog.Builder(mContext);
        List<String> dianpai = Arrays.asList("户主", "父母", "朋友", "租户", "片警", "居委会", "物业", "四邻", "子女", "家人");
        //设置数据

        builder.setUnit("").setData(dianpai)
                //选中预设值
                .setSelection(1).setTitle("取消")

                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String result) {
                        tv_sellink_type.setText(result);
                    }
                }).create().show();
    }


    /**
     * 展示底部的dialog
     */

    public void showPicDialog() {

        // Bottom action sheet for adding a photo. It stores the dialog in the field so onClick can
        // dismiss it, and wires its three rows to this activity's onClick. Each call inflates a
        // fresh layout and replaces the previous dialog reference.
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        inflate = LayoutInflater.from(this).inflate(R.layout.item_picture_dialog, null);
        //初始化控件
        takePhoto = (TextView) inflate.findViewById(R.id.tv_takePhoto);
        choosePhoto = (TextView) inflate.findViewById(R.id.tv_choosePhoto);
        tv_cancle = (TextView) inflate.findViewById(R.id.tv_pic_cancle);
        view_line = inflate.findViewById(R.id.view_line);
        // 为按钮绑定点击事件监听器

        takePhoto.setOnClickListener(this);
        choosePhoto.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);

        //dialog的一些设置
        dialog.setContentView(inflate);

        Window dialogWindow = dialog.getWindow();
        //设置dialog
        dialogWindow.setGravity(Gravity.BOTTOM);//显示在下面

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // Lifts the sheet 20 pixels off the bottom edge, since y is an offset from the gravity
        // edge.
        lp.y = 20;//设置Y偏移

        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * File name of the pending camera shot. It is set in openCamera_2 before the camera starts and
     * read back in onActivityResult to rebuild the full path.
     */
    private String cramePicName;

    /**
     * 获取名字
     *
     * @return cramePicName 图片名字
     */
    public String getCramePicName() {
        return cramePicName;
    }

    /**
     * 设置名字
     *
     * @param cramePicName 图片名字
     */
    public void setCramePicName(String cramePicName) {
        this.cramePicName = cramePicName;
    }

    /**
     * 直接调用系统相机
     */
    private void openCamera_2() {

        // Without camera permission, this requests camera and storage under request code 0 and
        // returns without opening the camera. onRequestPermissionsResult acts only on codes 1 and
        // 3, so nothing reopens the camera for code 0.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            return;
        }
        //图片的路径
        cramePicName = System.currentTimeMillis() + "fileImg.jpg";
        setCramePicName(cramePicName);
        Log.d("info", "存储图片路径是==" + cramePicName);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //第二个参数是临时图片的地址
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), getCramePicName())));
        startActivityForResult(intent, IMAGE_OPEN_CRAME);
        Log.d("info", "跳转相机成功");
    }

    private File tempFile = null;

    /**
     * 调起相机扫码
     */
    @AfterPermissionGranted(RC_CAMERA_PERM)
    public void cameraTask1() {
        // Opens the scanner directly when camera permission is held. Otherwise it requests the
        // permission with code 1, and onRequestPermissionsResult opens the scanner if that is
        // granted.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            // Have permission, do the thing!
            XLog.d("进入扫码界面");
            startActivityForResult(new Intent(this, CaptureActivity.class), SAO_YI_SAO_ONE);

        } else {
            // Ask for one permission
            XLog.d("'进入扫码界面   开启权限");
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        Log.d("info", "回调 - 数据==" + resultCode + ",,," + requestCode + "，，，" + intent);
        // Gallery result: the placeholder is removed, the picked paths are appended, and "foot" is
        // re-added last so the add tile stays at the end of the grid.
        if (requestCode == IMAGE_OPEN_GALLEY && intent != null) {

            Log.d("info", "相册返回 数据111==" + intent);
            if (intent == null) {
                return;
            }

            ArrayList<String> paths = new ArrayList<String>();

            //添加图片
            if (images.size() == 0) {
                // Only when the list is empty is it replaced by the returned list object itself,
                // rather than having the paths copied into it.
                images = intent.getStringArrayListExtra("select_result");
                //显示选中的图片
                XLog.d("相册返回的数据=" + images.get(0));
            } else {
                // With a single placeholder at the end, this loop removes exactly that entry.
                for (int i = 0; i < images.size(); i++) {
                    //移除占位图
                    if (images.get(i).equals("foot")) {
                        images.remove(i);
                    }
                }
                //添加图片
                ArrayList<String> select_result = intent.getStringArrayListExtra("select_result");
                for (int i = 0; i < select_result.size(); i++) {
                    images.add(select_result.get(i));
                }
                // Clearing select_result after copying leaves images unaffected, because the paths
                // were added to images one by one.
                select_result.clear();

            }
            //重新添加占位图
            images.add("foot");
            mAdapter.refresh(images);

        } else if (requestCode == IMAGE_OPEN_CRAME) {
            Log.d("info", "拍照返回数据111==" + intent);
            // No photo was taken, so the list and the placeholder stay as
            // they were.
            if (resultCode == RESULT_CANCELED) {
                return;
            }
            //拍摄图片
            try {
                Log.d("info", "拍照返回数据222==" + intent);
                String path = getCramePicName();
                // Rebuilds the same external-storage path that was given to the camera as
                // EXTRA_OUTPUT.
                tempFile = new File(Environment.getExternalStorageDirectory(), path);

                String photoPath = tempFile.getAbsolutePath();
                Log.d("info", "拍照返回的图片是==" + photoPath);
                for (int i = 0; i < images.size(); i++) {
                    //移除占位图
                    if (images.get(i).equals("foot")) {
                        images.remove(i);
                    }
                }
                // The new photo goes before the re-added placeholder; for example, [a, foot]
                // becomes [a, b, foot].
                images.add(photoPath);
                images.add("foot");
                mAdapter.refresh(images);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (requestCode == SAO_YI_SAO_ONE) {
            if (intent == null) {
                return;
            }
            // The scanner returns its text under the "result" extra. It passes through
            // UtilsNew.formatScanResult before filling the new meter number, and an exception
            // there leaves the field unchanged.
            String result = intent.getExtras().getString("result");
            try {

                String scanResult = UtilsNew.formatScanResult(result);
                et_new_gasmeter.setText(scanResult);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * EasyPermissions 管理权限
     * 扫一扫界面
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Opens the scanner for any granted request code, which fits because cameraTask1 is this
        // class's only EasyPermissions-annotated task.
        XLog.d("onPermissionsGranted:" + requestCode + ":" + perms.size());
        startActivityForResult(new Intent(this, CaptureActivity.class), SAO_YI_SAO_ONE);

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        XLog.d("onPermissionsDenied:" + requestCode + ":" + perms.size());
        // Offers the app-settings prompt when a denied permission has been marked never-ask-again.
        EasyPermissions.checkDeniedPermissionsNeverAskAgain(this,
                getString(R.string.rationale_ask_again),
                R.string.setting, R.string.cancel, perms);
    }

    /**
     * Code for the camera-plus-storage request from the take-photo option. It is handled below
     * alongside code 1 from cameraTask1.
     */
    private static final int PERMISSIONS_REQUEST_CAMERA = 3;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        Log.d("info", "授权的Code==" + requestCode + "   " + (grantResults.length > 0 ? grantResults[0] : "") + "  PackageManager.PERMISSION_GRANTED==" + PackageManager.PERMISSION_GRANTED);
        // Only grantResults[0] is checked. For code 1 that is the camera; for code 3 it is the
        // read-storage entry, and openCamera_2 then checks the camera permission itself.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                Intent sacnIntent = new Intent(this, CaptureActivity.class);
                startActivityForResult(sacnIntent, SAO_YI_SAO_ONE);
            } else {
                Toast.makeText(InstallGasActivity.this, "权限不允许", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == PERMISSIONS_REQUEST_CAMERA) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //调起相机拍照
                openCamera_2();
            } else {
                Toast.makeText(InstallGasActivity.this, "权限不允许", Toast.LENGTH_SHORT).show();
            }
        }

    }


    /**
     * Activity销毁的时候 清理集合中的图片
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the path lists when the screen is destroyed; the image files on storage are left
        // in place.
        files.clear();
        images.clear();
    }


}
