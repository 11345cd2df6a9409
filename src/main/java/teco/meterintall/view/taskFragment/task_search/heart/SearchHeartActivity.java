/*
 * Looks up heartbeat records for one meter serial number and shows them in four stacked lists.
 * onCreate binds the views, prepares the loading dialog, sets up each list with its own adapter,
 * and wires the back and search buttons. A search clears all four adapters and sends one GET with
 * the serial number. On a success code, each adapter is filled from the matching list in the
 * response. Every adapter uses a row holder that writes device type, function type and creation
 * time into the same row layout.
 */
package teco.meterintall.view.taskFragment.task_search.heart;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
import teco.meterintall.view.taskFragment.task_search.Bean.SearchHeartBean;
import teco.meterintall.widget.ProgressBarDialog;

/**
 * 心跳查询页面
 */
public class SearchHeartActivity extends AutoActivity {

    /**
     * Shown for the whole of a request and dismissed in each outcome branch of the callback, so
     * any new branch must dismiss it too.
     */
    private ProgressBarDialog processDialog;

    ImageView iv_back;

    /**
     * One list view per list in the response; view n pairs with adapter n, dataList n and the
     * layout id ending in one, two, three or four.
     */
    private XRecyclerView xRecyclerView,xRecyclerView1,xRecyclerView2,xRecyclerView3;
    private MyAdapter adapter;
    private MyAdapter1 adapter1;
    private MyAdapter2 adapter2;
    private MyAdapter3 adapter3;

    /**
     * Hold the most recent response lists; toSearch replaces them by reassignment, so these
     * initial empty lists only stand until the first successful query.
     */
    private List<SearchHeartBean.DataList> dataList = new ArrayList<>();
    private List<SearchHeartBean.DataList1> dataList1 = new ArrayList<>();
    private List<SearchHeartBean.DataList2> dataList2 = new ArrayList<>();
    private List<SearchHeartBean.DataList3> dataList3 = new ArrayList<>();

