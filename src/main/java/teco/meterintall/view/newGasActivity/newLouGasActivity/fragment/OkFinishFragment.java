/*
 * Fetches the logged-in user's finished install tasks with one asynchronous GET to
 * API.InstallOKFinish and shows them in two stacked lists: DataList rows in rcy_okfinish and
 * DataList1 rows in rcy_okfinish2. onCreateView calls initView to bind views, adapters and click
 * handlers, and then creates the progress dialog. onStart and pull-to-refresh both call
 * getDataList, whose callbacks refill the adapters or show the empty panel. The dataListes fields
 * are shared between that callback and the click listeners, which fetch the tapped row by position
 * and open NewInstallDetailActivity with it.
 */
package teco.meterintall.view.newGasActivity.newLouGasActivity.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import teco.meterintall.view.newGasActivity.newLouGasActivity.activity.NewInstallDetailActivity;
import teco.meterintall.view.newGasActivity.newLouGasActivity.fragment.bean.NewGasInstallOkBean;
import teco.meterintall.widget.ProgressBarDialog;
import teco.meterintall.widget.ShadowDrawable;

/**
 * Every start reloads data, because onStart calls getDataList each time.
 */
public class OkFinishFragment extends Fragment {

    private View view;
    private XRecyclerView rcy_okfinish;
    private RelativeLayout rl_null;
    private MyAdapter adapter;
    /**
     * Points at the most recent response's first list. The click listener for rcy_okfinish reads
     * rows here by position, so it must match that adapter's contents.
     */
    private List<NewGasInstallOkBean.DataList> dataListes = new ArrayList<>();
    /**
     * Backs rcy_okfinish2, in the same way that dataListes backs the first list.
     */
    private List<NewGasInstallOkBean.DataList1> dataListes2 = new ArrayList<>();
    private MyAdapter2 adapter2;

