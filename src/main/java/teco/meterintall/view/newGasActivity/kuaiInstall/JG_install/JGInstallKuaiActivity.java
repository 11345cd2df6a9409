/*
 * Loads the logged-in user's unfinished installation list (LoginID plus IsNorC "1") and shows it
 * in a pull-to-refresh list. The screen switches between an empty-state layout and a data layout.
 * getDataList runs on every onStart and on every pull. It clears the list, and a code-1 response
 * replaces dataListList with the server's list and fills the adapter from it. Tapping a row reads
 * that row's id from dataListList and opens BigAdressDetailActivity with it. The fast-install tile
 * opens AddBigAdressActivity instead.
 */
package teco.meterintall.view.newGasActivity.kuaiInstall.JG_install;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.monians.xlibrary.okhttp.OkHttpUtils;
import com.monians.xlibrary.okhttp.callback.FastjsonCallback;
import com.monians.xlibrary.recycler.XRecyclerView;
import com.monians.xlibrary.recycler.adapter.BaseViewHolder;
import com.monians.xlibrary.recycler.adapter.RecyclerArrayAdapter;
import com.monians.xlibrary.utils.XIntents;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import teco.meterintall.R;
import teco.meterintall.api.API;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.utils.SharePrefer;
import teco.meterintall.view.newGasActivity.kuaiInstall.JG_install.bean.MainListBean;
import teco.meterintall.widget.ProgressBarDialog;
import teco.meterintall.widget.ShadowDrawable;

/**
 * 主界面----未完成任务列表
 * 在这个界面快速安装
 */
public class JGInstallKuaiActivity extends AutoActivity implements View.OnClickListener {

    private ImageView iv_back;
    private RelativeLayout rl_install;
    private RelativeLayout rl_null; //空状态
    private LinearLayout ll_have_data; //有数据的状态

    private SwipeRefreshLayout refresh_layout = null;
    private XRecyclerView rcy_nofinish;
    private ProgressBarDialog processDialog;

