/*
 * Runs the on-site verification step of a meter-replacement flow hosted by JGInstallGasActivity: a
 * form for the household's address, owner, emergency contacts, old-meter readings and a photo,
 * which is validated and then submitted. onCreateView picks the data source from
 * SharePrefer.readJGFrom: "new" takes address data from the activity's getNoFinishBean, "dan"
 * fetches the record by the saved user id, and anything else uses the activity's
 * getJGUserDetailInfo. The save button runs onClick's validation chain, then submitData sends the
 * fields as query parameters, and on result code 1 uploadPIc posts the photo before the activity
 * moves to fragment 1 and step 3. The photo path in fileName and the rows held by contactAdapter
 * are shared state read by validation, submission and upload alike.
 */
package teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.utils.XToast;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.lanmezo.okhttp.OkHttp;
import me.lanmezo.okhttp.callback.JsonCallback;
import me.lanmezo.okhttp.exception.OkHttpException;
import me.lanmezo.recycler.adapter.CommonAdapter;
import me.lanmezo.recycler.adapter.holder.RecyclerHolder;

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
import teco.meterintall.bean.ContactBean;
import teco.meterintall.utils.JsonUtil;
import teco.meterintall.utils.SharePrefer;
import teco.meterintall.utils.UtilsNew;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.bean.BaseJGBean;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.bean.ContanctBean;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.bean.JGBigDetailOneBean;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.bean.JGUserInfoDetailBean;
import teco.meterintall.view.zxing.activity.CaptureActivity;
import teco.meterintall.widget.CodeEditView;
import teco.meterintall.widget.ProgressBarDialog;
import teco.meterintall.widget.TostDialog;

/**
 * Handles every click itself, including the three rows of the picture dialog built in
 * showPicDialog, by switching on view id in onClick; the EasyPermissions callbacks cover the
 * camera permission used by the scanner.
 */
