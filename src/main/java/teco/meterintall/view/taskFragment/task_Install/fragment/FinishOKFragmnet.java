/*
 * Shows a pull-to-refresh list of finished meter-install tasks from the DataLis2 part of the same
 * API.getUserList reply that the unfinished list reads. onCreateView inflates the layout once,
 * wires the views through initView and then calls getData2. getData2 clears the list, shows the
 * progress dialog and sends the LoginID request. On success it switches between the empty panel
 * and the list and fills the adapter. Only onCreateView and pull-to-refresh load data here;
 * onStart does not. Every row gets the green "completed" label, and a tap opens MeterInsActivity
 * with the item and the marker "two".
 */
package teco.meterintall.view.taskFragment.task_Install.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.monians.xlibrary.base.XBaseFragment;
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
import teco.meterintall.bean.MeterTaskNewBean;
import teco.meterintall.utils.SharePrefer;
import teco.meterintall.view.taskFragment.task_Install.MeterInsActivity;
import teco.meterintall.widget.ProgressBarDialog;
import teco.meterintall.widget.ShadowDrawable;

public class FinishOKFragmnet extends XBaseFragment {
    private XRecyclerView xRecyclerView;
    private MyAdapter adapter;
    private RelativeLayout rl_nulldata;
    private TextView tv_mess;
    private View view;
    private ProgressBarDialog processDialog;
    /**
     * This list must match the adapter's order because the click handler indexes it by position.
     * It can become null when a reply has no DataLis2, which is why each clear checks for null.
     */
    private List<MeterTaskNewBean.DataLis2> dataLis2es = new ArrayList<>();
    private SwipeRefreshLayout refresh_layout = null;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        XLog.d(" 获取的类型是==");
        // The inflated view is reused if onCreateView runs again on this instance, while initView
        // and getData2 still run each time.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_finiah_ok, null);
        }
        processDialog = new ProgressBarDialog(mContext);
        if (AutoActivity.yuyan.equals("zh")){
            processDialog.setMessage("加载中");
        }else {
            processDialog.setMessage("loading...");
        }
        initView(view);
        // This is called after initView because the callbacks use refresh_layout, rl_nulldata,
        // xRecyclerView and adapter.
        getData2();
        return view;
    }
    private void getData2() {
        processDialog.show();
        if (adapter != null) {
            adapter.clear();
        }
        // Clears the list in place only when it is non-null and has items.
        if (dataLis2es != null && dataLis2es.size() > 0) {
            dataLis2es.clear();
        }
        OkHttp.getInstance().get(API.getUserList)
                .param("LoginID", SharePrefer.readLoginID(getContext()))
                .enqueue(new JsonCallback<MeterTaskNewBean>() {
                    @Override
                    public void onSuccess(MeterTaskNewBean response) {
                        refresh_layout.setRefreshing(false);
                        if (response.getRes_code() == 1) {
                        processDialog.dismiss();
                        // A null or empty DataLis2 shows the empty panel instead of the list, and
                        // the adapter is then filled with nothing.
                        if (response.getDataLis2() == null || response.getDataLis2().size() == 0) {
                            //没有数据

                            rl_nulldata.setVisibility(View.VISIBLE);
                            xRecyclerView.setVisibility(View.GONE);
                        } else {

                            rl_nulldata.setVisibility(View.GONE);
                            xRecyclerView.setVisibility(View.VISIBLE);
                        }
                        if (dataLis2es != null && dataLis2es.size() > 0)
                            dataLis2es.clear();
                        XLog.d("数据获取成功");
                        // From here on, the field holds the reply's own list, and the click
                        // handler reads from it.
                        dataLis2es = response.getDataLis2();
                        adapter.clear();
                        adapter.addAll(dataLis2es);
                    }else{
                            processDialog.dismiss();
                            XLog.d("解析错误");
                            rl_nulldata.setVisibility(View.VISIBLE);
                            xRecyclerView.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        // On a network error the panels keep their visibility, and the list stays
                        // cleared from the start of getData2.
                        processDialog.dismiss();
                        refresh_layout.setRefreshing(false);
                        XLog.d("网络异常");
                    }
                });
    }
    /**
     * 初始化控件
     *
     * @param view
     */
    private void initView(View view) {
        refresh_layout = (SwipeRefreshLayout) view.findViewById(R.id.refresher_gas_okfinish);
        xRecyclerView = (XRecyclerView) view.findViewById(R.id.recyclerview_finish_ok);
        rl_nulldata = view.findViewById(R.id.null_data_activity);
        // The empty panel stays hidden until a reply shows no data or an error code.
        rl_nulldata.setVisibility(View.GONE);
        tv_mess = view.findViewById(R.id.tv_null_data_title);
        if (AutoActivity.yuyan.equals("zh")){
            tv_mess.setText("已完成任务数据为空");
        }else {
            tv_mess.setText("The current data is empty");
        }
        adapter = new MyAdapter(mContext);

        xRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        xRecyclerView.setAdapterWithProgress(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                XLog.d("点击了--" + position + "已完成任务列表");
                //跳转
                Bundle bundle = new Bundle();
                // The "two" marker and the DataLis2 bean under "Class" tell this list apart from
                // the unfinished list, which sends "one".
                bundle.putString("dataList","two");
                // The cast fails with ClassCastException at click time if DataLis2 does not
                // implement Serializable.
                bundle.putSerializable("Class",(Serializable) dataLis2es.get(position));
                XIntents.startActivity(mContext, MeterInsActivity.class,bundle);
            }
        });
        refresh_layout.setColorScheme(android.R.color.holo_green_light, android.R.color.darker_gray, android.R.color.holo_blue_light, android.R.color.holo_purple);
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Removes the rows as soon as the user pulls, and getData2 then sends the new
                // request.
                adapter.clear();
                if (dataLis2es != null)
                    dataLis2es.clear();
               // The request is asynchronous, so the spinner stops when the response or error
               // arrives.
               getData2();
            }
        });

    }

    /**
     * Every bind sets the same green background and label, so a recycled holder needs no saved
     * background.
     */
    public class MyViewHolder extends BaseViewHolder<MeterTaskNewBean.DataLis2> {
        LinearLayout ll_item;
        TextView address, username, phone, install_name, time1, time2, tv_state;

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_finish_isok);
            ll_item = $(R.id.ll_item_finish);
            address = (TextView) $(R.id.tv_item_finish_address);
            username = (TextView) $(R.id.tv_item_finish_userName);
            phone = (TextView) $(R.id.tv_item_finish_phone);
            install_name = (TextView) $(R.id.tv_item_finish_install_name);
            time1 = (TextView) $(R.id.tv_item_finish_install_time1);
            time2 = (TextView) $(R.id.tv_item_finish_install_time2);
            tv_state = (TextView) $(R.id.tv_item_finish_state);
        }

        @Override
        public void setData(MeterTaskNewBean.DataLis2 data) {
            address.setText(data.getAddress());
            username.setText(data.getUserName());
            install_name.setText(data.getInstallMan());
            phone.setText(data.getTel1());
            time1.setText(data.getInstallDate());
            // A null or empty actual install date is shown as "--".
            if (data.getActualInstallDate() == null){
                time2.setText("--");
            }else if (data.getActualInstallDate().equals("")){
                time2.setText("--");
            }else{
                time2.setText(data.getActualInstallDate());
            }
            tv_state.setBackgroundResource(R.drawable.item_bg_finish_green);
            if (AutoActivity.yuyan.equals("zh")){
                tv_state.setText("已完成");
            }else {
                tv_state.setText("Completed");
            }
            ShadowDrawable.setShadowDrawable(ll_item,
                    Color.parseColor("#ffffff"), dpToPx(8),
                    Color.parseColor("#99dddddd"), dpToPx(6), 0, dpToPx(0));
        }
    }

    public class MyAdapter extends RecyclerArrayAdapter<MeterTaskNewBean.DataLis2> {

        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(parent);
        }
    }
    /**
     * Rounds half up using the system density. For example, 6 dp at density 3.0 is 18 + 0.5 =
     * 18.5, which becomes 18 px.
     */
    private int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
    /**
     * Only logs, so coming back to this fragment does not refetch. Data loads in onCreateView or
     * on pull-to-refresh.
     */
    @Override
    public void onStart() {
        super.onStart();
        XLog.d("已经完成 Fragment onStart ");
    }
}
