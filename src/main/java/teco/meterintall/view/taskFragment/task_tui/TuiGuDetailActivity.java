/*
 * Shows the detail card for one promotion entry. onCreate inflates the layout and looks up its
 * image and text views, then initview gives the top card its shadow background. The text views are
 * only looked up here, so what they show comes from the layout.
 */
package teco.meterintall.view.taskFragment.task_tui;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import teco.meterintall.R;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.widget.ShadowDrawable;

public class TuiGuDetailActivity extends AutoActivity {
    ImageView iv_back, iv_state_top;
    TextView tv_state_top, tv_gas_meter, tv_username, tv_phone, tv_address, tv_tui_time;
    LinearLayout ll_top_dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tui_gu_detail);
        iv_back = findViewById(R.id.iv_back_tuigg_detail);
        iv_state_top = findViewById(R.id.iv_tui_top_detai);
        tv_state_top = findViewById(R.id.tv_isOk_tui_detail);

        ll_top_dialog = findViewById(R.id.ll_item_tui_dialog);
        tv_gas_meter = findViewById(R.id.tv_tui_detail_meter);
        tv_username = findViewById(R.id.tv_tui_detail_name);
        tv_phone = findViewById(R.id.tv_tui_detail_phone);
        tv_address = findViewById(R.id.tv_jing_detail_addresss);
        tv_tui_time = findViewById(R.id.tv_tuigg_detail_time2);
        // initview uses ll_top_dialog, so it must run after the lookups above or it would pass
        // null to ShadowDrawable.
        initview();
    }

    private void initview() {
        // Same card styling as the list rows: white fill, grey with alpha 0x99, and 8 dp, 6 dp, 0
        // and 0 dp sizes.
        ShadowDrawable.setShadowDrawable(ll_top_dialog, Color.parseColor("#ffffff"), dpToPx(8),
                Color.parseColor("#99dddddd"), dpToPx(6), 0, dpToPx(0));
    }

    /**
     * Same rounding as the list screen: dp times density plus 0.5, truncated. For example, 6 dp at
     * density 3.0 gives 18.5 and so 18 px.
     */
    private int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