public class JGVeriftyGasFragment extends Fragment implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * Request codes matched in onActivityResult: 2 for the camera capture, 4 for the gallery pick
     * and 1 (SAO_YI_SAO_ONE) for the barcode scanner.
     */
    public static final int IMAGE_OPEN_CRAME = 2;
    public static final int IMAGE_OPEN_GALLEY = 4;
    public static final int IMAGE_PICCCC = 6;
    public static final int SAO_YI_SAO_ONE = 1;
    private static final int RC_CAMERA_PERM = 123;
    private static final int UPLOAD_END_FAIL = 5;
    protected static final int UPLOAD_FILE_DONE = 3;
    /**
     * The whole array is requested before taking a photo, while only index 2, the camera
     * permission, is checked first.
     */
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CAMERA"};
    /**
     * Content type parsed once; uploadPIc parses the same "image/jpg" string again for its own
     * request body.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/jpg");
    public final static String action = "com.";
    private View view;

    private View inflate;
    private TextView takePhoto, choosePhoto, tv_cancle;
    private Dialog dialog;

    /**
     * Labels for the contact-type spinner; a contact's type is stored as its index in this array
     * as a string, so "0" means the first label, and getStrTel leaves type "0" rows out of the
     * submission.
     */
    private String[] change = {"户主", "父母", "朋友", "租户", "片警", "居委会", "物业", "四邻", "子女", "家人"};
    public int NUM = 0;
    /**
     * Filesystem path of the chosen or captured photo; an empty string means no photo, which
     * blocks saving and also marks a failed gallery decode.
     */
    private String fileName = "";


    private boolean isFlag = false;

    public boolean isFlag() {
        return isFlag;
    }

    public void setFlag(boolean flag) {
        isFlag = flag;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout parameters from the XML are not applied
        // against a container.
        view = inflater.inflate(R.layout.jg_veriftygas_new_fragment, null);

        XLog.d("技改换装 核实信息界面 Fragment");
        processDialog = new ProgressBarDialog(getContext());
        // Keeps the soft keyboard hidden when the screen appears, although the form is full of
        // edit fields.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        //控件初始化
        initView(view);
        //联系人 添加功能的控件初始化
        initContanct();

        // 权限请求
        mRxPermissions = new RxPermissions(getActivity());
        // Reused on each save: cleared, filled from the contact string, then serialized to JSON.
        dataLsitTel = new ArrayList<>();

        // AutoActivity.yuyan equal to "zh" selects the Chinese loading message; any other value
        // gets English.
        if (AutoActivity.yuyan.equals("zh")) {
            processDialog.setMessage("加载中");
        } else {
            processDialog.setMessage("loading...");
        }

        mprogressDialog = new ProgressDialog(getContext());
        if (AutoActivity.yuyan.equals("zh")) {
            mprogressDialog.setMessage("正在上传");
        } else {
            mprogressDialog.setMessage("Uploading");
        }

        // Records in preferences that the first step of the flow is the current one.
        SharePrefer.saveJGFragment(getContext(), "one");

        //新流程 获取 缓存
        if (SharePrefer.readJGFrom(getContext()).equals("new")) {
            detailNoBean = ((JGInstallGasActivity) getActivity()).getNoFinishBean();
            // Building type "0" shows the separate building/unit/door fields; any other value
            // shows the single free-text detail address instead, and the save validation checks
            // whichever set is shown.
            if (detailNoBean.getBuildingType().equals("0")) {
                ll_detail_noraml.setVisibility(View.VISIBLE);
                et_other_detail_adres.setVisibility(View.GONE);
            } else {
                ll_detail_noraml.setVisibility(View.GONE);
                et_other_detail_adres.setVisibility(View.VISIBLE);
            }

            tv_big_adress.setText(detailNoBean.getDetailAddress());

        } else if (SharePrefer.readJGFrom(getActivity()).equals("dan")) {
            // The user id read here is the one submitData saves after a successful submission, so
            // a reopened record is fetched from the server rather than taken from the activity.
            getUserInfo(SharePrefer.readJGUserids(getContext()));
        } else {
            //设置 核实界面的 Info
            userInfoHisBeanes = ((JGInstallGasActivity) getActivity()).getJGUserDetailInfo();
            setUserInfo(userInfoHisBeanes);

        }

        return view;
    }

    @SuppressLint("LongLogTag")
    private void getUserInfo(String userId) {
        Log.d("info", "单发进入 核实信息界面 ");
        OkHttp.getInstance()
                .get(API.GetGasCddDetails)
                .param("UserID", userId)
                .tag(this)
                .enqueue(new JsonCallback<JGUserInfoDetailBean>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onSuccess(JGUserInfoDetailBean info) {

                        // Only result code 1 stores the record; on any other code or a network
                        // error userInfoHisBeanes stays null, and the save button then stops with
                        // the load-failed toast.
                        if (info.getRes_code() == 1) {
                            userInfoHisBeanes = info;
                            setUserInfo(info);
                        }
                    }

                    @SuppressLint("LongLogTag")
                    @Override
                    public void onError(Call call, OkHttpException e) {

                    }
                });
    }

    /**
     * 设置 进入核实 界面 用户的 info 和状态
     *
     * @param info
     */
    private void setUserInfo(JGUserInfoDetailBean info) {
        // A meter state of 4 or more is treated as already verified: the inputs become read-only,
        // and onClick's save path uses the same threshold to skip resubmission and move on.
        if (Integer.valueOf(info.getMeterState()) >= 4) {
            codeEditView.setEnabled(false);
            et_lou.setEnabled(false);
            et_danyuan.setEnabled(false);
            et_pai.setEnabled(false);
            et_other_detail_adres.setEnabled(false);
            et_huzhu_name.setEnabled(false);
            et_huzhu_tel.setEnabled(false);
            rb_bigualu_no.setEnabled(false);
            rb_bigualu_yes.setEnabled(false);
            rb_ka.setEnabled(false);
            rb_pu.setEnabled(false);
            recyclerView.setEnabled(false);
            et_old_xuhao.setEnabled(false);
            et_old_dushu.setEnabled(false);
            et_old_shengyu.setEnabled(false);
        }
        // An empty serial is not written, so the code field keeps whatever the user or scanner
        // already put there.
        if (!info.getSerialNo().equals("")) {
            codeEditView.setText(info.getSerialNo());
        }
        tv_big_adress.setText(info.getAddress());
        if (info.getBuildingType().equals("0")) {
            ll_detail_noraml.setVisibility(View.VISIBLE);
            et_other_detail_adres.setVisibility(View.GONE);
        } else {
            ll_detail_noraml.setVisibility(View.GONE);
            et_other_detail_adres.setVisibility(View.VISIBLE);
        }
        et_lou.setText(info.getBuildNo());
        et_danyuan.setText(info.getUnit());
        et_pai.setText(info.getDoorNo());
        et_huzhu_name.setText(info.getUserName());
        et_huzhu_tel.setText(info.getTel1());


        // "1" checks the wall-boiler yes button and every other value checks no; onClick maps the
        // buttons back to "1" and "0" the same way when submitting.
        if (info.getIsWall().equals("1")) {
            rb_bigualu_yes.setChecked(true);
            rb_bigualu_no.setChecked(false);
        } else {
            rb_bigualu_no.setChecked(true);
            rb_bigualu_yes.setChecked(false);
        }

        //联系人电话 相关
        if (!info.getStrTel().equals("")) {
            for (int i = 0; i < info.getContactBeanList().size(); i++) {
                contactAdapter.setDatas(info.getContactBeanList());
            }
        }


        et_old_xuhao.setText(info.getOldSerialNo());
        et_old_dushu.setText(info.getPreBase());
        et_old_shengyu.setText(info.getPreFlow());
        // OldMeterType "1" selects rb_ka, anything else rb_pu; this mirrors the "1"/"0" value
        // built in onClick before submitting.
        if (info.getOldMeterType().equals("1")) {
            rb_ka.setChecked(true);
            rb_pu.setChecked(false);
        } else {

            rb_ka.setChecked(false);
            rb_pu.setChecked(true);
        }

        // Only the first stored picture is shown; Picasso fits it into iv_pic and falls back to
        // the launcher icon while loading or on error.
        if (info.getDataList().size() != 0) {

            Picasso.with(getContext()).load(info.getDataList().get(0).getPath()).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).fit().tag(getContext()).into(iv_pic);
        }
    }

    //控件初始化
    private void initView(View view) {

        iv_sao = view.findViewById(R.id.iv_gas_sao_JG);
        codeEditView = view.findViewById(R.id.codeEditView_JG);
        tv_big_adress = view.findViewById(R.id.tv_adress_big); //大地址
        ll_detail_noraml = view.findViewById(R.id.ll_normal_detail_adress); //楼，单元 牌号

        //普通类型地址
        et_lou = view.findViewById(R.id.et_louhao_JG); //楼号
        et_danyuan = view.findViewById(R.id.et_danyua_JG);
        et_pai = view.findViewById(R.id.et_menpai_JG);
        //其他类型地址
        et_other_detail_adres = view.findViewById(R.id.et_add_details_other_JG);

        et_huzhu_name = view.findViewById(R.id.et_JG_username);
        et_huzhu_tel = view.findViewById(R.id.et_JG_huzhu_tel);
        rp_bigualu = view.findViewById(R.id.rp_bi_all_JG);
        rb_bigualu_yes = view.findViewById(R.id.rb_bi_yes_JG);
        rb_bigualu_no = view.findViewById(R.id.rb_bi_no_JG);
        recyclerView = view.findViewById(R.id.contact_recyclerview_JG);
        btn_add_contanct = view.findViewById(R.id.add_contact_JG);
        et_old_xuhao = view.findViewById(R.id.et_JG_old_gas_number);
        rp_old_type = view.findViewById(R.id.rp_all_JG);
        rb_ka = view.findViewById(R.id.rb_ka_JG);
        rb_pu = view.findViewById(R.id.rb_pu_JG);
        et_old_shengyu = view.findViewById(R.id.et_JG_old_flow);
        et_old_dushu = view.findViewById(R.id.et_JG_old_dushu);
        iv_pic = view.findViewById(R.id.iv_JG_verifty_pic);


        btn_save_data = view.findViewById(R.id.btn_JG_save_data);

        btn_add_contanct.setOnClickListener(this);
        iv_pic.setOnClickListener(this);
        btn_save_data.setOnClickListener(this);
        iv_sao.setOnClickListener(this);

        // The server check runs when the typed code reaches exactly 9 characters; the save button
        // separately rejects anything shorter than 9.
        codeEditView.setOnInputEndCallBack(new CodeEditView.inputEndListener() {
            @Override
            public void afterTextChanged(String str) {

            }

            @Override
            public void input(String str) {
                if ((str.length() == 9)) {
                    CheckGasTable(codeEditView.getText().toString());
                }
            }
        });

    }


    /**
     * Asks the server whether the meter serial can be used with this login; result codes 0, -1, -2
     * and -3 show the server's message as a toast, while any other code, including success, shows
     * nothing.
     */
    private void CheckGasTable(String SerialNo) {
        OkHttp.getInstance()
                .get(API.CheckGasTable)
                .param("SerialNo", SerialNo)
                .param("LoginID", SharePrefer.readLoginID(getContext()))
                .tag(this)
                .enqueue(new JsonCallback<BaseBean>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onSuccess(BaseBean bean) {
                        switch (bean.getRes_code()) {
                            case 0:
                                Toast.makeText(getContext(),bean.getRes_msg(),Toast.LENGTH_SHORT).show();

                                break;
                            case -1:
                                Toast.makeText(getContext(),bean.getRes_msg(),Toast.LENGTH_SHORT).show();

                                break;
                            case -2:
                                Toast.makeText(getContext(),bean.getRes_msg(),Toast.LENGTH_SHORT).show();

                                break;
                            case -3:
                                Toast.makeText(getContext(),bean.getRes_msg(),Toast.LENGTH_SHORT).show();

                                break;
                        }


                    }

                    @SuppressLint("LongLogTag")
                    @Override
                    public void onError(Call call, OkHttpException e) {
                        XLog.d("检查燃气表号 失败");

                    }
                });
    }

    /**
     * Filled in onClick from the joined contact string and turned into the JSON sent as the "data"
     * parameter.
     */
    List<ContanctBean> dataLsitTel;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.add_contact_JG:
                contactAdapter.addData(new ContactBean());
                break;

            case R.id.btn_JG_save_data:
                // The "new" flow has no existing household record, so the record-based checks
                // below are skipped for it.
                if (!SharePrefer.readJGFrom(getContext()).equals("new")) {
                    if (userInfoHisBeanes == null) {
                        XToast.showShort(getContext(), "用户信息加载失败");
                        return;
                    }
                    // A record without stored pictures needs a chosen photo; when one exists it is
                    // passed to the activity's Upload with the record's user id, and validation
                    // then continues below rather than returning.
                    if (userInfoHisBeanes.getDataList().size() == 0) {
                        if (fileName.equals("")) {
                            XToast.showShort(getContext(), "请上传图片");
                            return;
                        } else {
                            List<String> list = new ArrayList<>();
                            list.add(fileName);
                            ((JGInstallGasActivity) getActivity()).Upload(list, userInfoHisBeanes.getUserId());
                        }

                    } else {
                        // An already verified record jumps straight to fragment 1 and step 3
                        // without validating or submitting anything.
                        if (Integer.valueOf(userInfoHisBeanes.getMeterState()) >= 4) {
                            XLog.d("已经核实完成 直接 跳转");
                            ((JGInstallGasActivity) getActivity()).switchFragment(1);
                            ((JGInstallGasActivity) getActivity()).setStepView(3);
                            return;
                        }
                    }
                }
                // Example: a code of "12345678" fails here with the incorrect-number toast, while
                // "123456789" passes.
                if (TextUtils.isEmpty(codeEditView.getText())) {
                    XToast.showShort(getActivity(), "燃气表号不能为空");
                    return;
                } else if (codeEditView.getText().toString().length() < 9) {
                    XToast.showShort(getActivity(), "燃气表号不正确");
                    return;
                }
                //楼号 单元号 门牌号 特殊地址判断
                if (SharePrefer.readJGFrom(getContext()).equals("new")) {
                    if (detailNoBean.getBuildingType().equals("0")) {
                        if (TextUtils.isEmpty(et_lou.getText())) {
                            XToast.showShort(getActivity(), "请输入楼号");
                            return;
                        } else if (TextUtils.isEmpty(et_danyuan.getText())) {
                            XToast.showShort(getActivity(), "请输入单元号");
                            return;
                        } else if (TextUtils.isEmpty(et_pai.getText())) {
                            XToast.showShort(getActivity(), "请输入门牌号");
                            return;
                        }
                    } else {
                        if (TextUtils.isEmpty(et_other_detail_adres.getText())) {
                            XToast.showShort(getActivity(), "请输入详细地址");
                            return;
                        }
                    }
                } else {
                    if (userInfoHisBeanes.getBuildingType().equals("0")) {
                        if (TextUtils.isEmpty(et_lou.getText())) {
                            XToast.showShort(getActivity(), "请输入楼号");
                            return;
                        } else if (TextUtils.isEmpty(et_danyuan.getText())) {
                            XToast.showShort(getActivity(), "请输入单元号");
                            return;
                        } else if (TextUtils.isEmpty(et_pai.getText())) {
                            XToast.showShort(getActivity(), "请输入门牌号");
                            return;
                        }
                    } else {
                        if (TextUtils.isEmpty(et_other_detail_adres.getText())) {
                            XToast.showShort(getActivity(), "请输入详细地址");
                            return;
                        }
                    }
                }

                //户主 相关信息 非空判断
                {
                    if (TextUtils.isEmpty(et_huzhu_name.getText())) {
                        XToast.showShort(getActivity(), "请输入户主姓名");
                        return;
                    } else if (TextUtils.isEmpty(et_huzhu_tel.getText())) {
                        XToast.showShort(getActivity(), "请输入户主联系电话");
                        return;
                    }
                    //联系人电话 相关

                    if (TextUtils.isEmpty(getStrTel())) {
                        XToast.showShort(getActivity(), "请添加至少一个紧急联系人");
                        return;
                    }

                    // Drops the trailing comma that getStrTel appends after each entry, e.g.
                    // "2G1380,5G1390," becomes "2G1380,5G1390"; the empty check above guarantees
                    // there is at least one character to drop.
                    String contacts = getStrTel().substring(0, getStrTel().length() - 1);
                    XLog.d("提交的联系信息==" + getStrTel().substring(0, getStrTel().length() - 1));
                    //旧表信息 相关
                    if (TextUtils.isEmpty(et_old_xuhao.getText())) {
                        XToast.showShort(getActivity(), "请输入旧表读数");
                        return;
                    } else if (TextUtils.isEmpty(et_old_dushu.getText())) {
                        XToast.showShort(getActivity(), "请输入旧表读数");
                        return;
                    } else if (TextUtils.isEmpty(et_old_shengyu.getText())) {
                        XToast.showShort(getActivity(), "请输入剩余气量");
                        return;
                    } else {
                        // The photo is checked last, so a missing picture is only reported once
                        // every text field passes.
                        if (fileName.equals("")) {
                            XToast.showShort(getActivity(), "请添加图片");
                            return;
                        }
                    }

                    if (SharePrefer.readJGFrom(getContext()).equals("new")) {
                        XLog.d("提交数据1==燃气表号==" + codeEditView.getText().toString() + ",,登录ID==" + SharePrefer.readLoginID(getActivity())
                                + "，，省份ID==" + detailNoBean.getProviceID() + ",,市区ID==" + detailNoBean.getCityID() + ",,地区ID==" +
                                detailNoBean.getDistrictID() + ",,省份名字==" + detailNoBean.getProviceName() + ",,市区名字==" + detailNoBean.getCityName()
                                + ",,地区名字==" + detailNoBean.getDistrictName() + "，，街道==" + detailNoBean.getStreet() + ",,小区名==" +
                                detailNoBean.getSubdistrict());

                    } else {
                        XLog.d("提交数据1==燃气表号==" + codeEditView.getText().toString() + ",,登录ID==" + SharePrefer.readLoginID(getActivity())
                                + "，，省份ID==" + userInfoHisBeanes.getProviceID() + ",,市区ID==" + userInfoHisBeanes.getCityID() + ",,地区ID==" +
                                userInfoHisBeanes.getDistrictID() + ",,省份名字==" + userInfoHisBeanes.getProviceName() + ",,市区名字==" + userInfoHisBeanes.getCityName()
                                + ",,地区名字==" + userInfoHisBeanes.getDistrictName() + "，，街道==" + userInfoHisBeanes.getStreet() + ",,小区名==" +
                                userInfoHisBeanes.getSubdistrict());
                    }

                    XLog.d("提交数据2==楼号==" + et_lou.getText().toString() + ",,单元号==" + et_danyuan.getText().toString() + ",,门牌号==" + et_pai.getText().toString() +
                            ",,其他住宅特殊地址==" + et_other_detail_adres.getText().toString());
                    // Wall boiler is sent as "1" when the yes button is checked and "0" otherwise.
                    String isWall = "0";
                    if (rb_bigualu_yes.isChecked()) {
                        isWall = "1";
                    } else {
                        isWall = "0";
                    }

                    if (SharePrefer.readJGFrom(getContext()).equals("new")) {
                        XLog.d("提交数据3==户主姓名=" + et_huzhu_name.getText().toString() + ",,户主电话=" + et_huzhu_tel.getText() +
                                ",,是否壁挂炉==" + isWall + ",,紧急联系人=" + getStrTel() + ",,住宅类型=" + detailNoBean.getBuildingType());

                    } else {
                        XLog.d("提交数据3==户主姓名=" + et_huzhu_name.getText().toString() + ",,户主电话=" + et_huzhu_tel.getText() +
                                ",,是否壁挂炉==" + isWall + ",,紧急联系人=" + getStrTel() + ",,住宅类型=" + userInfoHisBeanes.getBuildingType());
                    }

                    // Old meter type is sent as "1" for rb_ka and "0" otherwise.
                    String oldMeterType = "0";
                    if (rb_ka.isChecked()) {
                        oldMeterType = "1";
                    } else {
                        oldMeterType = "0";
                    }
                    XLog.d("提交数据4 旧表信息==旧表类型=" + oldMeterType + ",,旧表序号=" + et_old_xuhao.getText().toString() + ",,旧表剩余气量=" +
                            et_old_shengyu.getText().toString() + ",,旧表读数==" + et_old_dushu.getText().toString() + "，，图片文件路径=" + fileName);


                    XLog.d("提交的紧急联系人号码==" + contacts);
                    // Splits the joined string into type/phone pairs for JSON. Example:
                    // "2G1380,5G1390" yields beans (Uidentity "2", Tel "1380") and ("5", "1390");
                    // a single "2G1380" goes through the else branch. Pieces without a "G" are
                    // dropped. If anything throws before the JSON step, contacts keeps the plain
                    // joined string and that is what gets submitted.
                    try {
                        dataLsitTel.clear();
                        if (contacts.contains(",")) {
                            String[] s = contacts.split(",");
                            for (int i = 0; i < s.length; i++) {
                                ContanctBean contanctBean = new ContanctBean();
                                if (s[i].contains("G")) {
                                    String[] s1 = s[i].split("G");
                                    XLog.d("紧急联系人0000===" + s1[0] + ",," + s1[1]);
                                    contanctBean.setUidentity(s1[0]);
                                    contanctBean.setTel(s1[1]);
                                    dataLsitTel.add(contanctBean);
                                }
                            }

                        } else {
                            if (contacts.contains("G")) {
                                ContanctBean contanctBean = new ContanctBean();
                                String[] s = contacts.split("G");
                                XLog.d("紧急联系人000011===" + s[0]);
                                contanctBean.setUidentity(s[0]);
                                contanctBean.setTel(s[1]);
                                dataLsitTel.add(contanctBean);
                            }
                        }
                        contacts = JsonUtil.toJson(dataLsitTel);
                        XLog.d("提交联系人 json==" + contacts);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    XLog.d("提交的紧急联系人号码==" + contacts + ",," + "是否壁挂炉==" + isWall + ",,是否卡表=" + oldMeterType);
                    submitData(isWall, oldMeterType, contacts);

                }
                break;

            // Tapping the photo opens the bottom sheet whose three text views are handled by the
            // tv_choosePhoto, tv_pic_cancle and tv_takePhoto cases below.
            case R.id.iv_JG_verifty_pic:
                showPicDialog();
                break;
            case R.id.iv_gas_sao_JG:
                cameraTask1();
                break;
            case R.id.tv_choosePhoto:
                XLog.d("打开 相册 ");
                // The gallery result comes back to this fragment with IMAGE_OPEN_GALLEY and is
                // decoded in onActivityResult.
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, IMAGE_OPEN_GALLEY);         //打开相册
                dialog.dismiss();
                break;
            case R.id.tv_pic_cancle:
                dialog.dismiss(); //退出图片选择
                break;
            case R.id.tv_takePhoto:
                // A result of 0 from the activity's verifyPermissions leads to requesting all
                // three permissions with request code 3 instead of opening the camera, so the user
                // has to tap again after granting.
                int permission = ((JGInstallGasActivity) getActivity()).verifyPermissions(getActivity(), PERMISSIONS_STORAGE[2]);
                if (permission == 0) {
                    Log.e("info", "提示是否要授权");
                    ActivityCompat.requestPermissions(((JGInstallGasActivity) getActivity()), PERMISSIONS_STORAGE, 3);
                } else {
                    openCamera();     //打开相机
                }
                dialog.dismiss();
                break;
        }

    }

    /**
     * Sends the verification form to MeterBaddingUserinfo as query parameters on a GET. Address
     * IDs and names and the user id come from detailNoBean, the rest from the form, and contacts
     * is the JSON (or fallback string) built in onClick. On result code 1 the returned user id is
     * saved and the photo upload starts two seconds later.
     */
    private void submitData(String isWall, String oldMeterType, String contacts) {
        Log.d("info", "提交json格式的集合");
        // detailNoBean is null outside the "new" flow; the Gson round trip copies every field
        // whose JSON name matches between the two bean types. Once built it is kept, so later
        // submits reuse it.
        if (detailNoBean == null) {
            // Outside the "new" flow the household's own record gives the address fields and the id.
            detailNoBean = new Gson().fromJson(new Gson().toJson(userInfoHisBeanes), JGBigDetailOneBean.class);
            detailNoBean.setUserIDs(userInfoHisBeanes.getUserId());
        }
        // Codes -2, -1 and 0 and onError dismiss this dialog; on code 1 it is dismissed and
        // mprogressDialog takes over for the upload.
        processDialog.show();
        OkHttp.getInstance()
                .get(API.MeterBaddingUserinfo)
                .param("SerialNo", codeEditView.getText().toString())  //燃气表号
                .param("LoginID", SharePrefer.readLoginID(getActivity())) //登录ID
                .param("ProviceID", detailNoBean.getProviceID()) //省份ID
                .param("CityID", detailNoBean.getCityID()) //市区ID
                .param("DistrictID", detailNoBean.getDistrictID())//地区ID
                .param("ProviceName", detailNoBean.getProviceName())//省份名字
                .param("CityName", detailNoBean.getCityName())   //市区名字
                .param("DistrictName", detailNoBean.getDistrictName()) //地区名字
                .param("Street", detailNoBean.getStreet())//街道
                .param("Subdistrict", detailNoBean.getSubdistrict())//小区名
                .param("BuildNo", et_lou.getText().toString()) //楼号
                .param("SpecialAddr", et_other_detail_adres.getText().toString()) //其他特殊
                .param("Unit", et_danyuan.getText().toString()) //单元号
                .param("DoorNo", et_pai.getText().toString()) //门牌号
                .param("IsNorC", "1")
                .param("BuildingType", detailNoBean.getBuildingType()) //住宅类型
                .param("IsWall", isWall) //壁挂炉
                .param("UserName", et_huzhu_name.getText().toString()) //户主姓名
                .param("Tel", et_huzhu_tel.getText().toString()) //户主电话
                .param("data", contacts) //紧急联系人
                .param("OldSerialNo", et_old_xuhao.getText().toString()) //旧表序号
                .param("OldMeterType", oldMeterType) //旧表类型
                .param("PreFlow", et_old_shengyu.getText().toString()) //剩余气量
                .param("PreBase", et_old_dushu.getText().toString()) //旧表读数
                .param("UserIDs", detailNoBean.getUserIDs()) //用户ID
                .tag(this)
                .enqueue(new JsonCallback<BaseJGBean>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onSuccess(final BaseJGBean baseBean) {

                        switch (baseBean.getRes_code()) {
                            case -2:

                                processDialog.dismiss();
                                XToast.showShort(getContext(), baseBean.getRes_msg());
                                break;
                            case -1:
                                processDialog.dismiss();

                                XToast.showShort(getContext(), baseBean.getRes_msg());
                                break;
                            case 0:
                                processDialog.dismiss();

                                XToast.showShort(getContext(), baseBean.getRes_msg());
                                break;
                            case 1: //核实信息成功

                                processDialog.dismiss();
                                XLog.d("核实信息成功==" + baseBean.getUserId());
                                // Saves the id that the "dan" flow reads in onCreateView to reload
                                // this household.
                                SharePrefer.saveJGUserids(getContext(), baseBean.getUserId());
                                //上传图片


                                OkHttp.getDelivery().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            uploadPIc(fileName, baseBean.getUserId());
                                        } catch (NullPointerException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, 2000);

                                break;


                        }
                    }

                    @SuppressLint("LongLogTag")
                    @Override
                    public void onError(Call call, OkHttpException e) {
                        XLog.d("检查燃气表号 失败");
                        processDialog.dismiss();
                        XToast.showShort(getContext(), "提交失败");
                    }
                });

    }

    /**
     * 弹出选择照相还是相册选择
     */

    public void showPicDialog() {
        // A new dialog and view are created on each tap; the dialog sits at the bottom of the
        // screen, raised 20 pixels by lp.y.
        dialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        inflate = LayoutInflater.from(getActivity()).inflate(R.layout.item_picture_dialog, null);

        takePhoto = (TextView) inflate.findViewById(R.id.tv_takePhoto);
        choosePhoto = (TextView) inflate.findViewById(R.id.tv_choosePhoto);
        tv_cancle = (TextView) inflate.findViewById(R.id.tv_pic_cancle);

        takePhoto.setOnClickListener(this);     //用于启动相机
        choosePhoto.setOnClickListener(this); //用于启动相册
        tv_cancle.setOnClickListener(this);
        dialog.setContentView(inflate);


        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 20;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        XLog.d("打开相机");
        Intent toCram = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        toCram.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "fileImg.jpg")));
        startActivityForResult(toCram, IMAGE_OPEN_CRAME);
        Log.d("info", "跳转相机成功");
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        XLog.d("onPermissionsGranted:" + requestCode + ":" + perms.size());
        startActivityForResult(new Intent(getActivity(), CaptureActivity.class), 0);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        XLog.d("onPermissionsDenied:" + requestCode + ":" + perms.size());
        // Hands the denied list to EasyPermissions, which shows the rationale string with settings
        // and cancel buttons for permissions denied with "never ask again".
        EasyPermissions.checkDeniedPermissionsNeverAskAgain(
                this,
                getString(R.string.rationale_ask_again),
                R.string.setting,
                R.string.cancel,
                perms);
    }

    /**
     * With camera permission the scanner opens under SAO_YI_SAO_ONE; without it the permission is
     * requested from the activity with request code 1 and the scanner does not open in this call.
     */
    @AfterPermissionGranted(RC_CAMERA_PERM)
    public void cameraTask1() {
        String[] perms = {Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            XLog.d("进入扫码界面");
            Intent intent = new Intent(getActivity(), CaptureActivity.class);
            startActivityForResult(intent, SAO_YI_SAO_ONE);
        } else {
            XLog.d("'进入扫码界面   开启权限");
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                //若权限被拒绝则提示用户必须同意该权限
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.CAMERA},
                        1);
            }
        }
    }


    /**
     * Holds the last camera file read back in onActivityResult.
     */
    private File tempFile = null;

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        XLog.d("回调 - 图片 - 数据==" + resultCode + ",,," + requestCode + "，，，" + intent);
        // The scanner returns its text under the "result" extra; UtilsNew.formatScanResult turns
        // it into the meter code, and any exception leaves the code field unchanged.
        if (requestCode == SAO_YI_SAO_ONE) {
            XLog.d("扫码 返回的");
            if (intent != null && intent.getExtras() != null) {
                String scanResult = intent.getExtras().getString("result");

                try {
                    final String scanRes = UtilsNew.formatScanResult(scanResult);
                    codeEditView.setText(scanRes);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (requestCode == IMAGE_OPEN_GALLEY) {  // 用于相册获取后的图片回调
            // A null intent, e.g. when the pick is cancelled, leaves the current photo and
            // fileName as they were.
            if (intent != null) {
                Uri originalUri = intent.getData();        //获得图片的uri
                String[] proj = {MediaStore.Images.Media.DATA};
                // The DATA column gives a filesystem path, which is what uploadPIc needs because
                // it opens the photo with new File(path).
                Cursor cursor = getActivity().managedQuery(originalUri, proj, null, null, null);
                //获得图片路径所在列的索引值
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                //将光标移至开头
                cursor.moveToFirst();
                //最后根据索引值获取图片路径   结果类似 /mnt/sdcard/DICM/Camera/IMG_XXXXX.jpg
                fileName = cursor.getString(column_index);
                XLog.d("相册返回的数据=" + fileName);

                // The preview is decoded from the content URI, not from the path; a null bitmap
                // means the image could not be read, so fileName is cleared to keep the save check
                // from accepting it.
                Bitmap bitmap = null;
                try {
                    InputStream in = ((JGInstallGasActivity) getActivity()).getContentResolver().openInputStream(originalUri);
                    try {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (bitmap == null) {
                    fileName = "";
                    XToast.showShort(getContext(), "图片读取失败");
                    return;
                }

                // Integer division: 3000x4000 gives 0 and the bitmap is rotated 90 degrees, while
                // 4000x3000 and square images give 1 and stay as they are, so only portrait images
                // turn landscape.
                if (bitmap.getWidth() / bitmap.getHeight() < 1) {
                    XLog.d("获取图片的 方向  小于1");
                    bitmap = rotateImage(90, bitmap);
                } else {
                    XLog.d("获取图片的 方向  大 于1");
                }
                // Scales to a fixed 165x105 preview; only the preview is resized, and the file at
                // fileName is uploaded unchanged.
                Bitmap zoomImg1 = zoomImg(bitmap, 165, 105);

                iv_pic.setImageBitmap(zoomImg1);

            }

        } else if (requestCode == IMAGE_OPEN_CRAME) {  //  相机拍照的结果处理
            // A cancelled capture keeps the previous fileName and preview.
            if (resultCode == Activity.RESULT_CANCELED) {
                return;
            }
            //将保存在本地的图片取出并缩小后显示在界面上

            Log.d("info", "拍照 回调");

            try {
                // Same fixed path passed as EXTRA_OUTPUT in openCamera; fileName is set before
                // decoding, so a failed read still leaves this path as the chosen photo.
                tempFile = new File(Environment.getExternalStorageDirectory(), "fileImg.jpg");
                String filePath = tempFile.getAbsolutePath();  // 相机响应/storage/emulated/0/fileImg.jpg
                Log.d("info", "相机回调获取的路径是==" + filePath);
                fileName = filePath;
                Uri photoUri = Uri.fromFile(tempFile);

                InputStream in = ((JGInstallGasActivity) getActivity()).getContentResolver().openInputStream(photoUri);
                Bitmap bmap;
                try {
                    bmap = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
                // Same orientation rule as the gallery branch: width divided by height below 1
                // rotates the image by 90 degrees.
                if (bmap.getWidth() / bmap.getHeight() < 1) {
                    XLog.d("获取图片的 方向  小于1");
                    bmap = rotateImage(90, bmap);
                } else {
                    XLog.d("获取图片的 方向  大 于1");
                }
                Bitmap zoomImg = zoomImg(bmap, 165, 105);
                iv_pic.setImageBitmap(zoomImg);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Posts the raw file bytes as the body of a single POST to UPLOADIMAGE with the user id
     * appended as UID, then, on an HTTP success, returns the activity to fragment 1 and step 3 two
     * seconds later. Failures only dismiss the dialog and log, so the user stays on this screen.
     */
    private void uploadPIc(final String fileName1, String userId) {

        mprogressDialog.show();
        Log.d("核实信息界面", "提交图片的名称===" + fileName1);
        String url = API.UPLOADIMAGE + "UID=" + userId;

        File file = new File(fileName1);
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        Request request = new Request.Builder()
                .url(url)
                .post(fileBody)
                .build();
        // A separate client just for this upload, with 30-second connect, read and write timeouts
        // instead of the shared OkHttp instance's settings.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)//设置连接超时时间
                .readTimeout(30, TimeUnit.SECONDS)//设置读取超时时间
                .writeTimeout(30, TimeUnit.SECONDS)//设置写的超时时间
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                Log.d("核实信息界面", "uploadMultiFile() e=" + e);
                Log.d("核实信息界面", "上传失败");
                mprogressDialog.dismiss();

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // Success is read before closing, because the body is never used and the response
                // has to be closed either way.
                boolean ok = response.isSuccessful();
                response.close();
                if (!ok) {
                    Log.d("核实信息界面", "上传失败");
                    mprogressDialog.dismiss();
                    return;
                }
                Log.d("核实信息界面", "图片上传成功了乐乐乐乐乐来");

                // The two-second delay and the catch mirror submitData: getActivity() returns null
                // once the fragment is detached, and the catch absorbs the resulting
                // NullPointerException.
                OkHttp.getDelivery().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mprogressDialog.dismiss();
                            ((JGInstallGasActivity) getActivity()).switchFragment(1);
                            ((JGInstallGasActivity) getActivity()).setStepView(3);
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }, 2000);
            }
        });
    }


    /**
     * 获取 新增 联系人的 串，提交形式为：  类型G电话,类型G电话,
     *
     * @return
     */
    @SuppressLint("LongLogTag")
    public String getStrTel() {
        // Walks every adapter row and appends "typeGphone," for each row whose type is not "0" and
        // whose phone is not empty. Example: rows (type "2", "1380"), (type "0", "1390") and (type
        // "5", "") give "2G1380,". The caller strips the final comma and splits on "," and "G".
        String strTel = "";
        for (int i = 0; i < contactAdapter.getDatas().size(); i++) {
            // Rows with type "0" (the first entry of change) are left out, and so are rows with a
            // null or empty phone.
            if (!contactAdapter.getDatas().get(i).getType().equals("0")) {
                if (!TextUtils.isEmpty(contactAdapter.getDatas().get(i).getPhone())) {
                    String s = contactAdapter.getDatas().get(i).getType() + "G" + contactAdapter.getDatas().get(i).getPhone() + ",";
                    strTel += s;
                }
            }
        }

        return strTel;
    }

    /**
     * Row data lives in ContactBean objects that the text watcher and spinner listener update in
     * place, so getStrTel reads the latest edits without querying the views.
     */
    private CommonAdapter<ContactBean> contactAdapter;
    private RecyclerView recyclerView;

    //联系人 相关
    private void initContanct() {
        final TostDialog customDialog = new TostDialog(getContext(), getString(R.string.bind_phone_toast));

        contactAdapter = new CommonAdapter<ContactBean>() {
            @Override
            protected void convert(RecyclerHolder holder, final ContactBean bean, final int position) {
                //填充联系人电话
                EditText phoneEdit = holder.getEditText(R.id.phone);
                // Recycled rows keep their EditText, so the watcher from the previous binding is
                // removed before setText; otherwise setting this row's phone would write into the
                // old row's bean. The new watcher is added after setText for the same reason.
                Object oldWatcher = phoneEdit.getTag(R.id.phone);
                if (oldWatcher instanceof TextWatcher) {
                    phoneEdit.removeTextChangedListener((TextWatcher) oldWatcher);
                }
                phoneEdit.setText(bean.getPhone());
                TextWatcher phoneWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        bean.setPhone(s.toString());
                    }
                };
                phoneEdit.addTextChangedListener(phoneWatcher);
                phoneEdit.setTag(R.id.phone, phoneWatcher);

                holder.getImageView(R.id.contact_delete)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Position is the one captured at bind time; the first row cannot
                                // be removed, so the list never drops below one row through this
                                // button.
                                if (position == 0) {
                                    if (AutoActivity.yuyan.equals("zh")) {
                                        XToast.showShort(getContext(), "最少需要一个联系人");
                                    } else {
                                        XToast.showShort(getContext(), "At least two contacts are required");
                                    }
                                } else {
                                    contactAdapter.removeDatas(position);//删除集合中的一个元素
                                }
                                XLog.d("点击了 联系人==" + bean.getType() + "," + bean.getPhone());
                            }
                        });

                //选择联系人类型
                ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item, change);

                spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                holder.getSpinner(R.id.spinner)
                        .setAdapter(spinnerAdapter);

                // The selected index becomes the bean's type as a string, which getStrTel sends
                // and setSelection below reads back.
                holder.getSpinner(R.id.spinner).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        bean.setType(String.valueOf(i));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
                try {
                    XLog.d("当前的 联系人 电话 类型是===" + bean.getType());
                    // A null type or "10" selects index 2, and any other numeric type selects its
                    // own index; a non-numeric type throws NumberFormatException, which is
                    // swallowed and leaves the spinner where it was.
                    if (bean.getType() == null) {
                        holder.getSpinner(R.id.spinner)
                                .setSelection(Integer.parseInt("2"));
                    } else if (bean.getType().equals("10")) {
                        holder.getSpinner(R.id.spinner)
                                .setSelection(Integer.parseInt("2"));
                    } else {
                        holder.getSpinner(R.id.spinner)
                                .setSelection(Integer.parseInt(bean.getType()));
                    }
                    XLog.d("加载联系人数据类型====" + bean.getType());
                } catch (NumberFormatException e) {

                }

            }


            @Override
            protected int getLayoutId() {
                return R.layout.item_contact;
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(contactAdapter);

    }


    private TextView btn_add_contanct;
    private TextView btn_save_data;
    private EditText et_danyuan, et_old_xuhao, et_pai, et_lou, et_huzhu_name, et_huzhu_tel,
            et_old_shengyu, et_old_dushu, et_other_detail_adres;
    private RadioGroup rp_old_type, rp_bigualu;
    private RadioButton rb_ka, rb_pu, rb_bigualu_yes, rb_bigualu_no;
    private ProgressBarDialog processDialog;

    /**
     * Returns a new bitmap rotated by the given degrees; at 90 degrees width and height swap, e.g.
     * 3000x4000 becomes 4000x3000.
     */
    public static Bitmap rotateImage(int degrees, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate((float) degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Scales each axis independently to reach exactly newWidth by newHeight, so the aspect ratio
     * is not kept. Example: 4000x3000 with 165x105 uses factors 0.04125 and 0.035.
     */
    public Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {

        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        return resizedBitmap;
    }

    private ImageView iv_pic;

    private CodeEditView codeEditView;
    private RxPermissions mRxPermissions;
    private ProgressDialog mprogressDialog;
    private LinearLayout ll_detail_noraml;
    private TextView tv_big_adress; //用于显示 大地址

    /**
     * Set from the activity or from getUserInfo; stays null in the "new" flow and in "dan" until
     * the fetch succeeds with code 1.
     */
    private JGUserInfoDetailBean userInfoHisBeanes;
    private ImageView iv_sao;
    /**
     * Set from the activity in the "new" flow, otherwise built from userInfoHisBeanes on the first
     * submitData call.
     */
    private JGBigDetailOneBean detailNoBean;

}
