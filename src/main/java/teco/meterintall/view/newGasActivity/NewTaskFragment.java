/*
 * Builds a menu screen of tappable cards and routes each tap to another screen. onCreateView
 * stores the host activity in mContext, inflates the layout and calls initView, which looks up
 * each card, registers this fragment as its click listener and gives every card the same shadow
 * background. onClick then matches the tapped view's id to a target activity. Two cards differ:
 * the pay card only shows a toast, and the replacement-install card first checks the network
 * state. Because onClick uses mContext, taps only work after onCreateView has run.
 */
package teco.meterintall.view.newGasActivity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.monians.xlibrary.base.XBaseFragment;
import com.monians.xlibrary.utils.XIntents;
import com.monians.xlibrary.utils.XToast;

import teco.meterintall.R;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.utils.NetWorkUtil;
import teco.meterintall.view.newGasActivity.kuaiInstall.JG_install.JGInstallKuaiActivity;
import teco.meterintall.view.newGasActivity.kuaiInstall.newInstall.NewInstallKuaiActivity;
import teco.meterintall.view.newGasActivity.linkgas.AboutGasActivity;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.NewHuanInstallActivity;
import teco.meterintall.view.newGasActivity.newLouGasActivity.NewInstallActivity;
import teco.meterintall.view.newGasActivity.newWeixiu.NewRepairActivity;
import teco.meterintall.view.newGasActivity.product.ProductionActivity;
import teco.meterintall.view.taskFragment.jiankong.JiankongActivity;
import teco.meterintall.view.taskFragment.task_search.SerachAllActivity;
import teco.meterintall.widget.ShadowDrawable;

/**
 * One listener serves all cards, so onClick tells them apart only by view id; a new card needs
 * both a registration in initView and a case in onClick.
 */
public class NewTaskFragment extends XBaseFragment implements View.OnClickListener {

    private View mContentView;
    private RelativeLayout rl_install_new;
    private RelativeLayout rl_install_huan;
    private RelativeLayout rl_install_dialy;
    private RelativeLayout rl_pay;
    private RelativeLayout rl_serach;
    private RelativeLayout rl_dihe_about;
    private RelativeLayout rl_repair;
    private RelativeLayout rl_lu_data;
    private RelativeLayout rl_huan_kuai;
    private RelativeLayout rl_task_product;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext is set here rather than in onCreate, so it is the activity the view is attached
        // to; onClick later casts it to Activity for the network check.
        mContext=getActivity();
        mContentView = inflater.inflate(R.layout.fragment_task_new, container,false);
        initView();

