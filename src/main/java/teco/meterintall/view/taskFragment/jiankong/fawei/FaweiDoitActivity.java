/*
 * Runs a two-step form: step one has a next button, step two has previous and submit buttons, and
 * only one step layout is visible at a time. switchFragment draws a two-step progress indicator
 * (two icons, two labels and a connecting line) for one of four states. onCreate must bind the
 * views in initVIew before it sets state 1 and attaches the button listeners. Submitting marks
 * both steps done and opens FaweiDetailActivity.
 */
package teco.meterintall.view.taskFragment.jiankong.fawei;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.monians.xlibrary.utils.XIntents;
import com.monians.xlibrary.utils.XToast;

import teco.meterintall.R;
import teco.meterintall.base.AutoActivity;

/********************************************
 * Description:    阀位 开阀
 * *****************************************
 */
public class FaweiDoitActivity extends AutoActivity {
    ImageView iv_back;
    // 最上面的布局
    TextView tv_title, tv_pro_one, tv_pro_two;
    ImageView iv_pro_one, iv_pro_two;
    View line_view_pro;// 进度条线
    LinearLayout ll_one_fawei, ll_two_fawei;

    // 第一的布局
    TextView tv_btn_one_next;

    // 第二的布局
    TextView tv_btn_two_previous, tv_btn_fawei_submit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fawei_doit);
        iv_back = (ImageView) findViewById(R.id.iv_back_fawei_doit);
        initVIew();
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Runs after initVIew because it writes to the indicator views, which are null until
        // bound.
        switchFragment(1);
        setListener();
        setListener2();
    }


    /**
     * Binds the indicator views and both step layouts with their buttons. Everything else in the
     * class reads these fields, so this must be called first.
     */
    private void initVIew() {
        tv_title = (TextView) findViewById(R.id.tv_fawei_doit_title);
        iv_pro_one = (ImageView) findViewById(R.id.pro_iv_do_xainch_fawei);
        line_view_pro = (View) findViewById(R.id.pro_line_fawei_doit);
        iv_pro_two = (ImageView) findViewById(R.id.pro_iv_do_result_fawei);
        tv_pro_one = (TextView) findViewById(R.id.pro_tv_doit_xianch_fawei);
        tv_pro_two = (TextView) findViewById(R.id.pro_tv_doit_result_fawei);

        //one
        ll_one_fawei = (LinearLayout) findViewById(R.id.ll_fawei_doit_one);
        tv_btn_one_next = (TextView) findViewById(R.id.btn_submmit_fawei_next_one);

        //two
        ll_two_fawei = (LinearLayout) findViewById(R.id.ll_fawei_doit_two);
        tv_btn_two_previous = (TextView) findViewById(R.id.btn_submmit_fawei_previous_two);
        tv_btn_fawei_submit = (TextView) findViewById(R.id.btn_submmit_fawei_next_two);
    }

    private void setListener() {
        tv_btn_one_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next marks step two as current (state 3) and swaps the visible layout from step
                // one to step two.
                switchFragment(3);
                ll_one_fawei.setVisibility(View.GONE);
                ll_two_fawei.setVisibility(View.VISIBLE);
            }
        });
    }

    private void setListener2() {
        tv_btn_two_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back uses state 2, not 1: step one is shown again but keeps its completed
                // icon, and the connecting line stays selected.
                switchFragment(2);
                ll_one_fawei.setVisibility(View.VISIBLE);
                ll_two_fawei.setVisibility(View.GONE);
            }
        });
        tv_btn_fawei_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks both steps complete, then opens FaweiDetailActivity. This activity is not
                // finished, so pressing back from the detail screen returns here with state 4
                // still showing.
                switchFragment(4);
                XToast.showShort(mContext,"数据提交成功");
                XIntents.startActivity(mContext, FaweiDetailActivity.class);
            }
        });
    }

    /**
     * Each case writes all five indicator views, so the result never depends on the previous
     * state. State 1: step one current, line unselected. State 2: step one done, line selected,
     * step two pending. State 3: step one done, step two current. State 4: both done. Any other
     * number leaves the indicator unchanged.
     */
    public void switchFragment(int num) {
        switch (num) {
            case 1:
                tv_pro_one.setTextColor(mContext.getResources().getColor(R.color.select));
                iv_pro_one.setImageResource(R.mipmap.default_icon);
                line_view_pro.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));
                tv_pro_two.setTextColor(mContext.getResources().getColor(R.color.select_no));
                iv_pro_two.setImageResource(R.mipmap.point_install);
                break;
            case 2:  // 开始
                tv_pro_one.setTextColor(mContext.getResources().getColor(R.color.select));
                iv_pro_one.setImageResource(R.mipmap.complted);
                line_view_pro.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                tv_pro_two.setTextColor(mContext.getResources().getColor(R.color.select_no));
                iv_pro_two.setImageResource(R.mipmap.point_install);
                break;

            case 3: // 最后一个
                tv_pro_one.setTextColor(mContext.getResources().getColor(R.color.select));
                iv_pro_one.setImageResource(R.mipmap.complted);
                line_view_pro.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                tv_pro_two.setTextColor(mContext.getResources().getColor(R.color.select));
                iv_pro_two.setImageResource(R.mipmap.default_icon);
                break;

            case 4: // 全部完成之后
                tv_pro_one.setTextColor(mContext.getResources().getColor(R.color.select));
                iv_pro_one.setImageResource(R.mipmap.complted);
                line_view_pro.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                tv_pro_two.setTextColor(mContext.getResources().getColor(R.color.select));
                iv_pro_two.setImageResource(R.mipmap.complted);
                break;

        }
    }
}
