/*
 * Builds the main task screen as a fragment. onCreateView inflates the layout, then initView looks
 * up the task tiles and the top tips bar and registers the fragment itself as the one click
 * listener for all of them. onClick switches on the clicked view's id and opens the matching
 * screen, mostly through XIntents; one tile only shows a toast. The mContext field, set from
 * getActivity() before initView runs, is the context every launch and toast uses. The job-exchange
 * tile checks the network first and, if it is offline, shows a Chinese or English message chosen
 * by AutoActivity.yuyan.
 */
package teco.meterintall.view.newMainTask;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.monians.xlibrary.base.XBaseFragment;
import com.monians.xlibrary.utils.XIntents;
import com.monians.xlibrary.utils.XToast;

import teco.meterintall.R;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.utils.NetWorkUtil;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.NewHuanInstallActivity;
import teco.meterintall.view.newGasActivity.product.ProductionActivity;
import teco.meterintall.view.newMainTask.kuaiHuan.JobHuanKuaiActivity;
import teco.meterintall.view.mineFragment.MyTestActivity;
import teco.meterintall.view.newMainTask.newInstall.JobKuaiInstallActivity;
import teco.meterintall.view.newMainTask.search.SearchEditActivity;
import teco.meterintall.view.taskFragment.jiankong.JiankongActivity;
import teco.meterintall.view.taskFragment.task_search.heart.SearchHeartActivity;
import teco.meterintall.view.taskFragment.task_search.water.SearchWaterActivity;

public class NewMainTaskFragment extends XBaseFragment implements View.OnClickListener {

    /**
     * Root of the inflated layout; initView finds every view through it, so it must be assigned
     * before initView runs.
     */
    private View mContentView;
    private RelativeLayout rl_top_tips;
    private TextView tv_top_tips;
    private LinearLayout ll_new_install;
    private LinearLayout ll_kuai_huan;
    private LinearLayout ll_jg_huan;
    private LinearLayout ll_search;
    private LinearLayout ll_search_heart;
    private LinearLayout ll_search_water;
    private LinearLayout ll_pay;
    private LinearLayout ll_day;
    private LinearLayout ll_product;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // mContext comes from getActivity(), so the cast to Activity in the network check holds
        // while the fragment is attached.
        mContext = getActivity();
        // attachToRoot is false because the fragment manager adds the returned view itself;
        // passing container still lets the layout's own params apply.
        mContentView = inflater.inflate(R.layout.fragment_new_main_task, container, false);
        initView();
        return mContentView;
    }

    private void initView() {
        rl_top_tips = (RelativeLayout)mContentView.findViewById(R.id.rl_main_task_tipps);
        tv_top_tips = (TextView)mContentView.findViewById(R.id.tv_main_task_tipss);

        ll_new_install = (LinearLayout)mContentView.findViewById(R.id.ll_job_new_install);
        ll_kuai_huan = (LinearLayout)mContentView.findViewById(R.id.ll_job_kuai_huan);
        ll_jg_huan = (LinearLayout)mContentView.findViewById(R.id.ll_job_jg_huan);
        ll_search = (LinearLayout)mContentView.findViewById(R.id.ll_job_search);
        ll_search_heart = (LinearLayout)mContentView.findViewById(R.id.ll_job_search_heart);
        ll_search_water = (LinearLayout)mContentView.findViewById(R.id.ll_job_search_water);
        ll_pay = (LinearLayout)mContentView.findViewById(R.id.ll_job_pay);
        ll_day = (LinearLayout)mContentView.findViewById(R.id.ll_job_day);
        ll_product = (LinearLayout)mContentView.findViewById(R.id.ll_product);
        // Every tile and the tips bar share this fragment as listener, so each id registered here
        // needs a matching case in onClick or its clicks do nothing.
        ll_new_install.setOnClickListener(this);
        ll_kuai_huan.setOnClickListener(this);
        ll_jg_huan.setOnClickListener(this);
        ll_search.setOnClickListener(this);
        ll_search_heart.setOnClickListener(this);
        ll_search_water.setOnClickListener(this);
        ll_pay.setOnClickListener(this);
        ll_day.setOnClickListener(this);
        ll_product.setOnClickListener(this);
        rl_top_tips.setOnClickListener(this);



    }

    @Override
    public void onClick(View v) {
        // Ids without a case fall out of the switch with no action.
        switch (v.getId()){
            case R.id.ll_job_new_install:
                XIntents.startActivity(mContext, JobKuaiInstallActivity.class);
                break;
            case R.id.ll_job_kuai_huan:
                XIntents.startActivity(mContext, JobHuanKuaiActivity.class);
                break;
            case R.id.ll_job_jg_huan:
                // A null result from NetWorkUtil.getNetState is treated as offline: the exchange
                // screen is not opened and a toast asks the user to check the network.
                if(NetWorkUtil.getNetState((Activity) mContext)==null){
                    // Only the value "zh" selects the Chinese message; any other language value
                    // gets the English one.
                    if(AutoActivity.yuyan.equals("zh")){
                        XToast.showShort(mContext,"请检查网络状态");
                    }else {
                        XToast.showShort(mContext,"Please check the network status");
                    }
                }else {
                    XIntents.startActivity(mContext, NewHuanInstallActivity.class);
                }

                break;
            case R.id.ll_job_search:
                XIntents.startActivity(mContext, SearchEditActivity.class);
                break;
            case R.id.ll_job_search_heart:
                XIntents.startActivity(mContext, SearchHeartActivity.class);
                break;
            case R.id.ll_job_search_water:
                XIntents.startActivity(mContext, SearchWaterActivity.class);
                break;
            case R.id.ll_job_pay:
                // This tile opens no screen; it only shows a short toast.
                XToast.showShort(mContext,"敬请期待");
                break;
            case R.id.ll_job_day:
                // Unlike the other cases, this launch uses a plain Intent and the fragment's own
                // startActivity rather than XIntents.
                Intent in1 = new Intent(mContext, JiankongActivity.class);
                startActivity(in1);
                break;
            case R.id.ll_product:
                XIntents.startActivity(mContext, ProductionActivity.class);
                break;
            case R.id.rl_main_task_tipps:
                XIntents.startActivity(mContext, MyTestActivity.class);
                break;

        }
    }

    /**
     * Converts dp to pixels with the system display density and rounds to the nearest pixel by
     * adding 0.5 before truncating, e.g. 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28.
     */
    private int dpToPx(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
