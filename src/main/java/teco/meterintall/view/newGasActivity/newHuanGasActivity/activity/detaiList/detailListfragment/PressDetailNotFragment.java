/*
 * Lists detail records returned by API.GetGasBigDetailLsit for CommType "1", using the user IDs
 * obtained from the hosting JGInstallDetailListActivity. Both the first load in onCreateView and
 * each swipe refresh go through getList. getList clears the adapter and the parallel dataLists
 * field, then lets the asynchronous JSON callback repopulate them and choose whether the list or
 * the empty layout is visible. A row tap reads the same position from dataLists and opens
 * JGdetailCddActivity with that record's user ID. Rows are bound by MyViewHolder, which colors the
 * result text with text_redpacket.
 */
package teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.detaiList.detailListfragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.recycler.XRecyclerView;
import com.monians.xlibrary.recycler.adapter.BaseViewHolder;
import com.monians.xlibrary.recycler.adapter.RecyclerArrayAdapter;
import com.monians.xlibrary.utils.XIntents;
import com.monians.xlibrary.utils.XToast;

import java.util.ArrayList;
import java.util.List;

import me.lanmezo.okhttp.OkHttp;
import me.lanmezo.okhttp.callback.JsonCallback;
import me.lanmezo.okhttp.exception.OkHttpException;

import okhttp3.Call;

import teco.meterintall.R;
import teco.meterintall.api.API;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.bean.JGDetailListCDBean;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.detaiList.JGInstallDetailListActivity;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.detaiList.JGdetailCddActivity;

/**
 *  冲打大表未测试的
 */
public class PressDetailNotFragment extends Fragment {
    private View view;
    private XRecyclerView recyclerView;
    /**
     * Kept in step with the adapter so a clicked position maps to the right record. Any change
     * here must be matched in the adapter.
     */
    private List<JGDetailListCDBean.DataList> dataLists;
    private  String userIds;
    private MyAdapter adapter;
    private SwipeRefreshLayout refresh_layout = null;
    private RelativeLayout rl_null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_jg_detail_cd_list, null);
        recyclerView = view.findViewById(R.id.recy_press);
        // Throws ClassCastException unless the host activity is JGInstallDetailListActivity. The
        // value is cached for later refreshes.
        userIds = ((JGInstallDetailListActivity)getActivity()).getUserIds();
        XLog.d("未打压 界面获取的 userIds==" + userIds);
        refresh_layout = (SwipeRefreshLayout) view.findViewById(R.id.refresher_gas_JG);
        // Unlike the other tabs, its visibility is not set here. It keeps the layout's setting
        // until a response or error changes it.
        rl_null = view.findViewById(R.id.rl_null_data_not_press);
        dataLists = new ArrayList<>();
        adapter = new MyAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapterWithProgress(adapter);

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("state", "未测试");
                // Safe to index because the adapter was filled from this list in the same order
                // and both are cleared together.
                bundle.putString("userIds", dataLists.get(position).getUserId());
                XIntents.startActivity(getContext(), JGdetailCddActivity.class, bundle);
            }
        });

        refresh_layout.setColorScheme(android.R.color.holo_green_light,
                android.R.color.darker_gray,
                android.R.color.holo_blue_light,
                android.R.color.holo_purple);
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Sends the request again; the indicator is turned off when the response arrives.
                getList(userIds,"1");
            }
        });
        // The first request uses CommType "1", the same value the refresh listener sends.
        getList(userIds,"1");
        return view;
    }

    private void getList(String userIds,String commType) {
        if (adapter == null) {
            adapter = new MyAdapter(getContext());
        }
        // Clears the old rows before the new request, so a failed or empty response never shows
        // stale data.
        adapter.clear();
        dataLists.clear();
        OkHttp.getInstance().get(API.GetGasBigDetailLsit)
                .param("UserIDs",userIds)
                .param("CommType",commType)
                .enqueue(new JsonCallback<JGDetailListCDBean>() {
                    @Override
                    public void onSuccess(JGDetailListCDBean jgDetailListCDBean) {
                        // Stopped before the result code is checked, so the indicator also ends
                        // for codes other than 0 and 1.
                        refresh_layout.setRefreshing(false);
                        // Only codes 0 and 1 change the views. Any other code falls through with
                        // the list already empty.
                        switch (jgDetailListCDBean.getRes_code()) {
                            case 0:
                                XLog.d("获取 未 打压 列表 失败");
                                XToast.showShort(getContext(),"数据为空");
                                rl_null.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                                break;
                            case 1:
                                XLog.d("获取 未 打压 列表 成功");
                                // Points the field at the response's list. Later clears and click
                                // lookups then act on this list.
                                dataLists = jgDetailListCDBean.getDataList();
                                adapter.clear();
                                adapter.addAll(dataLists);
                                // A code-1 response with an empty list is shown the same way as
                                // code 0, except that no toast appears.
                                if (dataLists.size() == 0) {
                                    rl_null.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                } else {
                                    rl_null.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                }
                                break;
                        }
                    }

                    @Override
                    public void onError(Call call, OkHttpException ex) {
                        // Errors are logged and shown; the list stays cleared and the empty view
                        // is shown.
                        refresh_layout.setRefreshing(false);
                        XLog.d("网络异常");
                        XToast.showShort(getContext(),"网络异常");
                        rl_null.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                });
    }

    public class MyAdapter extends RecyclerArrayAdapter<JGDetailListCDBean.DataList> {

        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(parent);
        }
    }

    public class MyViewHolder extends BaseViewHolder<JGDetailListCDBean.DataList> {
        TextView address;
        TextView serialNo;
        TextView date;
        TextView state;
        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_new_gas_list_cd);
            address = $(R.id.item_adress);
            serialNo = $(R.id.item_test_serialNo);
            date = $(R.id.item_test_date);
            state = $(R.id.item_test_state);
        }

        @Override
        public void setData(JGDetailListCDBean.DataList data) {
            serialNo.setText(data.getSerialNo());
            date.setText(data.getFinishDate());
            state.setText(data.getCommResult());
            state.setTextColor(getContext().getResources().getColor(R.color.text_redpacket));
            // Example: type "0" with build no "5", unit "1" and door "302" shows "5号楼1单元302".
            // Other types fall back to getAddr().
            if (data.getBuildingType().equals("0")) {
                address.setText(data.getBuildNo() + "号楼" + data.getUnit() + "单元" + data.getDoorNo());
            } else {
                address.setText(data.getAddr());
            }
        }
    }

}
