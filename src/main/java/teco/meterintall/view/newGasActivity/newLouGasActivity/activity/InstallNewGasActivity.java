/*
 * Lets a user record a gas meter installation: they enter the meter serial number by typing or
 * scanning, fill in address fields, attach photos, then submit. onCreate reads the intent extra
 * isHaveAdres and a serialized bean under "Class". It uses them to show the stored address and to
 * choose between building/unit/door inputs and a free-form address input. Submitting validates the
 * visible inputs, and toInstallGasNew2 passes them to installAdress22, which sends one GET
 * request. On success, every selected photo goes to upload, and countUpload decides when the last
 * one has finished and the test-or-finish dialog appears. The images list holds photo paths
 * followed by a "foot" marker; it is shared with ImageAdapter, and every change ends with a
 * refresh.
 */
package teco.meterintall.view.newGasActivity.newLouGasActivity.activity;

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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import android.widget.Toast;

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
import me.lanmezo.okhttp.callback.JsonCallback;
import me.lanmezo.okhttp.exception.OkHttpException;

import okhttp3.Call;
import okhttp3.Callback;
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
import teco.meterintall.base.BaseBean;
import teco.meterintall.utils.SharePrefer;
import teco.meterintall.utils.UtilsNew;
import teco.meterintall.view.newGasActivity.newLouGasActivity.activity.bean.HeshiBean;
import teco.meterintall.view.newGasActivity.newLouGasActivity.activity.bean.NewGasDetailBean;
import teco.meterintall.view.newGasActivity.newLouGasActivity.activity.bean.NewGasInstallNoBIgBean;
import teco.meterintall.view.newGasActivity.newLouGasActivity.adapter.ImageAdapter;
import teco.meterintall.view.zxing.activity.CaptureActivity;
import teco.meterintall.widget.ExitDialog;
import teco.meterintall.widget.ProgressBarDialog;
import teco.meterintall.widget.TipsTongxunDialog;

/**
 * 搂燃气安装界面
 */
