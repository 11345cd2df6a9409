/*
 * Collects a gas meter number and an address split into several parts in a form, and links to a
 * records screen and an address prompt. onCreate binds the views and sends four clicks to the
 * single onClick switch, which tells them apart by view id. On submit the required fields are
 * checked in a fixed order; the first empty one ends the check with a toast naming it, and a final
 * toast appears only when all pass.
 */
package teco.meterintall.view.newGasActivity.ludata;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.monians.xlibrary.utils.XIntents;
import com.monians.xlibrary.utils.XToast;

import teco.meterintall.R;
import teco.meterintall.base.AutoActivity;

public class LuGasDataActivity extends AutoActivity implements View.OnClickListener {
    private ImageView iv_back;
    private EditText et_gasMeter;
    private TextView tv_adress_big;
    private EditText et_jiedao;
    private EditText et_xiaoqu;
    private EditText et_lou;
    private EditText et_danyuan;
    private EditText et_menpai;
    private EditText et_huzhu_name;
    /**
     * tv_recoder and btn_submit are plain TextViews that act as buttons; they are clickable only
     * through the listeners set below.
     */
    private TextView tv_recoder;
    private TextView btn_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lu_gas_data);
        iv_back = (ImageView) findViewById(R.id.iv_back_ludata);
        tv_recoder = (TextView) findViewById(R.id.tv_ludata_recode);
        et_gasMeter = (EditText) findViewById(R.id.et_gas_number);
        tv_adress_big = (TextView) findViewById(R.id.tv_address);
        et_jiedao = (EditText) findViewById(R.id.et_address_street);
        et_xiaoqu = (EditText) findViewById(R.id.et_address_xiaoqu);
        et_lou = (EditText) findViewById(R.id.et_louhao);
        et_danyuan = (EditText) findViewById(R.id.et_danyuan);
        et_menpai = (EditText) findViewById(R.id.et_menpai);
        et_huzhu_name = (EditText) findViewById(R.id.et_huzhu_name);
        btn_submit = (TextView) findViewById(R.id.btn_add_gas_data);

        // The edit fields get no listeners, so their contents are read only when submit is
        // pressed.
        iv_back.setOnClickListener(this);
        tv_recoder.setOnClickListener(this);
        tv_adress_big.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Cases match the layout ids bound in onCreate; a click from any other view falls to
        // default and does nothing.
        switch (view.getId()) {
            case R.id.iv_back_ludata:
                finish();
                break;
            case R.id.btn_add_gas_data:
                // Checks run top to bottom and return at the first empty field, so only one toast
                // shows per press; for example, with the meter number filled but the address
                // empty, only the address prompt appears and later fields are not looked at.
                if (TextUtils.isEmpty(et_gasMeter.getText())) {
                    XToast.showShort(mContext, "请输入燃气表号");
                    return;
                }
                // The address is a TextView rather than an EditText, but it is checked the same
                // way, by whether its displayed text is empty.
                if (TextUtils.isEmpty(tv_adress_big.getText())) {
                    XToast.showShort(mContext, "请选择省市区地址");
                    return;
                }
                if (TextUtils.isEmpty(et_jiedao.getText())) {
                    XToast.showShort(mContext, "请输入街道");
                    return;
                }
                if (TextUtils.isEmpty(et_xiaoqu.getText())) {
                    XToast.showShort(mContext, "请输入小区名称");
                    return;
                }
                if (TextUtils.isEmpty(et_lou.getText())) {
                    XToast.showShort(mContext, "请输入楼号");
                    return;
                }
                if (TextUtils.isEmpty(et_danyuan.getText())) {
                    XToast.showShort(mContext, "请输入单元号");
                    return;
                }
                // et_huzhu_name is bound but not among the checks, so it may be left empty and
                // submit still reaches the final toast.
                if (TextUtils.isEmpty(et_menpai.getText())) {
                    XToast.showShort(mContext, "请输入门牌号");
                    return;
                }
                // Reached only when all seven checked fields hold text.
                XToast.showShort(mContext, "提交数据");
                break;
            case R.id.tv_ludata_recode:
                // Opens the records screen with no extras; it comes back here when its back image
                // finishes it.
                XIntents.startActivity(mContext, LuDataRecordeActivity.class);
                break;
            case R.id.tv_address:
                // The address click shows a toast and does not change tv_adress_big.
                XToast.showShort(mContext, "弹出选择框");
                break;
            default:
                break;
        }
    }
}
