/*
 * Fetches the logged-in user's unfinished install tasks with one asynchronous GET to
 * API.InstallNoFinish and shows them as two stacked lists: DataList rows in rcy_nofinish and
 * DataList1 rows in rcy_nofinish2. onCreateView calls initView, which binds views, adapters and
 * click handlers, and then creates the progress dialog. onStart and pull-to-refresh both call
 * getDataList, whose callbacks fill the adapters or show the empty panel. The dataListes fields
 * are shared between the load callback and the click listeners, which look up the tapped row by
 * position. A tap opens NewInstallDetailNoActivity with that row's bean.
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
import teco.meterintall.view.newGasActivity.newLouGasActivity.activity.NewInstallDetailNoActivity;
import teco.meterintall.view.newGasActivity.newLouGasActivity.fragment.bean.NewGasInstallBean;
import teco.meterintall.widget.ProgressBarDialog;
import teco.meterintall.widget.ShadowDrawable;

/**
 * onCreateView builds everything that getDataList uses, and onStart then loads data, so the
 * fragment refetches every time it is started again.
 */
public class NoFinishFragment extends Fragment {

    private View view;
    private XRecyclerView rcy_nofinish;
    private RelativeLayout rl_null;
    private MyAdapter adapter;
    private SwipeRefreshLayout refresh_layout = null;

    /**
     * Points at the lists from the most recent successful response. The click listeners read rows
     * from here by adapter position, so each list must match what its adapter was filled with.
     */
    private List<NewGasInstallBean.DataList> dataListes = new ArrayList<>();
    /**
     * Backs the second list, in the same way that dataListes backs the first.
     */
    private List<NewGasInstallBean.DataList1> dataListes2 = new ArrayList<>();

