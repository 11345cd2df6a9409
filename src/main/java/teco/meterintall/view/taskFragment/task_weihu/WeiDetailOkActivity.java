/*
 * Detail screen for a finished maintenance task with two panels, ll_sub_frgemnt and
 * ll_doit_frgemnt, shown one at a time below a header card. onCreate sets the layout, looks up
 * every view, gives the header card its shadow, then calls setListener. The two title texts act as
 * tabs. Tapping one shows its panel and underline, hides the other pair, and swaps the blue and
 * grey text colours. Only visibility and colour change; both panels stay in the layout throughout.
 */
package teco.meterintall.view.taskFragment.task_weihu;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import teco.meterintall.R;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.widget.ShadowDrawable;

public class WeiDetailOkActivity extends AutoActivity {
    ImageView iv_back, iv_weo_detail_state;
    RelativeLayout rl_wei_detail_top;
    TextView tv_wei_detail_state, tv_gas_meter, tv_user_name, tv_gas_phone,
            tv_address, tv_no_title, tv_ok_title, tv_wei_ok_finish_title;
    View view_line_no, view_line_ok;
    LinearLayout ll_wei_ok, ll_sub_frgemnt, ll_doit_frgemnt;
    NestedScrollView scrollView;
    private boolean isBottomShow = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, or every lookup returns null.
        setContentView(R.layout.activity_wei_detail_finish);
        iv_back = findViewById(R.id.iv_back_wei_ok_detail);
        tv_wei_ok_finish_title = findViewById(R.id.tv_wei_ok_detail_title);
        iv_weo_detail_state = findViewById(R.id.iv_wei_ok_detail_state);
        tv_wei_detail_state = findViewById(R.id.tv_isOk_wei_detail_state);
        ll_wei_ok = findViewById(R.id.ll_item_wei_ok_title);
        tv_gas_meter = findViewById(R.id.tv_wei_ok_detail_meter);
        tv_user_name = findViewById(R.id.tv_wei_ok_detail_name);
        tv_gas_phone = findViewById(R.id.tv_wei_ok_detail_phone);
        tv_address = findViewById(R.id.tv_wei_ok_detail_addresss);
        tv_no_title = findViewById(R.id.wei_title_one_ok);
        view_line_no = findViewById(R.id.wei_v1_ok);
        tv_ok_title = findViewById(R.id.wei_title_two_ok);
        view_line_ok = findViewById(R.id.wei_v2_ok);
        scrollView = findViewById(R.id.scro_wei_detail_ok_top);

        ll_sub_frgemnt = findViewById(R.id.ll_wei_detail_sub);
        ll_doit_frgemnt = findViewById(R.id.ll_wei_detail_doit);
        // Styling runs after ll_wei_ok is found, using the same white fill, grey with alpha 0x99,
        // and 8 dp, 6 dp, 0 and 0 dp sizes as the other detail cards.
        ShadowDrawable.setShadowDrawable(ll_wei_ok, Color.parseColor("#ffffff"), dpToPx(8),
                Color.parseColor("#99dddddd"), dpToPx(6), 0, dpToPx(0));
        // Listeners are attached last because each one refers to views found above.
        setListener();

    }

    private void setListener() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WeiDetailOkActivity.this.finish();
            }
        });

        // Shows the first panel and its underline, hides the second pair, and makes this title
        // blue and the other grey. Repeating the tap reapplies the same state.
        tv_no_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!tv_no_title.isSelected()) {
                    ll_doit_frgemnt.setVisibility(View.GONE);
                    ll_sub_frgemnt.setVisibility(View.VISIBLE);
                    view_line_no.setVisibility(View.VISIBLE);
                    view_line_ok.setVisibility(View.GONE);
                    tv_no_title.setTextColor(mContext.getResources().getColor(R.color.text_blue_new));
                    tv_ok_title.setTextColor(mContext.getResources().getColor(R.color.text_10));
                }
            }
        });
        // Mirror of the first tab: shows ll_doit_frgemnt and view_line_ok, hides ll_sub_frgemnt
        // and view_line_no, and makes this title blue and the other grey.
        tv_ok_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!tv_ok_title.isSelected()) {
                    ll_doit_frgemnt.setVisibility(View.VISIBLE);
                    ll_sub_frgemnt.setVisibility(View.GONE);
                    view_line_ok.setVisibility(View.VISIBLE);
                    view_line_no.setVisibility(View.GONE);
                    tv_ok_title.setTextColor(mContext.getResources().getColor(R.color.text_blue_new));
                    tv_no_title.setTextColor(mContext.getResources().getColor(R.color.text_10));
                }
            }
        });
    }

    /**
     * Rounds to the nearest pixel with the system density. For example, 6 dp at density 2.0 gives
     * 12.5, truncated to 12 px.
     */
    private int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
