/*
 * Builds the task menu screen: a grid of card views, where the clickable ones either open a task
 * screen or show a look-forward-to-it toast. onCreateView stores the hosting activity in the
 * inherited mContext, inflates the layout into mContentView and calls initView. initView looks up
 * sixteen cards, registers this fragment as click listener on eleven of them, and gives every card
 * a shadow background sized with dpToPx. onClick maps the clicked card's id to its action. It
 * picks Chinese or English toast text from the static AutoActivity.yuyan setting and checks
 * network state before opening the install task list.
 */
package teco.meterintall.view.taskFragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.monians.xlibrary.base.XBaseFragment;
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
import teco.meterintall.bean.MeterTaskNewBean;
import teco.meterintall.utils.NetWorkUtil;
import teco.meterintall.utils.SharePrefer;
import teco.meterintall.view.taskFragment.jiankong.JiankongActivity;
import teco.meterintall.view.taskFragment.task_Install.MyTaskListActivityNew;
import teco.meterintall.view.taskFragment.task_search.SerachAllActivity;
import teco.meterintall.widget.ShadowDrawable;

public class MyTaskFragment extends XBaseFragment implements View.OnClickListener{

    /**
     * Card views from fragment_task; the ones ending in 2 come from rl_task_* ids, except
     * rl_search2, which comes from an rl_sub_* id like the first group.
     */
    private RelativeLayout rl_jian, rl_tuixiao, rl_install, rl_weihu, rl_search, rl_fenxi, rl_lookup, rl_tongxun, rl_tuigg2, rl_tongxun2, rl_xunjian2, rl_fenxi2,rl_weihu2,rl_search2;
    private RelativeLayout rl_install_test,rl_lookup_test;

    private TextView tv_tishi_gasmeter;

    private View mContentView;
    int num = 0;

    public MyTaskFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mContext = getActivity();
        // mContext is assigned from getActivity just above, before inflation, because onClick
        // later passes it to toasts and intents and casts it to Activity for the network check.
        mContentView = inflater.inflate(R.layout.fragment_task, container, false);

        initView();

