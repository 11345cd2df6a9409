/*
 * Lists the installations that have not been communication-tested for the user IDs supplied by the
 * host activity. The list is fetched with CommType "1" when the view is created and on every
 * pull-to-refresh. Each response replaces the rows in the adapter, and the fragment switches
 * between the list and an empty-data placeholder. Tapping a row opens NewLouInstallDetailActivity
 * with that row's user ID and the state "未测试", which makes the detail screen show "去测试". The host
 * must be NewInstallListCdActivity, because the user IDs are read by casting getActivity().
 */
package teco.meterintall.view.newGasActivity.newLouGasActivity.installSonList.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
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

import java.util.ArrayList;
import java.util.List;

import me.lanmezo.okhttp.OkHttp;
import me.lanmezo.okhttp.callback.JsonCallback;
import me.lanmezo.okhttp.exception.OkHttpException;

import okhttp3.Call;

import teco.meterintall.R;
import teco.meterintall.api.API;
import teco.meterintall.view.newGasActivity.newLouGasActivity.installSonList.NewInstallListCdActivity;
import teco.meterintall.view.newGasActivity.newLouGasActivity.installSonList.bean.NewGasListCDBean;
import teco.meterintall.view.newGasActivity.newLouGasActivity.installSonList.detail.NewLouInstallDetailActivity;

/**
 *
 * 新发安装 --通讯结果 --未测试
 */
public class NoTestFragment extends Fragment {

    private View view;
    private String userIds;

    /**
     * Holds the rows currently shown. A successful load replaces it with the server's list, and
     * the click listener reads it to turn an adapter position into a user ID.
     */
    private List<NewGasListCDBean.DataList> dataLists;
    private XRecyclerView recyclerView;
    private MyAdapter adapter;

    private RelativeLayout rl_null;
    private SwipeRefreshLayout refresh_layout = null;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_new_no_test, null);

        recyclerView = (XRecyclerView) view.findViewById(R.id.recy_test_not);
        userIds = ((NewInstallListCdActivity) getActivity()).getUserIds();
        Log.d("info", "未通讯界面获取的 userIds==" + userIds );

        refresh_layout = (SwipeRefreshLayout) view.findViewById(R.id.refresher_gas_nofinish_newgas);
        rl_null = (RelativeLayout) view.findViewById(R.id.rl_null_data_not_test);

        dataLists = new ArrayList<>();
        adapter = new MyAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapterWithProgress(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle1 = new Bundle();
                bundle1.putString("state", "未测试");
                // The position is valid in dataLists because the adapter is filled from this same
                // list in getList.
                bundle1.putString("userIds", dataLists.get(position).getUserId());
                XIntents.startActivity(getContext(), NewLouInstallDetailActivity.class, bundle1);
            }
        });

        // The spinner cycles through these four colors while a refresh is running.
        refresh_layout.setColorScheme(android.R.color.holo_green_light, android.R.color.darker_gray, android.R.color.holo_blue_light, android.R.color.holo_purple);
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {    //刷新
            @Override
            public void onRefresh() {
                // Uses the same CommType as the first load, so a refresh reloads the same list.
                // The spinner is stopped by the request callbacks once the response arrives.
                getList(userIds, "1");
            }
        });

        getList(userIds, "1");
        return view;
    }


    /**
     * The adapter and list are cleared before the request is sent. After a network error the
     * placeholder is shown instead of the empty list.
     */
    private void getList(String userIds, String commType) {
        // The adapter is normally created in onCreateView before the first call, so this only
        // covers a call made without it.
        if (adapter == null) {
            adapter = new MyAdapter(getContext());
        }

        adapter.clear();
        dataLists.clear();
        OkHttp.getInstance().get(API.GetNewgasLsitCD)
                .param("UserIDs", userIds)
                .param("CommType", commType)
                .enqueue(new JsonCallback<NewGasListCDBean>() {
                    @Override
                    public void onSuccess(NewGasListCDBean newInstallListCDBean) {
                        // The spinner stops on both result codes and on errors, so a refresh never
                        // leaves it spinning.
                        refresh_layout.setRefreshing(false);

                        switch (newInstallListCDBean.getRes_code()) {
                            case 0:
                                XLog.d("获取 未 通讯测试 列表 失败");
                                rl_null.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                                break;
                            case 1:
                                XLog.d("获取 未 通讯测试 列表 成功");

                                // The response list replaces the reference rather than being
                                // copied. For example, 3 rows hide the placeholder and add 3
                                // items, while 0 rows show the placeholder and hide the list.
                                dataLists = newInstallListCDBean.getDataList();
                                if (dataLists.size() == 0) {
                                    rl_null.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                } else {
                                    rl_null.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                    adapter.addAll(dataLists);
                                }
                                break;
                        }
                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        XLog.d("网络异常");
                        refresh_layout.setRefreshing(false);
                        rl_null.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                });

    }


    /**
     * Binds one row: serial number, finish date and communication result. The result is always
     * drawn in the text_redpacket color, since every row here is untested.
     */
    public class MyViewHolder extends BaseViewHolder<NewGasListCDBean.DataList> {

        TextView address, serialNo, date, state;

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_new_gas_list_cd);
            address = $(R.id.item_adress);
            serialNo = $(R.id.item_test_serialNo);
            date = $(R.id.item_test_date);
            state = $(R.id.item_test_state);
        }

        @Override
        public void setData(NewGasListCDBean.DataList data) {
            serialNo.setText(data.getSerialNo());
            date.setText(data.getFinishDate());
            state.setText(data.getCommResult());
            state.setTextColor(getContext().getResources().getColor(R.color.text_redpacket));


            // For BuildingType "0", the address is built from its parts. For example, BuildNo 3,
            // Unit 2 and DoorNo 101 give "3号楼2单元101". Other types show Addr unchanged.
            if (data.getBuildingType().equals("0")) {
                address.setText(data.getBuildNo() + "号楼" + data.getUnit() + "单元" + data.getDoorNo());
            } else {
                address.setText(data.getAddr());
            }
        }
    }


    /**
     * Returns a MyViewHolder for every view type, so all rows share the item_new_gas_list_cd
     * layout.
     */
    public class MyAdapter extends RecyclerArrayAdapter<NewGasListCDBean.DataList> {

        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(parent);
        }

    }
}
