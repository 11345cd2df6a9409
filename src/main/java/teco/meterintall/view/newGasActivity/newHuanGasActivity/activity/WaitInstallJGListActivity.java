/*
 * Shows a pull-to-refresh list of pending installations for the user IDs passed in the launching
 * intent, and opens the install screen for a tapped row. onCreate wires the views, the adapter and
 * the click and refresh listeners, then calls getDataList once if the ID string is non-empty;
 * pull-to-refresh calls it again. getDataList empties both the adapter and dataListList, fetches a
 * WaitInstallBeanJG asynchronously and, on res_code 1, refills both from the response list. Clicks
 * index into dataListList by position, so that list and the adapter must hold the same rows in the
 * same order.
 */
package teco.meterintall.view.newGasActivity.newHuanGasActivity.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.bean.WaitInstallBeanJG;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.fragment.JGInstallGasActivity;
import teco.meterintall.widget.ProgressBarDialog;

public class WaitInstallJGListActivity extends AutoActivity {

    private ImageView iv_back ;
    private XRecyclerView xRecyclerView;
    private ProgressBarDialog processDialog;
    /**
     * ID string read once from the intent extra "userIds" and sent unchanged as the UserIDs
     * request parameter; the initial load and every refresh use this same value, and an empty
     * value disables loading.
     */
    private String userIsd;
    /**
     * Rows backing the click handler, where adapter position i maps to element i here; replaced by
     * the response list itself on each successful load rather than copied into.
     */
    private List<WaitInstallBeanJG.DataList>  dataListList;
    private MyAdapter1 adapter1;
    private SwipeRefreshLayout refresh_layout = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_install_jglist);
        iv_back = findViewById(R.id.iv_back_wait_install);
        xRecyclerView = findViewById(R.id.recy_wait_install);
        refresh_layout = findViewById(R.id.refresher_gas_JG_wait_list);
        userIsd    = getIntent().getStringExtra("userIds");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The dialog, the list and the adapter are all created before the first getDataList call
        // below, which uses all three.
        processDialog   = new ProgressBarDialog(mContext);
        dataListList    = new ArrayList<>();
        processDialog.setMessage("加载中");
        adapter1 = new MyAdapter1(mContext);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        xRecyclerView.setAdapterWithProgress(adapter1);
        adapter1.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                XLog.d("点击了--"+i+"待完成 列表");
                // The chosen row's user ID and the origin marker "wait" are stored in preferences
                // before the install screen starts, and the same ID is also passed in the bundle
                // under "UserIds".
                SharePrefer.saveJGUserids(mContext,dataListList.get(i).getUserId());
                SharePrefer.saveJGFrom(mContext,"wait");//保存待安装
                Bundle  bundle = new Bundle();
                bundle.putString("isHaveAdres","110");
                bundle.putString("UserIds",dataListList.get(i).getUserId());
                XIntents.startActivity(mContext,JGInstallGasActivity.class,bundle);
            }
        });
        XLog.d("待完成界面获取的=="+userIsd);
        refresh_layout.setColorScheme(android.R.color.holo_green_light,//设置下拉进度条的颜色。
                android.R.color.darker_gray,
                android.R.color.holo_blue_light,
                android.R.color.holo_purple);
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // An empty ID string skips the request and clears the refresh indicator at once;
                // otherwise the indicator is cleared when the request completes.
                if(!userIsd.equals("")) {
                    getDataList(userIsd);
                } else {
                    refresh_layout.setRefreshing(false);
                }
            }
        });
        // Initial load; with an empty ID string nothing is fetched and the list stays empty.
        if(!userIsd.equals("")){
            getDataList(userIsd);
        }
    }


    /**
     * Reloads the list for userIds: the dialog is shown and old rows are removed before the
     * request is queued, so no stale rows are visible while waiting; the callback later clears the
     * refresh indicator and, for the handled codes, the dialog.
     */
    private  void  getDataList(String userIds){
        processDialog.show();
        // adapter1 is always assigned in onCreate before any call, so both clears run; emptying
        // both together keeps positions and list elements matched while nothing is shown.
        if(adapter1!=null) {
            adapter1.clear();
            dataListList.clear();
        }

        OkHttp.getInstance()
                .get(API.GetWaitInstallList)
                .param("UserIDs",userIds)
                .enqueue(new JsonCallback<WaitInstallBeanJG>() {
                    @Override
                    public void onSuccess(WaitInstallBeanJG result) {
                        // Cleared for every response code, so a pull-to-refresh stops spinning
                        // whenever a reply arrives.
                        refresh_layout.setRefreshing(false);
                        int res_code = result.getRes_code();
                        // Only 0 (failure) and 1 (success) are handled; any other code adds no
                        // rows, so the list stays empty from the clear done before the request.
                        switch (res_code) {
                            case 0 :
                                processDialog.dismiss();
                                XLog.d("获取 待完成列表 失败");
                                break;
                            case 1:
                                XLog.d("获取 待完成列表 成功");
                                processDialog.dismiss();
                                // The response list becomes the backing list, then the adapter is
                                // cleared again and filled from that same list, so a click at
                                // position i reads the row shown at i; for example, three returned
                                // rows occupy positions 0 to 2 in both.
                                dataListList = result.getDataList();
                                adapter1.clear();
                                adapter1.addAll(dataListList);
                                break;
                        }

                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        // On a network error the rows cleared before the request stay gone,
                        // leaving an empty list until the next successful load.
                        refresh_layout.setRefreshing(false);
                        processDialog.dismiss();
                        XLog.d("网络异常");
                    }
                });

    }



    /**
     * Adapter that uses MyViewHolder1 for every view type; its rows are supplied only through
     * clear and addAll in getDataList.
     */
    public  class MyAdapter1 extends RecyclerArrayAdapter<WaitInstallBeanJG.DataList> {
        public MyAdapter1(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new WaitInstallJGListActivity.MyViewHolder1(parent);
        }
    }

    /**
     * Binds one pending row; field initializers run after the super constructor returns, so the
     * three lookups happen once the base class has received the item_wait_install_jg layout.
     */
    public  class MyViewHolder1 extends BaseViewHolder<WaitInstallBeanJG.DataList> {
        TextView  address =   $(R.id.tv_item_install_wait_address);
        TextView  serialNo =  $(R.id.tv_item_install_wait_serialNo);

        TextView  tv_date =   $(R.id.tv_item_install_date);

        public MyViewHolder1(ViewGroup parent) {
            super(parent, R.layout.item_wait_install_jg);
        }
        @Override
        public void setData(WaitInstallBeanJG.DataList dataList) {
            address.setText(dataList.getAddr());
            serialNo.setText(dataList.getSerialNo());
            tv_date.setText(dataList.getFinishDate());
        }

    }
}
