/*
 * Loads one user's details when the screen opens, fills the name, phone and wall-hung radio
 * buttons, and on save sends the edited values back with a second GET request. The user id comes
 * from SharePrefer, and the detail response is kept in meterInsBeanes. That stored response gates
 * the save button and also supplies the serial number and user id for the submit. A res_code of 1
 * on submit closes the screen; the other handled codes show the server's message and keep the form
 * open.
 */
package teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.detaiList;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.utils.XToast;

import java.util.ArrayList;
import java.util.List;

import me.lanmezo.okhttp.OkHttp;
import me.lanmezo.okhttp.callback.JsonCallback;
import me.lanmezo.okhttp.exception.OkHttpException;

import okhttp3.Call;

import teco.meterintall.R;
import teco.meterintall.api.API;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.base.BaseBean;
import teco.meterintall.utils.SharePrefer;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.bean.ContanctBean;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.bean.JGUserInfoDetailBean;
import teco.meterintall.widget.ProgressBarDialog;

/**
 * 修改用户信息
 */

public class EditUserinfoActivity extends AutoActivity implements View.OnClickListener {
    /**
     * Shown during both the detail load and the submit, and dismissed in every branch that handles
     * a response or an error.
     */
    private ProgressBarDialog dialog_process;
    private ImageView iv_back;
    private EditText et_name, et_tel;

    private RadioGroup rp_bigualu;
    private RadioButton rb_bigualu_yes, rb_bigualu_no;