        return mContentView;
    }



    /**
     * 获取燃气表安装任务数量
     */
    private void getDataGasmeter() {
        OkHttp.getInstance().get(API.getUserList)
                .param("LoginID", SharePrefer.readLoginID(getContext()))
                .enqueue(new JsonCallback<MeterTaskNewBean>() {
                    @Override
                    public void onSuccess(MeterTaskNewBean bean) {
                        if (bean.getRes_code() == 1) {
                            if (bean.getDataList() != null) {
                                num = bean.getDataList().size();
                            }
                            if (num != 0) {
                                tv_tishi_gasmeter.setVisibility(View.VISIBLE);
                                tv_tishi_gasmeter.setText(String.valueOf(num));
                            }
                        } else {
                            XLog.d("解析错误");
                        }
                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        XLog.d("网络异常");
                    }
                });
    }

    /**
     * 初始化视图
     */
    private void initView() {

        rl_jian = mContentView.findViewById(R.id.rl_sub_jian);
        rl_tuixiao = mContentView.findViewById(R.id.rl_sub_tuixiao);
        rl_install = mContentView.findViewById(R.id.rl_sub_install);
        rl_weihu = mContentView.findViewById(R.id.rl_sub_weihu);
        rl_search = mContentView.findViewById(R.id.rl_sub_search);
        rl_fenxi = mContentView.findViewById(R.id.rl_sub_fenxi);
        rl_lookup = mContentView.findViewById(R.id.rl_sub_LookUp);
        rl_tongxun = mContentView.findViewById(R.id.rl_sub_tongxun);

        rl_install_test = mContentView.findViewById(R.id.rl_sub_install_test);
        rl_lookup_test = mContentView.findViewById(R.id.rl_sub_look_test);
        rl_search2 = mContentView.findViewById(R.id.rl_sub_search2);
        rl_weihu2 = mContentView.findViewById(R.id.rl_task_weihunew);
        rl_xunjian2 = mContentView.findViewById(R.id.rl_task_jiannew);
        rl_tuigg2 = mContentView.findViewById(R.id.rl_task_tuinew);
        rl_tongxun2 = mContentView.findViewById(R.id.rl_task_tongnew);
        rl_fenxi2 = mContentView.findViewById(R.id.rl_task_fennew);

        tv_tishi_gasmeter = mContentView.findViewById(R.id.tv_task_gas_tishi);

        // These eleven registrations must match the case labels in onClick; a card registered here
        // without a matching case falls to default and does nothing.
        rl_jian.setOnClickListener(this);
        rl_tuixiao.setOnClickListener(this);
        rl_install.setOnClickListener(this);
        rl_weihu.setOnClickListener(this);
        rl_search.setOnClickListener(this);
        rl_fenxi.setOnClickListener(this);
        rl_lookup.setOnClickListener(this);
        rl_tongxun.setOnClickListener(this);
        rl_install_test.setOnClickListener(this);
        rl_lookup_test.setOnClickListener(this);
        rl_search2.setOnClickListener(this);

        // Every card receives the same dpToPx(8), dpToPx(6) and dpToPx(3) sizes and the same
        // #99dddddd color, while the first color varies between #ffffff and #eeeeee from card to
        // card. Because dpToPx reads the device's display density, these pixel values follow the
        // screen the app runs on.
        ShadowDrawable.setShadowDrawable(rl_install, Color.parseColor("#ffffff"), dpToPx(8), Color.parseColor("#99dddddd"), dpToPx(6), 0, dpToPx(3));
        ShadowDrawable.setShadowDrawable(rl_jian, Color.parseColor("#eeeeee"), dpToPx(8), Color.parseColor("#99dddddd"), dpToPx(6), 0, dpToPx(3));
        ShadowDrawable.setShadowDrawable(rl_weihu, Color.parseColor("#eeeeee"), dpToPx(8), Color.parseColor("#99dddddd"), dpToPx(6), 0, dpToPx(3));
        ShadowDrawable.setShadowDrawable(rl_lookup, Color.parseColor("#ffffff"), dpToPx(8), Color.parseColor("#99dddddd"), dpToPx(6), 0, dpToPx(3));
        ShadowDrawable.setShadowDrawable(rl_tuixiao, Color.parseColor("#eeeeee"), dpToPx(8), Color.parseColor("#99dddddd"), dpToPx(6), 0, dpToPx(3));
        ShadowDrawable.setShadowDrawable(rl_search, Color.parseColor("#ffffff"), dpToPx(8), Color.parseColor("#99dddddd"), dpToPx(6), 0, dpToPx(3));
        ShadowDrawable.setShadowDrawable(rl_fenxi, Color.parseColor("#eeeeee"), dpToPx(8), Color.parseColor("#99dddddd"), dpToPx(6), 0, dpToPx(3));

        ShadowDrawable.setShadowDrawable(rl_install_test, Color.parseColor("#ffffff"), dpToPx(8), Color.parseColor("#99dddddd"), dpToPx(6), 0, dpToPx(3));
        ShadowDrawable.setShadowDrawable(rl_lookup_test, Color.parseColor("#ffffff"), dpToPx(8), Color.parseColor("#99dddddd"), dpToPx(6), 0, dpToPx(3));
        ShadowDrawable.setShadowDrawable(rl_tongxun, Color.parseColor("#eeeeee"), dpToPx(8), Color.parseColor("#99dddddd"), dpToPx(6), 0, dpToPx(3));
        ShadowDrawable.setShadowDrawable(rl_search2, Color.parseColor("#ffffff"), dpToPx(8), Color.parseColor("#99dddddd"), dpToPx(6), 0, dpToPx(3));


        ShadowDrawable.setShadowDrawable(rl_weihu2, Color.parseColor("#ffffff"), dpToPx(8), Color.parseColor("#99dddddd"), dpToPx(6), 0, dpToPx(3));
        ShadowDrawable.setShadowDrawable(rl_xunjian2, Color.parseColor("#ffffff"), dpToPx(8), Color.parseColor("#99dddddd"), dpToPx(6), 0, dpToPx(3));
        ShadowDrawable.setShadowDrawable(rl_tuigg2, Color.parseColor("#ffffff"), dpToPx(8), Color.parseColor("#99dddddd"), dpToPx(6), 0, dpToPx(3));
        ShadowDrawable.setShadowDrawable(rl_tongxun2, Color.parseColor("#ffffff"), dpToPx(8), Color.parseColor("#99dddddd"), dpToPx(6), 0, dpToPx(3));
        ShadowDrawable.setShadowDrawable(rl_fenxi2, Color.parseColor("#ffffff"), dpToPx(8), Color.parseColor("#99dddddd"), dpToPx(6), 0, dpToPx(3));

    }

    /**
     * Converts density-independent units to whole pixels by multiplying by the display density and
     * adding 0.5 before the int cast, which rounds to the nearest pixel for non-negative input.
     * With density 1.5, dp 3 gives 4.5 + 0.5 = 5.0 and becomes 5, while dp 8 gives 12.5 and
     * becomes 12.
     */
    private int dpToPx(int dp) {
        // Resources.getSystem gives the system-wide display metrics, so the conversion does not
        // depend on the fragment being attached.
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    @Override
    public void onClick(View view) {
        // Several ids share a behavior: both look-up cards open JiankongActivity, both install
        // cards open MyTaskListActivityNew after the network check, and both search cards open
        // SerachAllActivity.
        switch (view.getId()) {
            // This case and the tuixiao, weihu, tongxun and fenxi cases open no screen; they only
            // show a toast.
            case R.id.rl_sub_jian:
                // Only the exact value zh selects the Chinese toast; any other value, including a
                // differently cased code, gets the English text.
                if(AutoActivity.yuyan.equals("zh")) {
                    XToast.showShort(mContext, "功能完善中，敬请期待!");
                }else {
                    XToast.showShort(mContext, "Look forward to it!");
                }
                break;
            case R.id.rl_sub_look_test:
                // Opened with a plain Intent through startActivity rather than XIntents, and no
                // extras are attached.
                startActivity(new Intent(mContext, JiankongActivity.class));
                break;
            case R.id.rl_sub_LookUp:
                startActivity(new Intent(mContext, JiankongActivity.class));
                break;
            case R.id.rl_sub_tuixiao:
                if(AutoActivity.yuyan.equals("zh")){
                    XToast.showShort(mContext, "功能完善中，敬请期待!");
                }else {
                    XToast.showShort(mContext, "Look forward to it!");
                }
                break;
            case R.id.rl_sub_weihu:
                if(AutoActivity.yuyan.equals("zh")){
                    XToast.showShort(mContext, "功能完善中，敬请期待!");
                }else {
                    XToast.showShort(mContext, "Look forward to it!");
                }
                break;
            case R.id.rl_sub_tongxun:
                if(AutoActivity.yuyan.equals("zh")){
                    XToast.showShort(mContext, "功能完善中，敬请期待!");
                }else {
                    XToast.showShort(mContext, "Look forward to it!");
                }
                break;
            case R.id.rl_sub_fenxi:
                if(AutoActivity.yuyan.equals("zh")){
                    XToast.showShort(mContext, "功能完善中，敬请期待!");
                }else {
                    XToast.showShort(mContext, "Look forward to it!");
                }
                break;
            case R.id.rl_sub_install:
                // A null result from getNetState stops the handler with return before any screen
                // opens, so the task list is started only when a network state object comes back.
                // The cast to Activity holds because mContext was set from getActivity in
                // onCreateView.
                if (NetWorkUtil.getNetState((Activity) mContext) == null) {
                    //未连接网络
                    if(AutoActivity.yuyan.equals("zh")){
                        XToast.showShort(mContext, "请检查网络状态");
                    }else {
                        XToast.showShort(mContext, "Please check the network status");
                    }
                    return;
                }
                //燃气表安装
                XIntents.startActivity(mContext, MyTaskListActivityNew.class);
                break;
            case R.id.rl_sub_install_test:
                // Same guard as the install card above, so both install cards behave identically.
                if (NetWorkUtil.getNetState((Activity) mContext) == null) {
                    //未连接网络
                    if(AutoActivity.yuyan.equals("zh")){
                        XToast.showShort(mContext, "请检查网络状态");
                    }else {
                        XToast.showShort(mContext, "Please check the network status");
                    }
                    return;
                }
                //燃气表安装
                XIntents.startActivity(mContext, MyTaskListActivityNew.class);
                break;
            case R.id.rl_sub_search:
                startActivity(new Intent(mContext, SerachAllActivity.class));
                break;
            case R.id.rl_sub_search2:
                startActivity(new Intent(mContext, SerachAllActivity.class));
                break;
            default:
                break;
        }
    }
}
