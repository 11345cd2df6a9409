/*
 * Lets the user edit the old meter's data for one record. It loads the record for the user id
 * stored in SharePrefer, prefills the meter type radio buttons and the serial, reading and
 * remaining-gas fields, and on save sends the edited values back. The loaded bean in
 * meterInsBeanes gates the save button and supplies the SerialNo that identifies the record in the
 * update. A successful update (result code 1) closes the screen, while other results and network
 * errors dismiss the progress dialog and keep the form.
 */
package teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.detaiList;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.utils.XToast;

import me.lanmezo.okhttp.OkHttp;
import me.lanmezo.okhttp.callback.JsonCallback;
import me.lanmezo.okhttp.exception.OkHttpException;

import okhttp3.Call;

import teco.meterintall.R;
import teco.meterintall.api.API;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.base.BaseBean;
import teco.meterintall.utils.SharePrefer;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.bean.JGUserInfoDetailBean;
import teco.meterintall.widget.ProgressBarDialog;

public class EditOldGasmeterActivity extends AutoActivity {
    private ImageView iv_back;
    private RadioGroup rp_gas;
    private RadioButton rb_ka, rb_pu;
    private EditText et_old_xuhao, et_old_dushu, et_sheng;
    private TextView btn_save;
    private ProgressBarDialog dialog_process;
    /**
     * Null until getDetail receives result code 1; while it is null, save taps are ignored.
     */
    private JGUserInfoDetailBean meterInsBeanes;
    private String userIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_old_gasmeter);
        iv_back = (ImageView) findViewById(R.id.iv_back_edit_adres_JG);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rp_gas = (RadioGroup) findViewById(R.id.rp_gas_type);
        rb_ka = (RadioButton) findViewById(R.id.rb_gas_ka);
        rb_pu = (RadioButton) findViewById(R.id.rb_gas_pu);
        et_old_xuhao = (EditText) findViewById(R.id.et_old_gas_number);
        et_old_dushu = (EditText) findViewById(R.id.et_old_gas_dushu);
        et_sheng = (EditText) findViewById(R.id.et_old_gas_shengyu);
        btn_save = (TextView) findViewById(R.id.btn_save_oldinfo);
        dialog_process = new ProgressBarDialog(EditOldGasmeterActivity.this);
        dialog_process.setMessage("加载中...");
        userIds = SharePrefer.readJGUserids(mContext);
        XLog.d("技改修改 最详情 旧表信息界面===" + userIds);

        getDetail(userIds);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (meterInsBeanes == null) {
                    return;
                }
                // All three text fields are required. They are checked in the order serial,
                // reading, remaining gas, and only the first empty one produces a toast.
                if (TextUtils.isEmpty(et_old_xuhao.getText())) {
                    XToast.showShort(mContext, "请输入旧表序号");

                    return;
                }
                if (TextUtils.isEmpty(et_old_dushu.getText())) {
                    XToast.showShort(mContext, "请输入旧表读数");
                    return;
                }
                if (TextUtils.isEmpty(et_sheng.getText())) {
                    XToast.showShort(mContext, "请输入剩余气量");
                    return;
                }
                // The meter type is encoded as "1" when rb_ka is checked and "0" otherwise, the
                // same encoding getDetail reads back from OldMeterType.
                String oldType;
                if (rb_ka.isChecked()) {             // 卡表
                    oldType = "1";
                } else {           // 普表
                    oldType = "0";
                }
                // Argument order matters: the remaining-gas field goes to PreFlow, and the reading
                // field goes to ProBase, which toSubmit sends as PreBase.
                toSubmit(meterInsBeanes.getSerialNo(), SharePrefer.readLoginID(mContext), oldType, et_old_xuhao.getText().toString()
                        , et_sheng.getText().toString(), et_old_dushu.getText().toString());
            }
        });
    }

    /**
     * Shows the dialog, then sends the update as GET parameters. The server's message is toasted
     * for every parsed response whatever its code, and both callback paths dismiss the dialog.
     */
    private void toSubmit(String serialNo, String loginId, String oldMeterType, String oddSeria, String PreFlow, String ProBase) {
        dialog_process.show();
        OkHttp.getInstance().get(API.EditOldgasInfo).param("SerialNo", serialNo).param("LoginID", loginId)
                .param("OldSerialNo", oddSeria).param("OldMeterType", oldMeterType).param("PreFlow", PreFlow)
                .param("PreBase", ProBase).enqueue(new JsonCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                XToast.showShort(mContext, bean.getRes_msg());
                if (bean.getRes_code() == 1) {
                    dialog_process.dismiss();
                    XLog.d("修改旧表信息 成功");
                    finish();
                } else {
                    dialog_process.dismiss();
                    XLog.d("修改旧表信息 失败");
                }
            }

            @Override
            public void onError(Call call, OkHttpException e) {
                XLog.d("修改旧表信息 失败22");
                dialog_process.dismiss();

            }
        });
    }

    /**
     * Fetches the same detail endpoint as the address editor and maps it onto the form.
     * OldMeterType "1" checks rb_ka and any other value checks rb_pu; OldSerialNo, PreBase and
     * PreFlow fill the serial, reading and remaining-gas fields.
     */
    private void getDetail(String userIds) {
        dialog_process.show();
        OkHttp.getInstance().get(API.GetGasCddDetails).param("UserID", userIds).enqueue(new JsonCallback<JGUserInfoDetailBean>() {
            @Override
            public void onSuccess(JGUserInfoDetailBean bean) {
                switch (bean.getRes_code()) {
                    case 1:
                        XLog.d("获取 详情 成功");
                        dialog_process.dismiss();
                        meterInsBeanes = bean;
                        // Both buttons are set explicitly, so exactly one is checked whatever the
                        // layout's default was.
                        if (meterInsBeanes.getOldMeterType().equals("1")) {
                            rb_ka.setChecked(true);
                            rb_pu.setChecked(false);
                        } else {
                            rb_ka.setChecked(false);
                            rb_pu.setChecked(true);
                        }
                        et_old_xuhao.setText(meterInsBeanes.getOldSerialNo());
                        et_old_dushu.setText(meterInsBeanes.getPreBase());
                        et_sheng.setText(meterInsBeanes.getPreFlow());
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
}
