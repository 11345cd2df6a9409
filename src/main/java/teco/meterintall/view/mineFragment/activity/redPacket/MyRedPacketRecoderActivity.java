/*
 * Shows the logged-in user's red packet records for one year in a one-column RecyclerView, with
 * paging and a year filter. The first load, getRedListRecord, sends page 1 with an empty Year. It
 * fills the year label from the response, shows the total and builds the adapter. Stopping the
 * scroll at the last item increments page and calls getFlushRedListRecord2, which sends the
 * label's year and appends the returned rows to dataLists. Picking a year in DataPickerDialog
 * resets page to 1 and calls getFlushData, which replaces the list, total and adapter. All three
 * loaders share one progress dialog and switch between the list and the empty-data view.
 */
package teco.meterintall.view.mineFragment.activity.redPacket;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.okhttp.OkHttpUtils;
import com.monians.xlibrary.okhttp.callback.FastjsonCallback;
import com.monians.xlibrary.utils.XToast;

import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import teco.meterintall.R;
import teco.meterintall.api.API;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.utils.SharePrefer;
import teco.meterintall.utils.Utils;
import teco.meterintall.view.mineFragment.activity.bean.MyRedRecordBean;
import teco.meterintall.view.mineFragment.adapter.MyRedPackRecoderAdapter;
import teco.meterintall.widget.DataPickerDialog;
import teco.meterintall.widget.ProgressBarDialog;

