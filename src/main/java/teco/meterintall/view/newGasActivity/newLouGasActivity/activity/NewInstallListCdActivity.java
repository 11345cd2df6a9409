/*
 * Shows the entries for the user ids passed in the "userIds" extra, filtered by a time range the
 * user picks from a small drop-down. getList clears the adapter, shows a progress dialog and
 * requests the list; its callback then either fills the adapter or swaps in an empty-state view.
 * onStart, pull to refresh and the two range options all call getList, and timeType carries the
 * last chosen range between those calls. Each row's edit link opens EditSamllAdresActivity with
 * that row's entry, and coming back runs onStart, which loads the list again.
 */
package teco.meterintall.view.newGasActivity.newLouGasActivity.activity;

import android.content.Context;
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

import java.util.List;

import me.lanmezo.okhttp.OkHttp;
import me.lanmezo.okhttp.callback.JsonCallback;
import me.lanmezo.okhttp.exception.OkHttpException;

import okhttp3.Call;

import teco.meterintall.R;
import teco.meterintall.api.API;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.view.newGasActivity.newLouGasActivity.activity.bean.NewGasListCDBean;
import teco.meterintall.widget.ProgressBarDialog;

/**
 * 装CD数据列表
 */
public class NewInstallListCdActivity extends AutoActivity implements View.OnClickListener {

    private ImageView iv_back;
    private XRecyclerView recy_list;
    /**
     * Its label is replaced with the picked range's text in onClick.
     */
    private TextView btn_sel_date;
    /**
     * The drop-down that holds the 7-day and 1-month options. The range button toggles it, and the
     * other taps handled in onClick and the row click listener only close it.
     */
    private LinearLayout ll_sel_days;
    private TextView tv_senveDay;
    private TextView tv_months;
    /**
     * 日期选择弹出开关标示位
     */
    private boolean isShwo = false;
    /**
     * 顶部标题栏
     */
    private RelativeLayout rl_top_bar;
    /**
     * 无数据时显示的界面
     */
    private RelativeLayout rl_null;
    /**
     * 下拉刷新布局
     */
    private SwipeRefreshLayout refresh_layout = null;

    /**
     * 获取列表的数据
     */
    private List<NewGasListCDBean.DataList> dataLists;


    /**
     * 载入动画
     */
    private ProgressBarDialog processDialog;

    /**
     * Created once in onCreate and reused: getList clears it before each request and fills it on a
     * non-empty success.
     */
    private MyAdapter adapter;

    /**
     * 当前选择的时间类型
     */
    private String timeType = "1";


    public boolean isShwo() {
        return isShwo;
    }

    /**
     * Only records the flag; each caller changes the visibility of ll_sel_days itself.
     */
    public void setShwo(boolean shwo) {
        isShwo = shwo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_install_list_cd);
        iv_back = (ImageView) findViewById(R.id.iv_back_new_list);
        recy_list = (XRecyclerView) findViewById(R.id.recy_newgas_list_cd);
        btn_sel_date = (TextView) findViewById(R.id.btn_sel_time);
        ll_sel_days = (LinearLayout) findViewById(R.id.ll_dialog_day);
        tv_senveDay = (TextView) findViewById(R.id.tv_senve_day);
        tv_months = (TextView) findViewById(R.id.tv_months);
        rl_top_bar = (RelativeLayout) findViewById(R.id.rl_top_bar_list);
        /**刷新布局*/
        refresh_layout = (SwipeRefreshLayout) findViewById(R.id.refresher_gas_nofinish_newgas_sonlist);
        /**无数据显示*/
        rl_null = (RelativeLayout) findViewById(R.id.rl_null_newgas_list_son);
        // The list starts visible and the empty view hidden; the callbacks in getList switch
        // between the two.
        rl_null.setVisibility(View.GONE);
        refresh_layout.setVisibility(View.VISIBLE);


        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // One dialog is shared by all loads: getList shows it and the result callbacks dismiss it.
        processDialog = new ProgressBarDialog(mContext);
        // yuyan comes from AutoActivity; only the value "zh" selects the Chinese loading text, and
        // any other value gives the English one.
        if (yuyan.equals("zh")) {
            processDialog.setMessage("加载中");
        } else {
            processDialog.setMessage("loading...");
        }

