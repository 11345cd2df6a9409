/*
 * Fetches the logged-in user's unfinished install tasks from API.InstallNoFinish and shows them in
 * a pull-to-refresh list, or shows an empty-state layout when the request fails or returns no
 * rows. initView must run first because it creates the adapter and finds the views that the
 * network callbacks later touch. onStart and every swipe call getDataList, which clears the old
 * rows, shows a loading dialog and refills the adapter from the response. dataListes is shared by
 * the load callback and the item click handler, so a tapped position indexes the same list the
 * adapter was filled from. A header button opens the task-creation screen, and tapping a row opens
 * its detail screen.
 */
package teco.meterintall.view.newGasActivity.guanlian.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.recycler.XRecyclerView;
import com.monians.xlibrary.recycler.adapter.BaseViewHolder;
import com.monians.xlibrary.recycler.adapter.RecyclerArrayAdapter;
import com.monians.xlibrary.utils.XIntents;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.lanmezo.okhttp.OkHttp;
import me.lanmezo.okhttp.callback.JsonCallback;
import me.lanmezo.okhttp.exception.OkHttpException;

import okhttp3.Call;

import teco.meterintall.R;
import teco.meterintall.api.API;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.utils.SharePrefer;
import teco.meterintall.view.newGasActivity.guanlian.CreatTaskguanActivity;
import teco.meterintall.view.newGasActivity.newLouGasActivity.activity.NewInstallDetailNoActivity;
import teco.meterintall.view.newGasActivity.newLouGasActivity.fragment.bean.NewGasInstallBean;
import teco.meterintall.widget.ProgressBarDialog;
import teco.meterintall.widget.ShadowDrawable;

public class MozuSIMFragment extends Fragment {
    private View view;
    private RelativeLayout to_install;
    private XRecyclerView rcy_nofinish;
    private SwipeRefreshLayout refresh_layout = null;//刷新
    private ProgressBarDialog processDialog;
    private RelativeLayout rl_null;

    private MyAdapter adapter;
    private List<NewGasInstallBean.DataList> dataListes = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params come from the fragment
        // container and not from the layout file.
        view = inflater.inflate(R.layout.no_finish_fragment, null);
        initView(view);
        processDialog = new ProgressBarDialog(getContext());
        // The dialog text follows the app-wide language code held in AutoActivity.yuyan: "zh"
        // selects Chinese, and any other value selects English.
        if(AutoActivity.yuyan.equals("zh")){
            processDialog.setMessage("加载中");
        }else {
            processDialog.setMessage("loading...");
        }