public class InstallNewGasActivity extends AutoActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * The request codes handled in onActivityResult are 2 for the camera, 4 for the gallery and
     * SAO_YI_SAO_ONE for the scanner. SAO_YI_SAO_ONE and TO_UPLOAD_FILE share the value 1.
     */
    public static final int SAO_YI_SAO_ONE = 1;//扫一扫
    protected static final int TO_UPLOAD_FILE = 1;
    protected static final int UPLOAD_FILE_DONE = 3;
    public static final int IMAGE_OPEN_CRAME = 2;
    public static final int IMAGE_OPEN_GALLEY = 4;
    public static final int IMAGE_PICCCC = 6;

    private final static String TAG = "uploadImage";
    private static final int RC_CAMERA_PERM =123 ;
    //读写存储权限和相机权限
    private static String[] PERMISSIONS_STORAGE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
    public static final String action = "com.";
    private ImageView iv_back;
    private TextView btn_next;
    private EditText codeEditView;
    private ProgressDialog mprogressDialog;
    private ProgressBarDialog dialog_process;
    private ImageView iv_sao;//扫一扫
    private TextView tv_adres_detail;
    private EditText et_lou2;
    private EditText et_danyuan2;
    private EditText et_menpai2;
    private EditText et_other_adress_detail2;  //不带楼单元门牌的详细地址
    private LinearLayout ll_normal_adress2;
    private LinearLayout ll_other_adress2;
    /**
     * Name of the photo file in the external storage root; openCamera_2 sets it before launching
     * the camera, and the camera branch of onActivityResult reads it back to build the same path.
     */
    private String cramePicName;
    /**
     * Static handle to the current activity; onDestroy clears it only while it still points to
     * this instance, so an older instance being destroyed cannot wipe a newer one.
     */
    public static InstallNewGasActivity instance;
    /**
     * Count of finished uploads for the current submission; it is read and changed only through
     * the synchronized countUpload, because upload callbacks arrive on OkHttp worker threads.
     */
    public int NUM=0;
    private RxPermissions mRxPermissions;

    public  String getCramePicName() {
        return cramePicName;
    }

    public  void setCramePicName(String cramePicName) {
        this.cramePicName = cramePicName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install_new_gas);
        instance=this;
        mRxPermissions=new RxPermissions(this);
        iv_back = (ImageView) findViewById(R.id.iv_back_new_test_install);
        btn_next = (TextView) findViewById(R.id.btn_install_newgas);
        dialog_process = new ProgressBarDialog(this);
        dialog_process.setMessage("加载中...");
        mprogressDialog = new ProgressDialog(mContext);
        mprogressDialog.setMessage("提交中...");
        //允许把 file:// Uri 交给相机
        if (Build.VERSION.SDK_INT >= 23) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        iv_sao = (ImageView) findViewById(R.id.iv_gas_sao11);
        codeEditView = (EditText) findViewById(R.id.et_serialno);

        tv_adres_detail = (TextView) findViewById(R.id.tv_address2);
        ll_normal_adress2 = (LinearLayout) findViewById(R.id.ll_normal_home);
        et_lou2 = (EditText) findViewById(R.id.et_louhao_newgas2);
        et_danyuan2 = (EditText) findViewById(R.id.et_danyua_newgas2);
        et_menpai2 = (EditText) findViewById(R.id.et_menpai_newgas2);
        ll_other_adress2 = (LinearLayout) findViewById(R.id.ll_addr_others_details2);
        et_other_adress_detail2 = (EditText) findViewById(R.id.et_add_details_other_newgas2);


        XLog.d("测试界面的传入值22==" + getIntent().getStringExtra("isHaveAdres"));
        // Both lists must exist before onDestroy runs, since it clears them without a null check.
        files = new ArrayList<File>();
        images = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.rv_image_pressure);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new ImageAdapter(getApplicationContext(), this);
        recyclerView.setAdapter(mAdapter);
        // "foot" is a marker, not a path. Code that adds photos removes it, appends the new paths
        // and appends it again so it stays last, and the submit loop skips it.
        images.add("foot");
        mAdapter.refresh(images);
        /**
         * 假如是未安装 跳转过来  未完成 详情跳转过来
         * */
        if (getIntent().getStringExtra("isHaveAdres").equals("0")) {
            XLog.d("未完成  进入的界面 安装0");
            // When isHaveAdres is "0", "Class" must hold a NewGasInstallNoBIgBean; otherwise it
            // must hold a NewGasDetailBean. Exactly one of the two bean fields gets set, and
            // toInstallGasNew2 and installAdress22 re-read the same extra to pick the matching
            // bean. The caller must supply isHaveAdres, since equals is called on it directly.
            detailNoBean = (NewGasInstallNoBIgBean) getIntent().getSerializableExtra("Class");
            tv_adres_detail.setText(detailNoBean.getDetailAddress());
            // BuildingType "0" shows the building, unit and door inputs; any other value shows the
            // single free-form address input. toInstallGasNew2 branches on the same value, so it
            // validates exactly the inputs shown here.
            if (detailNoBean.getBuildingType().equals("0")) { //楼单元门牌
                ll_normal_adress2.setVisibility(View.VISIBLE);
                ll_other_adress2.setVisibility(View.GONE);
            } else {//特殊详细地址
                ll_normal_adress2.setVisibility(View.GONE);
                ll_other_adress2.setVisibility(View.VISIBLE);
            }
        } else {
            /**
             * 已安装 跳转过来的 详情
             * */
            XLog.d("已完成 进入 安装0");
            // Same layout rule as above, applied to the already-installed detail bean.
            dataDetaiolBean = (NewGasDetailBean) getIntent().getSerializableExtra("Class");
            tv_adres_detail.setText(dataDetaiolBean.getDetailAddress());

            if (dataDetaiolBean.getBuildingType().equals("0")) { //楼单元门牌
                ll_normal_adress2.setVisibility(View.VISIBLE);
                ll_other_adress2.setVisibility(View.GONE);
            } else {//详细地址
                ll_normal_adress2.setVisibility(View.GONE);
                ll_other_adress2.setVisibility(View.VISIBLE);
            }
        }
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_next.setOnClickListener(this);
        iv_sao.setOnClickListener(this);
        //添加燃气表号的钩子方法
        codeEditView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check fires only when the text length is exactly 9, either after typing the
                // ninth character or after a 9-character scan result is set. Typing a tenth
                // character does not re-check, but deleting back down to nine does.
                if (s.length() == 9) {
                    CheckGasTable(codeEditView.getText().toString());
                }
            }
        });
    }

    //检查燃气表号
    private void CheckGasTable(String serialno) {
        // GET request with the serial number and the stored login ID; tag(this) labels the request
        // with this activity. The response is parsed as a BaseBean.
        OkHttp.getInstance().get(API.CheckGasTable)
                .param("SerialNo", serialno)
                .param("LoginID", SharePrefer.readLoginID(mContext))

                .tag(this).enqueue(new JsonCallback<BaseBean>() {

            @Override
            public void onSuccess(BaseBean baseBean) {
                // Codes -3 through 0 all toast the server's own message. Any other code, such as
                // 1, passes silently, so an accepted serial gives no visible feedback.
                switch (baseBean.getRes_code()) {
                    case -3:
                        Toast.makeText(mContext, baseBean.getRes_msg(), Toast.LENGTH_SHORT).show();

                        break;
                    case -2:
                        Toast.makeText(mContext, baseBean.getRes_msg(), Toast.LENGTH_SHORT).show();
                        break;
                    case -1:

                        Toast.makeText(mContext, baseBean.getRes_msg(), Toast.LENGTH_SHORT).show();
                        break;
                    case 0:
                        Toast.makeText(mContext, baseBean.getRes_msg(), Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        break;

                }
            }

            @Override
            public void onError(Call call, OkHttpException e) {
                // A network or parse failure is only logged; the user sees nothing and can still
                // submit.
                XLog.d("检查燃气表号 失败");
            }
        });
    }


    /**
     * Exactly one of these two is non-null, chosen in onCreate by the isHaveAdres extra.
     */
    private NewGasDetailBean dataDetaiolBean;
    private NewGasInstallNoBIgBean detailNoBean;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The three photo-choice ids belong to the sheet built in showPicDialog, which routes
            // its clicks here. The dialog field is therefore assigned whenever these cases run.
            case R.id.tv_takePhoto://拍照
                // A result of 0 from verifyPermissions for the camera entry leads to a request for
                // all three permissions with request code 3; the camera is not started in that
                // branch. Either way, the sheet closes.
                if (verifyPermissions(InstallNewGasActivity.this, PERMISSIONS_STORAGE[2]) == 0) {
                    Log.e("info", "提示是否要授权");
                    ActivityCompat.requestPermissions(InstallNewGasActivity.this, PERMISSIONS_STORAGE, 3);
                } else {
                    openCamera_2(); //启动相机
                }
                dialog.dismiss();
                break;
            case R.id.tv_choosePhoto:// 打开 相册
                Log.d("info", "打开 相册 ");
                try {
                    // The selector's result comes back in onActivityResult under IMAGE_OPEN_GALLEY
                    // as the "select_result" string list. Exceptions are caught so that a failed
                    // launch still dismisses the sheet below.
                    ImageSelectorUtils.openPhoto(InstallNewGasActivity.this, IMAGE_OPEN_GALLEY, false, 3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
                break;
            case R.id.tv_pic_cancle:// 取消
                dialog.dismiss();
                break;
            case R.id.iv_gas_sao11://扫一扫
                // Starts scanning when camera permission is held; otherwise it asks for the
                // permission.
                cameraTask1();
                break;
            case R.id.btn_install_newgas:
                // Validates the form and, if valid, submits it.
                toInstallGasNew2();
                break;
            default:
                break;
        }
    }

    /**
     * 通过 调用接口 传递信息 底证明 是不是以前未成
     * 1 已安装 跟新
     * 2 未安装的 新建
     */
    private void toInstallGasNew2() {
        /**
         * 判断以前是否安装
         * */
        if (getIntent().getStringExtra("isHaveAdres").equals("0")) {//未安装 提交新的
            XLog.d("从未完成 完成 进入的 提交数据");
            // Validation returns at the first empty required input with a toast, so only one
            // message shows per tap, and nothing is sent until all required inputs are filled.
            if (detailNoBean.getBuildingType().equals("0")) { //楼单元门牌
                if (TextUtils.isEmpty(et_lou2.getText())) {
                    XToast.showShort(mContext, "请输入单楼号");
                    return;
                }
                if (TextUtils.isEmpty(et_danyuan2.getText())) {
                    XToast.showShort(mContext, "请输入单元号");
                    return;
                }
                if (TextUtils.isEmpty(et_menpai2.getText())) {
                    XToast.showShort(mContext, "请输入门牌号");
                    return;
                }
                // Arguments follow installAdress22's parameter order. Building type "0" sends the
                // three typed numbers with an empty special address; the free-form branch below
                // sends "1", three empty strings and the typed address instead.
                installAdress22(codeEditView.getText().toString(),
                        SharePrefer.readLoginID(this),
                        detailNoBean.getProviceID(), detailNoBean.getCityID(), detailNoBean.getDistrictID(),
                        et_lou2.getText().toString(), et_danyuan2.getText().toString(), et_menpai2.getText().toString(),
                        detailNoBean.getStreet(), detailNoBean.getSubdistrict(), "0",
                        detailNoBean.getUserIDs(), "");
            } else {//特殊详细地址
                if (TextUtils.isEmpty(et_other_adress_detail2.getText())) {
                    XToast.showShort(mContext, "请输入详细地址");
                    return;
                }
                installAdress22(codeEditView.getText().toString(),
                        SharePrefer.readLoginID(this),
                        detailNoBean.getProviceID(), detailNoBean.getCityID(), detailNoBean.getDistrictID(),
                        "", "", "",
                        detailNoBean.getStreet(), detailNoBean.getSubdistrict(), "1", detailNoBean.getUserIDs(), et_other_adress_detail2.getText().toString());
            }
        } else {//已安装  上传该表的 的最新的数据
            XLog.d(" 从已完成  进入的 提交数据");
            // Same validation and argument layout as the not-installed branch, but all location
            // IDs, street, subdistrict and user IDs come from the detail bean.
            if (dataDetaiolBean.getBuildingType().equals("0")) { //楼单元门牌
                if (TextUtils.isEmpty(et_lou2.getText())) {
                    XToast.showShort(mContext, "请输入单楼号");
                    return;
                }
                if (TextUtils.isEmpty(et_danyuan2.getText())) {
                    XToast.showShort(mContext, "请输入单元号");
                    return;
                }
                if (TextUtils.isEmpty(et_menpai2.getText())) {
                    XToast.showShort(mContext, "请输入门牌号");
                    return;
                }
                installAdress22(codeEditView.getText().toString(),
                        SharePrefer.readLoginID(this),
                        dataDetaiolBean.getProviceID(), dataDetaiolBean.getCityID(), dataDetaiolBean.getDistrictID(),
                        et_lou2.getText().toString(), et_danyuan2.getText().toString(), et_menpai2.getText().toString(),
                        dataDetaiolBean.getStreet(), dataDetaiolBean.getSubdistrict(), "0", dataDetaiolBean.getUserIDs(), "");
            } else {//特殊详细地址
                if (TextUtils.isEmpty(et_other_adress_detail2.getText())) {
                    XToast.showShort(mContext, "请输入详细地址");
                    return;
                }
                installAdress22(codeEditView.getText().toString(),
                        SharePrefer.readLoginID(this),
                        dataDetaiolBean.getProviceID(), dataDetaiolBean.getCityID(), dataDetaiolBean.getDistrictID(),
                        "", "", "",
                        dataDetaiolBean.getStreet(), dataDetaiolBean.getSubdistrict(), "1", dataDetaiolBean.getUserIDs(), et_other_adress_detail2.getText().toString());
            }
        }
    }

    /**
     * 大楼单元详情
     * @param serialname 燃气 表号
     * @param loginId  登录账号
     * @param provice_id 省ID
     * @param city_id    市ID
     * @param county_id  区ID
     * @param louno      楼号
     * @param yuanno     单元号
     * @param menpaino   门牌号
     * @param street   街道
     * @param areaort    小区
     * @param buildingtype 建筑类型 0 和1
     * @param userIDs  提交的用户
     * @param specialAddr 详细地址
     */
    private void installAdress22(String serialname, String loginId, String provice_id, String city_id, String county_id,
                                 String louno, String yuanno, String menpaino, String street,
                                 String areaort,
                                 String buildingtype, final String userIDs, String specialAddr) {
        /**
         * 添加判断信息
         * 小地址未进行安装的提交新的数据
         * 已安装的提交的是该address最新的数据
         * */
        if (getIntent().getStringExtra("isHaveAdres").equals("0")) {
            // Only the log text differs between the two cases; the request below is identical.
            XLog.d("从未完成 大详情进入的 提交数据==" + "燃气表号=" + serialname + ",登录Id=" + loginId + ",省份ID=" + provice_id + ",城市ID=" + city_id + ",区ID=" + county_id + ",街道=" + street + ",小区=" + areaort + ",楼号=" + louno + ",单元号=" + yuanno + "，门牌号=" + menpaino + ",住宅类型=" + buildingtype + ",UserIds=" + userIDs + ",详情地址=" + specialAddr);
        } else {
            XLog.d("从已完成 大详情进入的 平台下发提交数据==" + "燃气表号=" + serialname + ",登录Id=" + loginId + ",省份ID=" + provice_id + ",城市ID=" + city_id + ",区ID=" + county_id + ",街道=" + street + ",小区=" + areaort + ",楼号=" + louno + ",单元号=" + yuanno + "，门牌号=" + menpaino + ",住宅类型=" + buildingtype + ",UserIds=" + userIDs + ",详情地址=" + specialAddr);

        }
        // Every value goes out as a query parameter on a GET request to API.FastInstallNew,
        // including the empty strings for whichever address form is unused. The reply is parsed as
        // a HeshiBean.
        OkHttp.getInstance().get(API.FastInstallNew)
                .param("SerialNo", serialname)
                .param("LoginID", loginId)
                .param("ProviceID", provice_id)
                .param("CityID", city_id)
                .param("DistrictID", county_id)
                .param("Street", street)
                .param("Subdistrict", areaort)
                .param("BuildNo", louno)
                .param("Unit", yuanno)
                .param("DoorNo", menpaino)
                .param("BuildingType", buildingtype)
                .param("UserIDs", userIDs)
                .param("SpecialAddr", specialAddr)
                .tag(this).enqueue(new JsonCallback<HeshiBean>() {
            @Override
            public void onSuccess(HeshiBean baseBean) {
                // Codes -3 and -2 show fixed messages, -1 and 0 show the server's message, and
                // only 1 continues to the photo upload. Any other code does nothing.
                switch (baseBean.getRes_code()) {
                    case -3://该燃气表已核实完成，不能重复核实
                        XToast.showShort(mContext, "该燃气表已核实完成，不能重复核实");
                        break;
                    case -2://不存在该燃气表
                        XToast.showShort(mContext, "不存在该燃气表");
                        break;
                    case -1:
                        XToast.showShort(mContext, baseBean.getRes_msg());
                        break;
                    case 0:
                        XToast.showShort(mContext, baseBean.getRes_msg());
                        break;
                    case 1:
                        //逐张上传已选图片
                        for (int i = 0; i < images.size(); i++) {
                            // Each real path starts its own upload right away, so several uploads
                            // can run at once. All of them share the same user ID, bean and serial
                            // number.
                            if (!images.get(i).equals("foot")) {
                                Log.d("info", "提交图片==" + images.get(i));
                                // images.size() - 1 assumes exactly one "foot" entry, so it equals
                                // the number of real paths being uploaded. With only "foot"
                                // present, nothing is uploaded and the tips dialog follows instead.
                                upload(images.get(i), images.size() - 1, baseBean.getUserID(), baseBean, serialname);
                            }
                        }
                        if (images.size() - 1 == 0) {
                            showTipsDilaog(baseBean.getUserID(), serialname);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(Call call, OkHttpException e) {
                // A failed submission leaves the form as it was, so the user can tap submit again.
                XLog.d("提交安装信息 失败");
                XToast.showShort(mContext, "提交失败");
            }
        });
    }

    /**
     * Both buttons dismiss the dialog and close the activity, so this dialog always ends the flow.
     * The "000" argument is passed to TipsTongxunDialog unchanged.
     */
    private void showTipsDilaog(String userId, String serialno) {
        XLog.d("不测试进入 安装界面==userId==" + userId + ",,SrrialNo==" + serialno);
        final TipsTongxunDialog customDialog = new TipsTongxunDialog(mContext, "000");
        customDialog.show();
        customDialog.setOnItemClickListener(new TipsTongxunDialog.OnItemClickListener() {
            @Override
            public void onCancel() { // 关闭对话框并关闭本界面
                customDialog.dismiss();
                finish();
            }

            @Override
            public void onConfirm() {

                customDialog.dismiss();
                finish();
            }
        });
    }

    //扫一扫
    @AfterPermissionGranted(RC_CAMERA_PERM)
    public void cameraTask1() {
        // With camera permission, the scanner's result returns under SAO_YI_SAO_ONE.
        // onActivityResult writes it into the serial input, which can trigger the nine-character
        // check.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            XLog.d("进入扫码界面");
            //扫一扫
            Intent intent = new Intent(this, CaptureActivity.class);
            startActivityForResult(intent, SAO_YI_SAO_ONE);
        } else {
            XLog.d("'进入扫码界面   开启权限");
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // Asks for the camera permission alone, with request code 1.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
            }

        }
    }

    //上传文件
    private void upload(String filePath, final int maxum, String userID, final HeshiBean NBean, final String serialno) {
        // The progress dialog is shown again for each file; a failure or the final step dismisses
        // it.
        mprogressDialog.show();
        // The user ID is appended directly to API.UPLOADIMAGE, so that constant must already end
        // where a query parameter can follow.
        String url = API.UPLOADIMAGE + "UID=" + userID;
        File file = new File(filePath);

        // The whole file is the raw POST body, labelled image/jpg. Each upload builds its own
        // client with 30-second connect, read and write timeouts.
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        Request request = new Request.Builder().url(url).post(fileBody).build();
        int time = 30;
        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(time, TimeUnit.SECONDS)
                .readTimeout(time, TimeUnit.SECONDS)
                .writeTimeout(time, TimeUnit.SECONDS)
                .build();

        // OkHttp invokes these callbacks on a background thread, which is why every UI action
        // below is posted through OkHttp.getDelivery().
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.d("安装完成界面", "uploadMultiFile() e=" + e);
                Log.d("安装完成界面", "上传失败");
                // A failed upload closes the progress dialog and still counts toward maxum, so
                // the next step follows.
                mprogressDialog.dismiss();
                uploadDone(false);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d("安装完成界面", "上传成功111" + "顺序==,," + NUM + ",," + files.size());
                // isSuccessful is true only for 2xx status codes. The response is closed before
                // any further work so its connection is released.
                boolean ok = response.isSuccessful();
                response.close();
                uploadDone(ok);
            }

            private void uploadDone(boolean ok) {
                if (!ok) {
                    // The toast is posted to the UI thread because this code runs on the OkHttp
                    // callback thread.
                    OkHttp.getDelivery().post(new Runnable() {
                        @Override
                        public void run() {
                            XToast.showShort(mContext, "图片上传失败");
                        }
                    });
                }
                /**
                 * 所有图片都上传完成后 再弹出通讯测试对话框
                 * */
                // NUM counts finished uploads across calls, and maxum is the number of real
                // images. Example: three photos give images of size 4, so maxum is 3; the first
                // two responses raise NUM to 1 and 2, and the third sees 2 + 1 == 3, so it shows
                // the dialog and resets NUM to 0.
                if (countUpload(maxum)) {
                    Log.d("安装完成界面", "图片上传成功了 哈哈哈哈哈");
                    // After a two-second delay, closes the progress dialog and asks whether to run
                    // the communication test.
                    OkHttp.getDelivery().postDelayed(new Runnable() {//此操作会在ui thread中执行
                        @Override
                        public void run() {
                            mprogressDialog.dismiss();
                            final ExitDialog customDialog = new ExitDialog(mContext, "是否进行通讯测试？");
                            customDialog.show();
                            customDialog.setOnItemClickListener(new ExitDialog.OnItemClickListener() {
                                @Override
                                public void onCancel() { // 不 测试
                                    customDialog.dismiss();
                                    // Declining the test shows the closing tips dialog, which then
                                    // finishes the activity.
                                    showTipsDilaog(NBean.getUserID(), serialno);
                                }

                                @Override
                                public void onConfirm() {//测试
                                    // Confirming passes the serial number and the user ID from the
                                    // submission response to InstallTestActivity, then closes this
                                    // screen.
                                    Bundle bundle2 = new Bundle();
                                    bundle2.putString("SerialNo", serialno);
                                    bundle2.putString("userIds", NBean.getUserID());
                                    XIntents.startActivity(mContext, InstallTestActivity.class, bundle2);
                                    customDialog.dismiss();
                                    finish();
                                }
                            });
                        }
                    }, 2000);

                }
            }
        });
    }


    /**
     * Returns true only on the call that completes maxum uploads, and resets NUM so the next
     * submission starts from zero. For example, with maxum 1 the first call sees 0 + 1 == 1 and
     * returns true at once. It is synchronized because concurrent upload callbacks would otherwise
     * race on NUM.
     */
    private synchronized boolean countUpload(int maxum) {
        if (NUM + 1 == maxum) {
            NUM = 0;
            return true;
        }
        NUM++;
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        XLog.d("回调 - 图片 - 数据==" + resultCode + ",,," + requestCode + "，，，" + data);
        // The gallery branch checks only that data is non-null, not the result code.
        if (requestCode == IMAGE_OPEN_GALLEY && data != null) {//相册

            ArrayList<String> list = new ArrayList<>();
            if (images.size() == 0) {
                images = data.getStringArrayListExtra("select_result");
                XLog.d("相册返回的数据=" + images.get(0));
            } else {
                // Removes the marker before appending the new paths, so that it can be appended at
                // the end. For example, ["a", "foot"] plus a selection of ["b", "c"] becomes ["a",
                // "b", "c", "foot"].
                for (int i = 0; i < images.size(); i++) {
                    if (images.get(i).equals("foot")) {
                        images.remove(i);
                    }
                }
                list = data
                        .getStringArrayListExtra("select_result");
                for (int i = 0; i < list.size(); i++) {
                    images.add(list.get(i));
                }
                list.clear();
                list = null;
            }
            // Every path through this branch ends with the marker appended again and the adapter
            // refreshed with the same list object.
            images.add("foot");
            mAdapter.refresh(images);
        } else if (requestCode == IMAGE_OPEN_CRAME && resultCode == RESULT_OK) {//拍照

            try {
                XLog.d("拍照返回数据==" + data);
                // The camera writes to the file given as EXTRA_OUTPUT, so the returned intent may
                // carry no data. The path is rebuilt from the stored name, in the same external
                // storage root that openCamera_2 used.
                String fileNmae = getCramePicName();
                tempFile = new File(Environment.getExternalStorageDirectory(), fileNmae);
                String abPath = tempFile.getAbsolutePath();

                XLog.d("拍照返回的图片是==" + abPath);
                // Same remove, append and re-add sequence as the gallery branch, so the photo
                // lands just before the marker.
                for (int i = 0; i < images.size(); i++) {
                    if (images.get(i).equals("foot")) {
                        images.remove(i);
                    }
                }
                images.add(abPath);
                images.add("foot");
                mAdapter.refresh(images);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == SAO_YI_SAO_ONE && resultCode == RESULT_OK) {//扫一扫
            try {
                // The raw scan text under "result" is formatted by UtilsNew.formatScanResult
                // before being shown. Any exception, including a missing data intent, is caught
                // and only printed.
                codeEditView.setText(UtilsNew.formatScanResult(data.getStringExtra("result")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Holds the photo sheet most recently built by showPicDialog; the photo-choice cases in
     * onClick dismiss it.
     */
    private Dialog dialog;
    private View inflate;
    private TextView takePhoto;
    private TextView choosePhoto;
    private TextView tv_cancle;
    private RecyclerView recyclerView;
    private View view_line;
    //拍照之后 手机指定位置文件 存储已照片的临时文件 ---- 源文件
    private File tempFile = null;

    /**
     * Builds a new bottom action sheet on every call and replaces the dialog field. Its three
     * buttons send their clicks to this activity's onClick.
     */
    public void showPicDialog() {
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        //初始化控件
        inflate = LayoutInflater.from(this).inflate(R.layout.item_picture_dialog, null);
        takePhoto = (TextView) inflate.findViewById(R.id.tv_takePhoto); //拍照
        choosePhoto = (TextView) inflate.findViewById(R.id.tv_choosePhoto); //相册
        tv_cancle = (TextView) inflate.findViewById(R.id.tv_pic_cancle);// 取消
        view_line = inflate.findViewById(R.id.view_line);// 分隔线

        takePhoto.setOnClickListener(this);
        choosePhoto.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
        //将布局设置给Dialog
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        // Bottom gravity makes lp.y an offset from the bottom edge, so the sheet sits 20 pixels
        // above it.
        dialogWindow.setGravity(Gravity.BOTTOM);

        //获得window窗口的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 20;//设置Dialog距离底部的距离
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        dialog.show();//显示对话框
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        XLog.d("onPermissionsGranted:" + requestCode + ":" + perms.size());
        // When EasyPermissions reports a grant, the scanner is started with request code 0.
        startActivityForResult(new Intent(this, CaptureActivity.class), 0);


    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        XLog.d("onPermissionsDenied:" + requestCode + ":" + perms.size());
        // 权限被永久拒绝时 引导用户去设置中开启
        EasyPermissions.checkDeniedPermissionsNeverAskAgain(this,
                getString(R.string.rationale_ask_again),
                R.string.setting, R.string.cancel, perms);

    }

    private void openCamera_2() {
        // The file name starts with the current time in milliseconds followed by "fileImg.jpg", so
        // each capture gets a new file. It is stored before launch so that onActivityResult can
        // find the same file.
        setCramePicName(System.currentTimeMillis() + "fileImg.jpg");
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), getCramePicName())));
        startActivityForResult(camera, IMAGE_OPEN_CRAME);
        Log.d("info", "跳转相机成功");
    }

    /**
     * Cleared in onDestroy; in upload, its size is only written to the log.
     */
    public List<File> files;
    private ArrayList<String> images;
    private ImageAdapter mAdapter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static handle only if no newer instance has replaced it.
        if (instance == this) {
            instance = null;
        }
        // Both lists are emptied when the activity goes away; since the adapter was refreshed with
        // the images list, it sees the same emptied list.
        files.clear();
        images.clear();
    }
}