        btn_sel_date.setOnClickListener(this);
        tv_senveDay.setOnClickListener(this);
        tv_months.setOnClickListener(this);


        // The empty view and the title bar are registered only so that a tap on them closes an
        // open drop-down.
        rl_null.setOnClickListener(this);
        rl_top_bar.setOnClickListener(this);

        adapter = new MyAdapter(mContext);
        recy_list.setLayoutManager(new LinearLayoutManager(mContext));
        recy_list.setAdapterWithProgress(adapter);


        refresh_layout.setColorScheme(android.R.color.holo_green_light,
                android.R.color.darker_gray,
                android.R.color.holo_blue_light,
                android.R.color.holo_purple);
        //刷新
        refresh_layout
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Pull to refresh reloads with the range the button shows. The spinner
                        // stops when the response arrives.
                        getList(getIntent().getStringExtra("userIds"), timeType);
                    }
                });

        XLog.d("获取的地址UserID==" +getIntent().getStringExtra("userIds"));
    }


    /**
     * 获取列表数据
     */

    private void getList(String userIds,String time) {

        // The range is stored first so that later reloads from onStart or pull to refresh repeat
        // it. For example, after picking one month, time is "2", and returning from the edit
        // screen requests "2" again.
        timeType = time;
        processDialog.show();
        if (adapter != null) {
            // Rows are cleared before the request, so while it runs, and after a failure, the list
            // shows nothing from the previous load.
            adapter.clear();
        }

        // dataLists stays null until the first non-empty success; after that, clearing it empties
        // the response list from the previous load.
        if (dataLists == null) {
            XLog.d("未开通燃气表==");
        }else{

            dataLists.clear();

            if(dataLists.size()>0){
                dataLists.clear();
            }
        }

        OkHttp.getInstance()
                .get(API.GetNewgasLsitCD)
                .param("UserIDs", userIds)
                .param("TimeType",time)
                .enqueue(new JsonCallback<NewGasListCDBean>() {
                    @Override
                    public void onSuccess(NewGasListCDBean meterInsBean) {
                        // The refresh spinner stops for every result code, but the progress dialog
                        // is dismissed only in the 0 and 1 branches.
                        refresh_layout.setRefreshing(false);


                        // Code 0 shows the empty view. Code 1 shows the list, or the empty view
                        // when the returned list has no entries; a code-1 response with zero
                        // entries still ends on the empty view.
                        switch (meterInsBean.getRes_code()) {
                            case 0:
                                processDialog.dismiss();
                                rl_null.setVisibility(View.VISIBLE);
                                refresh_layout.setVisibility(View.GONE);
                                XLog.d("获取列表数据 失败");
                                break;

                            case 1:
                                processDialog.dismiss();
                                rl_null.setVisibility(View.GONE);
                                refresh_layout.setVisibility(View.VISIBLE);

                                // getDataList() is dereferenced directly, so a code-1 response
                                // must carry a list, even if it is empty.
                                if (meterInsBean.getDataList().size() == 0) {
                                    rl_null.setVisibility(View.VISIBLE);
                                    refresh_layout.setVisibility(View.GONE);
                                } else {
                                    dataLists = meterInsBean.getDataList();
                                    adapter.addAll(dataLists);
                                }

                                // The click listener is set again on every successful load. A row
                                // tap only closes an open drop-down and does not open the row.
                                adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {

                                        if (isShwo){
                                            ll_sel_days.setVisibility(View.GONE);
                                            setShwo(false);
                                        }

                                    }
                                });

                                break;
                        }
                    }

                    @Override
                    public void onError(Call call, OkHttpException okHttpException) {
                        processDialog.dismiss();
                        refresh_layout.setRefreshing(false);
                        XLog.d("获取列表数据 失败222");
                        // Network errors also end on the empty view, so both failure paths look
                        // the same to the user.
                        rl_null.setVisibility(View.VISIBLE);
                        refresh_layout.setVisibility(View.GONE);

                    }
                });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sel_time:
                // The range button toggles the drop-down open or closed and keeps isShwo in step
                // with it.
                if (isShwo) {
                    ll_sel_days.setVisibility(View.GONE);
                    setShwo(false);
                } else {
                    ll_sel_days.setVisibility(View.VISIBLE);
                    setShwo(true);
                }

                break;

            case R.id.rl_null_newgas_list_son:
                if (isShwo) {
                    ll_sel_days.setVisibility(View.GONE);
                    setShwo(false);
                }

                break;
            case R.id.rl_top_bar_list:
                // The title bar only closes an open drop-down and never opens it.
                if (isShwo) {
                    ll_sel_days.setVisibility(View.GONE);
                    setShwo(false);
                }

                break;


            // Picking "近1月" sets the label, closes the drop-down and reloads with TimeType "2".
            // The "近7日" case below uses "1", which is also the initial value of timeType.
            case R.id.tv_months:
                btn_sel_date.setText("近1月");
                ll_sel_days.setVisibility(View.GONE);
                setShwo(false);
                getList(getIntent().getStringExtra("userIds"),"2");

                break;
            case R.id.tv_senve_day:

                btn_sel_date.setText("近7日");
                ll_sel_days.setVisibility(View.GONE);
                setShwo(false);

                getList(getIntent().getStringExtra("userIds"),"1");

                break;
            default:
                break;
        }

    }

    @Override
    protected void onStart() {
        // Reloads on every start, including the return from the edit screen, so saved address
        // changes appear. This reload uses the range last chosen.
        super.onStart();
        getList(getIntent().getStringExtra("userIds"),timeType);

    }

    /**
     * 列表适配器
     */
    public class MyAdapter extends RecyclerArrayAdapter<NewGasListCDBean.DataList> {

        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row uses the same holder type; viewType is not consulted.
            return new MyViewHolder(parent);
        }
    }

    /**
     * 列表项
     */

    public class MyViewHolder extends BaseViewHolder<NewGasListCDBean.DataList> {

        TextView serialNo;
        TextView title;
        TextView address;
        TextView time;
        TextView edit;

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_new_gas_list_cd);

            serialNo = $(R.id.tv_item_newgas_list_cd_serialNo);
            title = $(R.id.tv_item_newgas_list_cd_title);
            address = $(R.id.tv_item_newgas_list_cd_adress);
            time = $(R.id.tv_item_newgas_list_cd_timedate);
            edit = $(R.id.tv_item_newgas_list_cd_edit);

        }

        @Override
        public void setData(final NewGasListCDBean.DataList data) {
            // Every row shows the fixed status text "通讯成功" in green; only the serial number, the
            // date and the address change with the entry.
            serialNo.setText("燃气表号："+data.getSerialNo());
            title.setText("通讯成功");
            title.setTextColor(mContext.getResources().getColor(R.color.green));
            time.setText(data.getFinishDate());
            // Uses the same building-type rule as the edit screen. Type "0" builds the address
            // from building, unit and door; for example, 3, 2 and 501 give 地址：3号楼2单元501. Any other
            // type shows the special address.
            if (data.getBuildingType().equals("0")){
                address.setText("地址："+data.getBuildNo()+"号楼"+data.getUnit()+"单元"+data.getDoorNo());
            }else{
                address.setText("地址："+data.getSpecialAddr());
            }

            // A new listener is attached on each bind and captures this row's data, so a recycled
            // holder opens the entry it currently shows.
            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Bundle bundle = new Bundle();
                    bundle.putString("editCD","1");
                    // The entry is passed under "Class", the key that EditSamllAdresActivity reads
                    // in onCreate.
                    bundle.putSerializable("Class",data);
                    XIntents.startActivity(mContext, EditSamllAdresActivity.class,bundle);

                }
            });
        }
    }
}