    private MyAdapter2 adapter2;
    private XRecyclerView rcy_nofinish2;
    /**
     * Created in onCreateView after initView. getDataList shows it, and only the load callbacks
     * dismiss it.
     */
    private ProgressBarDialog processDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.no_finish_fragment, null);
        // Must run before any load, because getDataList calls clear on both adapters and on
        // refresh_layout, and these are set up there.
        initView(view);
        processDialog = new ProgressBarDialog(getContext());
        // AutoActivity.yuyan is dereferenced here, so it has to be set before this view is
        // created. The value "zh" picks the Chinese message and any other value picks the English
        // one.
        if (AutoActivity.yuyan.equals("zh")) {
            processDialog.setMessage("加载中");
        } else {
            processDialog.setMessage("loading...");
        }


        return view;
    }

    //获取未完成列表
    private void getDataList() {
        // Dismissed in the res_code 0 and 1 branches and in onError.
        processDialog.show();
        // Drops old rows before the request goes out, so a refresh never shows the previous result
        // mixed with the new one.
        if (dataListes.size() != 0 || dataListes2.size() != 0) {
            XLog.d("未开通燃气表==");
            dataListes.clear();
            dataListes2.clear();
            adapter.clear();
            adapter2.clear();
        }
        // Sends only the stored LoginID. enqueue returns at once, and the views change only when a
        // callback below runs.
        OkHttp.getInstance().get(API.InstallNoFinish)
                .param("LoginID", SharePrefer.readLoginID(getContext()))
                .enqueue(new JsonCallback<NewGasInstallBean>() {
                    @Override
                    public void onSuccess(NewGasInstallBean gasInstallBean) {
                        // Ends the swipe spinner on any parsed reply, before res_code is even
                        // checked.
                        refresh_layout.setRefreshing(false);
                        // A res_code of 0 means the server gave no list, so the empty panel
                        // replaces the refresh area. A res_code of 1 carries the two lists.
                        switch (gasInstallBean.getRes_code()) {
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
                                // The fields are repointed to the response's lists, so later taps
                                // look up rows in these lists.
                                dataListes = gasInstallBean.getDataList();
                                dataListes2 = gasInstallBean.getDataList1();
                                // The empty panel appears only when both lists are empty. One
                                // non-empty list is enough to make both recycler views visible.
                                if (dataListes.size() == 0 && dataListes2.size() == 0) {
                                    rcy_nofinish.setVisibility(View.GONE);
                                    rcy_nofinish2.setVisibility(View.GONE);
                                    rl_null.setVisibility(View.VISIBLE);
                                    refresh_layout.setVisibility(View.GONE);
                                } else {
                                    rcy_nofinish.setVisibility(View.VISIBLE);
                                    rcy_nofinish2.setVisibility(View.VISIBLE);
                                    rl_null.setVisibility(View.GONE);
                                    refresh_layout.setVisibility(View.VISIBLE);
                                }
                                // addAll runs even for empty lists. The adapters are cleared
                                // first, so overlapping loads do not stack their rows.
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
     * Finds the views, builds one adapter per list, and gives each list a click listener. That
     * listener passes the tapped bean under "Class" and a "noFinish" tag that tells the detail
     * screen which list the bean came from.
     */
    private void initView(View view) {
        rcy_nofinish = (XRecyclerView) view.findViewById(R.id.recy_install_new_no);
        rcy_nofinish2 = (XRecyclerView) view.findViewById(R.id.recy_install_new_no2);
        rl_null = (RelativeLayout) view.findViewById(R.id.rl_null_newGas_list_nofinish);
        refresh_layout = (SwipeRefreshLayout) view.findViewById(R.id.refresher_gas_nofinish_newgas);
        // The initial state shows the list area and hides the empty panel until the first reply
        // decides which one to show.
        rl_null.setVisibility(View.GONE);
        refresh_layout.setVisibility(View.VISIBLE);
        adapter = new MyAdapter(getContext());
        rcy_nofinish.setLayoutManager(new LinearLayoutManager(getContext()));
        rcy_nofinish.setAdapterWithProgress(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                XLog.d("点击了--" + position + "未完成任务列表  自主安装");
                Bundle bundle = new Bundle();
                bundle.putString("noFinish", "0");// 自主安装
                // position indexes dataListes, which matches the adapter only while both hold the
                // same response. The cast needs the bean type to be Serializable, otherwise it
                // throws ClassCastException.
                bundle.putSerializable("Class", (Serializable) dataListes.get(position));
                XIntents.startActivity(getContext(), NewInstallDetailNoActivity.class, bundle);
            }
        });
        adapter2 = new MyAdapter2(getContext());
        rcy_nofinish2.setLayoutManager(new LinearLayoutManager(getContext()));
        rcy_nofinish2.setAdapterWithProgress(adapter2);
        adapter2.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                XLog.d("点击了--" + position + "已完成任务列表 平台下发");
                Bundle bundle = new Bundle();
                bundle.putString("noFinish", "00");// 平台下发
                // Same lookup as the first list, but it reads dataListes2 and sends the "00" tag.
                bundle.putSerializable("Class", (Serializable) dataListes2.get(position));
                XIntents.startActivity(getContext(), NewInstallDetailNoActivity.class, bundle);
            }
        });
        // The spinner cycles through these four colours while refreshing.
        refresh_layout.setColorScheme(android.R.color.holo_green_light,
                android.R.color.darker_gray,
                android.R.color.holo_blue_light,
                android.R.color.holo_purple);
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // getDataList only queues the request. The spinner is turned off in its callbacks.
                getDataList();
            }
        });
    }


    /**
     * viewType is ignored, so every DataList row uses MyViewHolder.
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

    /**
     * Inflates item_no_finish_install_new and caches its four child views once per holder. The
     * adapter then reuses the holder through setData.
     */
    public class MyViewHolder extends BaseViewHolder<NewGasInstallBean.DataList> {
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
        public void setData(NewGasInstallBean.DataList dataList) {
            address.setText(dataList.getDetailAddress());
            number.setText(dataList.getTotalCount());
            // An installType of exactly "1" gives the blue "自主创建" badge. Any other value,
            // including an empty string, gives the green "平台下发" badge. Both branches set text,
            // background and colour, so a recycled holder never keeps the previous row's style.
            if (dataList.getInstallType().equals("1")) {
                tv_type.setText("自主创建");
                tv_type.setBackgroundResource(R.drawable.item_blue_new);
                tv_type.setTextColor(getContext().getResources().getColor(R.color.blue));
            } else {
                tv_type.setText("平台下发");
                tv_type.setBackgroundResource(R.drawable.item_green_new);
                tv_type.setTextColor(getContext().getResources().getColor(R.color.green));
            }
            // The shadow is reapplied on every bind, with sizes converted by dpToPx. For example,
            // dpToPx(8) is 16 px at density 2.0.
            ShadowDrawable.setShadowDrawable(ll_all, Color.parseColor("#ffffff"), dpToPx(8),
                    Color.parseColor("#99dddddd"), dpToPx(6), 0, dpToPx(3));
        }
    }

    /**
     * Same pattern as MyAdapter, but for DataList1 rows with MyViewHolder2.
     */
    public class MyAdapter2 extends RecyclerArrayAdapter<NewGasInstallBean.DataList1> {

        public MyAdapter2(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder2(parent);
        }
    }

    public class MyViewHolder2 extends BaseViewHolder<NewGasInstallBean.DataList1> {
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
        public void setData(NewGasInstallBean.DataList1 dataList) {
            address.setText(dataList.getDetailAddress());
            number.setText(dataList.getTotalCount());
            // Same labels and colours as MyViewHolder, keyed on getInstallType too.
            if (dataList.getInstallType().equals("1")) {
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
     * Uses the system display density, not the fragment's context. It adds 0.5 before truncating
     * in order to round: 3 dp at density 1.5 is 4.5 + 0.5 = 5.0, which gives 5 px. At density 1.0,
     * 3 + 0.5 truncates to 3.
     */
    private int dpToPx(int dp) {//dp转px
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after onCreateView, so the dialog, adapters and refresh_layout already exist.
        // Returning from the detail screen restarts the fragment and reloads both lists.
        getDataList();
    }
}