    private XRecyclerView rcy_okfinish2;
    private SwipeRefreshLayout refresh_layout = null;
    /**
     * Built in onCreateView after initView. It is shown at the start of each load and dismissed
     * only by the callbacks.
     */
    private ProgressBarDialog processDialog;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.ok_finish_fragment, null);
        // Has to run first, because getDataList uses both adapters and refresh_layout, and this
        // call creates them.
        initView(view);
        processDialog = new ProgressBarDialog(getContext());
        // AutoActivity.yuyan is dereferenced here, so it must be set before the view is created.
        // The value "zh" gives the Chinese message and anything else gives the English one.
        if (AutoActivity.yuyan.equals("zh")) {
            processDialog.setMessage("加载中");
        } else {
            processDialog.setMessage("loading...");
        }
        return view;
    }

    //获取数据集合
    private void getDataList() {
        // Stays up until the res_code 0 or 1 branch or onError dismisses it.
        processDialog.show();
        // Removes the previous result before the request is sent, so a refresh shows no stale rows
        // while it waits.
        if (dataListes.size() != 0 || dataListes2.size() != 0) {
            XLog.d("未开通燃气表==");
            dataListes.clear();
            dataListes2.clear();
            adapter.clear();
            adapter2.clear();
        }
        // Passes the stored LoginID as the only parameter. enqueue does not block, and the views
        // update later in the callbacks.
        OkHttp.getInstance().get(API.InstallOKFinish)
                .param("LoginID", SharePrefer.readLoginID(getContext()))
                .enqueue(new JsonCallback<NewGasInstallOkBean>() {
                    @Override
                    public void onSuccess(NewGasInstallOkBean gasInstallBean) {
                        // Stops the swipe spinner for any parsed reply, before res_code is
                        // examined.
                        refresh_layout.setRefreshing(false);
                        // A res_code of 0 replaces the refresh area with the empty panel. A
                        // res_code of 1 carries the two lists to display.
                        switch (gasInstallBean.getRes_code()) {
                            case 0:
                                processDialog.dismiss();
                                rl_null.setVisibility(View.VISIBLE);
                                refresh_layout.setVisibility(View.GONE);
                                XLog.d("获取未完成列表 失败");
                                break;
                            case 1:
                                processDialog.dismiss();
                                rl_null.setVisibility(View.GONE);
                                refresh_layout.setVisibility(View.VISIBLE);
                                XLog.d("获取未完成列表 成功");
                                // The fields now refer to the response's own lists, so later taps
                                // index into exactly these.
                                dataListes = gasInstallBean.getDataList();
                                dataListes2 = gasInstallBean.getDataList1();
                                // Both lists must be empty for the empty panel to show. Here the
                                // else branch leaves rl_null alone because the case 1 branch hid
                                // it a few lines above.
                                if (dataListes.size() == 0 && dataListes2.size() == 0) {
                                    rcy_okfinish.setVisibility(View.GONE);
                                    rcy_okfinish2.setVisibility(View.GONE);
                                    rl_null.setVisibility(View.VISIBLE);
                                    refresh_layout.setVisibility(View.GONE);
                                } else {
                                    refresh_layout.setVisibility(View.VISIBLE);
                                    rcy_okfinish.setVisibility(View.VISIBLE);
                                    rcy_okfinish2.setVisibility(View.VISIBLE);
                                }
                                // Empty lists are still added. The adapters are cleared first, so
                                // overlapping loads do not accumulate rows.
                                adapter.clear();
                                adapter2.clear();
                                adapter.addAll(dataListes);
                                adapter2.addAll(dataListes2);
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

    /**
     * Finds the views and wires one adapter and click listener per list. A tap sends the row's
     * bean under "Class", plus an "isFinish" tag of "1" or "2" that tells the detail screen which
     * list the bean came from.
     */
    private void initView(View view) {
        rcy_okfinish = (XRecyclerView) view.findViewById(R.id.recy_install_new_ok);
        rcy_okfinish2 = (XRecyclerView) view.findViewById(R.id.recy_install_new_ok2);
        rl_null = (RelativeLayout) view.findViewById(R.id.rl_red_install_null_ok);
        refresh_layout = (SwipeRefreshLayout) view.findViewById(R.id.refresher_gas_okfinish_newgas);
        // The list area starts visible and the empty panel hidden until the first reply arrives.
        rl_null.setVisibility(View.GONE);
        refresh_layout.setVisibility(View.VISIBLE);
        adapter = new MyAdapter(getContext());
        rcy_okfinish.setLayoutManager(new LinearLayoutManager(getContext()));
        rcy_okfinish.setAdapterWithProgress(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                XLog.d("点击了--" + position + "已完成任务  快捷安装 列表");
                Bundle bundle = new Bundle();
                bundle.putString("isFinish", "1"); // 快捷安装
                // position indexes dataListes, so the lookup is correct only while the adapter
                // holds that same response. The cast throws ClassCastException unless the bean
                // type is Serializable.
                bundle.putSerializable("Class", (Serializable) dataListes.get(position));
                XIntents.startActivity(getContext(), NewInstallDetailActivity.class, bundle);
            }
        });
        adapter2 = new MyAdapter2(getContext());
        rcy_okfinish2.setLayoutManager(new LinearLayoutManager(getContext()));
        rcy_okfinish2.setAdapterWithProgress(adapter2);
        adapter2.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                XLog.d("点击了--" + position + "已完成任务列表");
                Bundle bundle = new Bundle();
                bundle.putString("isFinish", "2"); // 已完成列表
                // Mirrors the first listener, but it reads dataListes2 and sends "2".
                bundle.putSerializable("Class", (Serializable) dataListes2.get(position));
                XIntents.startActivity(getContext(), NewInstallDetailActivity.class, bundle);
            }
        });
        // The refresh spinner cycles through these four colours.
        refresh_layout.setColorScheme(android.R.color.holo_green_light,
                android.R.color.darker_gray,
                android.R.color.holo_blue_light,
                android.R.color.holo_purple);
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The request finishes later in its callback, which ends the spinner.
                getDataList();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after onCreateView has built the dialog and adapters. Coming back from
        // NewInstallDetailActivity restarts the fragment and reloads.
        getDataList();
    }

    /**
     * Ignores viewType, so every DataList row is bound by MyViewHolder.
     */
    public class MyAdapter extends RecyclerArrayAdapter<NewGasInstallOkBean.DataList> {

        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(parent);
        }
    }

    /**
     * Reuses item_no_finish_install_new and the same four view ids as the holders for unfinished
     * tasks.
     */
    public class MyViewHolder extends BaseViewHolder<NewGasInstallOkBean.DataList> {
        TextView address;
        TextView number;
        TextView tv_type;
        LinearLayout ll_all;

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_no_finish_install_new);
            ll_all = $(R.id.ll_item_finish);
            address = $(R.id.tv_item_install_new_no_address);
            number = $(R.id.tv_item_install_new_no_number);
            tv_type = $(R.id.tv_type);
        }

        @Override
        public void setData(NewGasInstallOkBean.DataList dataList) {
            address.setText(dataList.getDetailAddress());
            number.setText(dataList.getTotalCount());
            // The badge here is keyed on getIsQuick rather than an install type. Exactly "1" gives
            // the blue "自主创建" style, and every other value gives the green "平台下发" style. Both
            // branches restyle fully, so recycled holders keep no old colours.
            if (dataList.getIsQuick().equals("1")) {
                tv_type.setText("自主创建");
                tv_type.setBackgroundResource(R.drawable.item_blue_new);
                tv_type.setTextColor(getContext().getResources().getColor(R.color.blue));
            } else {
                tv_type.setText("平台下发");
                tv_type.setBackgroundResource(R.drawable.item_green_new);
                tv_type.setTextColor(getContext().getResources().getColor(R.color.green));
            }
            // The shadow is set again on each bind. The sizes pass through dpToPx, so dpToPx(6) is
            // 9 px at density 1.5 (9.0 + 0.5 truncated).
            ShadowDrawable.setShadowDrawable(ll_all, Color.parseColor("#ffffff"), dpToPx(8),
                    Color.parseColor("#99dddddd"), dpToPx(6), 0, dpToPx(3));
        }
    }

    /**
     * Same pattern as MyAdapter, for DataList1 rows bound by MyViewHolder2.
     */
    public class MyAdapter2 extends RecyclerArrayAdapter<NewGasInstallOkBean.DataList1> {

        public MyAdapter2(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder2(parent);
        }
    }

    public class MyViewHolder2 extends BaseViewHolder<NewGasInstallOkBean.DataList1> {
        TextView address;
        TextView number;
        TextView tv_type;
        LinearLayout ll_all;

        public MyViewHolder2(ViewGroup parent) {
            super(parent, R.layout.item_no_finish_install_new);
            ll_all = $(R.id.ll_item_finish);
            address = $(R.id.tv_item_install_new_no_address);
            number = $(R.id.tv_item_install_new_no_number);
            tv_type = $(R.id.tv_type);
        }

        @Override
        public void setData(NewGasInstallOkBean.DataList1 dataList) {
            address.setText(dataList.getDetailAddress());
            number.setText(dataList.getTotalCount());
            // Same rule as MyViewHolder: getIsQuick "1" selects the blue badge and any other value
            // selects the green one.
            if (dataList.getIsQuick().equals("1")) {
                tv_type.setText("自主创建");
                tv_type.setBackgroundResource(R.drawable.item_blue_new);
                tv_type.setTextColor(getContext().getResources().getColor(R.color.blue));
            } else {
                tv_type.setText("平台下发");
                tv_type.setBackgroundResource(R.drawable.item_green_new);
                tv_type.setTextColor(getContext().getResources().getColor(R.color.green));
            }
            ShadowDrawable.setShadowDrawable(ll_all, Color.parseColor("#ffffff"), dpToPx(8),
                    Color.parseColor("#99dddddd"), dpToPx(6), 0, dpToPx(3));
        }
    }


    /**
     * Reads the system display density, not the fragment's context. It rounds by adding 0.5 and
     * truncating: 8 dp at density 2.0 is 16.5 before truncating, giving 16 px. At density 2.625, 8
     * dp is 21.0 + 0.5, giving 21 px.
     */
    private int dpToPx(int dp) {//dp转px
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }


}