    /**
     * The item-click handler indexes this by adapter position, so it must hold the same rows in
     * the same order as the adapter. A code-1 response reassigns it to the bean's list, and a null
     * list stays null until the next request.
     */
    private List<MainListBean.DataList> dataListList;
    private MyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jginstall);
        iv_back = (ImageView) findViewById(R.id.iv_back_ludata);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rl_install = (RelativeLayout) findViewById(R.id.rl_fast_install);
        refresh_layout = (SwipeRefreshLayout) findViewById(R.id.refresher_gas);
        rcy_nofinish = (XRecyclerView) findViewById(R.id.recy_install_gas);
        rl_null = findViewById(R.id.rl_null_data);
        ll_have_data = findViewById(R.id.ll_havedata);

        processDialog = new ProgressBarDialog(mContext);
        processDialog.setMessage("加载中...");

        // Starts empty so the size check in getDataList, and any click before the first response,
        // never sees null.
        dataListList = new ArrayList<>();

        rl_install.setOnClickListener(this);

        refresh_layout.setColorScheme(android.R.color.holo_green_light, android.R.color.darker_gray,
                android.R.color.holo_blue_light, android.R.color.holo_purple);
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // setRefreshing(false) runs in the request's callbacks.
                getDataList();
            }
        });

        adapter = new MyAdapter( mContext);
        rcy_nofinish.setLayoutManager(new LinearLayoutManager(mContext));
        rcy_nofinish.setAdapterWithProgress(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Log.d("info", "点击了--" + position + "未完成任务列表  自主安装");
                //position--集合中的位置，传递该条目的id
                Bundle bundle = new Bundle();
                // The position comes from the adapter, so a row tapped right after getDataList
                // cleared the list but before the response arrives would have no entry here.
                String id = dataListList.get(position).getId();
                bundle.putString("id",id);
                XIntents.startActivity(mContext, BigAdressDetailActivity.class, bundle);

            }
        });


    }

    /**
     * Shows the progress dialog, empties both the backing list and the adapter, then requests the
     * list asynchronously. The callbacks restore the refresh spinner, the dialog and the two
     * layouts.
     */
    private void getDataList() {
        processDialog.show();

        // Clearing before the request keeps old rows from showing during a reload, for example
        // when returning from a detail screen.
        if (dataListList != null && dataListList.size() != 0) {
            dataListList.clear();
            adapter.clear();
        }
        OkHttpUtils.get(API.MainList)
                .params("LoginID", SharePrefer.readLoginID(mContext))
                .params("IsNorC", "1")
                .execute(new FastjsonCallback<MainListBean>(MainListBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, MainListBean o, Request request, Response response) {
                        Log.d("info", "获取燃气列表=" + o.toString());
                        // Stopped before the code check, so the spinner ends for every code,
                        // including ones the switch ignores.
                        refresh_layout.setRefreshing(false);
                        int res_code = o.getRes_code();
                        switch (res_code) {
                            // Code 0 means the server reports failure, and the screen shows the
                            // empty-state layout.
                            case 0:
                                processDialog.dismiss();
                                Log.d("info", "获取未完成列表 失败");
                                rl_null.setVisibility(View.VISIBLE);
                                ll_have_data.setVisibility(View.GONE);
                                break;
                            // Code 1 first shows the data layout, then falls back to the empty
                            // layout if the returned list is null or has no items.
                            case 1:
                                processDialog.dismiss();
                                rl_null.setVisibility(View.GONE);
                                ll_have_data.setVisibility(View.VISIBLE);
                                Log.d("info", "获取未完成列表 成功");
                                // Cleared again because onStart and a pull can each start a
                                // request before the other answers; without this both responses
                                // would add their rows and every item would appear twice.
                                adapter.clear();
                                dataListList = o.getDataList();

                                if (dataListList == null) {
                                    rl_null.setVisibility(View.VISIBLE);
                                    ll_have_data.setVisibility(View.GONE);
                                } else if (dataListList.size() == 0) {
                                    rl_null.setVisibility(View.VISIBLE);
                                    ll_have_data.setVisibility(View.GONE);
                                } else {
                                    // The adapter and dataListList now hold the same items, which
                                    // keeps the position lookup in the click handler valid.
                                    adapter.addAll(dataListList);
                                }


                                break;
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        // On a network error any previously shown rows are hidden behind the
                        // empty-state layout, even though the adapter may still hold them.
                        refresh_layout.setRefreshing(false);
                        processDialog.dismiss();
                        rl_null.setVisibility(View.VISIBLE);
                        ll_have_data.setVisibility(View.GONE);
                        Log.d("info", "网络异常");
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_fast_install:
                XIntents.startActivity(mContext, AddBigAdressActivity.class);
                break;

        }

    }

    /**
     * 自定义数据适配器
     */
    public class MyAdapter extends RecyclerArrayAdapter<MainListBean.DataList> {
        /**
         * The library adapter asks OnCreateViewHolder for each row's holder; every row uses the
         * same MyViewHolder layout.
         */
        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(parent);
        }
    }

    /**
     * 自定义数据封装
     */
    public class MyViewHolder extends BaseViewHolder<MainListBean.DataList> {
        LinearLayout ll_all; //阴影的总布局
        TextView address;
        TextView number;
        TextView tv_type; //快换与安装判断

        public MyViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_main_list);
            ll_all = $(R.id.ll_item_finish);
            address = $(R.id.tv_item_install_new_no_address);
            number = $(R.id.tv_item_install_new_no_number);
            tv_type = $(R.id.tv_type);
        }

        @Override
        public void setData(MainListBean.DataList quan) {
            // The type label is hidden for every row of this list.
            tv_type.setVisibility(View.GONE);
            address.setText(quan.getAddress());
            number.setText(quan.getCount());


            // Applied again on every bind. The three sizes pass through dpToPx, so on a
            // density-2.0 screen 8, 6 and 3 dp become 16, 12 and 6 px.
            ShadowDrawable.setShadowDrawable(ll_all, Color.parseColor("#ffffff"), dpToPx(8), Color.parseColor("#99dddddd"), dpToPx(6), 0, dpToPx(3));
        }
    }

    /**
     * Uses the system display density and rounds half up. For example, 3 dp at density 1.5 gives
     * 4.5 + 0.5 = 5.0, which becomes 5 px.
     */
    private int dpToPx(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }


    @Override
    protected void onStart() {
        super.onStart();
        Log.d("info", "加载列表数据");
        // Running here instead of in onCreate reloads the list each time the screen becomes
        // visible again, such as after returning from the detail or add screens.
        getDataList();
    }
}
