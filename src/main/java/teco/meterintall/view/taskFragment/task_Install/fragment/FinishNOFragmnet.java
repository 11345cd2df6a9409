/*
 * Shows a pull-to-refresh list of unfinished meter-install tasks for the logged-in user, with
 * Chinese or English text chosen by AutoActivity.yuyan. onCreateView inflates the layout once and
 * wires the views through initView. onStart and each pull-to-refresh call getData, which clears
 * the list, shows the progress dialog and sends an asynchronous GET to API.getUserList with the
 * stored LoginID. On success the callback switches between the empty-data panel and the list, then
 * fills the adapter from the response's DataList. Tapping a row opens MeterInsActivity with that
 * item, and MyViewHolder turns each item's state code into a label and background.
 */
package teco.meterintall.view.taskFragment.task_Install.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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

public class FinishNOFragmnet extends XBaseFragment {
    private XRecyclerView xRecyclerView;
    private MyAdapter adapter;
    private RelativeLayout rl_nulldata;
    private TextView tv_mess;
    /**
     * The click handler reads this list by adapter position, so it must hold the same items in the
     * same order as the adapter; onSuccess fills both from one response. It is replaced by the
     * response's list, which may be null, so every clear first checks for null.
     */
    private List<MeterTaskNewBean.DataList> dataListes = new ArrayList<>();
    private View view;

