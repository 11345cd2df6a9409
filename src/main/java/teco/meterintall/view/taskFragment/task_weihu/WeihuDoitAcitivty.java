/*
 * Runs a two-step maintenance form inside one activity, with both step panels in the same layout
 * and switched by visibility rather than by fragments. A header of two icons, two labels and a
 * joining line is repainted by switchFragment, keyed by an int state. onCreate binds every view,
 * paints header state 1 and then wires the buttons. Next on step one shows panel two with state 3;
 * previous on step two shows panel one again with state 2; submit shows a toast and opens
 * WeiDetailOkActivity. The back icon and previous on step one both end the activity.
 */
package teco.meterintall.view.taskFragment.task_weihu;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.monians.xlibrary.utils.XIntents;
import com.monians.xlibrary.utils.XToast;

import teco.meterintall.R;
import teco.meterintall.base.AutoActivity;

public class WeihuDoitAcitivty extends AutoActivity{

    ImageView iv_back;
    TextView tv_wei_doit_title;

    //步骤1
    LinearLayout ll_wei_doit_one; //第1步的ll
    ImageView iv_pro_one;  //进度1
    TextView tv_pro_one;
    View line_view_pro; //分割线
    ImageView iv_pro_two;
    TextView tv_pro_two;
    EditText et_content_one;
    RecyclerView recy_one_pic;//现场图片
    TextView tv_btn_previous_one; //上一步
    TextView tv_btn_next_one; //下一步

    //步骤2
    LinearLayout ll_wei_doit_two;
    TextView tv_wei_yes;
    TextView tv_wei_no;
    EditText et_content_two;
    RecyclerView recy_pic_two;
    TextView tv_btn_previous_two; //上一步
    TextView tv_btn_submit_two; //提交

    /**
     * All findViewById calls must run before switchFragment(1) and the listener setup, because
     * both dereference these fields straight away. Which panel is visible at start comes from the
     * layout; nothing here sets it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weihu_doit_acitivty);

		/*头布局*/
        iv_back = (ImageView) findViewById(R.id.iv_back_weihu_doit);
        tv_wei_doit_title = (TextView) findViewById(R.id.tv_weihu_doit_title);

		/*进度条*/
        iv_pro_one = (ImageView) findViewById(R.id.pro_iv_do_xainch_wei);
        line_view_pro = findViewById(R.id.pro_line_wei_doit);
        iv_pro_two = (ImageView) findViewById(R.id.pro_iv_do_result_wei);
        tv_pro_one = (TextView) findViewById(R.id.pro_tv_doit_xianch_wei);
        tv_pro_two = (TextView) findViewById(R.id.pro_tv_doit_result_wei);

		/* 第一步 */
        ll_wei_doit_one = (LinearLayout) findViewById(R.id.ll_wei_doit_one);
        et_content_one = (EditText) findViewById(R.id.et_wei_contentone_new);
        recy_one_pic = (RecyclerView) findViewById(R.id.recy_wei_doit_pic_one);
        tv_btn_previous_one = (TextView) findViewById(R.id.btn_submmit_wei_previous_one); //上一步
        tv_btn_next_one = (TextView) findViewById(R.id.btn_submmit_wei_next_one); //下一步

		/*第二步*/
        ll_wei_doit_two = (LinearLayout) findViewById(R.id.ll_wei_doit_two);
        tv_wei_yes = (TextView) findViewById(R.id.item_sel_yes_wei_doit);
        tv_wei_no = (TextView) findViewById(R.id.item_sel_no_wei_doit);
        et_content_two = (EditText) findViewById(R.id.et_wei_content_two);
        recy_pic_two = (RecyclerView) findViewById(R.id.recy_wei_doit_pic_two);
        tv_btn_previous_two = (TextView) findViewById(R.id.btn_submmit_wei_previous_two); //上一步
        tv_btn_submit_two = (TextView) findViewById(R.id.btn_submmit_wei_next_two); //提交



        /*返回监听*/
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Only repaints the header; it does not touch the visibility of either panel.
        switchFragment(1); //初始状态
        linistener();  //监听
        linistener2();
    }

    /**
     * Despite the name, this only recolors the header views. Each case sets all five of them, so
     * the result does not depend on the previous state. A type outside 1 to 4 matches no case and
     * leaves the header as it was.
     */
    public void switchFragment(int type) {
        switch (type) {
            // State 1: the first label is highlighted with default_icon, while the line and the
            // second label use select_no and the second icon is point_install.
            case 1:
                tv_pro_one.setTextColor(mContext.getResources().getColor(R.color.select));
                iv_pro_one.setImageResource(R.mipmap.default_icon);
                line_view_pro.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));
                tv_pro_two.setTextColor(mContext.getResources().getColor(R.color.select_no));
                iv_pro_two.setImageResource(R.mipmap.point_install);
                break;
            // State 2 differs from state 1 only in that the first icon shows complted and the line
            // turns select, so step one reads as done while its panel is visible again.
            case 2:
                //步骤2
                tv_pro_one.setTextColor(mContext.getResources().getColor(R.color.select));
                iv_pro_one.setImageResource(R.mipmap.complted);
                line_view_pro.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                tv_pro_two.setTextColor(mContext.getResources().getColor(R.color.select_no));
                iv_pro_two.setImageResource(R.mipmap.point_install);

                break;
            // State 3 also highlights the second label and gives it default_icon; this is what the
            // next button sets.
            case 3://进度进行到 结果提交
                //步骤3
                tv_pro_one.setTextColor(mContext.getResources().getColor(R.color.select));
                iv_pro_one.setImageResource(R.mipmap.complted);
                line_view_pro.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                tv_pro_two.setTextColor(mContext.getResources().getColor(R.color.select));
                iv_pro_two.setImageResource(R.mipmap.default_icon);
                break;
            // State 4 marks both icons complted and paints every label and the line select.
            case 4://进度进行到完成任务
                //第3步骤完成
                tv_pro_one.setTextColor(mContext.getResources().getColor(R.color.select));
                iv_pro_one.setImageResource(R.mipmap.complted);
                line_view_pro.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                tv_pro_two.setTextColor(mContext.getResources().getColor(R.color.select));
                iv_pro_two.setImageResource(R.mipmap.complted);
                break;
        }
    }

    /**
     * Wires the two step-one buttons; it must run after onCreate has bound those views.
     */
    private void linistener() {

        //上一步返回上个任务列表
        tv_btn_previous_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    finish();
            }
        });

        //进行到结果上报
        tv_btn_next_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hiding with GONE keeps panel one in the hierarchy, so its EditText keeps its
                // text if the user comes back.
                ll_wei_doit_one.setVisibility(View.GONE); //第一个布局隐藏
                ll_wei_doit_two.setVisibility(View.VISIBLE); //显示第二个布局
                switchFragment(3);
            }
        });
    }


    /**
     * Wires the two step-two buttons.
     */
    private void linistener2() {
        //上一步返回到第一个页面
        tv_btn_previous_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_wei_doit_one.setVisibility(View.VISIBLE); //第一个布局显示
                ll_wei_doit_two.setVisibility(View.GONE); //隐藏第二个布局
                // Uses state 2, not 1, so after a round trip the header still shows step one as
                // completed.
                switchFragment(2);


            }
        });

        //提交数据 然后界面切换到维修详情页面
        tv_btn_submit_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No input field or yes/no view is read before the toast and the navigation.
                XToast.showShort(mContext,"提交 数据 完成");
                XIntents.startActivity(mContext,WeiDetailOkActivity.class);
            }
        });
    }
}
