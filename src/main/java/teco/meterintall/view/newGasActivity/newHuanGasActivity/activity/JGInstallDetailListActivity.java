/*
 * Shows a scrollable list of records fetched from the server for the user IDs passed in the
 * "userIds" intent extra. Every load goes through getDataList. It empties the list and the
 * adapter, shows a progress dialog and sends a GET with UserIDs and TimeType. onStart loads with
 * TimeType "1", and pull-to-refresh loads with an empty TimeType. The callback stops the refresh
 * spinner and closes the dialog, and only when res_code is 1 does it hand the returned rows to
 * MyAdapter, whose MyViewHolder fills one row layout per record. The back icon closes the screen,
 * and the day selector only shows a toast.
 */
package teco.meterintall.view.newGasActivity.newHuanGasActivity.activity;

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
import com.monians.xlibrary.utils.XToast;

import java.util.ArrayList;
import java.util.List;

import me.lanmezo.okhttp.OkHttp;
import me.lanmezo.okhttp.callback.JsonCallback;
import me.lanmezo.okhttp.exception.OkHttpException;

import okhttp3.Call;

import teco.meterintall.R;
import teco.meterintall.api.API;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.bean.JGBigDetailCdListBean;
import teco.meterintall.widget.ProgressBarDialog;

public class JGInstallDetailListActivity extends AutoActivity
        implements View.OnClickListener {
    private ImageView iv_back;
    private TextView tv_sel_type_day;
    private SwipeRefreshLayout swipeRefreshLayout;
    private XRecyclerView xRecyclerView;
    private RelativeLayout rl_null;
    private LinearLayout ll_popu;

    private MyAdapter adapter;
    /**
     * Holds the rows of the latest successful response. It is emptied at the start of each load
     * and then made to point at the response's own list.
     */
    private List<JGBigDetailCdListBean.DataList> dataLists;
    private ProgressBarDialog processDialog;

    /**
     * Set from the intent in onCreate, but both loads read the "userIds" extra again rather than
     * using this field.
     */
    String userIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jginstall_detail_list);
        XLog.d("技改任务详情列表 获取的UserIDs==="+getIntent().getStringExtra("userIds"));
        userIds = getIntent().getStringExtra("userIds");

        iv_back = (ImageView) findViewById(R.id.iv_back_new_detail_JG);
        tv_sel_type_day = (TextView) findViewById(R.id.tv_huan_detail_day);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresher_gas_detail_list_JG);
        xRecyclerView = (XRecyclerView) findViewById(R.id.recy_newgas_list_JG);
        rl_null = (RelativeLayout) findViewById(R.id.rl_null_JG_newgas_list_son);
        ll_popu = (LinearLayout) findViewById(R.id.ll_dialog_day);

        iv_back.setOnClickListener(JGInstallDetailListActivity.this);
        tv_sel_type_day.setOnClickListener(JGInstallDetailListActivity.this);

        // One dialog serves every load: getDataList shows it when it starts, and each callback
        // branch dismisses it.
        processDialog = new ProgressBarDialog(mContext);
        processDialog.setMessage("加载中");

        dataLists = new ArrayList<>();

        adapter = new MyAdapter(mContext);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        xRecyclerView.setAdapterWithProgress(adapter);
        swipeRefreshLayout.setColorScheme(android.R.color.holo_green_light, android.R.color.darker_gray,
                android.R.color.holo_blue_light, android.R.color.holo_purple);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // Pull-to-refresh sends an empty TimeType, while onStart sends "1", so the two loads
            // can return different rows.
            @Override
            public void onRefresh() {
                // 如果正在刷新就去加载
                // The spinner stops in the request's callbacks.
                getDataList(getIntent().getStringExtra("userIds"),"" );
            }
        });
    }

    /**
     * Starts an asynchronous load. The list and adapter are cleared first, so the screen stays
     * empty when the request fails or returns any res_code other than 1.
     */
    private void getDataList(String userIds, String type) {
        processDialog.show();
        dataLists.clear();
        adapter.clear();
        OkHttp.getInstance().get(API.GetGasBigDetailLsit)
                .param("UserIDs", userIds)
                .param("TimeType", type)
                .enqueue(new JsonCallback<JGBigDetailCdListBean>() {
                    @Override
                    public void onSuccess(JGBigDetailCdListBean meterInsBean) {
                        // Runs before the switch, so the spinner stops whatever the result code
                        // is.
                        swipeRefreshLayout.setRefreshing(false);
                        switch (meterInsBean.getRes_code()) {
                            case 1:
                                processDialog.dismiss();
                                XLog.d("获取详情列表数据 成功");
                                dataLists = meterInsBean.getDataList();
                                // The adapter was cleared when this load began, so these rows
                                // replace the earlier ones rather than adding to them.
                                adapter.addAll(dataLists);
                                break;
                            default:
                                processDialog.dismiss();
                                XLog.d("获取大的详情 失败");
                                break;
                        }
                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        swipeRefreshLayout.setRefreshing(false);
                        XLog.d("网络异常");
                        processDialog.dismiss();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back_new_detail_JG:
                finish();
                break;
            case R.id.tv_huan_detail_day:
                XToast.showShort(mContext, "弹出日期类型选择");
                break;
        }
    }

    /**
     * Runs each time the screen becomes visible, including on return from another activity, so the
     * list is reloaded with TimeType "1" every time.
     */
    @Override
    protected void onStart() {
        super.onStart();
        getDataList(getIntent().getStringExtra("userIds"),"1" );
    }

    //==============================================================================================
    // RecyclerView
    //==============================================================================================
    public class MyAdapter extends RecyclerArrayAdapter<JGBigDetailCdListBean.DataList> {

        public MyAdapter(Context context) {
            super(context);
        }

        /**
         * Every item uses the same holder and layout, whatever the viewType.
         */
        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(parent);
        }
    }
    //==============================================================================================
    // RecyclerView
    //==============================================================================================
    public class MyViewHolder extends BaseViewHolder<JGBigDetailCdListBean.DataList> {
        TextView title;
        TextView address;
        TextView time;
        TextView edit;
        TextView serialNo;

        /**
         * Inflates the shared row layout and looks up its five text views once, so setData only
         * writes into them.
         */
        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_new_gas_list_cd);
            serialNo = $(R.id.tv_item_newgas_list_cd_serialNo);
            title = $(R.id.tv_item_newgas_list_cd_title);
            address = $(R.id.tv_item_newgas_list_cd_adress);
            time = $(R.id.tv_item_newgas_list_cd_timedate);
            edit = $(R.id.tv_item_newgas_list_cd_edit);
        }

        /**
         * A BuildingType of "0" builds the address from building, unit and door; for example,
         * BuildNo "3", Unit "2" and DoorNo "101" give "地址：3号楼2单元101". Any other value shows
         * SpecialAddr. The title is always shown in green.
         */
        @Override
        public void setData(JGBigDetailCdListBean.DataList data) {

            serialNo.setText("燃气表号："+data.getSerialNo());
            title.setText(data.getPressStateDesc());
            title.setTextColor(mContext.getResources().getColor(R.color.green));
            time.setText(data.getInstallDate());
            if (data.getBuildingType().equals("0")) {
                address.setText("地址：" + data.getBuildNo() + "号楼"  + data.getUnit() + "单元" + data.getDoorNo());
            } else {
                address.setText("地址："+data.getSpecialAddr());
            }
            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        }
    }


}
