/*
 * Lets the user correct the address of one gas user whose id is read from shared preferences. On
 * creation it fetches that user's details from the server. The returned building type decides the
 * form: "0" shows separate building, unit and door number fields, and any other value shows one
 * free-text address field. Both forms are prefilled from the details. Saving does nothing until
 * the details have arrived, then checks that the visible fields are filled and sends the edit. On
 * server success the activity returns RESULT_OK with the user id under "userId" and closes.
 */
package teco.meterintall.view.newGasActivity.newLouGasActivity.installSonList.detail;

import android.content.Intent;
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

public class EditSamllAdresActivity extends AutoActivity {

    /**
     * Shown only while the detail request runs; the save request in toCommit does not use it.
     */
    private ProgressBarDialog dialog_process;
    private ImageView iv_back;
    /**
     * Used for the detail request and echoed back to the caller in the result intent.
     */
    private String userIds;
    /**
     * Stays null until a detail response with code 1 arrives. The save button returns early while
     * it is null, because toCommit reads the building type, subdistrict and user id from it.
     */
    private JGUserInfoDetailBean dataBean;

    private TextView btn_save_data;
    private EditText et_lou,et_danyuan,et_menpai,et_other_adres_detail;
    private LinearLayout ll_normal,ll_other;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_samll_adres);
        iv_back=findViewById(R.id.iv_back_edit_adres_cd);
        ll_normal=findViewById(R.id.ll_addr_normal__edit_son);
        et_lou=findViewById(R.id.et_louhao__edit_son);
        et_danyuan=findViewById(R.id.et_danyua__edit_son);
        et_menpai=findViewById(R.id.et_menpai__edit_son);

        ll_other=findViewById(R.id.ll_addr_others_edit_son);
        et_other_adres_detail=findViewById(R.id.et_add_details_other__edit_son);
        btn_save_data=findViewById(R.id.btn_edit_adres_CD_save);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Must exist before getDetail is called just below, since getDetail shows it at once.
        dialog_process = new ProgressBarDialog(this);
        dialog_process.setMessage("加载中...");

        userIds= SharePrefer.readJGUserids(mContext);
        XLog.d("修改单个地址=="+userIds);
        getDetail(userIds);

        btn_save_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // details not loaded yet
                if (dataBean == null){
                    return;
                }
                // The same building-type test that chose the visible layout in getDetail chooses
                // the checks here, so only the fields the user can see are validated.
                if (dataBean.getBuildingType().equals("0")){//普通
                    //1楼号
                    if (TextUtils.isEmpty(et_lou.getText())){
                        XToast.showShort(mContext,"请输入楼号");
                        return;
                    }
                    if (TextUtils.isEmpty(et_danyuan.getText())){
                        XToast.showShort(mContext,"请输入单元号");
                        return;
                    }
                    if (TextUtils.isEmpty(et_menpai.getText())){
                        XToast.showShort(mContext,"请输入门牌号");
                        return;
                    }
                    // Fields that do not apply are sent as empty strings: type "0" sends building,
                    // unit and door with an empty special address, and other types send only the
                    // special address.
                    toCommit(et_lou.getText().toString(),et_danyuan.getText().toString(),et_menpai.getText().toString(),"");

                }else{

                    if (TextUtils.isEmpty(et_other_adres_detail.getText())){
                        XToast.showShort(mContext,"请输入详细地址");
                        return;
                    }
                    toCommit("","","",et_other_adres_detail.getText().toString());
                }
            }
        });


    }

    /**
     * Sends a GET with UserID and handles the answer on callback. Code 0 closes the dialog and
     * leaves dataBean null, so save stays inert. Code 1 stores the result, switches to the
     * matching layout and prefills it.
     */
    private void getDetail(String userIds) {
        dialog_process.show();
        OkHttp.getInstance()
                .get(API.GetGasCddDetails)
                .param("UserID", userIds)
                .enqueue(new JsonCallback<JGUserInfoDetailBean>() {
                    @Override
                    public void onSuccess(JGUserInfoDetailBean result) {
                        switch (result.getRes_code()){
                            case 0:
                                XLog.d("获取 详情 失败");
                                dialog_process.dismiss();
                                break;
                            case 1:
                                XLog.d("获取 详情 成功");
                                dialog_process.dismiss();
                                dataBean=result;
                                // Only the exact string "0" selects the building/unit/door layout;
                                // every other value, for example "1", gets the free-text layout.
                                if (dataBean.getBuildingType().equals("0")){
                                    ll_normal.setVisibility(View.VISIBLE);
                                    ll_other.setVisibility(View.GONE);
                                    et_lou.setText(dataBean.getBuildNo());
                                    et_danyuan.setText(dataBean.getUnit());
                                    et_menpai.setText(dataBean.getDoorNo());
                                }else {
                                    ll_normal.setVisibility(View.GONE);
                                    ll_other.setVisibility(View.VISIBLE);
                                    et_other_adres_detail.setText(dataBean.getAddress());
                                }
                                break;
                        }
                    }
                    @Override
                    public void onError(Call call, OkHttpException e) {
                        // After a network error dataBean stays null, so the form stays empty and
                        // pressing save has no effect.
                        dialog_process.dismiss();
                        XLog.d("网络异常");
                    }
                });
    }

    //提交修改
    private void toCommit(String lou, String danyuan, String menpai,String other) {
        XLog.d("提交的数据=="+
                "LoginID="+SharePrefer.readLoginID(mContext)+
                ",Subdistrict="+other+
                ",BuildNo="+lou+
                ",Unit="+danyuan+
                ",DoorNo="+menpai+
                ",BuildingType="+dataBean.getBuildingType()+
                ",UserIDs="+dataBean.getUserId());


        // Subdistrict is taken unchanged from the loaded details, and BuildingType and UserID come
        // from them too; only building, unit, door number and SpecialAddr come from the form.
        OkHttp.getInstance()
                .get(API.ChangeSmallAdress)
                .param("LoginID", SharePrefer.readLoginID(mContext))//当前手机关联的登录ID
                .param("Subdistrict", dataBean.getSubdistrict())
                .param("BuildNo", lou)//楼号
                .param("Unit", danyuan)
                .param("DoorNo", menpai)
                .param("BuildingType", dataBean.getBuildingType())
                .param("UserID", dataBean.getUserId())
                .param("SpecialAddr", other)//详细地址
                .enqueue(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean result) {
                        // Codes -1 and 0 show the server's message and keep the screen open for
                        // another try; any code other than -1, 0 or 1 is ignored with no feedback.
                        switch (result.getRes_code()){
                            case -1:
                                XToast.showShort(mContext,result.getRes_msg());
                                XLog.d("修改单个地址 失败11");
                                break;
                            case 0:
                                XToast.showShort(mContext,result.getRes_msg());
                                XLog.d("修改单个地址 失败");
                                break;
                            case 1:
                                XLog.d("修改单个地址 成功");
                                // The caller gets the id read from shared preferences, not the id
                                // inside dataBean.
                                setResult(RESULT_OK, new Intent().putExtra("userId", userIds));
                                finish();
                                break;
                        }
                    }
                    @Override
                    public void onError(Call call, OkHttpException e) {
                        XLog.d("修改单个地址 失败22");
                        // The screen stays open with the entered values, so the user can press
                        // save again.
                        XToast.showShort(mContext,"网络异常");
                    }
                });
    }
}