    private ProgressBarDialog processDialog;
    private SwipeRefreshLayout refresh_layout = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        XLog.d(" 获取的类型是==");
        // The inflated view is kept in a field, so a second onCreateView on the same instance
        // reuses the layout. initView still runs each time, which builds a new adapter and rebinds
        // the listeners.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_finish_no, null);
        }
        // getData calls show on this dialog, so it must exist before onStart triggers the first
        // load.
        processDialog = new ProgressBarDialog(mContext);
        if (AutoActivity.yuyan.equals("zh")){
            processDialog.setMessage("加载中");
        }else {
            processDialog.setMessage("loading...");
        }
        initView(view);

        return view;
    }

    /**
     * Resets the adapter and the list first, so old rows are gone while the request is in flight.
     * Every result path then dismisses the dialog and stops the refresh spinner.
     */
    private void getData() {
        processDialog.show();
        if (adapter != null) {
            adapter.clear();
        }
        if (dataListes == null) {
            XLog.d("未开通燃气表==");
        } else {
            dataListes.clear();
            if (dataListes.size() > 0) {
                dataListes.clear();
            }
        }
        // The request is enqueued, so getData returns before any data arrives. The callbacks
        // update the views later.
        OkHttp.getInstance().get(API.getUserList)
                .param("LoginID", SharePrefer.readLoginID(getContext()))
                .enqueue(new JsonCallback<MeterTaskNewBean>() {
                    @Override
                    public void onSuccess(MeterTaskNewBean response) {
                        // The spinner stops on every successful HTTP reply, including a res_code
                        // other than 1.
                        refresh_layout.setRefreshing(false);
                        if (response.getRes_code() == 1) {
                            processDialog.dismiss();
                            // A null or empty DataList shows the empty panel and hides the list.
                            // The adapter is then filled from that same empty list below.
                            if (response.getDataList() == null || response.getDataList().size() == 0) {
                                //没有数据

                                rl_nulldata.setVisibility(View.VISIBLE);
                                xRecyclerView.setVisibility(View.GONE);
                            } else {

                                rl_nulldata.setVisibility(View.GONE);
                                xRecyclerView.setVisibility(View.VISIBLE);
                            }
                            if (dataListes == null) {
                                XLog.d("未开通燃气表==");
                            } else {
                                dataListes.clear();
                                if (dataListes.size() > 0) {
                                    dataListes.clear();
                                }
                            }
                            XLog.d("数据获取成功");
                            // The field now points at the response's own list, so the next getData
                            // clears that object in place.
                            dataListes = response.getDataList();
                            // The adapter is cleared again here because a refresh could have
                            // queued rows between the request and this reply.
                            adapter.clear();
                            adapter.addAll(dataListes);
                        } else {
                            // Any res_code other than 1 shows the empty panel and keeps the
                            // adapter as getData cleared it.
                            processDialog.dismiss();
                            XLog.d("解析错误");
                            rl_nulldata.setVisibility(View.VISIBLE);
                            xRecyclerView.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        // On a network error both panels keep their current visibility, but the
                        // list stays empty because getData cleared it.
                        XLog.d("网络异常");
                        processDialog.dismiss();
                        refresh_layout.setRefreshing(false);
                    }
                });
    }

    /**
     * 初始化控件
     *
     * @param view
     */
    private void initView(View view) {
        refresh_layout = (SwipeRefreshLayout) view.findViewById(R.id.refresher_gas_nofinish);
        xRecyclerView = (XRecyclerView) view.findViewById(R.id.recyclerview_finish_no);
        rl_nulldata = view.findViewById(R.id.null_data_activity);
        // The empty panel stays hidden until a reply reports no data or an error code.
        rl_nulldata.setVisibility(View.GONE);
        tv_mess = view.findViewById(R.id.tv_null_data_title);
        if (AutoActivity.yuyan.equals("zh")) {
            tv_mess.setText("未完成任务数据为空");
        } else {
            tv_mess.setText("The current data is empty");
        }
        adapter = new MyAdapter(mContext);

        xRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        xRecyclerView.setAdapterWithProgress(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                XLog.d("点击了--" + position + "未完成任务列表");
                //跳转
                Bundle bundle = new Bundle();
                // The finished-task list sends "two" under this key and puts a DataLis2 under
                // "Class". This list sends "one" with a DataList.
                bundle.putString("dataList", "one");
                // The bean is cast to Serializable here, so the click fails with
                // ClassCastException if DataList does not implement it.
                bundle.putSerializable("Class", (Serializable) dataListes.get(position));
                XIntents.startActivity(mContext, MeterInsActivity.class, bundle);
            }
        });
        // These four colours are the ones the refresh spinner cycles through.
        refresh_layout.setColorScheme(android.R.color.holo_green_light, android.R.color.darker_gray, android.R.color.holo_blue_light, android.R.color.holo_purple);
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The rows are cleared here at once, as soon as the user pulls. getData repeats
                // these clears before it sends the request.
                adapter.clear();
                if (dataListes != null)
                    dataListes.clear();
                // getData enqueues the request and returns at once; the spinner stops when the
                // response or the error arrives.
                getData();
            }
        });

    }

    /**
     * Uses the item_finish_isok row layout, the same one the finished-task list uses.
     */
    public class MyViewHolder extends BaseViewHolder<MeterTaskNewBean.DataList> {
        LinearLayout ll_item;
        TextView address, username, phone, install_name, time1, time2, tv_state;
        Drawable stateBg;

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
            // Saves the label's background from the layout before any bind changes it. States 3
            // and 8 can then restore it on a recycled holder that an earlier row turned green.
            stateBg = tv_state.getBackground();
        }

        @Override
        public void setData(MeterTaskNewBean.DataList data) {
            address.setText(data.getAddress());
            username.setText(data.getUserName());
            install_name.setText(data.getInstallMan());
            phone.setText(data.getTel1());
            time1.setText(data.getInstallDate());
            // A null or empty actual install date shows "--". Any other string is shown as it is.
            if (data.getActualInstallDate() == null){
                time2.setText("--");
            }else if (data.getActualInstallDate().equals("")){
                time2.setText("--");
            }else{
                time2.setText(data.getActualInstallDate());
            }


            // Codes are matched as strings. States 3 and 8 restore the layout's own background,
            // while 4 to 7 set the green background. A code outside 3 to 8 leaves the text and background as
            // this holder last had them.
            if (data.getMeterState().equals("3")) {
                //未完成
                if (AutoActivity.yuyan.equals("zh")) {
                    tv_state.setText("未完成");
                } else {
                    tv_state.setText("Incomplete");
                }
                tv_state.setBackgroundDrawable(stateBg);
            }
            if (data.getMeterState().equals("4")) {
                //开始安装
                if (AutoActivity.yuyan.equals("zh")) {
                    tv_state.setText("开始安装");
                } else {
                    tv_state.setText("Start Installation");
                }

                tv_state.setBackgroundResource(R.drawable.item_bg_finish_green);
            }
            if (data.getMeterState().equals("5")) {
                //测试完成
                if (AutoActivity.yuyan.equals("zh")) {
                    tv_state.setText("测试完成");
                } else {
                    tv_state.setText("Test complete");
                }
                tv_state.setBackgroundResource(R.drawable.item_bg_finish_green);
            }
            if (data.getMeterState().equals("6")) {
                // States 6 and 7 also check IsNorC. The value "0" reuses the text of state 3 or
                // state 5, and any other value shows the pressure-stage text. The background is
                // green in both cases.
                if (data.getIsNorC().equals("0")) {
                    if (AutoActivity.yuyan.equals("zh")) {
                        tv_state.setText("未完成");
                    } else {
                        tv_state.setText("Incomplete");
                    }
                } else {
                    //打压中
                    if (AutoActivity.yuyan.equals("zh")) {
                        tv_state.setText("打压中");
                    } else {
                        tv_state.setText("Down in the");
                    }

                }
                tv_state.setBackgroundResource(R.drawable.item_bg_finish_green);
            }
            if (data.getMeterState().equals("7")) {
                if (data.getIsNorC().equals("0")) {
                    if (AutoActivity.yuyan.equals("zh")) {
                        tv_state.setText("测试完成");
                    } else {
                        tv_state.setText("Test complete");
                    }
                } else {
                    //打压完成
                    if (AutoActivity.yuyan.equals("zh")) {
                        tv_state.setText("打压完成");
                    } else {
                        tv_state.setText("On completion");
                    }

                }
                tv_state.setBackgroundResource(R.drawable.item_bg_finish_green);
            }
            if (data.getMeterState().equals("8")) {
                //未完成
                if (AutoActivity.yuyan.equals("zh")) {
                    tv_state.setText("未完成");
                } else {
                    tv_state.setText("Incomplete");
                }
                tv_state.setBackgroundDrawable(stateBg);
            }
            // The shadow is set again on every bind, and its sizes are converted with dpToPx.
            ShadowDrawable.setShadowDrawable(ll_item,
                    Color.parseColor("#ffffff"), dpToPx(8),
                    Color.parseColor("#99dddddd"), dpToPx(6), 0, dpToPx(0));
        }
    }

    /**
     * Every viewType gets a MyViewHolder, so all rows share one layout.
     */
    public class MyAdapter extends RecyclerArrayAdapter<MeterTaskNewBean.DataList> {

        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(parent);
        }
    }

    /**
     * Uses the system display density and rounds half up. For example, 8 dp at density 2.75 is 22
     * + 0.5 = 22.5, which becomes 22 px, and 6 dp gives 16.5 + 0.5 = 17 px.
     */
    private int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Reloads every time the fragment starts, so coming back from MeterInsActivity fetches the
     * list again.
     */
    @Override
    public void onStart() {
        super.onStart();
        XLog.d("未完成 Fragment onStart ");
        getData();
    }

}
