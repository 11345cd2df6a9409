/*
 * Lists meters with communication faults for the logged-in user and routes a tapped entry to a
 * detail or handling screen. The presenter is asked for the list with the stored login id on first
 * bind and on each pull-to-refresh. It answers through setUserInfo or setError, and both stop the
 * spinner and switch between the list and an empty-data view. Rows live both in the adapter and in
 * dataLists, and item clicks read dataLists by adapter position, so the two must be cleared and
 * filled together.
 */
package teco.meterintall.view.taskFragment.tongxun;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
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

import teco.meterintall.R;
import teco.meterintall.base.BaseActivity;
import teco.meterintall.utils.SharePrefer;
import teco.meterintall.view.taskFragment.tongxun.bean.TongxunListBean;
import teco.meterintall.widget.ShadowDrawable;

public class TongxunActivity extends BaseActivity<TongxunPresenter> implements TongxunContract.View {


    private XRecyclerView xRecyclerView;
    private RelativeLayout rl_null;
    ImageView iv_back;
    private MyAdapter adapter;
    /**
     * Mirrors the adapter's rows in the same order. setUserInfo replaces it with the response
     * list.
     */
    private List<TongxunListBean.DataList> dataLists=new ArrayList<>();
    private SwipeRefreshLayout refresh_layout = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tongxun;
    }

    @Override
    public void onBindView(View view, Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        rl_null=(RelativeLayout)findViewById(R.id.null_data_activity);
        refresh_layout=(SwipeRefreshLayout)findViewById(R.id.refresher_tongxun_list);
        //后退键
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        adapter = new MyAdapter(mContext);
        xRecyclerView = (XRecyclerView) findViewById(R.id.recyclerview_tongxun);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        xRecyclerView.setAdapterWithProgress(adapter);





        //点击事件
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                XLog.d("点击了--" + position+"通讯异常列表");

                // State "0" opens the detail screen with the full contact data, where processing
                // can be started. Any other state goes straight to the handling screen with only
                // the serial number and state.
                if (dataLists.get(position).getState().equals("0")){
                    Bundle bundle=new Bundle();
                    bundle.putString("serialNo",dataLists.get(position).getSerialNo());
                    bundle.putString("userName",dataLists.get(position).getUserName());
                    bundle.putString("tel",dataLists.get(position).getTel());
                    bundle.putString("address",dataLists.get(position).getAddress());
                    bundle.putString("time",dataLists.get(position).getSendTime());
                    bundle.putString("state",dataLists.get(position).getState());
                    XIntents.startActivity(mContext,TongxunDetailActivity.class,bundle);
                }else {
                    Bundle bundle=new Bundle();
                    bundle.putString("serialNo",dataLists.get(position).getSerialNo());
                    bundle.putString("state",dataLists.get(position).getState());
                    XIntents.startActivity(mContext,TongxunDoitActivity.class,bundle);

                }

            }
        });




        refresh_layout.setColorScheme(
                android.R.color.holo_green_light,
                android.R.color.darker_gray,
                android.R.color.holo_blue_light,
                android.R.color.holo_purple);
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The adapter and dataLists are both emptied before reloading because setUserInfo
                // appends to the adapter. Without this, a refresh would show every row twice.
                adapter.clear();
                if (dataLists!=null){
                    dataLists.clear();
                }
                // The spinner is stopped in setUserInfo or setError, when the response arrives.
                getPresenter().getTongxunList(SharePrefer.readLoginID(mContext));
            }
        });

    }

    @Override
    public void onBindData() {
        // The initial load uses the same presenter call as pull-to-refresh.
        getPresenter().getTongxunList(SharePrefer.readLoginID(mContext));

    }


    @Override
    public void setUserInfo(TongxunListBean bean) {
        // The spinner is stopped for every response code, including codes the switch below
        // ignores.
        refresh_layout.setRefreshing(false);
        int res_code = bean.getRes_code();
        // Code 0 is shown as no data. Codes other than 0 and 1 change nothing except stopping the
        // spinner.
        switch (res_code){
            case 0:
                rl_null.setVisibility(View.VISIBLE);
                refresh_layout.setVisibility(View.GONE);
                break;
            case 1:
                // A successful response with a null or empty list still shows the empty-data view.
                if (bean.getDataList() == null || bean.getDataList().size() == 0) {
                    rl_null.setVisibility(View.VISIBLE);
                    refresh_layout.setVisibility(View.GONE);
                } else {
                    rl_null.setVisibility(View.GONE);
                    refresh_layout.setVisibility(View.VISIBLE);
                }
                // dataLists now points at the response list itself, which keeps it in the same
                // order as the adapter for the position lookups in onItemClick.
                dataLists = bean.getDataList();
                adapter.addAll(bean.getDataList());
                break;
            default:
                break;

        }
    }

    @Override
    public void setError(String message) {
        // A failure is shown the same way as an empty result: the empty-data view replaces the
        // list.
        refresh_layout.setRefreshing(false);
        rl_null.setVisibility(View.VISIBLE);
        refresh_layout.setVisibility(View.GONE);
    }


    /**
     * Fills one list row from a DataList entry.
     */
    public class MyViewHolder extends BaseViewHolder<TongxunListBean.DataList> {

        LinearLayout ll_item;
        TextView address;
        TextView username;
        TextView phone;
        TextView time;
        TextView state;

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_tongxun_activity);
            ll_item=$(R.id.ll_item_tongxun);
            address = $(R.id.tv_item_tongxun_address);
            username = $(R.id.tv_item_tongxun_userName);
            phone = $(R.id.tv_item_tongxun_phone);
            time = $(R.id.tv_item_tongxun_time2);
            state = $(R.id.tv_item_tongxun_state);
        }


        @Override
        public void setData(TongxunListBean.DataList dataList) {
            address.setText(dataList.getAddress());
            username.setText(dataList.getUserName());
            phone.setText(dataList.getTel());
            time.setText(dataList.getSendTime());
            // Shows the human-readable status description, not the raw state code that onItemClick
            // branches on.
            state.setText(dataList.getStatedesc());
            // The shadow is applied on every bind, so a recycled row view gets it again.
            ShadowDrawable.setShadowDrawable(ll_item, Color.parseColor("#ffffff"),
                    dpToPx(8), Color.parseColor("#99dddddd"), dpToPx(6), 0, dpToPx(0));


        }
    }

    /**
     * Creates a MyViewHolder for every row. viewType is ignored, so all rows share one layout.
     */
    public class MyAdapter extends RecyclerArrayAdapter<TongxunListBean.DataList> {

        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(parent);
        }




    }
    /**
     * Converts dp to pixels with the system display density, rounding to the nearest pixel. For
     * example, at density 1.5, 5 dp gives 7.5 + 0.5 = 8.0, which truncates to 8.
     */
    private int dpToPx(int dp){
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int)(dp * density + 0.5f);
    }


}