public class MyRedPacketRecoderActivity extends AutoActivity {
    private ImageView iv_back;
    private RecyclerView recyclerView;
    private TextView tv_money,tv_mess,tv_year2;
    private ProgressBarDialog dialog;//进度条
    private RelativeLayout rl_nulldata,rl_year,rl_top_data;
    private MyRedPackRecoderAdapter adapter;
    /**
     * Index of the last visible row. onScrolled refreshes it, and onScrollStateChanged reads it to
     * detect the end of the list.
     */
    private int lastItemPostion;
    GridLayoutManager manager;
    /**
     * One-based page number. It is incremented on each idle stop at the bottom and reset to 1 when
     * a year is picked.
     */
    private int page = 1;
    /**
     * Current rows. Full loads replace the reference, and paging appends to it.
     */
    private List<MyRedRecordBean.DataList> dataLists;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_my_red_packet_list);
            init();
            // Built before the first request so that setAdapter, which runs from the response, has
            // a layout manager to attach.
            manager = new GridLayoutManager(mContext, 1, GridLayoutManager.VERTICAL, false);
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = adapter.getItemViewType(position);
                    // With a span count of 1 both results are 1: type 1 gets getSpanCount(), which
                    // is 1, and other types get 1. Every row fills the single column.
                    return  type == 1 ? manager.getSpanCount() : 1;
                }
            });

            getRedListRecord(page);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Triggers only when scrolling stops and the last visible index reaches the
                    // end. For example, 10 items with last index 9 gives 9+1 >= 10, so the next
                    // page is requested.
                    if ((newState == RecyclerView.SCROLL_STATE_IDLE) && ((lastItemPostion + 1) >= manager.getItemCount())) {
                        page++;
                        getFlushRedListRecord2(page);
                    }
                }
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    lastItemPostion = manager.findLastVisibleItemPosition();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Paging request. It is sent as POST while the other two loaders use GET. The Year comes from
     * the year label, so it follows the last year shown or picked.
     */
    private void getFlushRedListRecord2(int page) {
        dialog.show();
        /**
         * 获取红包记录
         * 入参：
         *  LoginID 用户编号
         *  Year 时间（传入的是 年 例如：2018）
         *  Page 页码
         */
        OkHttpUtils.post(API.myRedpacketRecord)
                .params("LoginID", SharePrefer.readLoginID(mContext))
                .params("Year",tv_year2.getText().toString())
                .params("Page",String.valueOf(page))
                .execute(new FastjsonCallback<MyRedRecordBean>(MyRedRecordBean.class) {
                    @Override
                    public void onResponse(boolean b, MyRedRecordBean idCard, Request request, Response response) {
                        switch (idCard.getRes_code()){
                            case -1://失败,error
                                dialog.dismiss();
                                break;
                            case 0://失败
                                XLog.d("我的红包记录 获取失败");
                                recyclerView.setVisibility(View.GONE);
                                rl_nulldata.setVisibility(View.VISIBLE);
                                // Code 0 hides the list, shows the empty view and resets the total
                                // text.
                                tv_money.setText("0.00元");
                                dialog.dismiss();
                                break;
                            case 1://成功
                                XLog.d("我的红包记录获取 成功");
                                recyclerView.setVisibility(View.VISIBLE);
                                rl_nulldata.setVisibility(View.GONE);
                                if (idCard.getDataList().size()==0){
                                    // An empty page only shows a toast. The list and adapter stay
                                    // as they are.
                                    XToast.showShort(mContext,"到底了,没数据了!");
                                }else{
                                    // Rows are appended one by one to the existing list, then the
                                    // adapter is told its data changed.
                                    for (int i = 0; i < idCard.getDataList().size(); i++) {
                                        dataLists.add(idCard.getDataList().get(i));
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                                dialog.dismiss();
                                break;
                        }

                    }

                    @Override
                    public void onError(boolean b, Call call, Response response, Exception e) {
                        XLog.d("网络异常");
                        recyclerView.setVisibility(View.GONE);
                        rl_nulldata.setVisibility(View.VISIBLE);
                        dialog.dismiss();
                    }
                });
    }


    /**
     * Initial load. Year is sent as an empty string, and the year label is then filled from the
     * response.
     */
    private void getRedListRecord(int page) {
        dialog.show();
        /**
         * 获取红包记录
         * 入参：
         *  LoginID 用户编号
         *  Year 时间（传入的是 年 例如：2018）
         *  Page 页码
         */
        OkHttpUtils.get(API.myRedpacketRecord)
                .params("LoginID", SharePrefer.readLoginID(mContext))
                .params("Year","")
                .params("Page",String.valueOf(page))
                .execute(new FastjsonCallback<MyRedRecordBean>(MyRedRecordBean.class) {
                    @Override
                    public void onResponse(boolean b, MyRedRecordBean idCard, Request request, Response response) {
                        switch (idCard.getRes_code()){
                            case -1://失败,error
                                dialog.dismiss();
                                break;
                            case 0://失败
                                XLog.d("我的红包记录 获取失败");
                                recyclerView.setVisibility(View.GONE);
                                rl_nulldata.setVisibility(View.VISIBLE);
                                tv_money.setText("0.00元");
                                dialog.dismiss();
                                break;
                            case 1://成功
                                XLog.d("我的红包记录获取 成功");
                                recyclerView.setVisibility(View.VISIBLE);
                                rl_nulldata.setVisibility(View.GONE);
                                // The list reference is replaced rather than appended, and
                                // setAdapter below builds a new adapter.
                                dataLists = idCard.getDataList();
                                // The size check guards get(0). The first year in dataList1
                                // becomes the label text that later paging requests send.
                                if (idCard.getDataList1().size() > 0) {
                                    tv_year2.setText(idCard.getDataList1().get(0).getYear());
                                }
                                tv_money.setText(idCard.getTotalMoney());
                                setAdapter(idCard.getDataList());
                                dialog.dismiss();
                                break;
                        }

                    }

                    @Override
                    public void onError(boolean b, Call call, Response response, Exception e) {
                        XLog.d("当前网络加载异常 222");
                        recyclerView.setVisibility(View.GONE);
                        rl_nulldata.setVisibility(View.VISIBLE);
                        dialog.dismiss();
                    }
                });
    }
    /**
     * Called on every full load. It reattaches the shared manager and creates a fresh adapter,
     * passing "tui" as given.
     */
    private void setAdapter(List<MyRedRecordBean.DataList> dataLists) {
        recyclerView.setLayoutManager(manager);
        adapter = new MyRedPackRecoderAdapter(mContext,dataLists,"tui");
        recyclerView.setAdapter(adapter);
    }
    private void init() {
        iv_back =(ImageView) findViewById(R.id.iv_back_redpack_recode);
        recyclerView = (RecyclerView) findViewById(R.id.recy_red_list);
        tv_money = (TextView) findViewById(R.id.tv_money_three);
        rl_year = (RelativeLayout) findViewById(R.id.rl_year);
        tv_year2 = (TextView) findViewById(R.id.tv_year_select);
        rl_top_data = (RelativeLayout) findViewById(R.id.rl_onee_redcord);
        rl_nulldata = (RelativeLayout) findViewById(R.id.null_data_activity);
        // Stays hidden until a failure or an empty result switches it on.
        rl_nulldata.setVisibility(View.GONE);//默认不显示
        tv_mess = (TextView) findViewById(R.id.tv_null_data_title);
        tv_mess.setText("数据为空");

        // One dialog shared by all three loaders. Every response and error branch dismisses it.
        dialog = new ProgressBarDialog(mContext);//进度条初始化
        dialog.setMessage("加载中");

        rl_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();//底部弹出框
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * 底部弹出 类型选择 框
     */
    private void showDialog() {
        XLog.d("弹出 底部 类型选择 框");
        DataPickerDialog.Builder builder = new DataPickerDialog.Builder(mContext);
        // Offers the list returned by Utils.getYearList(2015), with index 1 preselected. The
        // chosen string becomes the label and the filter.
        builder.setUnit("")
                .setData(Utils.getYearList(2015))
                .setSelection(1)
                .setTitle("取消")
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(final String year) {
                        tv_year2.setText(year+"");
                        // Resetting page makes later paging continue from page 2 of the newly
                        // chosen year.
                        page = 1;
                        getFlushData(year+"");
                    }
                }).create().show();
    }

    /**
     * 刷新数据
     *
     */
    private void getFlushData(String year) {
        // Year-filter load. It always asks for page 1 and replaces the list, total and adapter.
        dialog.show();
        OkHttpUtils.get(API.myRedpacketRecord)
                .params("LoginID", SharePrefer.readLoginID(mContext))
                .params("Year",year)
                .params("Page","1")
                .execute(new FastjsonCallback<MyRedRecordBean>(MyRedRecordBean.class) {
                    @Override
                    public void onResponse(boolean b, MyRedRecordBean idCard, Request request, Response response) {
                        switch (idCard.getRes_code()){
                            case -1://失败,error
                                dialog.dismiss();
                                break;
                            case 0://失败
                                XLog.d("我的红包记录 获取失败");
                                recyclerView.setVisibility(View.GONE);
                                rl_nulldata.setVisibility(View.VISIBLE);
                                tv_money.setText("0.00元");
                                dialog.dismiss();
                                break;
                            case 1://成功
                                XLog.d("我的红包记录获取 成功");
                                recyclerView.setVisibility(View.VISIBLE);
                                rl_nulldata.setVisibility(View.GONE);
                                if (idCard.getDataList().size()==0){
                                    // An empty result reverses the visibility set just above. The
                                    // total and an empty adapter are still applied after this.
                                    recyclerView.setVisibility(View.GONE);
                                    rl_nulldata.setVisibility(View.VISIBLE);
                                }
                                dataLists = idCard.getDataList();
                                tv_money.setText(idCard.getTotalMoney());
                                setAdapter(idCard.getDataList());
                                dialog.dismiss();
                                break;
                        }
                    }

                    @Override
                    public void onError(boolean b, Call call, Response response, Exception e) {
                        XLog.d("我的红包记录 当前网络加载异常 222");
                        // Network errors hide the list and show the empty view, but leave the
                        // previous total text unchanged.
                        recyclerView.setVisibility(View.GONE);
                        rl_nulldata.setVisibility(View.VISIBLE);
                        dialog.dismiss();
                    }
                });
    }
}
