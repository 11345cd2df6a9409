/*
 * Shows a pull-to-refresh list of records fetched for the "id" extra of the launching intent,
 * where each record has an address, a finish date and a user id, and opens a detail screen for a
 * tapped row. onCreate wires the back and search buttons, builds the progress dialog, sets up the
 * list in initView, then calls getData2. Pull-to-refresh and onRestart both call getData2 again.
 * getData2 sends one GET request whose callback fills MyAdapter, which makes a MyViewHolder per
 * row, and switches between the list panel and the empty panel.
 */
package teco.meterintall.view.newGasActivity.kuaiInstall.JG_install;

import android.content.Context;
import android.content.res.Resources;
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
import teco.meterintall.view.newGasActivity.kuaiInstall.newInstall.SearchNewInstallListActivity;
import teco.meterintall.view.newGasActivity.kuaiInstall.newInstall.bean.NewKuaiChilBeanList;
import teco.meterintall.widget.ProgressBarDialog;

public class KuaiJGInstallDetailCddListActivity extends AutoActivity {

    /**
     * Starts as an empty list and is replaced by the response's own list object on a non-empty
     * successful load. After that it holds the same rows as the adapter.
     */
    private List<NewKuaiChilBeanList.DataList> dataLis2es = new ArrayList<>();
    private MyAdapter adapter;
    private ImageView iv_back;
    private XRecyclerView xRecyclerView;
    /**
     * Created in onCreate before getData2 runs, because getData2 shows it as its first step.
     */
    private ProgressBarDialog processDialog;

    /**
     * Assigned in initView. Both request callbacks call setRefreshing(false) on it, so initView
     * must run before any request is sent.
     */
    private SwipeRefreshLayout refresh_layout = null;
    private TextView tv_mess;
    /**
     * ll_have_list and ll_no_null are always set opposite to each other, so exactly one of them is
     * visible after any response.
     */
    private LinearLayout ll_have_list;
    private LinearLayout ll_no_null;
    private ImageView iv_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install_list);
        iv_back = (ImageView) findViewById(R.id.iv_add_list_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_search = (ImageView) findViewById(R.id.iv_add_jg_list_search);

        // Order matters here: getData2 on the last line of onCreate uses processDialog, adapter
        // and refresh_layout, so all three must exist before it is called.
        processDialog = new ProgressBarDialog(mContext);
        processDialog.setMessage("加载中");
        initView();

        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Forwards the same "id" extra this screen used for its own request.
                // getStringExtra gives null if the launcher did not set it.
                bundle.putString("id", getIntent().getStringExtra("id"));
                XIntents.startActivity(mContext, SearchNewInstallListActivity.class, bundle);
            }
        });

        getData2();
    }

    private void initView() {
        refresh_layout = (SwipeRefreshLayout) findViewById(R.id.refresher_gas_okfinish);
        ll_have_list = (LinearLayout) findViewById(R.id.ll_jg_child_list);
        ll_no_null = (LinearLayout) findViewById(R.id.ll_jg_child_list_null);
        xRecyclerView = (XRecyclerView) findViewById(R.id.recyclerview_finish_ok);
        adapter = new MyAdapter(mContext);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        xRecyclerView.setAdapterWithProgress(adapter);
        refresh_layout.setColorScheme(android.R.color.holo_green_light,
                android.R.color.darker_gray,
                android.R.color.holo_blue_light,
                android.R.color.holo_purple);
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Old rows are dropped before reloading, so stale entries never show while the new
                // request is in flight.
                adapter.clear();
                if (dataLis2es != null) {
                    dataLis2es.clear();
                }
                // The spinner is stopped in the request's callbacks.
                getData2();
            }
        });
    }

    /**
     * Shows the dialog, empties the adapter and the backing list, then requests
     * API.SubmittDataNew_Child with the intent's "id" as a parameter. The rows appear only once
     * the callback runs.
     */
    private void getData2() {
        processDialog.show();
        if (adapter != null) {
            adapter.clear();
        }
        if (dataLis2es != null && dataLis2es.size() > 0) {
            dataLis2es.clear();
        }
        OkHttp.getInstance().get(API.SubmittDataNew_Child)
                .param("id", getIntent().getStringExtra("id"))
                .enqueue(new JsonCallback<NewKuaiChilBeanList>() {
                    @Override
                    public void onSuccess(final NewKuaiChilBeanList result) {
                        refresh_layout.setRefreshing(false);
                        // A res_code of 1 counts as success. Any other value shows the empty
                        // panel, just as a network error does.
                        if (result.getRes_code() == 1) {
                            processDialog.dismiss();
                            // A null or zero-length list is handled like a failure for display.
                            // For example, a response with res_code 1 and an empty list hides the
                            // list panel and shows ll_no_null.
                            if (result.getDataList() == null || result.getDataList().size() == 0) {
                                ll_have_list.setVisibility(View.GONE);
                                ll_no_null.setVisibility(View.VISIBLE);
                            } else {
                                ll_have_list.setVisibility(View.VISIBLE);
                                ll_no_null.setVisibility(View.GONE);
                                XLog.d("数据获取成功");
                                dataLis2es = result.getDataList();
                                // Clearing again here means the adapter ends up with only this
                                // response's rows. Without it, two overlapping loads (for example
                                // onRestart followed by a pull-to-refresh) could both append their
                                // rows.
                                adapter.clear();
                                adapter.addAll(dataLis2es);

                            }

                        } else {
                            processDialog.dismiss();
                            XLog.d("解析错误");
                            ll_have_list.setVisibility(View.GONE);
                            ll_no_null.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        // Rows were already cleared when the request started, so after a failure
                        // the list is empty and only the empty panel shows.
                        refresh_layout.setRefreshing(false);
                        processDialog.dismiss();
                        XLog.d("网络异常");
                        ll_have_list.setVisibility(View.GONE);
                        ll_no_null.setVisibility(View.VISIBLE);
                    }
                });

    }


    /**
     * All rows use one view type, so every row is built as a MyViewHolder.
     */
    public class MyAdapter extends RecyclerArrayAdapter<NewKuaiChilBeanList.DataList> {
        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(parent);
        }
    }

    /**
     * An inner class, so its click handler can use the activity's mContext. The $ lookups are
     * field initializers and run after the superclass constructor has received the row layout.
     */
    public class MyViewHolder extends BaseViewHolder<NewKuaiChilBeanList.DataList> {
        RelativeLayout rl_detail = $(R.id.rl_detail_new);
        TextView address = $(R.id.tv_otem_new_kuai_chile_adress);
        TextView date = $(R.id.tv_otem_new_kuai_chile_time);

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_new_kuai_list_new);
        }

        @Override
        public void setData(final NewKuaiChilBeanList.DataList data) {
            address.setText(data.getAddress());
            // Adds a fixed label in front of the date. Because this is string concatenation, a
            // null finish date appears as the text "null".
            date.setText("安装时间：" + data.getFinishDate());
            // The listener is set again on every bind because holders are reused. Each one
            // captures the data of the row currently bound.
            rl_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The detail screen receives the row's user id under the key "userId", not the
                    // list's "id".
                    bundle.putString("userId", data.getUserId());
                    XIntents.startActivity(mContext, JGKuaiDetailCddActivity.class, bundle);
                }
            });
        }
    }

    private int dpToPx(int dp) {
        return (int) (Resources.getSystem().getDisplayMetrics().density * dp + 0.5f);
    }

    /**
     * onRestart runs when the user comes back from another activity, such as the detail or search
     * screen, so the list is fetched fresh each time.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getData2();
    }
}
