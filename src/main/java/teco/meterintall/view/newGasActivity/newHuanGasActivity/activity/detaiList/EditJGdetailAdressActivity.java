/*
 * Lets the user edit the address of one record. On creation it reads a user id from SharePrefer,
 * fetches that record's details, and shows either the building/unit/door fields or a single
 * free-text field, depending on the record's BuildingType. The fetched bean is kept in dataBean.
 * It decides the form layout and also supplies the Subdistrict, BuildingType and UserID sent on
 * save. Saving checks only the visible fields, then sends the change request. Result code 1 closes
 * the screen, while codes 0 and -1 and network errors show a toast and leave the form open.
 */
package teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.detaiList;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class EditJGdetailAdressActivity extends AutoActivity {
    private ImageView iv_back;
    private LinearLayout ll_normal;
    private EditText et_lou, et_danyuan, et_menpai;            //   小区
    private LinearLayout ll_other;
    private EditText et_other_adres_detail;          //   小区
    private TextView btn_save_data;                         //   保存
    private ProgressBarDialog processDialog;
    private String userId;
    /**
     * Holds the last detail loaded with result code 1. It stays null until then, and the save
     * handler ignores taps while it is null.
     */
    private JGUserInfoDetailBean dataBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_cdd_adress);
        iv_back = (ImageView) findViewById(R.id.iv_back_edit_adres_cd_JG);
        ll_normal = (LinearLayout) findViewById(R.id.ll_addr_normal__edit_son_JG);
        et_lou = (EditText) findViewById(R.id.et_louhao__edit_son_JG);
        et_danyuan = (EditText) findViewById(R.id.et_danyua__edit_son_JG);
        et_menpai = (EditText) findViewById(R.id.et_menpai__edit_son_JG);
        ll_other = (LinearLayout) findViewById(R.id.ll_addr_others_edit_son_JG);
        et_other_adres_detail = (EditText) findViewById(R.id.et_add_details_other__edit_son_JG);
        btn_save_data = (TextView) findViewById(R.id.btn_edit_adres_CD_save_JG);
        // One dialog instance serves the whole screen: getDetail shows it and its callbacks
        // dismiss it.
        processDialog = new ProgressBarDialog(EditJGdetailAdressActivity.this);
        processDialog.setMessage("加载中...");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The record to edit comes from shared preferences, not from the launching Intent, so
        // whatever value was stored there decides which record is loaded.
        userId = SharePrefer.readJGUserids(mContext);
        XLog.d("修改单个地址==" + userId);
        // The request is asynchronous, so the fields stay empty until the callback fills them.
        getDetail(userId);
        btn_save_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataBean == null) {
                    return;
                }
                // The check uses the type of the loaded record, not which layout is visible, so it
                // matches the layout getDetail chose. Type "0" needs all three of building, unit
                // and door number; for example, an empty unit field stops the save with a toast
                // before any request is sent.
                if (dataBean.getBuildingType().equals("0")) {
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
                    // A blank fourth argument marks the structured form; the three text values are
                    // sent as BuildNo, Unit and DoorNo.
                    toCommit(et_lou.getText().toString(), et_danyuan.getText().toString(), et_menpai.getText().toString(), "");
                } else {
                    if (TextUtils.isEmpty(et_other_adres_detail.getText())) {
                        XToast.showShort(mContext, "请输入详细地址");
                        return;
                    }
                    // Any other building type sends empty BuildNo, Unit and DoorNo and passes the
                    // free text as the fourth argument, which becomes SpecialAddr.
                    toCommit("", "", "", et_other_adres_detail.getText().toString());
                }
            }
        });
    }

    /**
     * Loads the record for userId. On result code 1 it stores the bean in dataBean and switches
     * the form: BuildingType "0" shows ll_normal prefilled with BuildNo, Unit and DoorNo, and any
     * other value shows ll_other with its text field filled.
     */
    private void getDetail(String userId) {
        processDialog.show();
        // The loading dialog is dismissed for every result code and for network errors.
        OkHttp.getInstance().get(API.GetGasCddDetails).param("UserID", userId).enqueue(new JsonCallback<JGUserInfoDetailBean>() {
            @Override
            public void onSuccess(JGUserInfoDetailBean bean) {
                switch (bean.getRes_code()) {
                    case 1:
                        XLog.d("获取 详情 成功");
                        processDialog.dismiss();
                        dataBean = bean;
                        if (bean.getBuildingType().equals("0")) {
                            ll_normal.setVisibility(View.VISIBLE);
                            ll_other.setVisibility(View.GONE);
                            et_lou.setText(dataBean.getBuildNo());
                            et_danyuan.setText(dataBean.getUnit());
                            et_menpai.setText(dataBean.getDoorNo());
                            et_lou.setText(bean.getBuildNo());
                            et_danyuan.setText(bean.getUnit());
                            et_menpai.setText(bean.getDoorNo());
                        } else {
                            ll_normal.setVisibility(View.GONE);
                            ll_other.setVisibility(View.VISIBLE);
                            et_other_adres_detail.setText(dataBean.getAddress());
                            et_other_adres_detail.setText(bean.getSubdistrict());
                        }
                        break;
                    // Code 0 and any other code leave dataBean unchanged, so saving stays disabled
                    // unless an earlier load succeeded.
                    case 0:
                        XLog.d("获取 详情 失败");
                        processDialog.dismiss();
                        break;
                    default:
                        processDialog.dismiss();
                        break;
                }
            }

            @Override
            public void onError(Call call, OkHttpException e) {
                processDialog.dismiss();
                XLog.d("网络异常");
            }
        });

    }

    /**
     * Sends the edit as GET parameters. LoginID comes from shared preferences; Subdistrict,
     * BuildingType and UserID are copied from dataBean; the caller's values go out as BuildNo,
     * Unit, DoorNo and SpecialAddr. It relies on dataBean being non-null, which the save handler
     * checks before calling.
     */
    private void toCommit(String lou, String danyuan, String menpai, String address) {
        XLog.d("提交的数据==LoginID=" + SharePrefer.readLoginID(mContext) + ",Subdistrict=" + address + ",BuildNo=" + lou
                + ",Unit=" + danyuan + ",DoorNo=" + menpai + ",BuildingType=" + dataBean.getBuildingType() + ",UserIDs=" + dataBean.getUserId());

        OkHttp.getInstance().get(API.ChangeSmallAdress).param("LoginID", SharePrefer.readLoginID(mContext))
                .param("Subdistrict", dataBean.getSubdistrict()).param("BuildNo", lou).param("Unit", danyuan)
                .param("DoorNo", menpai).param("BuildingType", dataBean.getBuildingType()).param("UserID", dataBean.getUserId())
                .param("SpecialAddr", address).enqueue(new JsonCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                // Only code 1 finishes the activity. Codes 0 and -1 show the server message and
                // keep the form for another try, and any other code does nothing visible.
                switch (bean.getRes_code()) {
                    case 1:
                        XLog.d("修改单个地址 成功");
                        finish();
                        break;
                    case 0:
                        XToast.showShort(mContext, bean.getRes_msg());
                        XLog.d("修改单个地址 失败");
                        break;
                    case -1:
                        XToast.showShort(mContext, bean.getRes_msg());
                        XLog.d("修改单个地址 失败11");
                        break;
                }
            }

            @Override
            public void onError(Call call, OkHttpException e) {

                // A network failure shows a fixed message and leaves the entered values in place.
                XLog.d("修改单个地址 失败22");
                XToast.showShort(mContext, "网络异常");
            }
        });
    }
}
