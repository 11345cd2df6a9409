/*
 * Lists the logged-in user's tasks and lets the user open one or start a new quick install.
 * onStart calls getDataList each time the screen becomes visible, and pull-to-refresh calls it
 * too. getDataList fetches the list, then either fills the adapter or switches to the empty
 * layout. dataListList keeps the last fetched list, and the item click reads it to find the task
 * id it sends to KuaiBigAdressActivity under the key "id".
 */
package teco.meterintall.view.newGasActivity.kuaiInstall.newInstall;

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

public class NewInstallKuaiActivity extends AutoActivity implements View.OnClickListener {
    //数据
    private SwipeRefreshLayout refresh_layout = null;
    /**
     * Replaced by each successful response and may then be null. Item clicks index it by adapter
     * position, so it has to hold the same entries the adapter shows.
     */
    private List<MainListBean.DataList> dataListList;
    private MyAdapter adapter;

    //控件
    private XRecyclerView rcy_nofinish;
    private ImageView iv_back;
    private RelativeLayout rl_null, rl_install;
    private ProgressBarDialog processDialog;
    private LinearLayout ll_have_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_install2);
        iv_back = (ImageView) findViewById(R.id.iv_back_ludatanew);
        /// 返回按钮点击监听
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewInstallKuaiActivity.this.finish();
            }
        });


        processDialog = new ProgressBarDialog(mContext);
        processDialog.setMessage("加载中");

        rl_install = (RelativeLayout) findViewById(R.id.rl_fast_install);
        refresh_layout = (SwipeRefreshLayout) findViewById(R.id.refresher_gas);
        rcy_nofinish = (XRecyclerView) findViewById(R.id.recy_install_gas);
        rl_null = (RelativeLayout) findViewById(R.id.rl_null_data);
        ll_have_data = (LinearLayout) findViewById(R.id.ll_havedata);

        dataListList = new ArrayList<>();

        ///快速安装按钮点击监听
        rl_install.setOnClickListener(this);

        // Sets the colors the refresh spinner cycles through while a pull-to-refresh is loading.
        refresh_layout.setColorScheme(android.R.color.holo_green_light, android.R.color.darker_gray, android.R.color.holo_blue_light, android.R.color.holo_purple);

        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped in the request's callbacks, as is the progress dialog.
                getDataList();
            }
        });

    /// 适配器数据
        adapter = new MyAdapter(mContext);
        rcy_nofinish.setLayoutManager(new LinearLayoutManager(mContext));
        rcy_nofinish.setAdapterWithProgress(adapter);
        // position is looked up in dataListList, which works only because the adapter was filled
        // from that same list in getDataList.
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                Log.d("info", "点击了--" + position + "未完成任务列表  自主安装");
                Bundle bundle = new Bundle();
                bundle.putString("id", dataListList.get(position).getId());
                XIntents.startActivity(mContext, KuaiBigAdressActivity.class, bundle);
            }
        });

    }

    /**
     * Shows the dialog and empties both the list and the adapter before the request, so a failed
     * request leaves no old rows that clicks could map to wrong ids. Both callbacks stop the
     * refresh spinner.
     */
    private void getDataList() {
        processDialog.show();
        if (dataListList != null && dataListList.size() != 0) {
            dataListList.clear();
            adapter.clear();
        }
        // The login id comes from SharePrefer and IsNorC is always "0".
        OkHttpUtils.get(API.MainList)
                .params("LoginID", SharePrefer.readLoginID(mContext))
                .params("IsNorC", "0")
                .execute(new FastjsonCallback<MainListBean>(MainListBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, MainListBean bean, Request request, Response response) {
                        Log.d("info", "获取燃气列表=" + bean.toString());
                        refresh_layout.setRefreshing(false);
                        // Only codes 0 and 1 dismiss the dialog. Code 1 with a null or empty list
                        // shows the empty layout, code 1 with entries shows the list, and code 0
                        // shows the empty layout.
                        switch (bean.getRes_code()) {
                            case 1:
                                processDialog.dismiss();
                                ///获取数据
                                rl_null.setVisibility(View.GONE);
                                ll_have_data.setVisibility(View.VISIBLE);
                                Log.d("info", "获取未完成列表 成功");
                                dataListList = bean.getDataList();
                                if (dataListList == null) {
                                    rl_null.setVisibility(View.VISIBLE);
                                    ll_have_data.setVisibility(View.GONE);

                                } else if (dataListList.size() == 0) {
                                    rl_null.setVisibility(View.VISIBLE);
                                    ll_have_data.setVisibility(View.GONE);
                                } else {
                                    // Clearing before addAll keeps two quick responses, such as
                                    // onStart and a refresh, from stacking duplicate rows.
                                    adapter.clear();
                                    adapter.addAll(dataListList);
                                }
                                break;
                            case 0:
                                rl_null.setVisibility(View.VISIBLE);
                                ll_have_data.setVisibility(View.GONE);
                                Log.d("info", "获取未完成列表 失败");
                                processDialog.dismiss();
                                break;
                        }
                    }

                    // A network failure shows the same empty layout as res_code 0, so the user
                    // sees no difference between the two.
                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        refresh_layout.setRefreshing(false);
                        rl_null.setVisibility(View.VISIBLE);
                        ll_have_data.setVisibility(View.GONE);
                        Log.d("info", "网络异常");
                        processDialog.dismiss();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //快速安装
            case R.id.rl_fast_install:
                XIntents.startActivity(mContext, CreatTaskKuaiActivity.class);
                break;
        }
    }

    /**
     * Multiplies by the system screen density and adds 0.5 so the int cast rounds to the nearest
     * pixel. For example, at density 2.75, 8 dp gives 22.5, which becomes 22, and 3 dp gives 8.75,
     * which becomes 8.
     */
    private int dpToPx(int dp) {
        return (int) ((Resources.getSystem().getDisplayMetrics().density * dp) + 0.5f);
    }

    public class MyAdapter extends RecyclerArrayAdapter<MainListBean.DataList> {

        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(parent);
        }
    }

    public class MyViewHolder extends BaseViewHolder<MainListBean.DataList> {
        LinearLayout ll_all;
        TextView address, number,tv_type;


        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_main_list);
            ll_all = $(R.id.ll_item_finish);
            address = $(R.id.tv_item_install_new_no_address);
            number = $(R.id.tv_item_install_new_no_number);
            tv_type = $(R.id.tv_type);


        }

        /**
         * Hides the type label on every row, shows the task address and count, and sets the row's
         * shadow again on each bind, with its sizes in dp converted by dpToPx.
         */
        @Override
        public void setData(MainListBean.DataList dataBean) {
            //数据
            tv_type.setVisibility(View.GONE);
            address.setText(dataBean.getAddress());
            number.setText(dataBean.getCount());
            ShadowDrawable.setShadowDrawable(ll_all, Color.parseColor("#ffffff"), dpToPx(8), Color.parseColor("#99dddddd"), dpToPx(6), 0, dpToPx(3));

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d("info", "加载列表数据");
        getDataList();
    }
}