        return mContentView;

    }
    /**
     * Finding the views, registering listeners and applying shadows must happen after inflation,
     * because every lookup goes through mContentView.
     */
    private void initView(){
        rl_install_new=(RelativeLayout) mContentView.findViewById(R.id.rl_sub_install_new);
        rl_install_huan=(RelativeLayout)mContentView.findViewById(R.id.rl_sub_install_huan);
        rl_install_dialy=(RelativeLayout)mContentView.findViewById(R.id.rl_sub_yunxing);
        rl_serach=(RelativeLayout)mContentView.findViewById(R.id.rl_task_search);
        rl_pay=(RelativeLayout)mContentView.findViewById(R.id.rl_sub_pay);
        rl_repair=(RelativeLayout)mContentView.findViewById(R.id.rl_sub_repire);
        rl_dihe_about=(RelativeLayout)mContentView.findViewById(R.id.rl_sub_about_dihe);
        rl_lu_data=(RelativeLayout)mContentView.findViewById(R.id.rl_lu_data);
        rl_huan_kuai=(RelativeLayout)mContentView.findViewById(R.id.rl_lu_data_huan);
        rl_task_product=(RelativeLayout)mContentView.findViewById(R.id.rl_task_product);

        // Every one of the ten cards is routed through onClick below.
        rl_install_new.setOnClickListener(this);
        rl_install_huan.setOnClickListener(this);
        rl_install_dialy.setOnClickListener(this);
        rl_serach.setOnClickListener(this);
        rl_pay.setOnClickListener(this);
        rl_repair.setOnClickListener(this);
        rl_dihe_about.setOnClickListener(this);
        rl_lu_data.setOnClickListener(this);
        rl_huan_kuai.setOnClickListener(this);
        rl_task_product.setOnClickListener(this);

        // Each card gets identical arguments; the dp sizes go through dpToPx so the background
        // scales with screen density.
        ShadowDrawable.setShadowDrawable(rl_install_new, Color.parseColor("#ffffff"), dpToPx(8), Color.parseColor("#99dddddd"), dpToPx(6) ,0 , dpToPx(3));
        ShadowDrawable.setShadowDrawable(rl_install_huan, Color.parseColor("#ffffff"), dpToPx(8), Color.parseColor("#99dddddd"), dpToPx(6) ,0 , dpToPx(3));
        ShadowDrawable.setShadowDrawable(rl_install_dialy, Color.parseColor("#ffffff"), dpToPx(8), Color.parseColor("#99dddddd"), dpToPx(6) ,0 , dpToPx(3));
        ShadowDrawable.setShadowDrawable(rl_serach, Color.parseColor("#ffffff"), dpToPx(8), Color.parseColor("#99dddddd"), dpToPx(6) ,0 , dpToPx(3));
        ShadowDrawable.setShadowDrawable(rl_pay, Color.parseColor("#ffffff"), dpToPx(8), Color.parseColor("#99dddddd"), dpToPx(6) ,0 , dpToPx(3));
        ShadowDrawable.setShadowDrawable(rl_repair, Color.parseColor("#ffffff"), dpToPx(8), Color.parseColor("#99dddddd"), dpToPx(6) ,0 , dpToPx(3));
        ShadowDrawable.setShadowDrawable(rl_dihe_about, Color.parseColor("#ffffff"), dpToPx(8), Color.parseColor("#99dddddd"), dpToPx(6) ,0 , dpToPx(3));
        ShadowDrawable.setShadowDrawable(rl_lu_data, Color.parseColor("#ffffff"), dpToPx(8), Color.parseColor("#99dddddd"), dpToPx(6) ,0 , dpToPx(3));
        ShadowDrawable.setShadowDrawable(rl_huan_kuai, Color.parseColor("#ffffff"), dpToPx(8), Color.parseColor("#99dddddd"), dpToPx(6) ,0 , dpToPx(3));
        ShadowDrawable.setShadowDrawable(rl_task_product, Color.parseColor("#ffffff"), dpToPx(8), Color.parseColor("#99dddddd"), dpToPx(6) ,0 , dpToPx(3));

    }
    /**
     * Converts dp to pixels with the system display density, rounding to the nearest pixel by
     * adding 0.5 before the int cast. At density 2.75, dp 8 gives 22.0 + 0.5 = 22.5, which
     * truncates to 22; at density 1.5, dp 3 gives 4.5 + 0.5 = 5.
     */
    private int dpToPx(int dp) {
        // Resources.getSystem() reads the device's display metrics without needing the fragment's
        // context, so it works even before the fragment is attached.
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
    @Override
    public void onClick(View view) {
        // A view id that matches no case falls through the switch and nothing happens.
        switch (view.getId()){
            case R.id.rl_lu_data:
                XIntents.startActivity(mContext, NewInstallKuaiActivity.class);
                break;
            case R.id.rl_lu_data_huan:
                XIntents.startActivity(mContext, JGInstallKuaiActivity.class);
                break;
            case R.id.rl_sub_about_dihe:
                XIntents.startActivity(mContext, AboutGasActivity.class);
                break;
              case R.id.rl_sub_repire:
                    // This case launches through the fragment's own startActivity with an explicit
                    // Intent rather than through XIntents.
                    startActivity(new Intent(mContext, NewRepairActivity.class));

                break;
            case R.id.rl_sub_yunxing:
                    startActivity(new Intent(mContext, JiankongActivity.class));

                break;
            case R.id.rl_sub_pay:
                    // The pay card opens no screen and only shows a short toast.
                    XToast.showShort(mContext,"敬请期待");
                break;
            case R.id.rl_sub_install_new:
                XIntents.startActivity(mContext, NewInstallActivity.class);
                break;
            case R.id.rl_sub_install_huan:
                // A null result from NetWorkUtil.getNetState counts as no network.
                if(NetWorkUtil.getNetState((Activity) mContext)==null){
                    // AutoActivity.yuyan holds the current language code; "zh" selects the Chinese
                    // message and any other value selects the English one.
                    if(AutoActivity.yuyan.equals("zh")) {
                        XToast.showShort(mContext, "请检查网络状态");
                    }else {
                        XToast.showShort(mContext, "Please check the network status");
                    }
                    // The method returns here instead of breaking, so the replacement-install
                    // screen is not opened while there is no network.
                    return;
                }
                    // The screen is reached only when the network check above passed.
                    XIntents.startActivity(mContext, NewHuanInstallActivity.class);

                break;
            case R.id.rl_task_search:
                    startActivity(new Intent(mContext, SerachAllActivity.class));

                break;

            case R.id.rl_task_product:
                XIntents.startActivity(mContext, ProductionActivity.class);
                break;
        }
    }
}
