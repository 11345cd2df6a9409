/*
 * Shows a production menu screen. Its rows and back button share one click handler, the header
 * shows the current date from Common.getNowDate, and getProductData is then called. Each of five
 * step rows opens ProductNormalActivity with a "from" string naming the step, which that screen
 * reads to pick its title and visible panel. The test row instead opens ProductTestActivity with
 * no extras. The back icon finishes the screen, and the date row is registered as a listener but
 * has no case in the switch, so tapping it does nothing.
 */
package teco.meterintall.view.newGasActivity.product;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.monians.xlibrary.utils.XIntents;

import teco.meterintall.R;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.utils.Common;
import teco.meterintall.view.newGasActivity.product.chengxu.ProductNormalActivity;
import teco.meterintall.view.newGasActivity.product.test.ProductTestActivity;

public class ProductionActivity extends AutoActivity implements View.OnClickListener{

    private ImageView iv_back;
    private LinearLayout  rl_top_switch_date;
    private TextView tv_top_date , tv_number1  ;
    /**
     * Step rows; each one's view id selects its own case in onClick.
     */
    private LinearLayout ll_chengxu , ll_hanjie , ll_sim , ll_dihe  , ll_ceshi , ll_install_gas ;
    private TextView tv_number2 ;
    private TextView tv_number3 ;
    private TextView tv_number4 , tv_number5 , tv_number6 ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_production);
        iv_back = findViewById(R.id.iv_back_product);
        rl_top_switch_date = findViewById(R.id.ll_top_switch_date);
        tv_top_date = findViewById(R.id.tv_top_date);
        ll_chengxu = findViewById(R.id.ll_download);
        ll_hanjie = findViewById(R.id.ll_hanjie);
        ll_sim = findViewById(R.id.ll_sim);
        ll_dihe = findViewById(R.id.ll_dihe);
        ll_ceshi = findViewById(R.id.ll_test);
        ll_install_gas = findViewById(R.id.ll_instll_gas);
        tv_number1 = findViewById(R.id.tv_one_number);
        tv_number2 = findViewById(R.id.tv_two_number);
        tv_number3 = findViewById(R.id.tv_threen_number);
        tv_number4 = findViewById(R.id.tv_four_number);
        tv_number5 = findViewById(R.id.tv_fiver_number);
        tv_number6 = findViewById(R.id.tv_six_number);
        // All eight views share this activity as listener, so onClick tells them apart only by
        // view id.
        ll_chengxu.setOnClickListener(this);
        ll_hanjie.setOnClickListener(this);
        ll_sim.setOnClickListener(this);
        ll_dihe.setOnClickListener(this);
        ll_ceshi.setOnClickListener(this);
        ll_install_gas.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        rl_top_switch_date.setOnClickListener(this);
        // The header date is filled once, when the screen is created, and is not refreshed later.
        String times = Common.getNowDate();
        tv_top_date.setText(times);
        getProductData();
    }




    @Override
    public void onClick(View v) {
        // A fresh Bundle is built per tap. ProductNormalActivity reads only its "from" key, so
        // each value put here must match a string that screen compares against, or it shows no
        // step panel.
        Bundle bundle = new Bundle();
        switch (v.getId()){
            case R.id.iv_back_product:
                finish();
                break;
            case R.id.ll_download:
                bundle.putString("from","download");
                XIntents.startActivity(mContext , ProductNormalActivity.class ,bundle);
                break;
            case R.id.ll_hanjie:
                bundle.putString("from", "hanjie");
                XIntents.startActivity(mContext , ProductNormalActivity.class, bundle);
                break;
            case R.id.ll_dihe:
                bundle.putString("from","dihe");
                XIntents.startActivity(mContext , ProductNormalActivity.class , bundle);
                break;
            case R.id.ll_sim:
                bundle.putString("from","sim");
                XIntents.startActivity(mContext , ProductNormalActivity.class , bundle);
                break;
            // The test step has its own list-based screen and passes no extras, so the unused
            // bundle is simply dropped.
            case R.id.ll_test:
                XIntents.startActivity(mContext, ProductTestActivity.class);
                break;
            case R.id.ll_instll_gas:
                bundle.putString("from", "installGas");
                XIntents.startActivity(mContext , ProductNormalActivity.class , bundle);
                break;
        }
    }

    private void getProductData() {
    }
}