        return view;
    }

    /**
     * Empties the adapter and the backing list before the request, so stale rows disappear while
     * loading, then fills both from the asynchronous response.
     */
    private void getDataList() {
        processDialog.show();
        if (adapter != null) {
            adapter.clear();
        }
        if (dataListes == null) {
            XLog.d("未开通燃气表==");
        } else {
            dataListes.clear();
            if (dataListes.size() > 0) {
                dataListes.clear();
            }
        }
        OkHttp
                .getInstance()
                .get(API.InstallNoFinish)
                .param("LoginID",SharePrefer.readLoginID(getContext()))
                .enqueue(new JsonCallback<NewGasInstallBean>() {
                    @Override
                    public void onSuccess(NewGasInstallBean newGasInstallBean) {
                        // The swipe spinner is stopped at the top of both callbacks, so it stops
                        // whether the load succeeds or fails.
                        refresh_layout.setRefreshing(false);
                        // Code 1 means success and code 0 means failure. On success the list is
                        // shown, unless the returned list is empty, in which case the empty layout
                        // is shown instead.
                        switch (newGasInstallBean.getRes_code()){
                            case 1:
                                processDialog.dismiss();
                                rl_null.setVisibility(View.GONE);
                                refresh_layout.setVisibility(View.VISIBLE);
                                XLog.d("获取未完成列表 成功");
                                // The field is replaced by the server's list, not copied into. The
                                // click handler reads positions from this reference, which keeps
                                // them aligned with the adapter rows added just below.
                                dataListes = newGasInstallBean.getDataList();
                                if(dataListes.size() == 0){
                                    rl_null.setVisibility(View.VISIBLE);
                                    refresh_layout.setVisibility(View.GONE);
                                }
                                adapter.clear();
                                adapter.addAll(dataListes);
                                break;
                            case 0:
                                processDialog.dismiss();
                                XLog.d("获取未完成列表 失败");
                                rl_null.setVisibility(View.VISIBLE);
                                refresh_layout.setVisibility(View.GONE);
                                break;
                        }
                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        refresh_layout.setRefreshing(false);
                        processDialog.dismiss();
                        rl_null.setVisibility(View.VISIBLE);
                        refresh_layout.setVisibility(View.GONE);
                        XLog.d("网络异常");
                    }
                });
    }

    private void initView(View view) {
        to_install = view.findViewById(R.id.rl_fast_install_ok);
        rcy_nofinish =  view.findViewById(R.id.recy_install_new_no);
        rl_null = view.findViewById(R.id.rl_null_newGas_list_nofinish);
        refresh_layout = view.findViewById(R.id.refresher_gas_nofinish_newgas);

        rl_null.setVisibility(View.GONE);
        refresh_layout.setVisibility(View.VISIBLE);

        to_install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XIntents.startActivity(getContext(),CreatTaskguanActivity.class);
            }
        });


        // The adapter exists before onStart triggers the first load, and the callbacks call
        // adapter.clear without a null check.
        adapter = new MyAdapter(getContext());
        rcy_nofinish.setLayoutManager(new LinearLayoutManager(getContext()));
        rcy_nofinish.setAdapterWithProgress(adapter);//防止空界面显示


        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped item is passed to the detail screen as a Serializable extra under
                // "Class", with isFinish set to "0" to mark it unfinished.
                XLog.d("点击了--" + position + "未完成任务列表");
                        Bundle bundle = new Bundle();
                        bundle.putString("isFinish","0");
                        bundle.putSerializable("Class", (Serializable) dataListes.get(position));
                XIntents.startActivity(getContext(), NewInstallDetailNoActivity.class,bundle);
            }
        });


        // 配置颜色
        refresh_layout.setColorScheme(android.R.color.holo_green_light, android.R.color.darker_gray, android.R.color.holo_blue_light, android.R.color.holo_purple);
//开启刷新监听
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden once the response has arrived.
                getDataList();
            }
        });
    }

    /**
     * dp转换px
     */
    private int dpToPx(int dp) {
        // Uses the system display density and rounds to the nearest pixel by adding 0.5 before
        // truncating. For example, 6dp at density 2.75 gives 16.5, plus 0.5 is 17.0, so the result
        // is 17px.
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }


    @Override
    public void onStart() {
        // Reloading here refreshes the list each time the fragment becomes visible again, such as
        // after returning from the detail or creation screen.
        super.onStart();
        getDataList();
    }


    /**
     * Binds one task row. The type badge always shows the same fixed label and green style, and
     * the count shows finished over total, for example "3/10".
     */
    public class MyViewHolder extends BaseViewHolder<NewGasInstallBean.DataList> {
        LinearLayout ll_all = $(R.id.ll_item_finish);
        TextView address = $(R.id.tv_item_install_new_no_address);
        TextView number = $(R.id.tv_item_install_new_no_number);
        TextView tv_type=$(R.id.tv_type);


        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_no_finish_install_new);
        }

        @Override
        public void setData(final NewGasInstallBean.DataList gasBean) {
            tv_type.setText("平台下发");
            tv_type.setBackgroundResource(R.drawable.item_green_new);
            tv_type.setTextColor(getContext().getResources().getColor(R.color.green));
            address.setText(gasBean.getDetailAddress());
            number.setText(gasBean.getFinishCount()+"/"+gasBean.getTotalCount());
            // The shadow sizes are given in dp and converted through dpToPx, so the card looks the
            // same on screens of different density.
            ShadowDrawable.setShadowDrawable(ll_all, Color.parseColor("#ffffff"), dpToPx(8),
                    Color.parseColor("#99dddddd"), dpToPx(6), 0, dpToPx(3));

        }
    }

    /**
     * Every view type gets the same MyViewHolder, because the list has only one row layout.
     */
    public class MyAdapter extends RecyclerArrayAdapter<NewGasInstallBean.DataList> {
        public MyAdapter(Context context) {
            super(context);
        }
        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(parent);
        }
    }
}
