/*
 * Drives the two-step handling screen for a communication fault on one meter, whose serial number
 * and state arrive as intent extras. switchFragment repaints the header's progress icons, text
 * colours and connecting line from a step number. The button handlers swap between the first panel
 * (heart search, meter test, next) and the second panel (yes/no choice, description, previous,
 * submit). The yes/no choice is kept in isYes and is sent with the typed description by toSubmit
 * as a GET request, and a success code closes the screen. onCreate must bind every widget with
 * findViewById before linistener and linistener2 attach handlers to them.
 */
package teco.meterintall.view.taskFragment.tongxun;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.utils.XIntents;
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
import teco.meterintall.view.taskFragment.task_search.heart.SearchHeartActivity;

public class TongxunDoitActivity extends AutoActivity {
    ImageView iv_back;
    TextView tv_title;
    ImageView iv_pro_one;
    View line_view_pro;
    ImageView iv_pro_two;
    TextView tv_pro_one;
    TextView tv_pro_two;
    RelativeLayout rl_one;
    RelativeLayout rl_heart;
    RelativeLayout rl_test;
    TextView tv_btn_next;
    LinearLayout ll_two;
    TextView tv_yes;
    TextView tv_no;
    EditText et_content;
    TextView tv_btn_previous;
    TextView tv_btn_submit;

    /**
     * Current yes/no answer. It starts true, is flipped only by the tv_yes and tv_no handlers or
     * setYes, and is read when submitting.
     */
    private boolean isYes = true;

    public boolean isYes() {
        return isYes;
    }

    public void setYes(boolean yes) {
        isYes = yes;
    }

