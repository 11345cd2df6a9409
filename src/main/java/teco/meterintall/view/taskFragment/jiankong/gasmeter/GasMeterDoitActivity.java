/*
 * Runs a two-step gas-meter handling screen. The step-one panel has a Next button and the step-two
 * panel has Previous and Submit buttons, and the buttons swap which panel is visible. A progress
 * bar made of two icons, two labels and a joining line is repainted only by switchFragment, whose
 * four numbered states link the buttons to that bar. onCreate binds the views, paints state 1 and
 * then attaches the button listeners.
 */
package teco.meterintall.view.taskFragment.jiankong.gasmeter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.monians.xlibrary.utils.XIntents;
import com.monians.xlibrary.utils.XToast;

import teco.meterintall.R;
import teco.meterintall.base.AutoActivity;

/**
 * 表计安装  燃气表处理
 */

public class GasMeterDoitActivity extends AutoActivity {

    ImageView iv_back;
    TextView tv_title;

    /**
     * Progress-bar parts: iv_pro_one and tv_pro_one mark step one, iv_pro_two and tv_pro_two mark
     * step two, and line_view_pro joins them. All of them are changed only through switchFragment.
     */
    ImageView iv_pro_one;
    View line_view_pro;
    ImageView iv_pro_two;
    TextView tv_pro_one;
    TextView tv_pro_two;

    //    阀位现场下一步 item的布局
    LinearLayout ll_one_fawei;
    //    下一步按钮
    TextView tv_btn_one_next;

    // 阀位结果
    LinearLayout ll_two_fawei;
    //    阀位结果上一步按钮
    TextView tv_btn_two_previous;
    //    阀位结果提交按钮
    TextView tv_btn_fawei_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gas_meter_doit);

        iv_back = findViewById(R.id.iv_back_gasmeter_doit);
        tv_title = findViewById(R.id.tv_gasmeter_doit_title);


        iv_pro_one = findViewById(R.id.pro_iv_do_xainch_gasmeter);
        line_view_pro = findViewById(R.id.pro_line_gasmeter_doit);
        iv_pro_two = findViewById(R.id.pro_iv_do_result_gasmeter);
        tv_pro_one = findViewById(R.id.pro_tv_doit_xianch_gasmeter);
        tv_pro_two = findViewById(R.id.pro_tv_doit_result_gasmeter);


        ll_one_fawei = findViewById(R.id.ll_gasmeter_doit_one);
        tv_btn_one_next = findViewById(R.id.btn_submmit_gasmeter_next_one);


        ll_two_fawei = findViewById(R.id.ll_gasmeter_doit_two);
        tv_btn_two_previous = findViewById(R.id.btn_submmit_gasmeter_previous_two);
        tv_btn_fawei_submit = findViewById(R.id.btn_submmit_gasmeter_next_two);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Paints state 1, with step one current and step two not yet reached. Panel visibility is
        // left as the layout inflates it.
        switchFragment(1);

        setListener();

        setListener2();
    }

    /**
     * Next paints state 3, which marks step one complete and step two current, then hides the
     * step-one panel and shows the step-two panel.
     */
    private void setListener() {
        tv_btn_one_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入下一步
                switchFragment(3);

                ll_one_fawei.setVisibility(View.GONE);
                ll_two_fawei.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Previous goes back to step one with state 2 rather than 1, so after a round trip step one
     * keeps its complted icon and the line stays coloured. Submit paints state 4, shows a toast
     * and starts GasMeterDetailActivity without calling finish on this activity.
     */
    private void setListener2() {
        tv_btn_two_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回上一步
                switchFragment(2);
                ll_one_fawei.setVisibility(View.VISIBLE);
                ll_two_fawei.setVisibility(View.GONE);

            }
        });
        tv_btn_fawei_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入已处理详情
                switchFragment(4);
                XToast.showShort(mContext, "数据提交成功");
                XIntents.startActivity(mContext, GasMeterDetailActivity.class);
            }
        });
    }


    /**
     * Maps a step number to the bar's colours and icons. State 1 highlights step one with
     * default_icon and greys the line and step two. State 2 gives step one the complted icon and
     * colours the line. State 3 also colours step two and gives it default_icon. State 4 marks
     * both steps complted. Any other number matches no case and changes nothing. Each call reads
     * the colours again through mContext's Resources.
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
            case 2:
                tv_pro_one.setTextColor(mContext.getResources().getColor(R.color.select));
                iv_pro_one.setImageResource(R.mipmap.complted);

                line_view_pro.setBackgroundColor(mContext.getResources().getColor(R.color.select));

                tv_pro_two.setTextColor(mContext.getResources().getColor(R.color.select_no));
                iv_pro_two.setImageResource(R.mipmap.point_install);
                break;
            case 3:
                tv_pro_one.setTextColor(mContext.getResources().getColor(R.color.select));
                iv_pro_one.setImageResource(R.mipmap.complted);

                line_view_pro.setBackgroundColor(mContext.getResources().getColor(R.color.select));

                tv_pro_two.setTextColor(mContext.getResources().getColor(R.color.select));
                iv_pro_two.setImageResource(R.mipmap.default_icon);
                break;
            case 4:
                tv_pro_one.setTextColor(mContext.getResources().getColor(R.color.select));
                iv_pro_one.setImageResource(R.mipmap.complted);
                // Matches state 3 except that iv_pro_two switches to the complted icon.
                line_view_pro.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                tv_pro_two.setTextColor(mContext.getResources().getColor(R.color.select));
                iv_pro_two.setImageResource(R.mipmap.complted);
                break;
        }
    }
}
