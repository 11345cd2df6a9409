/*
 * Shows one production step with a counter. The "from" extra chosen by ProductionActivity sets the
 * title and makes one of five panels visible, and an EditText holds a whole-number count changed
 * by plus and minus buttons. A TextWatcher keeps the cursor at the end and dims and disables the
 * minus button whenever the parsed count is zero or below. Plus, minus and submit clicks all go to
 * onClick, which reads the field; toAdd or toReduce then writes the new value back into that
 * field, which fires the watcher again.
 */
package teco.meterintall.view.newGasActivity.product.chengxu;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.monians.xlibrary.utils.XToast;

import teco.meterintall.R;
import teco.meterintall.base.AutoActivity;

public class ProductNormalActivity extends AutoActivity implements View.OnClickListener{

    private ImageView iv_back;
    private TextView btn_jian , btn_add;
    private EditText et_number;
    private TextView tv_title;
    private LinearLayout ll_chengxu , ll_hanjie , ll_sim , ll_dihe  , ll_install_gas;
    /**
     * Step key from the "from" extra; only the five strings compared in onCreate give a title and
     * a visible panel.
     */
    private String type;
    private TextView btn_submit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_download);
        iv_back = findViewById(R.id.iv_back_product);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_title  = findViewById(R.id.tv_title_top);
        ll_chengxu = findViewById(R.id.ll_download);
        ll_hanjie = findViewById(R.id.ll_hanjie);
        ll_sim = findViewById(R.id.ll_sim);
        ll_dihe = findViewById(R.id.ll_dihe);
        ll_install_gas = findViewById(R.id.ll_instll_gas);
        btn_jian = findViewById(R.id.btn_jian);
        btn_add = findViewById(R.id.btn_add);
        btn_submit = findViewById(R.id.tv_submit_product);
        et_number = findViewById(R.id.et_number);
        Intent  intent = getIntent();
        type = intent.getStringExtra("from");
        // Each known step value shows its own title and panel; any other value leaves the title
        // and panels as the layout defines them.
        if(type.equals("download")){
            tv_title.setText("下载程序");
            ll_chengxu.setVisibility(View.VISIBLE);
        }else if(type.equals("hanjie")){
            tv_title.setText("焊接上电路");
            ll_hanjie.setVisibility(View.VISIBLE);
        }else if(type.equals("sim")){
            tv_title.setText("天线及插入Sim");
            ll_sim.setVisibility(View.VISIBLE);
        }else if(type.equals("dihe")){
            tv_title.setText("扣底盖及放电池");
            ll_dihe.setVisibility(View.VISIBLE);
        }else if(type.equals("installGas")){
            tv_title.setText("装表及装箱");
            ll_install_gas.setVisibility(View.VISIBLE);
        }
        btn_jian.setOnClickListener(this);
        btn_add.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        // Puts the cursor after any text the layout preloads, matching what the watcher does after
        // each edit.
        et_number.setSelection(et_number.getText().length());
        et_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeping the cursor at the end after setText from toAdd or toReduce lets further
                // typing append digits.
                et_number.setSelection(s.length());
                // an emptied field counts as zero
                int number = s.length() == 0 ? 0 : Integer.valueOf(s.toString());
                // For example, reducing from 1 writes "0", which disables the minus button and
                // fades it to half; adding back to 1 restores both.
                if (number<=0){
                    btn_jian.setClickable(false);
                    btn_jian.setAlpha(0.5f);
                }else {
                    btn_jian.setClickable(true);
                    btn_jian.setAlpha(1f);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_add:
                // An empty field counts as zero, so plus on an empty field gives 1.
                int countAdd = et_number.getText().length() == 0 ? 0 : Integer.valueOf(et_number.getText().toString());
                toAdd(countAdd);
                break;
            case R.id.btn_jian:
                // This is a plain string compare, so the toast appears only for exactly "0"; any
                // other text is parsed and reduced by one, e.g. "5" becomes "4".
                if(et_number.getText().toString().equals("0")){
                    XToast.showShort(mContext , "不能再减了");
                }else {
                    int count = Integer.valueOf(et_number.getText().toString());
                    toReduce(count);
                }
                break;
            case R.id.tv_submit_product:
                toSubmit(et_number.getText().toString());
                break;

        }

    }

    private void toSubmit(String s) {
        XToast.showShort(mContext , "提交数据");
    }

    private void toAdd(int countAdd) {
        // The int is incremented before concatenation with "", so 3 becomes "4", not "31".
        et_number.setText(countAdd+1+"");
    }

    private void toReduce(int count) {
        et_number.setText(count -1 + "");
    }
}
