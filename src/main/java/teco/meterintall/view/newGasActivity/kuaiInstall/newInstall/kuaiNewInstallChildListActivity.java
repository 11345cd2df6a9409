/*
 * Shows the child install records for the parent id passed in the "id" extra, or an empty-state
 * panel when there are none. getData2 is the only loader: it runs from onCreate, on each
 * pull-to-refresh and in every onRestart. Each load empties the adapter first and refills it only
 * from a successful response. Rows open KuaiNewInstallDetailCddActivity. The search icon opens
 * SearchNewInstallListActivity with the same id and newInstall set to true, so the search page's
 * rows open that same detail page.
 */
package teco.meterintall.view.newGasActivity.kuaiInstall.newInstall;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import teco.meterintall.view.newGasActivity.kuaiInstall.newInstall.bean.NewKuaiChilBeanList;
import teco.meterintall.widget.ProgressBarDialog;

/**
 * 快捷安装 ---快捷安装子列表
 */

public class kuaiNewInstallChildListActivity extends AutoActivity implements View.OnClickListener {
    //titlebar
    private ImageView iv_back;
    private ImageView iv_search;

    private LinearLayout ll_list;
    private LinearLayout ll_have_list,ll_null_data;
    private TextView tv_mess;

    /**
     * Null until initView assigns it, while getData2's callbacks call setRefreshing on it, so
     * initView has to run before the first load, as onCreate orders it.
     */
    private SwipeRefreshLayout refresh_layout = null;

    private ProgressBarDialog processDialog;

    private XRecyclerView xRecyclerView;
    private MyAdapter adapter;

    /**
     * Rows of the last successful load; reassigned to the response's own list object and cleared
     * before each reload.
     */
    private List<NewKuaiChilBeanList.DataList> dataLis2es = new ArrayList<>();

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kuai_new_install_child_list);
        iv_back = (ImageView) findViewById(R.id.iv_add_list_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // getData2 toggles these two panels together: after any response with a body exactly one
        // is visible, while a network error leaves both as they were.
        ll_null_data = (LinearLayout) findViewById(R.id.ll_new_child_list_null);
        ll_have_list = (LinearLayout) findViewById(R.id.ll_new_child_list);

        processDialog = new ProgressBarDialog(mContext);
        processDialog.setMessage("加载中");

        initView();
        getData2();
    }

    private void initView() {
        refresh_layout = (SwipeRefreshLayout) findViewById(R.id.refresher_gas_okfinish);
        ll_list = (LinearLayout) findViewById(R.id.ll_list);
        iv_search = (ImageView) findViewById(R.id.iv_add_list_search);
        xRecyclerView = (XRecyclerView) findViewById(R.id.recyclerview_finish_ok);
        adapter = new MyAdapter(mContext);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        xRecyclerView.setAdapterWithProgress(adapter);

        iv_search.setOnClickListener(this);//搜索


        //下拉刷新
        refresh_layout.setColorScheme(android.R.color.holo_green_light,
                android.R.color.darker_gray,
                android.R.color.holo_blue_light,
                android.R.color.holo_purple);
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Empties the view as soon as the user pulls, before the request goes out;
                // getData2 repeats both clears itself.
                adapter.clear();
                if (dataLis2es != null) {
                    dataLis2es.clear();
                }
                getData2();
            }
        });
    }

    //工单列表2
    private void getData2() {
        // Shown on every load, including refresh and onRestart, and dismissed on each callback
        // path.
        processDialog.show();
        if (adapter != null) {
            adapter.clear();
        }
        if (dataLis2es != null && dataLis2es.size() > 0) {
            dataLis2es.clear();
        }

        // The parent id is read from the launching intent on each call, so every reload asks for
        // the same parent.
        OkHttp.getInstance().get(API.SubmittDataNew_Child).param("id", getIntent().getStringExtra(  "id")).enqueue(new JsonCallback<NewKuaiChilBeanList>() {
            @Override
            public void onSuccess(NewKuaiChilBeanList newKuaiChilBeanList) {
                // Stops the pull-to-refresh spinner on any response, whatever its code.
                refresh_layout.setRefreshing(false);
                // A res_code other than 1 is handled like an empty result: the empty panel shows,
                // and the rows cleared at the start of the load stay gone.
                if (newKuaiChilBeanList.getRes_code() == 1) {
                    processDialog.dismiss();
                    if (newKuaiChilBeanList.getDataList() != null && newKuaiChilBeanList.getDataList().size() != 0) {
                        ll_have_list.setVisibility(View.VISIBLE);
                        ll_null_data.setVisibility(View.GONE);

                        XLog.d("数据获取成功");
                        dataLis2es = newKuaiChilBeanList.getDataList();
                        // Clearing again right before addAll means overlapping loads replace
                        // rather than append: if onRestart's load and a pull-to-refresh both
                        // succeed, the second clears the first's rows and adds its own.
                        adapter.clear();
                        adapter.addAll(dataLis2es);
                    } else {
                        ll_have_list.setVisibility(View.GONE);
                        ll_null_data.setVisibility(View.VISIBLE);
                    }
                } else {
                    processDialog.dismiss();
                    ll_have_list.setVisibility(View.GONE);
                    ll_null_data.setVisibility(View.VISIBLE);

                    XLog.d("解析错误");
                }
            }

            @Override
            public void onError(Call call, OkHttpException e) {
                // On a network error only the dialog and spinner stop; the adapter was already
                // cleared when the load began, so whichever panel was last visible stays over an
                // empty list.
                processDialog.dismiss();
                refresh_layout.setRefreshing(false);
                XLog.d("网络异常");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // newInstall=true makes the search page's rows open KuaiNewInstallDetailCddActivity
            // instead of its default detail page.
            case R.id.iv_add_list_search:
                Bundle bundle = new Bundle();
                bundle.putString("id", getIntent().getStringExtra(  "id"));
                bundle.putBoolean("newInstall", true);
                XIntents.startActivity(mContext, SearchNewInstallListActivity.class, bundle);
                break;
        }
    }


    public class MyViewHolder extends BaseViewHolder<NewKuaiChilBeanList.DataList> {
        RelativeLayout rl_detail;
        TextView address;
        TextView date;

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_new_kuai_list_new);
            rl_detail = $(R.id.rl_detail_new);
            address = $(R.id.tv_otem_new_kuai_chile_adress);
            date = $(R.id.tv_otem_new_kuai_chile_time);
        }

        @Override
        public void setData(final NewKuaiChilBeanList.DataList dataList) {
            address.setText(dataList.getAddress());
            date.setText("安装时间：" + dataList.getFinishDate());

            rl_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", dataList.getUserId());
                    // Only the row's userId is passed on; the detail page does not receive the
                    // parent id.
                    XIntents.startActivity(kuaiNewInstallChildListActivity.this.mContext, KuaiNewInstallDetailCddActivity.class, bundle);
                }
            });
        }
    }

    public class MyAdapter extends RecyclerArrayAdapter<NewKuaiChilBeanList.DataList> {

        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(parent);
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        getData2();
    }
}
