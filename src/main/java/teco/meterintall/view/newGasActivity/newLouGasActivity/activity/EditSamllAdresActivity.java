/*
 * Lets the user change the address of one entry received in the intent. Depending on the entry's
 * building type, the form shows either building, unit and door fields or a single free-text field.
 * onCreate fills the form from the entry, the save button checks that the visible fields are
 * filled in, and toCommit sends them with the entry's other values as a GET request. A success
 * result closes the screen; the two failure codes show the server message and keep the form open.
 */
package teco.meterintall.view.newGasActivity.newLouGasActivity.activity;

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
import teco.meterintall.view.newGasActivity.newLouGasActivity.activity.bean.NewGasListCDBean;

/**
 * 修改新装地址
 */
public class EditSamllAdresActivity extends AutoActivity {


    /** 后退*/
    private ImageView iv_back;
    /** 显示传递过来的地址*/
    private TextView tv_adress_detail;
    /**普通地址背景*/
    private LinearLayout ll_normal;
    /** 楼号*/
    private EditText et_lou;
    /** 单元*/
    private EditText et_danyuan;
    /** 门牌*/
    private EditText et_menpai;
    /** 其他地址背景*/
    private LinearLayout ll_other;
    /** 其他地址详情*/
    private EditText et_other_adres_detail;
    /** 保存修改的数据*/
    private TextView btn_save_data;

    /**
     * The entry being edited, read from the "Class" extra in onCreate. Its building type decides
     * which fields are shown and sent, and its user id, subdistrict and building type go into the
     * request unchanged.
     */
    private NewGasListCDBean.DataList dataBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_samll_adres);
        iv_back = (ImageView) findViewById(R.id.iv_back_edit_adres_cd);
        tv_adress_detail = (TextView) findViewById(R.id.tv_address_edit_son);

        ll_normal = (LinearLayout) findViewById(R.id.ll_addr_normal__edit_son);
        et_lou = (EditText) findViewById(R.id.et_louhao__edit_son);
        et_danyuan = (EditText) findViewById(R.id.et_danyua__edit_son);
        et_menpai = (EditText) findViewById(R.id.et_menpai__edit_son);

        ll_other = (LinearLayout) findViewById(R.id.ll_addr_others__edit_son);
        et_other_adres_detail = (EditText) findViewById(R.id.et_add_details_other__edit_son);
        btn_save_data = (TextView) findViewById(R.id.btn_edit_adres_CD_save);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The caller must put a serializable entry under "Class", because the lines below
        // dereference it with no null check.
        dataBean = (NewGasListCDBean.DataList) getIntent().getSerializableExtra("Class");
        tv_adress_detail.setText(dataBean.getAddr());

        XLog.d("修改单个地址=="+dataBean.getUserId());

        // Building type "0" means a numbered address: the building, unit and door fields are shown
        // and prefilled. Any other value shows only the special-address field. The save handler
        // repeats the same test on the same entry, so the fields it validates are always the
        // visible ones.
        if (dataBean.getBuildingType().equals("0")){

            ll_normal.setVisibility(View.VISIBLE);
            ll_other.setVisibility(View.GONE);

            et_lou.setText(dataBean.getBuildNo());
            et_danyuan.setText(dataBean.getUnit());
            et_menpai.setText(dataBean.getDoorNo());
        }else{
            ll_normal.setVisibility(View.GONE);
            ll_other.setVisibility(View.VISIBLE);

            et_other_adres_detail.setText(dataBean.getSpecialAddr());
        }


        btn_save_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The fields are checked in the order building, unit, door, and the check stops at
                // the first empty one with a prompt. At most one toast appears per tap, and a
                // request is sent only when all three fields are filled.
                if (dataBean.getBuildingType().equals("0")){

                    if (TextUtils.isEmpty(et_lou.getText())){
                        XToast.showShort(mContext,"请输入楼号");

                    }else if (TextUtils.isEmpty(et_danyuan.getText())){
                        XToast.showShort(mContext,"请输入单元号");

                    }else if (TextUtils.isEmpty(et_menpai.getText())){
                        XToast.showShort(mContext,"请输入门牌号");

                    }else{
                        // This branch sends the unused special address as an empty string; the
                        // other branch sends the three numbered parts as empty strings.
                        toCommit(et_lou.getText().toString(), et_danyuan.getText().toString(),et_menpai.getText().toString(),"");

                    }
                }else{

                    if (TextUtils.isEmpty(et_other_adres_detail.getText())){
                        XToast.showShort(mContext,"请输入详细地址");

                    }else{
                        toCommit("","","",et_other_adres_detail.getText().toString());
                    }
                }

            }
        });
    }

    /** 修改地址信息*/

    private void toCommit(String lou,String danyuan,String menPai,String adresDetail){

        XLog.d("提交的数据==LoginID="+SharePrefer.readLoginID(mContext)+",Subdistrict="+adresDetail+",BuildNo="+lou+",Unit="+danyuan+
        ",DoorNo="+menPai+",BuildingType="+dataBean.getBuildingType()+",UserIDs="+dataBean.getUserId());

        // The subdistrict and building type come from the original entry, so this screen can
        // change only the numbered parts or the special address. The request runs asynchronously,
        // and its result arrives in the callback below.
        OkHttp.getInstance()
                .get(API.ChangeSmallAdress)
                .param("LoginID", SharePrefer.readLoginID(mContext))
                .param("Subdistrict", dataBean.getSubdistrict())
                .param("BuildNo", lou)
                .param("Unit", danyuan)
                .param("DoorNo", menPai)
                .param("BuildingType", dataBean.getBuildingType())
                .param("UserID", dataBean.getUserId())
                .param("SpecialAddr", adresDetail)
                .enqueue(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean meterInsBean) {
                        // Codes -1 and 0 show the server's message and leave the form open for
                        // another try; code 1 closes the screen. Any other code falls through the
                        // switch and leaves the screen as it is.
                        switch (meterInsBean.getRes_code()) {
                            case -1:
                                XToast.showShort(mContext, meterInsBean.getRes_msg());
                                XLog.d("修改单个地址 失败11");
                                break;
                            case 0:
                                XToast.showShort(mContext, meterInsBean.getRes_msg());
                                XLog.d("修改单个地址 失败");
                                break;
                            case 1:
                                XLog.d("修改单个地址 成功");
                                finish();
                                break;
                        }
                    }

                    // Network errors are logged and shown to the user. The form stays open with its input intact.
                    @Override
                    public void onError(Call call, OkHttpException okHttpException) {
                        XLog.d("修改单个地址 失败22");
                        XToast.showShort(mContext, "修改失败，请检查网络后重试");
                    }
                });
    }
}
