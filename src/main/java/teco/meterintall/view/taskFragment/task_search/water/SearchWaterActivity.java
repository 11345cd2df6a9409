/*
 * Looks up one meter by serial number and shows its customer details above a list of its readings.
 * onCreate binds the header text views, the list container and the list, and prepares the loading
 * dialog. It then calls initView, which gives the list its adapter before the search button is
 * wired. A search sends one GET with the serial number. Success fills the header and adds the
 * reading list to the adapter, while a failure code or a network error hides the header and the
 * list.
 */
package teco.meterintall.view.taskFragment.task_search.water;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import teco.meterintall.view.taskFragment.task_search.Bean.SearchWaterBean;
import teco.meterintall.widget.ProgressBarDialog;

public class SearchWaterActivity extends AutoActivity {

    private ProgressBarDialog processDialog;

    TextView btn_search;
    EditText et_search;
    ImageView iv_back;

    /**
     * Header block holding name, serial number, phone and address; hidden after a failed query and
     * shown again on the next success.
     */
    LinearLayout ll_top_content;

    /**
     * 上部分内容控件
     */
    TextView tv_name;
    TextView tv_gas;
    TextView tv_tel;
    TextView tv_address;

    LinearLayout ll_list;        // 控制列表的显示隐藏
    XRecyclerView xRecyclerView;
    private MyAdapter adapter;
    /**
     * Tracks the rows last added, so toSearch can tell whether the adapter needs clearing; a
     * successful query replaces it with the response list.
     */
    private List<SearchWaterBean.DataList> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_water);

        iv_back = findViewById(R.id.iv_back_search_water);
        et_search = findViewById(R.id.et_search_serialNo2);
        btn_search = findViewById(R.id.btn_search_water);

        ll_top_content = findViewById(R.id.ll_top_content);
        tv_name = findViewById(R.id.tv_water_name);
        tv_gas = findViewById(R.id.tv_water_gas);
        tv_tel = findViewById(R.id.tv_water_tel);
        tv_address = findViewById(R.id.tv_water_address);

        ll_list = findViewById(R.id.ll_search_water_list);
        xRecyclerView = findViewById(R.id.recyclerview_search_water);

        processDialog = new ProgressBarDialog(mContext);
        if (yuyan.equals("zh")) {
            processDialog.setMessage("加载中");
        } else {
            processDialog.setMessage("loading");
        }

        // Has to run before the search button is wired, since toSearch clears and fills the
        // adapter created here.
        initView();

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty field is rejected; spaces alone pass this check and are
                // sent as the serial number.
                if (et_search.getText().toString().equals("")) {
                    if (yuyan.equals("zh")) {
                        XToast.showShort(mContext, "请输入燃气表号");
                    } else {
                        XToast.showShort(mContext, "Please enter the gas meter number");
                    }
                } else {
                    toSearch(et_search.getText().toString());
                }
            }
        });
    }

    private void toSearch(final String s) {
        // Clears only when the last query added rows. After a failed query both clear calls are
        // skipped, because that query already cleared them at its start.
        if (dataList.size() > 0) {
            dataList.clear();
            adapter.clear();
        }
        processDialog.show();
        OkHttp.getInstance().get(API.searchWater).param("SerialNo", s).enqueue(new JsonCallback<SearchWaterBean>() {
            @Override
            public void onSuccess(SearchWaterBean data) {
                // Res_code 1 is the only success value; any other code takes the branch that hides
                // the header and the list.
                if (data.getRes_code() == 1) {
                    processDialog.dismiss();
                    if (yuyan.equals("zh")) {
                        XToast.showShort(mContext, "查询成功");
                    } else {
                        XToast.showShort(mContext, "The query is successful");
                    }

                    // 之前查询失败时隐藏的控件重新显示
                    ll_top_content.setVisibility(View.VISIBLE);
                    xRecyclerView.setVisibility(View.VISIBLE);
                    ll_list.setVisibility(View.VISIBLE);
                    tv_name.setText(data.getUserName());
                    // The serial number returned in the response, not the typed text, is shown in
                    // the tv_gas view.
                    tv_gas.setText(data.getSerialno());
                    tv_tel.setText(data.getTel());
                    tv_address.setText(data.getAddress());

                    dataList = data.getDataList();
                    adapter.addAll(dataList);

                } else {
                    // ll_list is left untouched here and in onError; only the header and the list
                    // view are hidden, and the success branch makes all three visible again.
                    ll_top_content.setVisibility(View.GONE);
                    xRecyclerView.setVisibility(View.GONE);
                    if (yuyan.equals("zh")) {
                        XToast.showShort(mContext, "没有数据");
                    } else {
                        XToast.showShort(mContext, "Data is empty");
                    }
                    processDialog.dismiss();
                }
            }

            @Override
            public void onError(Call call, OkHttpException okHttpException) {
                processDialog.dismiss();
                XLog.d("网络异常");
                ll_top_content.setVisibility(View.GONE);
                xRecyclerView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Attaches a vertical LinearLayoutManager and the single adapter to the readings list.
     */
    private void initView() {
        adapter = new MyAdapter(mContext);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        xRecyclerView.setAdapterWithProgress(adapter);
    }

    /**
     * Creates a MyViewHolder for every row, whatever the view type.
     */
    public class MyAdapter extends RecyclerArrayAdapter<SearchWaterBean.DataList> {
        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(parent);
        }
    }

    /**
     * Reuses the heart row layout and its view ids. The serial number goes into the dev_type view,
     * the flow into the fun_type view, and the read time into the time view.
     */
    public class MyViewHolder extends BaseViewHolder<SearchWaterBean.DataList> {
        TextView tv_gas, tv_flow, tv_time;

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_search_heart);

            tv_gas = $(R.id.item_heart_tv_dev_type);
            tv_flow = $(R.id.item_heart_tv_fun_type);
            tv_time = $(R.id.item_heart_tv_time);
        }

        @Override
        public void setData(SearchWaterBean.DataList data) {
            tv_gas.setText(data.getSerialno());
            tv_flow.setText(data.getFlow());
            tv_time.setText(data.getReadTime());
        }
    }
}
