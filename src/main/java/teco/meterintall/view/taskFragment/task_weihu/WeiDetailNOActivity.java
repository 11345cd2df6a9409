/*
 * Detail screen for an unfinished maintenance task, built on the presenter-based BaseActivity with
 * JianPresenter. Its view fields are not looked up here; WeiDetailNOActivity_ViewBinding assigns
 * them from the layout that getLayoutId names. onBindView attaches the back and action listeners
 * and gives the title card its shadow. The action text opens WeihuDoitAcitivty with no extras.
 */
package teco.meterintall.view.taskFragment.task_weihu;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.monians.xlibrary.utils.XIntents;

import teco.meterintall.R;
import teco.meterintall.base.BaseActivity;
import teco.meterintall.bean.UpdateBean;
import teco.meterintall.view.taskFragment.task_jian.JianContactrt;
import teco.meterintall.view.taskFragment.task_jian.JianPresenter;
import teco.meterintall.widget.ShadowDrawable;

public class WeiDetailNOActivity extends BaseActivity<JianPresenter> implements JianContactrt.View {
    ImageView iv_back;
    LinearLayout ll_title;
    TextView tv_gas_meter, tv_address, tv_phone, tv_userName, tv_sub_name,
            tv_gas_sub_phone, tv_sub_time, tv_quenstion_content, tv_btn_doit;
    RecyclerView rcy_pic;

    /**
     * Uses iv_back, ll_title and tv_btn_doit, so the binding must have filled these fields before
     * this hook runs, or these calls throw NullPointerException.
     */
    @Override
    public void onBindView(View view, Bundle savedInstanceState) {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WeiDetailNOActivity.this.finish();
            }
        });
        ShadowDrawable.setShadowDrawable(ll_title, Color.parseColor("#ffffff"), dpToPx(8),
                Color.parseColor("#99dddddd"), dpToPx(6), 0, dpToPx(0));
        tv_btn_doit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XIntents.startActivity(mContext, WeihuDoitAcitivty.class);
            }
        });
    }

    /**
     * No data is loaded in this hook, so every text view keeps what the layout defines.
     */
    @Override
    public void onBindData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_weihu_detail;
    }

    /**
     * Required by JianContactrt.View; the UpdateBean it receives is not used here.
     */
    @Override
    public void getSerialNo(UpdateBean updateBean) {

    }

    /**
     * Uses the system density rather than the activity's own resources. For example, 8 dp at
     * density 2.0 gives 16.5, truncated to 16 px.
     */
    private int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
