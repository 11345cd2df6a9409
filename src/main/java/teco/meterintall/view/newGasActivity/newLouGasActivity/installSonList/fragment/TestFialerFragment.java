/*
 * Shows the meter records for the host activity's user IDs as a swipe-to-refresh list, loaded from
 * API.GetNewgasLsitCD with one fixed CommType value. onCreateView reads the user IDs from
 * NewInstallListCdActivity, wires the adapter, the row-click handler and the refresh listener, and
 * then loads once. Each pull repeats the same request. getList empties the adapter and dataLists
 * first, and the async callback then either fills the adapter or swaps the list for the rl_null
 * placeholder. Tapping a row opens NewLouInstallDetailActivity with that row's user ID and a fixed
 * state label.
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
import com.monians.xlibrary.utils.XToast;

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

public class TestFialerFragment extends Fragment {

    private View view;
    private XRecyclerView recyclerView;
    private MyAdapter adapter;
    /**
     * Holds the rows last loaded. onItemClick indexes it by adapter position, so it must match the
     * adapter's contents in order. onSuccess replaces the reference with the response list instead
     * of copying into it.
     */
    private List<NewGasListCDBean.DataList> dataLists;
    /**
     * Read from the host activity once per onCreateView and reused unchanged by every refresh.
     */
    private String userIds;
    private SwipeRefreshLayout refresh_layout=null;
    private RelativeLayout rl_null;

    @SuppressWarnings("all")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root layout params are not resolved against
        // container.
        view = inflater.inflate(R.layout.fragment_new_test_failer, null);
        recyclerView=(XRecyclerView)view.findViewById(R.id.recy_test_failer);
        // The cast ties this fragment to NewInstallListCdActivity, and it needs the fragment to be
        // attached when the view is created.
        userIds = ((NewInstallListCdActivity) getActivity()).getUserIds();
        Log.d("info","通讯失败 界面获取的 userIds=="+ userIds );

        refresh_layout=(SwipeRefreshLayout)view.findViewById(R.id.refresher_gas_nofinish_newgas);
        rl_null=(RelativeLayout) view.findViewById(R.id.rl_null_data_failer_test);

        // Must be created before the first getList call, because getList calls clear() on it.
        dataLists = new ArrayList<>();
        adapter = new MyAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapterWithProgress(adapter);

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                XToast.showShort(getContext(),"通讯失败列表 点击");
                Bundle bundle=new Bundle();
                bundle.putString("state","通讯异常");
                // position comes from the adapter. After a successful load the adapter was filled
                // from this same list, so the index picks the tapped row's record.
                bundle.putString("userIds",dataLists.get(position).getUserId());
                XIntents.startActivity(getContext(), NewLouInstallDetailActivity.class,bundle);
            }
        });

        refresh_layout.setColorScheme(android.R.color.holo_green_light, android.R.color.darker_gray, android.R.color.holo_blue_light, android.R.color.holo_purple);
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // The spinner stops when onSuccess or onError runs.
                getList(userIds,"131321");
            }
        });
        // Initial load. The same endpoint receives CommType "131321" here and "2" from
        // TestOkFragment.
        getList(userIds,"131321");

        return view;
    }

    /**
     * Starts a reload and returns before any data arrives. The shown rows are cleared at once, and
     * the JsonCallback fills them later for userids and the given CommType.
     */
    private void getList(String userids,String type){

        // onCreateView always sets adapter before calling getList, so this branch only applies if
        // the method is reached some other way.
        if(adapter==null){
            adapter = new MyAdapter(getContext());
        }
        adapter.clear();
        dataLists.clear();

        OkHttp.getInstance().get(API.GetNewgasLsitCD)
                .param("UserIDs",userids)
                .param("CommType",type)
                .enqueue(new JsonCallback<NewGasListCDBean>() {
            @Override
            public void onSuccess(NewGasListCDBean bean) {
                refresh_layout.setRefreshing(false);

                // Only codes 0 and 1 are handled. Any other code just stops the spinner, which
                // leaves the already-cleared adapter and keeps whatever visibility the previous
                // load set.
                switch (bean.getRes_code()){
                    case 0:
                        XLog.d("通讯失败列表 获取失败");

                        rl_null.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);

                        break;
                    case 1:
                        XLog.d("通讯失败列表 获取成功");

                        // For example, a response with three rows hides rl_null and shows three
                        // items. An empty list falls back to the placeholder, exactly as res_code
                        // 0 does.
                        dataLists = bean.getDataList();
                        if (dataLists.size()==0){
                            rl_null.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }else {
                            rl_null.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            adapter.addAll(dataLists);
                        }


                        break;
                }

            }

            @Override
            public void onError(Call call, OkHttpException e) {
                // getList has already cleared the adapter, so a failed load shows the
                // placeholder, as res_code 0 does.
                refresh_layout.setRefreshing(false);
                XLog.d("网络异常");
                rl_null.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        });


    }

    public class MyAdapter extends RecyclerArrayAdapter<NewGasListCDBean.DataList>{

        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(parent);
        }
    }

    public class MyViewHolder extends BaseViewHolder<NewGasListCDBean.DataList>{

        TextView address,serialNo,date,state;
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
            // The red-toned colour marks the state column in this list, while TestOkFragment uses
            // green for the same column.
            state.setTextColor(getContext().getResources().getColor(R.color.text_redpacket));

            // BuildingType "0" builds the address from its parts: BuildNo 3, Unit 2 and DoorNo 301
            // give "3号楼2单元301". Any other type shows the Addr field as received.
            if (data.getBuildingType().equals("0")){
                address.setText(data.getBuildNo()+"号楼"+data.getUnit()+"单元"+data.getDoorNo());
            }else {
                address.setText(data.getAddr());
            }
        }
    }


}
