/*
 * Loads the current login's unfinished retrofit/replacement tasks from the server and shows them
 * as three lists: self-created ("自主创建"), platform group-send ("平台群发") and platform single-send
 * ("平台单发"). Each time the fragment starts, and on pull-to-refresh, getDataList shows a progress
 * dialog and clears the adapters before sending the request. A successful response replaces the
 * three data fields and refills the adapters, while a failure shows the empty view. The click
 * listeners read rows from the same data fields by position, then open one of two detail
 * activities with a Bundle that describes the tapped row.
 */
package teco.meterintall.view.newGasActivity.newHuanGasActivity.fragment;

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
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.JGBigDetailOneActivity;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.JGBigDetailTwoActivity;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.fragment.bean.GasListJiGaiNoBean;
import teco.meterintall.widget.ProgressBarDialog;
import teco.meterintall.widget.ShadowDrawable;

/**
 * The adapters and holders below are inner classes because they use the fragment's dpToPx and
 * getContext, and the click listeners read the fragment's lists.
 */
public class NoGaiFinishFragment extends Fragment {
    private View view;
    /**
     * One recycler per task source, all inside refresh_layout, so hiding refresh_layout hides all
     * three lists at once.
     */
    private XRecyclerView rcy_nofinish1, rcy_nofinish2, rcy_nofinish3;
    private RelativeLayout rl_null;
    private SwipeRefreshLayout refresh_layout = null;
    private ProgressBarDialog processDialog;
    private MyAdapter1 adapter1;
    private MyAdapter2 adapter2;
    private MyAdapter3 adapter3;
    /**
     * These lists start empty and are swapped for the response's lists on each successful load.
     * Each click handler indexes its own list with the adapter position, so the lists must stay in
     * the same order as the adapter contents.
     */
    private List<GasListJiGaiNoBean.DataList> dataListes1 = new ArrayList<>();
    private List<GasListJiGaiNoBean.DataList1> dataListes2 = new ArrayList<>();
    private List<GasListJiGaiNoBean.DataList2> dataListes3 = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.no_gai_finish_fragment, null);
        XLog.d("技改换装 未完成列表 Fragment");
        initView(view);
        //创建进度条
        processDialog = new ProgressBarDialog(getContext());
        // The message language follows the static AutoActivity.yuyan: "zh" gets the Chinese text
        // and any other value gets the English one.
        if (AutoActivity.yuyan.equals("zh")){
            processDialog.setMessage("加载中");
        }else {
            processDialog.setMessage("loading...");
        }
        return view;
    }

    private void initView(View view) {
        rcy_nofinish1 = (XRecyclerView) view.findViewById(R.id.recy_install_nofinish_gai_one);
        rcy_nofinish2 = (XRecyclerView) view.findViewById(R.id.recy_install_nofinish_gai_two);
        rcy_nofinish3 = (XRecyclerView) view.findViewById(R.id.recy_install_nofinish_gai_threen);
        rl_null = (RelativeLayout) view.findViewById(R.id.rl_null_newGas_list_nofinish);
        refresh_layout = (SwipeRefreshLayout) view
                .findViewById(R.id.refresher_gas_nofinish_newgas);
        // Until a response arrives the lists are shown and the empty view is hidden. getDataList's
        // callbacks switch between the two.
        rl_null.setVisibility(View.GONE);
        refresh_layout.setVisibility(View.VISIBLE);
        //自主创建
        adapter1 = new MyAdapter1(getContext());
        rcy_nofinish1.setLayoutManager(new LinearLayoutManager(getContext()));
        rcy_nofinish1.setAdapterWithProgress(adapter1);
        adapter1.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                XLog.d("点击了--" + i + "未完成任务  快捷安装 列表");
                Bundle bundle = new Bundle();
                // "isPing" "0" marks a self-created task. The group-send list opens the same
                // activity with "isPing" "1".
                bundle.putString("noFinish", "1");
                bundle.putString("isPing", "0");
                bundle.putString("UserIDs", dataListes1.get(i).getUserIDs());
                bundle.putString("InstallType", dataListes1.get(i).getInstallType());
                XIntents.startActivity(getContext(), JGBigDetailOneActivity.class, bundle);
            }
        });
        //平台群发
        adapter2 = new MyAdapter2(getContext());
        rcy_nofinish2.setLayoutManager(new LinearLayoutManager(getContext()));
        rcy_nofinish2.setAdapterWithProgress(adapter2);
        adapter2.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                XLog.d("点击了--" + i + "未完成任务 平台 群发列表");
                String userIDs = dataListes2.get(i).getUserIDs();
                String noUserIDs = dataListes2.get(i).getNoUserIDs();
                // Joins the two ID strings with a comma and skips any empty part. For example,
                // "12" and "34" give "12,34", "" and "34" give "34", and two empty strings leave
                // ids as "".
                String ids = "";
                if (!userIDs.equals("") && !noUserIDs.equals("")) {
                    ids = dataListes2.get(i).getUserIDs()+","+dataListes2.get(i).getNoUserIDs();
                } else if (userIDs.equals("") && !noUserIDs.equals("")) {
                    ids = dataListes2.get(i).getNoUserIDs();
                } else if (!userIDs.equals("") && noUserIDs.equals("")) {
                    ids = dataListes2.get(i).getUserIDs();
                }
                Bundle bundle = new Bundle();
                bundle.putString("noFinish", "1");
                bundle.putString("UserIDs", ids);
                bundle.putString("isPing", "1");
                bundle.putString("InstallType", dataListes2.get(i).getInstallType());
                XIntents.startActivity(getContext(), JGBigDetailOneActivity.class, bundle);
            }
        });

        //平台单发
        adapter3 = new MyAdapter3(getContext());
        rcy_nofinish3.setLayoutManager(new LinearLayoutManager(getContext()));
        rcy_nofinish3.setAdapterWithProgress(adapter3);
        adapter3.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                XLog.d("点击了--" + i + "未完成任务 平台单发 ");
                Bundle bundle = new Bundle();
                // Single-send rows open a different detail activity. They pass "noFinish" "3", a
                // singular "UserID", and the user's name and phone number instead of an ID list.
                bundle.putString("noFinish", "3");
                bundle.putString("UserID", dataListes3.get(i).getUserID());
                bundle.putString("InstallType", dataListes3.get(i).getInstallType());
                bundle.putString("name", dataListes3.get(i).getUserName());
                bundle.putString("tel", dataListes3.get(i).getTel());
                XIntents.startActivity(getContext(), JGBigDetailTwoActivity.class, bundle);
            }
        });

        // Colours cycle through the refresh spinner while a pull-to-refresh request is running.
        refresh_layout.setColorScheme(android.R.color.holo_green_light, android.R.color.darker_gray,
                android.R.color.holo_blue_light, android.R.color.holo_purple);
        //设置下拉刷新
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh indicator is cleared in the request's callbacks.
                getDataList();
            }
        });

    }

    /**
     * Every reload goes through this method, which shows the dialog, empties the visible rows and
     * then sends an asynchronous GET. The UI is updated only inside the callbacks.
     */
    private void getDataList() {
        processDialog.show();
        // Clearing here removes stale rows while the request is running. The size checks read the
        // fields, which still hold the previous response's lists.
        if (dataListes1.size() > 0) {
            adapter1.clear();
        }
        if (dataListes2.size() > 0) {
            adapter2.clear();
        }
        if (dataListes3.size() > 0) {
            adapter3.clear();
        }
        // The request is keyed by the login ID stored in SharePrefer and parsed into
        // GasListJiGaiNoBean by JsonCallback.
        OkHttp.getInstance().get(API.GetGaiNoList)
                .param("LoginID", SharePrefer.readLoginID(getContext()))
                .enqueue(new JsonCallback<GasListJiGaiNoBean>() {
                    @Override
                    public void onSuccess(GasListJiGaiNoBean gasListJiGaiNoBean) {
                        // The pull-to-refresh spinner is stopped before the result code is
                        // checked, so it stops for every response that reaches onSuccess.
                        refresh_layout.setRefreshing(false);
                        // Only result codes 0 and 1 are handled. Code 0 is treated as a failed
                        // fetch and shows the empty view instead of the lists.
                        switch (gasListJiGaiNoBean.getRes_code()) {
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
                                // The fields now point at the response's own lists, so later
                                // clicks index exactly the rows the adapters are about to receive.
                                dataListes1 = gasListJiGaiNoBean.getDataList();
                                dataListes2 = gasListJiGaiNoBean.getDataList1();
                                dataListes3 = gasListJiGaiNoBean.getDataList2();
                                // The empty view appears only when all three lists are empty. If
                                // even one list has a row, all three recyclers stay visible.
                                if (dataListes1.size() == 0 && dataListes2.size() == 0
                                        && dataListes3.size() == 0) {
                                    rl_null.setVisibility(View.VISIBLE);
                                    refresh_layout.setVisibility(View.GONE);
                                }
                                // The adapters are cleared again right before addAll so rows are
                                // never duplicated, even if another load filled them after the
                                // clear at the start.
                                adapter1.clear();
                                adapter2.clear();
                                adapter3.clear();
                                adapter1.addAll(dataListes1);
                                adapter2.addAll(dataListes2);
                                adapter3.addAll(dataListes3);
                                break;
                        }
                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        // Network or parse failure: the spinner and dialog are stopped, and the
                        // empty view replaces the lists.
                        refresh_layout.setRefreshing(false);
                        processDialog.dismiss();
                        rl_null.setVisibility(View.VISIBLE);
                        refresh_layout.setVisibility(View.GONE);
                        XLog.d("网络异常");
                    }
                });
    }

    /**
     * 将dp转化为px
     */
    private int dpToPx(int dp) {
        // Uses the system display metrics rather than the fragment's context, and adds 0.5 before
        // truncation to round to nearest. For example, at density 2.75, 8dp gives 22.5, which
        // becomes 22px, and 3dp gives 8.75, which becomes 8px.
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loading in onStart refreshes the lists each time the fragment becomes visible again, for
        // example after returning from a detail activity.
        getDataList();
    }

    /**
     * Builds a MyViewHolder1 for every view type, so all self-created rows share one layout.
     */
    public class MyAdapter1 extends RecyclerArrayAdapter<GasListJiGaiNoBean.DataList> {

        public MyAdapter1(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

            return new MyViewHolder1(parent);
        }
    }

    /**
     * Binds a self-created row: address, progress count, a blue type label and a card background.
     */
    public class MyViewHolder1 extends BaseViewHolder<GasListJiGaiNoBean.DataList> {
        TextView address, number, tv_type;
        LinearLayout ll_all;

        public MyViewHolder1(ViewGroup parent) {
            super(parent, R.layout.item_no_finish_install_new);
            ll_all = $(R.id.ll_item_finish);
            address = $(R.id.tv_item_install_new_no_address);
            number = $(R.id.tv_item_install_new_no_number);
            tv_type = $(R.id.tv_type);
        }

        @Override
        public void setData(GasListJiGaiNoBean.DataList helpListdata) {
            address.setText(helpListdata.getDetailAddress());
            // Shows progress as finished over total. For example, 3 finished out of 10 reads
            // "3/10".
            number.setText(helpListdata.getFinishCount() + "/" + helpListdata.getTotalCount());
            tv_type.setText("自主创建");
            tv_type.setBackgroundResource(R.drawable.item_blue_new);
            tv_type.setTextColor(getContext().getResources().getColor(R.color.blue));
            // All three holders pass the same white card colour and shadow arguments, converted
            // from dp so the card scales with screen density.
            ShadowDrawable.setShadowDrawable(ll_all,
                    Color.parseColor("#ffffff"), dpToPx(8),
                    Color.parseColor("#99dddddd"), dpToPx(6), 0, dpToPx(3));
        }
    }

    /**
     * Builds a MyViewHolder2 for every view type.
     */
    public class MyAdapter2 extends RecyclerArrayAdapter<GasListJiGaiNoBean.DataList1> {

        public MyAdapter2(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

            return new MyViewHolder2(parent);
        }
    }

    /**
     * Uses the same item layout as MyViewHolder1 and differs only in its label text and the yellow
     * background and colour.
     */
    public class MyViewHolder2 extends BaseViewHolder<GasListJiGaiNoBean.DataList1> {
        TextView address, number, tv_type;
        LinearLayout ll_all;

        public MyViewHolder2(ViewGroup parent) {
            super(parent, R.layout.item_no_finish_install_new);
            ll_all = $(R.id.ll_item_finish);
            address = $(R.id.tv_item_install_new_no_address);
            number = $(R.id.tv_item_install_new_no_number);
            tv_type = $(R.id.tv_type);
        }

        @Override
        public void setData(GasListJiGaiNoBean.DataList1 helpListdata) {
            address.setText(helpListdata.getDetailAddress());
            number.setText(helpListdata.getFinishCount() + "/" + helpListdata.getTotalCount());
            tv_type.setText("平台群发");
            tv_type.setBackgroundResource(R.drawable.item_yellow_new);
            tv_type.setTextColor(getContext().getResources().getColor(R.color.yellow));
            ShadowDrawable.setShadowDrawable(ll_all,
                    Color.parseColor("#ffffff"), dpToPx(8),
                    Color.parseColor("#99dddddd"), dpToPx(6), 0, dpToPx(3));
        }
    }

    /**
     * Builds a MyViewHolder3 for every view type.
     */
    public class MyAdapter3 extends RecyclerArrayAdapter<GasListJiGaiNoBean.DataList2> {

        public MyAdapter3(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

            return new MyViewHolder3(parent);
        }
    }

    /**
     * Uses the same item layout as the other holders, labelled "平台单发" with the green background
     * and colour.
     */
    public class MyViewHolder3 extends BaseViewHolder<GasListJiGaiNoBean.DataList2> {
        TextView address, number, tv_type;
        LinearLayout ll_all;

        public MyViewHolder3(ViewGroup parent) {
            super(parent, R.layout.item_no_finish_install_new);
            ll_all = $(R.id.ll_item_finish);
            address = $(R.id.tv_item_install_new_no_address);
            number = $(R.id.tv_item_install_new_no_number);
            tv_type = $(R.id.tv_type);
        }

        @Override
        public void setData(GasListJiGaiNoBean.DataList2 helpListdata) {
            address.setText(helpListdata.getDetailAddress());
            number.setText(helpListdata.getFinishCount() + "/" + helpListdata.getTotalCount());
            tv_type.setText("平台单发");
            tv_type.setBackgroundResource(R.drawable.item_green_new);
            tv_type.setTextColor(getContext().getResources().getColor(R.color.green));
            ShadowDrawable.setShadowDrawable(ll_all,
                    Color.parseColor("#ffffff"), dpToPx(8),
                    Color.parseColor("#99dddddd"), dpToPx(6), 0, dpToPx(3));
        }
    }

}