    EditText et_search_serialNo;
    TextView btn_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_heart);

        iv_back = findViewById(R.id.iv_back_search_heart);
        et_search_serialNo = findViewById(R.id.et_search_serialNo);
        btn_search = findViewById(R.id.btn_search_heart);

        // The message follows the inherited yuyan value: "zh" picks Chinese and any other value
        // picks English, and the same rule picks every toast text below.
        processDialog = new ProgressBarDialog(mContext);
        if (yuyan.equals("zh")){
            processDialog.setMessage("加载中");
        }else{
            processDialog.setMessage("loading");
        }

        // These set-up calls must run before any search, because toSearch clears and fills the
        // adapters they create.
        initData();
        initData1();
        initData2();
        initData3();

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty field is rejected; text made only of spaces passes this
                // check and is sent unchanged as the serial number.
                if (et_search_serialNo.getText().toString().equals("")){
                    if (yuyan.equals("zh")){
                        XToast.showShort(mContext,"请输入燃气表号");
                    }else{
                        XToast.showShort(mContext,"Please enter the gas meter number");
                    }
                }else{
                    toSearch(et_search_serialNo.getText().toString());
                }
            }
        });

    }

    /**
     * Binds the first list view to a vertical LinearLayoutManager and its adapter; initData1 to
     * initData3 repeat this for the other three views.
     */
    private void initData() {
        xRecyclerView = (XRecyclerView) findViewById(R.id.recyclerview_search_heart_one);
        adapter = new MyAdapter(mContext);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        xRecyclerView.setAdapterWithProgress(adapter);
    }

    private void initData1() {
        xRecyclerView1 = (XRecyclerView) findViewById(R.id.recyclerview_search_heart_two);
        adapter1 = new MyAdapter1(mContext);
        xRecyclerView1.setLayoutManager(new LinearLayoutManager(mContext));
        xRecyclerView1.setAdapterWithProgress(adapter1);
    }

    private void initData2() {
        xRecyclerView2 = (XRecyclerView) findViewById(R.id.recyclerview_search_heart_three);
        adapter2 = new MyAdapter2(mContext);
        xRecyclerView2.setLayoutManager(new LinearLayoutManager(mContext));
        xRecyclerView2.setAdapterWithProgress(adapter2);
    }

    private void initData3() {
        xRecyclerView3 = (XRecyclerView) findViewById(R.id.recyclerview_search_heart_four);
        adapter3 = new MyAdapter3(mContext);
        xRecyclerView3.setLayoutManager(new LinearLayoutManager(mContext));
        xRecyclerView3.setAdapterWithProgress(adapter3);
    }

    /**
     * Clears all four lists before the request, so a failed or empty query leaves nothing from the
     * previous serial number on screen. The request is asynchronous, so the method returns while
     * the dialog is still showing.
     */
    private void toSearch(final String s){
        adapter.clear();
        adapter1.clear();
        adapter2.clear();
        adapter3.clear();
        processDialog.show();
        OkHttp.getInstance().get(API.searchHeart).param("SerialNo",s).enqueue(new JsonCallback<SearchHeartBean>() {

            @Override
            public void onSuccess(SearchHeartBean data) {
                // Res_code 1 is the only value treated as success. Any other code, for example 0,
                // shows the no-data toast and leaves the lists empty after the earlier clear.
                if(data.getRes_code() == 1){
                    if (yuyan.equals("zh")){
                        XToast.showShort(mContext,"查询成功");
                    }else{
                        XToast.showShort(mContext,"The query is successful");
                    }
                    processDialog.dismiss();
                    // Each response list goes to the adapter with the same index; swapping these
                    // pairs would put records under the wrong section of the screen.
                    dataList = data.getDataList();
                    adapter.addAll(dataList);

                    dataList1 = data.getDataList1();
                    adapter1.addAll(dataList1);

                    dataList2 = data.getDataList2();
                    adapter2.addAll(dataList2);

                    dataList3 = data.getDataList3();
                    adapter3.addAll(dataList3);

                }else{
                    if (yuyan.equals("zh")){
                        XToast.showShort(mContext,"没有数据");
                    }else{
                        XToast.showShort(mContext,"Data is empty");
                    }
                    processDialog.dismiss();
                }
            }

            @Override
            public void onError(Call call, OkHttpException okHttpException) {
                processDialog.dismiss();
                XLog.d("网络异常");
            }
        });
    }

    /**
     * Holder for the first list: inflates item_search_heart and copies devType, funType and
     * createTime of one record into its three text views, in that order.
     */
    public class MyViewHolder extends BaseViewHolder<SearchHeartBean.DataList> {
        TextView tv_dev_type,tv_fun_type,tv_time;
        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_search_heart);
            tv_dev_type = $(R.id.item_heart_tv_dev_type);
            tv_fun_type = $(R.id.item_heart_tv_fun_type);
            tv_time = $(R.id.item_heart_tv_time);
        }

        @Override
        public void setData(SearchHeartBean.DataList data) {
            tv_dev_type.setText(data.getDevType());
            tv_fun_type.setText(data.getFunType());
            tv_time.setText(data.getCreateTime());
        }
    }

    /**
     * Adapter for the first list; it creates a MyViewHolder for every row, whatever the view type.
     */
    public class MyAdapter extends RecyclerArrayAdapter<SearchHeartBean.DataList>{
        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(parent);
        }
    }

    /**
     * Same binding as MyViewHolder, for records of the second response list.
     */
    public class MyViewHolder1 extends BaseViewHolder<SearchHeartBean.DataList1> {
        TextView tv_dev_type,tv_fun_type,tv_time;
        public MyViewHolder1(ViewGroup parent) {
            super(parent, R.layout.item_search_heart);
            tv_dev_type = $(R.id.item_heart_tv_dev_type);
            tv_fun_type = $(R.id.item_heart_tv_fun_type);
            tv_time = $(R.id.item_heart_tv_time);
        }

        @Override
        public void setData(SearchHeartBean.DataList1 data) {
            tv_dev_type.setText(data.getDevType());
            tv_fun_type.setText(data.getFunType());
            tv_time.setText(data.getCreateTime());
        }
    }

    /**
     * Adapter for the second list, always creating MyViewHolder1 rows.
     */
    public class MyAdapter1 extends RecyclerArrayAdapter<SearchHeartBean.DataList1>{
        public MyAdapter1(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder1(parent);
        }
    }

    /**
     * Same binding as MyViewHolder, for records of the third response list.
     */
    public class MyViewHolder2 extends BaseViewHolder<SearchHeartBean.DataList2> {
        TextView tv_dev_type,tv_fun_type,tv_time;
        public MyViewHolder2(ViewGroup parent) {
            super(parent, R.layout.item_search_heart);
            tv_dev_type = $(R.id.item_heart_tv_dev_type);
            tv_fun_type = $(R.id.item_heart_tv_fun_type);
            tv_time = $(R.id.item_heart_tv_time);
        }

        @Override
        public void setData(SearchHeartBean.DataList2 data) {
            tv_dev_type.setText(data.getDevType());
            tv_fun_type.setText(data.getFunType());
            tv_time.setText(data.getCreateTime());
        }
    }

    /**
     * Adapter for the third list, always creating MyViewHolder2 rows.
     */
    public class MyAdapter2 extends RecyclerArrayAdapter<SearchHeartBean.DataList2>{
        public MyAdapter2(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder2(parent);
        }
    }

    /**
     * Same binding as MyViewHolder, for records of the fourth response list.
     */
    public class MyViewHolder3 extends BaseViewHolder<SearchHeartBean.DataList3> {
        TextView tv_dev_type,tv_fun_type,tv_time;
        public MyViewHolder3(ViewGroup parent) {
            super(parent, R.layout.item_search_heart);
            tv_dev_type = $(R.id.item_heart_tv_dev_type);
            tv_fun_type = $(R.id.item_heart_tv_fun_type);
            tv_time = $(R.id.item_heart_tv_time);
        }

        @Override
        public void setData(SearchHeartBean.DataList3 data) {
            tv_dev_type.setText(data.getDevType());
            tv_fun_type.setText(data.getFunType());
            tv_time.setText(data.getCreateTime());
        }
    }

    /**
     * Adapter for the fourth list, always creating MyViewHolder3 rows.
     */
    public class MyAdapter3 extends RecyclerArrayAdapter<SearchHeartBean.DataList3>{
        public MyAdapter3(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder3(parent);
        }
    }

}
