/*
 * Lists the meter records returned for CommType "2" and the host activity's user IDs, with
 * pull-to-refresh and a placeholder when there is nothing to show. onCreateView binds the views,
 * takes the user IDs from NewInstallListCdActivity, installs the refresh listener and the
 * row-click handler, and then calls getList once. getList clears the adapter and dataLists and
 * sends an async GET. Its callback stops the spinner and shows either the filled list or rl_null.
 * A row tap forwards the row's user ID and a fixed state label to NewLouInstallDetailActivity.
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

public class TestOkFragment extends Fragment{

    private View view;
    private XRecyclerView recyclerView;
    private MyAdapter adapter;
    /**
     * Index source for onItemClick. After a successful response it refers to the same list that
     * was handed to adapter.addAll, so positions line up.
     */
    private List<NewGasListCDBean.DataList> dataLists;
    /**
     * Set once in onCreateView, and every refresh reuses it.
     */
    private  String userIds;
    private SwipeRefreshLayout refresh_layout=null;
    private RelativeLayout rl_null;

    @SuppressWarnings("all")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The null parent means the root's layout params are not resolved against container.
        view = inflater.inflate(R.layout.fragment_new_ok_test, null);
        recyclerView=(XRecyclerView)view.findViewById(R.id.recy_test_ok);
        refresh_layout=(SwipeRefreshLayout)view.findViewById(R.id.refresher_gas_nofinish_newgas);
        rl_null=(RelativeLayout) view.findViewById(R.id.rl_null_data_ok_test);
        // Requires the host to be NewInstallListCdActivity. Any other host fails this cast when
        // the view is built.
        userIds = ((NewInstallListCdActivity) getActivity()).getUserIds();
        refresh_layout.setColorScheme(android.R.color.holo_green_light, android.R.color.darker_gray, android.R.color.holo_blue_light, android.R.color.holo_purple);
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // The spinner is stopped by the request callbacks once the reload is done.
                getList(userIds,"2");
            }
        });
        Log.d("info","通讯成功 界面获取的 userIds=="+ userIds );
        // Must exist before getList runs at the end of this method, because getList clears it
        // first.
        dataLists = new ArrayList<>();
        adapter = new MyAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapterWithProgress(adapter);

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                Bundle bundle=new Bundle();
                bundle.putString("state","通讯成功");
                // Reads the row's record by adapter position. This matches the shown row because
                // the adapter was filled from this same list in onSuccess.
                bundle.putString("userIds",dataLists.get(position).getUserId());
                XIntents.startActivity(getContext(), NewLouInstallDetailActivity.class,bundle);

            }
        });
        // First load when the view is created. Later loads come only from the refresh listener.
        getList(userIds,"2");

        return view;
    }

    /**
     * Clears the shown rows at once, then queues the request. The callbacks decide what becomes
     * visible, so the list stays empty until a response arrives.
     */
    private void getList(String userids,String type){

        // adapter is already set by onCreateView before this is reached, so this guard only
        // matters for other call paths.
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

                        // res_code 0 shows the placeholder and 1 fills the list. Other values only
                        // stop the spinner and leave the cleared adapter and the previous
                        // visibility unchanged.
                        switch (bean.getRes_code()){
                            case 0:
                                XLog.d("获取 通讯测试成功 列表 失败");

                                rl_null.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);

                                break;
                            case 1:
                                XLog.d("获取  通讯测试成功 列表 成功");

                                // For example, two rows in the response hide rl_null and show two
                                // items. An empty list shows the placeholder, the same as code 0.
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
                        // The adapter was already cleared in getList, so a failed request shows
                        // the placeholder.
                        XLog.d("网络异常");
                        refresh_layout.setRefreshing(false);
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
            // Uses the green colour resource, which sets this list's state column apart from the
            // red one in TestFialerFragment.
            state.setTextColor(getContext().getResources().getColor(R.color.green));

            // When BuildingType is "0", the address is joined from its parts, so BuildNo 5, Unit 1
            // and DoorNo 202 give "5号楼1单元202". Otherwise the Addr field is shown as received.
            if (data.getBuildingType().equals("0")){
                address.setText(data.getBuildNo()+"号楼"+data.getUnit()+"单元"+data.getDoorNo());
            }else {
                address.setText(data.getAddr());
            }

        }
    }

}
