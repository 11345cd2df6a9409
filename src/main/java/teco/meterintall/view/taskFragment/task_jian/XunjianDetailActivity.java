/*
 * Shows a detail screen with a shadowed title area and a yes/no pair of TextViews. isYes starts
 * true. Tapping no while it is true clears the flag, swaps the two buttons' backgrounds and text
 * colors and reveals ll_quenstion, and tapping yes reverses all of this. Each handler checks isYes
 * first, so tapping the current choice again changes nothing.
 */
package teco.meterintall.view.taskFragment.task_jian;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import teco.meterintall.R;
import teco.meterintall.base.BaseActivity;
import teco.meterintall.bean.UpdateBean;
import teco.meterintall.widget.ShadowDrawable;

public class XunjianDetailActivity extends BaseActivity<JianPresenter> implements JianContactrt.View {

    ImageView iv_back;
    TextView tv_yes;
    TextView tv_no;
    LinearLayout ll_quenstion;
    LinearLayout ll_title;
    /**
     * isYes tracks which button looks selected; setYes changes only the flag, not the views, so
     * calling it alone leaves the styling as it was.
     */
    private boolean isYes = true;
    TextView tv_finish;

    public boolean isYes() {
        return isYes;
    }

    public void setYes(boolean yes) {
        isYes = yes;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xunjian_detail;
    }

    @Override
    public void getSerialNo(UpdateBean result) {

    }

    @Override
    public void onBindView(View view, Bundle savedInstanceState) {

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Shadow sizes go through dp so they scale with screen density.
        ShadowDrawable.setShadowDrawable(ll_title, Color.parseColor("#ffffff"), dp(8), Color.parseColor("#99dddddd"),
                dp(6), 0, dp(0));


        tv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isYes == false) {
                    setYes(true);
                    tv_yes.setBackgroundResource(R.drawable.item_bg_blue_sel);
                    tv_yes.setTextColor(mContext.getResources().getColor(R.color.color_317CB8));

                    tv_no.setBackgroundResource(R.drawable.item_bg_huise);
                    tv_no.setTextColor(mContext.getResources().getColor(R.color.bg_48));
                    ll_quenstion.setVisibility(View.GONE);
                }

            }
        });
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isYes == true) {
                    setYes(false);
                    tv_no.setBackgroundResource(R.drawable.item_bg_blue_sel);
                    tv_no.setTextColor(mContext.getResources().getColor(R.color.color_317CB8));

                    tv_yes.setBackgroundResource(R.drawable.item_bg_huise);
                    tv_yes.setTextColor(mContext.getResources().getColor(R.color.bg_48));
                    ll_quenstion.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Converts dp to whole pixels, rounding half up: density 2.625 and dp 6 give 15.75 + 0.5 =
     * 16.25, cast to 16, where plain truncation would give 15. Density comes from the system
     * display metrics, not the activity's resources.
     */
    private int dp(int dp){
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int)(dp*density + 0.5f);
    }
    @Override
    public void onBindData() {


    }




}
