/*
 * Fragment that lists the logged-in user's unfinished installation tasks and opens their details.
 * Each onStart and each pull-to-refresh calls getDataList, which empties the adapter and the list,
 * shows a progress dialog and fetches the tasks with a GET request. The response replaces
 * dataListes, refills the adapter and switches between the list and an empty-state layout.
 * MyViewHolder draws each row as a shadowed card with the address and a finished/total count.
 * Tapping a row passes that task to the detail screen, and a separate button opens the
 * task-creation screen.
 */
package teco.meterintall.view.newGasActivity.guanlian.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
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

/**
 *
 *     未完成安装页面
 */
public class DiheGasFragment extends Fragment {
    private View view;
    private XRecyclerView rcy_nofinish;
    private MyAdapter adapter;
    private RelativeLayout to_install;
    private ProgressBarDialog processDialog;
    private SwipeRefreshLayout refresh_layout=null;
    private RelativeLayout rl_null;
    /**
     * Item clicks read from this list, and a successful response replaces it with the server's
     * list, so row positions match the adapter.
     */
    private List<NewGasInstallBean.DataList> dataListes = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root layout parameters are not applied.
        view = inflater.inflate(R.layout.no_finish_fragment, null);
        initView(view);

        processDialog = new ProgressBarDialog(getContext());
        // The static language setting on AutoActivity chooses the dialog text: only "zh" gives the
        // Chinese message, and any other value gives English.
        if (AutoActivity.yuyan.equals("zh")){
            processDialog.setMessage("加载中");
        }else{
            processDialog.setMessage("loading...");
        }
        return view;

    }

    /**
     * 获取数据列表
     */
    private void getDataList() {
        processDialog.show();
        // Old rows are cleared before the request is sent, so the list stays empty until the
        // response arrives.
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

        OkHttp.getInstance().get(API.InstallNoFinish)
                .param("LoginID", SharePrefer.readLoginID(getContext()))
                .enqueue(new JsonCallback<NewGasInstallBean>() {
                    @Override
                    public void onSuccess(NewGasInstallBean newGasInstallBean) {
                        // The refresh spinner stops for every response code, before the code is
                        // checked.
                        refresh_layout.setRefreshing(false);
                        // Code 0 shows the empty-state layout. Code 1 shows the list, or the empty
                        // layout when the returned list has no items.
                        switch (newGasInstallBean.getRes_code()) {
                            case 0:
                                processDialog.dismiss();
                                XLog.d("获取未完成列表 失败");
                                rl_null.setVisibility(View.VISIBLE);
                                refresh_layout.setVisibility(View.GONE);
                                break;
                            case 1:
                                processDialog.dismiss();
                                rl_null.setVisibility(View.GONE);
                                refresh_layout.setVisibility(View.VISIBLE);
                                XLog.d("获取未完成列表 成功");
                                // The field now points to the server's list, so item clicks index
                                // the same data the adapter shows.
                                dataListes = newGasInstallBean.getDataList();
                                if (dataListes.size() == 0) {
                                    rl_null.setVisibility(View.VISIBLE);
                                    refresh_layout.setVisibility(View.GONE);
                                }
                                adapter.clear();
                                adapter.addAll(dataListes);
                                break;
                        }
                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        // On failure the empty-state layout takes the list's place.
                        processDialog.dismiss();
                        refresh_layout.setRefreshing(false);
                        rl_null.setVisibility(View.VISIBLE);
                        refresh_layout.setVisibility(View.GONE);
                        XLog.d("网络异常");
                    }
                });
    }

    private void initView(View view) {
        to_install = view.findViewById(R.id.rl_fast_install_ok);
        rcy_nofinish = view.findViewById(R.id.recy_install_new_no);
        rl_null = view.findViewById(R.id.rl_null_newGas_list_nofinish);
        refresh_layout = view.findViewById(R.id.refresher_gas_nofinish_newgas);
        // The list starts visible and the empty layout hidden, until the first response decides
        // between them.
        rl_null.setVisibility(View.GONE);
        refresh_layout.setVisibility(View.VISIBLE);

    //点击事件
        to_install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XIntents.startActivity(getContext(), CreatTaskguanActivity.class);

            }
        });
        adapter = new MyAdapter(getContext());
        rcy_nofinish.setLayoutManager(new LinearLayoutManager(getContext()));
        rcy_nofinish.setAdapterWithProgress(adapter);
        // The tapped task is looked up in dataListes by position and passed under the "Class" key.
        // The cast to Serializable only works if DataList is Serializable at runtime.
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                XLog.d("点击了--"+position+"未完成任务列表");
                Bundle bundle = new Bundle();
                bundle.putString("isFinish","0");//代表的是未完成的
                bundle.putSerializable("Class", (Serializable) dataListes.get(position));
                XIntents.startActivity(getContext(), NewInstallDetailNoActivity.class,bundle);

            }
        });
        refresh_layout.setColorScheme(android.R.color.holo_green_light,
                android.R.color.darker_gray,
                android.R.color.holo_blue_light,
                android.R.color.holo_purple);

        // The spinner hides once the request has returned.
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDataList();
            }
        });
    }

    /**
     * Helper method, converting dp into pixels.
     *
     * @param dp Number of dp to convert.
     * @return Number of pixels.
     */
    private int dpToPx(int dp) {
        // Uses the system display density and adds 0.5 to round to the nearest pixel. At density
        // 1.5, 3 dp gives 4.5 + 0.5 = 5 px. At density 2.0, 8 dp gives 16.5, which the cast cuts
        // down to 16.
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        float px = dp * (displayMetrics.density);
        return (int) (px + 0.5f);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Reloads on every onStart, so returning from the detail or creation screen shows fresh
        // data.
        getDataList();
    }

    /**
     * Binds one task row of the list.
     */
    public class MyViewHolder extends BaseViewHolder<NewGasInstallBean.DataList> {

        LinearLayout ll_all;
        TextView address, number, tv_type;

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_no_finish_install_new);
            ll_all = (LinearLayout) $(R.id.ll_item_finish);
            address = (TextView) $(R.id.tv_item_install_new_no_address);
            number = (TextView) $(R.id.tv_item_install_new_no_number);
            tv_type = (TextView) $(R.id.tv_type);


        }

        @Override
        public void setData(NewGasInstallBean.DataList item) {
            // Every row gets the same green label, whatever the item contains.
            tv_type.setText("平台下发");
            tv_type.setBackgroundResource(R.drawable.item_green_new);
            tv_type.setTextColor(getContext().getResources().getColor(R.color.green));
            address.setText(item.getDetailAddress());
            // Shows progress as finished count over total count, for example 3/10.
            number.setText(item.getFinishCount() + "/" + item.getTotalCount());
            // Redraws the card's white background and grey shadow on each bind, with all sizes
            // converted by dpToPx.
            ShadowDrawable.setShadowDrawable(ll_all,
                    Color.parseColor("#ffffff"), dpToPx(8), Color.parseColor("#99dddddd"),
                    dpToPx(6), 0, dpToPx(3));
        }

    }

    /**
     * Builds a MyViewHolder for every row, whatever the viewType.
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