    private TextView btn_save;
    private List<ContanctBean> dataLsitTel;
    /**
     * Null until a detail response with res_code 1 arrives. onClick ignores taps while it is null
     * and reads SerialNo and UserId from it.
     */
    private JGUserInfoDetailBean meterInsBeanes;
    private String userIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_userinfo);
        iv_back = (ImageView) findViewById(R.id.iv_back_edit_adres_JG);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        et_name = (EditText) findViewById(R.id.et_edit_name);
        et_tel = (EditText) findViewById(R.id.et_edit_phone);
        rp_bigualu = (RadioGroup) findViewById(R.id.rp_bi_all_JG_edit);
        rb_bigualu_yes = (RadioButton) findViewById(R.id.rb_bi_yes_JG_edit);
        rb_bigualu_no = (RadioButton) findViewById(R.id.rb_bi_no_JG_edit);
        btn_save = (TextView) findViewById(R.id.btn_save_userinfo);
        btn_save.setOnClickListener(this);
        dataLsitTel = new ArrayList<>();
        dialog_process = new ProgressBarDialog(EditUserinfoActivity.this);
        dialog_process.setMessage("加载中...");
        // The id is read from SharePrefer, so it must already be stored before this screen opens;
        // it is the only input to the detail request.
        userIds = SharePrefer.readJGUserids(mContext);

        XLog.d("技改修改 最详情 用户信息 界面==" + userIds);
        // The load starts at once; the fields stay empty and save does nothing until it succeeds.
        getDetail(userIds);
    }

    /**
     * 获取用户信息 详情数据
     */
    private void getDetail(String userIds) {
        dialog_process.show();
        OkHttp.getInstance()
                .get(API.GetGasCddDetails)
                .param("UserID", userIds)
                .enqueue(new JsonCallback<JGUserInfoDetailBean>() {
                    @Override
                    public void onSuccess(JGUserInfoDetailBean meterInstallListBeanes) {
                        // Only res_code 1 fills the form; 0 just closes the dialog.
                        switch (meterInstallListBeanes.getRes_code()) {
                            case 1:
                                XLog.d("获取 详情 成功");
                                dialog_process.dismiss();
                                meterInsBeanes = meterInstallListBeanes;
                                et_name.setText(meterInstallListBeanes.getUserName());
                                et_tel.setText(meterInstallListBeanes.getTel1());
                                // "0" checks the "no" button and any other value, such as "1",
                                // checks "yes". Both buttons are set explicitly so the result does
                                // not depend on the layout's default.
                                if (meterInstallListBeanes.getIsWall().equals("0")) {
                                    rb_bigualu_yes.setChecked(false);
                                    rb_bigualu_no.setChecked(true);
                                } else {
                                    rb_bigualu_yes.setChecked(true);
                                    rb_bigualu_no.setChecked(false);
                                }
                                break;
                            case 0:
                                XLog.d("获取 详情 失败");
                                dialog_process.dismiss();
                                break;
                        }
                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        dialog_process.dismiss();
                        XLog.d("网络异常");
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save_userinfo:
                // The submit needs the serial number and user id from the loaded detail, so a tap
                // before the load succeeds is ignored without a message.
                if (meterInsBeanes == null) {
                    return;
                }
                // TextUtils.isEmpty rejects only null or zero length, so a name made of spaces
                // passes.
                if (TextUtils.isEmpty(et_name.getText())) {
                    XToast.showShort(mContext, "请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(et_tel.getText())) {
                    XToast.showShort(mContext, "请输入联系电话");
                    return;
                }
                String s;
                // This is the reverse of the load mapping: "yes" sends "1" and "no" sends "0", so
                // an unchanged "0" or "1" goes back as it came. A loaded value like "2" is shown
                // as "yes" and is sent back as "1".
                if (rb_bigualu_yes.isChecked() == true) {
                    s = "1";
                } else {
                    s = "0";
                }
                // The login id comes from SharePrefer, while the serial number and user id come
                // from the loaded detail, not from the userIds field.
                toSubmitt(meterInsBeanes.getSerialNo(), SharePrefer.readLoginID(mContext), et_name.getText().toString(), et_tel.getText().toString(), s, meterInsBeanes.getUserId());
                break;
        }
    }

    /**
     * 提交 修改后的信息
     */
    private void toSubmitt(String serialNo, String loginID, String userName, String tel, String IsWall, String userID) {
        dialog_process.show();
        Log.d("info", "编辑用户信息==SerialNo=" + serialNo + "LoginID=" + loginID + "UserName=" + userName + "Tel=" + tel + "data=IsWall=" + IsWall + "UserID=" + userID);
        // The edit travels as GET query parameters, and "data" is always sent empty.
        OkHttp.getInstance().get(API.EditUserDetailCddInfo)
                .param("SerialNo", serialNo)
                .param("LoginID", loginID)
                .param("UserName", userName)
                .param("Tel", tel)
                .param("data", "")
                .param("IsWall", IsWall)
                .param("UserID", userID)
                .enqueue(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // Only 1 counts as success and closes the screen. 0, -1, -2 and -3 each
                        // show the server's res_msg and keep the input for a retry. The logs read
                        // these codes as contact phone equal to the owner's mobile, failed
                        // operation, no meter record, and meter already opened.
                        switch (baseBean.getRes_code()) {
                            case 1:
                                dialog_process.dismiss();
                                XLog.d("修改用户信息成功 成功");
                                finish();
                                break;
                            case 0:
                                dialog_process.dismiss();
                                XToast.showShort(mContext, baseBean.getRes_msg());
                                XLog.d("联系人电话，不能填写户主手机号");
                                break;
                            case -1:
                                dialog_process.dismiss();
                                XToast.showShort(mContext, baseBean.getRes_msg());
                                XLog.d("操作失败");
                                break;
                            case -2:
                                dialog_process.dismiss();
                                XToast.showShort(mContext, baseBean.getRes_msg());
                                XLog.d("无此表信息");
                                break;
                            case -3:
                                dialog_process.dismiss();
                                XToast.showShort(mContext, baseBean.getRes_msg());
                                XLog.d("该表已开通，不能进行修改操作");
                                break;
                        }
                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        XLog.d("修改用户信息 失败22");
                        dialog_process.dismiss();
                    }
                });
    }

}
