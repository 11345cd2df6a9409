/*
 * Lists the logged-in user's appointments and opens the detail screen for a tapped row.
 * onCreateView sets mContext, inflates the layout and runs initView, which builds the adapter, the
 * list and the refresh control. The data is loaded in onResume and again on each pull-to-refresh,
 * both through initData. A response with res_code 1 replaces every row in the adapter, and any
 * response or error stops the refresh spinner. Rows are bound by MyViewHolder, which turns the
 * status green only for the completed status text.
 */
package teco.meterintall.view.SubscribeFragment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.monians.xlibrary.base.XBaseFragment;
import com.monians.xlibrary.okhttp.OkHttpUtils;
import com.monians.xlibrary.okhttp.callback.FastjsonCallback;
import com.monians.xlibrary.okhttp.request.GetRequest;
import com.monians.xlibrary.recycler.XRecyclerView;
import com.monians.xlibrary.recycler.adapter.BaseViewHolder;
import com.monians.xlibrary.recycler.adapter.RecyclerArrayAdapter;
import com.monians.xlibrary.utils.XIntents;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import teco.meterintall.R;
import teco.meterintall.api.Urls;
import teco.meterintall.utils.SharePrefer;
import teco.meterintall.view.SubscribeFragment.model.AppointmentEntity;
import teco.meterintall.widget.TitleBarViewBlue;

public class AppointmentFragment extends XBaseFragment {

    private View mContentView;
    private TitleBarViewBlue mTitleBarView;
    /**
     * Last list response, overwritten by every load.
     */
    private  AppointmentEntity mAppointmentEntity;
    private MyAdapter adapter;
    /**
     *刷新控件
     * */
    private SwipeRefreshLayout refresh_layout=null;
    /**
     * 列表容器
     * */
    XRecyclerView xRecyclerView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Assigned before initView because the adapter, the layout manager and item clicks all use
        // mContext.
        mContext = getActivity();

        mContentView=inflater.inflate(R.layout.activity_appointment,container,false);

        initView();
        return mContentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("TAG", "onResume");
        // Loading here rather than in onCreate refetches the list each time the fragment resumes,
        // such as on returning from the detail screen.
        initData();


    }

    //获取预约列表
    private  void initData (){
        GetRequest request = OkHttpUtils.get(Urls.APPOINTMENT)
                .params("LoginID", SharePrefer.readLoginID(mContext));
        request.execute(new FastjsonCallback<AppointmentEntity>(AppointmentEntity.class) {
            @Override
            public void onResponse(boolean isFromCache, AppointmentEntity appointmentEntity, Request request, @Nullable Response response) {

                mAppointmentEntity=appointmentEntity;
                if ( mAppointmentEntity.getRes_code()==1){
                    Log.e("TAG", "adapter");
                    // Clearing before addAll makes a reload replace the rows instead of appending
                    // duplicates.
                    adapter.clear();
                    adapter.addAll(appointmentEntity.getDataList());
                    adapter.notifyDataSetChanged();
                }
                // The refresh spinner is stopped whatever the result code.
                refresh_layout.setRefreshing(false);
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                // A failed reload keeps the rows already shown.
                refresh_layout.setRefreshing(false);
            }
        });
    }
    private void initView() {
        // The adapter must exist before onResume runs initData, which fills it.
        adapter=new MyAdapter(mContext);
        refresh_layout= mContentView.findViewById(R.id.refresher_appointment);
        // 声明一个控件xRecyclerView
        xRecyclerView=mContentView.findViewById(R.id.recyclerview_appointment);
        // 线性布局管理器
        xRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        xRecyclerView.setAdapterWithProgress(adapter);

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes the adapter's current rows; the BSID is passed under the
                // "bsid" key that AppoinDetailActivity reads.
                String bsid=adapter.getItem(position).getBSID();

                XIntents.startActivity(mContext,  AppoinDetailActivity.class, "bsid",bsid);
            }
        });
        mTitleBarView = mContentView.findViewById(R.id.title_appointment);
        // 设置显示模式
        mTitleBarView.setCommonTitle(View.GONE, View.VISIBLE, View.GONE, View.GONE);
        mTitleBarView.setBtnLeftIcon(R.mipmap.img_back);
        // 返回
        mTitleBarView.setBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // 设置标题
        mTitleBarView.setTitleText(R.string.appointmentlist);
        //设置刷新控件一共四种颜色。
        refresh_layout.setColorScheme(android.R.color.holo_green_light,
                android.R.color.darker_gray,
                android.R.color.holo_blue_light,
                android.R.color.holo_purple);

        //设置刷新控件的监听
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                /*重新获取预约列表*/
                initData();
            }
        });
    }
    //列表项
    public class MyViewHolder extends BaseViewHolder<AppointmentEntity.DataListBean> {

        /**
         * Field initialisers run after super(parent, layout) has inflated the row, so $ can find
         * these child views.
         */
        TextView content = $(R.id.yuyue_content);
        TextView state = $(R.id.yuyue_state);
        TextView time = $(R.id.yuyue_time);
        /**
         * Captured from the layout when the holder is created, so a recycled row that showed green
         * can be reset to its original colour.
         */
        ColorStateList defaultStateColors = state.getTextColors();
        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.layout_appointment);
        }

        @Override
        public void setData(AppointmentEntity.DataListBean data) {
            content.setText(data.getProDesc());
            state.setText(data.getText());
            time.setText(data.getBSDate());
            // Exact string match; any other status text takes the else branch, and without that
            // branch a reused row would keep the green from its previous item.
            if (data.getText().equals("已完成")){
                state.setTextColor(getResources().getColor(R.color.text_green));
            } else {
                state.setTextColor(defaultStateColors);
            }
        }
    }
    public class MyAdapter extends RecyclerArrayAdapter<AppointmentEntity.DataListBean> {
        public MyAdapter(Context context) {
            super(context);
        }
        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(parent);
        }
    }
}