    /**
     * Both are replaced in onCreate by the intent extras, so they hold null rather than "" when an
     * extra is absent.
     */
    private String serialNo = "";
    private String state = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tongxun_doit);
        iv_back = (ImageView) findViewById(R.id.iv_back_tongxun_doit);
        tv_title = (TextView) findViewById(R.id.tv_tongxun_doit_title);
        iv_pro_one = (ImageView) findViewById(R.id.pro_iv_do_xainch_tongxun);
        line_view_pro = findViewById(R.id.pro_line_tongxun_doit);
        iv_pro_two = (ImageView) findViewById(R.id.pro_iv_do_result_tongxun);
        tv_pro_one = (TextView) findViewById(R.id.pro_tv_doit_xianch_tongxun);
        tv_pro_two = (TextView) findViewById(R.id.pro_tv_doit_result_tongxun);
        rl_one = (RelativeLayout) findViewById(R.id.ll_tongxun_doit_one);
        rl_heart = (RelativeLayout) findViewById(R.id.ll_item_tongxun_doit_heart);
        rl_test = (RelativeLayout) findViewById(R.id.ll_item_tongxun_doit_test);
        tv_btn_next = (TextView) findViewById(R.id.btn_submmit_tongxun_next_one);
        ll_two = (LinearLayout) findViewById(R.id.ll_tongxun_doit_two);
        tv_yes = (TextView) findViewById(R.id.item_sel_yes_tongxun_doit);
        tv_no = (TextView) findViewById(R.id.item_sel_no_tongxun_doit);
        et_content = (EditText) findViewById(R.id.et_tongxun_content_two);
        tv_btn_previous = (TextView) findViewById(R.id.btn_submmit_tong_previous_two);
        tv_btn_submit = (TextView) findViewById(R.id.btn_submmit_tong_next_two);

        // The state extra must be present, because equals is called on it below and a missing
        // extra throws NullPointerException.
        serialNo = getIntent().getStringExtra("serialNo");
        state = getIntent().getStringExtra("state");
        XLog.d("通讯异常 处理界面 接收的燃气表号==" + serialNo + ",,状态==" + state);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TongxunDoitActivity.this.finish();
            }
        });

        //此处在处理界面加载的时候 如果不是0就跳转第二步
        if (state.equals("0")) {
            // State "0" paints header step 1. Any other value, e.g. "2", paints step 2 with step
            // one marked done. Only the header changes here; panel visibility stays as the layout
            // sets it.
            switchFragment(1);
        } else {
            switchFragment(2);
        }

        // Handlers are attached only after all views are bound, first for panel one and then for
        // panel two.
        linistener();
        linistener2();
    }

    /**
     * Wires panel one. The heart row opens SearchHeartActivity with no extras, the test row opens
     * TongChaoGasActivity carrying serialNo, and next advances to the second panel.
     */
    private void linistener() {
        rl_heart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XIntents.startActivity(mContext, SearchHeartActivity.class);
            }
        });

        rl_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("serialNo", serialNo);
                XIntents.startActivity(mContext, TongChaoGasActivity.class, bundle);
            }
        });

        tv_btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //切换到第三步
                switchFragment(3);
                // Step 3 shows step one done and step two current. The panels are swapped here
                // because switchFragment touches only the header.
                rl_one.setVisibility(View.GONE);
                ll_two.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Wires panel two. Previous undoes next (panel one shown, header back to step 2), the yes/no
     * pair acts as a two-way toggle, and submit validates the description before sending.
     */
    private void linistener2() {
        tv_btn_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_one.setVisibility(View.VISIBLE);
                ll_two.setVisibility(View.GONE);
                switchFragment(2);
            }
        });

        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The restyle runs only when the answer actually changes, so tapping the option
                // that is already selected does nothing. The chosen side gets the blue selected
                // background and colour, and the other side gets the grey one.
                if (!isYes){
                    setYes(true);
                    tv_yes.setBackgroundResource(R.drawable.item_bg_blue_sel);
                    tv_yes.setTextColor(mContext.getResources().getColor(R.color.color_317CB8));
                    tv_no.setBackgroundResource(R.drawable.item_bg_huise);
                    tv_no.setTextColor(mContext.getResources().getColor(R.color.bg_48));
                }
            }
        });

        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the yes handler: it switches to no only if yes was selected.
                if (isYes){
                    setYes(false);
                    tv_no.setBackgroundResource(R.drawable.item_bg_blue_sel);
                    tv_no.setTextColor(mContext.getResources().getColor(R.color.color_317CB8));
                    tv_yes.setBackgroundResource(R.drawable.item_bg_huise);
                    tv_yes.setTextColor(mContext.getResources().getColor(R.color.bg_48));
                }
            }
        });

        //提交处理
        tv_btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty description is rejected with a toast. Text made only of spaces is
                // non-empty and is sent.
                if (et_content.getText().toString().equals("")){
                    XToast.showShort(mContext,"请输入处理描述");
                }else {
                    toSubmit(isYes, et_content.getText().toString());
                }
            }
        });
    }

    //提交处理结果参数
    private void toSubmit(boolean xunfang, String desc) {
        // IsRepaired is sent as "1" for yes and "-1" for no. For example, choosing no with text
        // "ok" sends IsRepaired=-1 and Content=ok.
        String res_type  = "";
        if (xunfang) res_type = "1";
        else res_type = "-1";
        XLog.d("提交异常处理数据==" + SharePrefer.readLoginID(mContext) + ",," +
                serialNo
                +",,"+ res_type+",,"+desc);

        // LoginID is read from SharePrefer at send time, and tag(this) labels the request with
        // this activity.
        OkHttp.getInstance()
                .get(API.tongxunSubmit)
                .param("SerialNo", serialNo)
                .param("LoginID",SharePrefer.readLoginID(mContext))
                .param("IsRepaired",res_type)
                .param("Content",desc)
                .tag(this)
                .enqueue(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean response) {
                        // Code 1 closes the screen. Code 0 is only logged, which leaves the user
                        // on the form, and any other code is ignored.
                        switch (response.getRes_code()){
                            case 0:
                                XLog.d("通讯异常处理提交失败");
                                break;
                            case 1:
                                XLog.d("通讯异常处理提交成功");
                                TongxunDoitActivity.this.finish();
                                break;
                        }
                    }

                    @Override
                    public void onError(Call call, OkHttpException error) {
                        // A network failure shows a toast and keeps the screen open, so the submit
                        // button can be pressed again.
                        XToast.showShort(mContext,"当前网络异常");
                    }
                });
    }


    //切换步骤流程
    public void switchFragment(int step) {
        // Maps a step number to header state. Step 1 marks step one current and step two pending.
        // Step 2 marks step one done and lights the line. Step 3 keeps step one done and makes
        // step two current. Step 4 marks both done. Any other number leaves the header unchanged.
        switch (step) {
            case 1:
                tv_pro_one.setTextColor(mContext.getResources().getColor(R.color.select));
                iv_pro_one.setImageResource(R.mipmap.default_icon);
                line_view_pro.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));
                tv_pro_two.setTextColor(mContext.getResources().getColor(R.color.select_no));
                iv_pro_two.setImageResource(R.mipmap.point_install);
                break;

            case 2:
                //第一步完成
                tv_pro_one.setTextColor(mContext.getResources().getColor(R.color.select));
                iv_pro_one.setImageResource(R.mipmap.complted);
                line_view_pro.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                tv_pro_two.setTextColor(mContext.getResources().getColor(R.color.select_no));
                iv_pro_two.setImageResource(R.mipmap.point_install);
                break;
            case 3:
                //第一步完成
                tv_pro_one.setTextColor(mContext.getResources().getColor(R.color.select));
                iv_pro_one.setImageResource(R.mipmap.complted);
                line_view_pro.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                //第二步
                tv_pro_two.setTextColor(mContext.getResources().getColor(R.color.select));
                iv_pro_two.setImageResource(R.mipmap.default_icon);
                break;

            case 4:
                //第一步完成
                tv_pro_one.setTextColor(mContext.getResources().getColor(R.color.select));
                iv_pro_one.setImageResource(R.mipmap.complted);
                line_view_pro.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                //第二步完成
                tv_pro_two.setTextColor(mContext.getResources().getColor(R.color.select));
                iv_pro_two.setImageResource(R.mipmap.complted);
                break;

        }
    }
}
