/*
 * Shows the logged-in user's withdrawal records for one year as a paged, single-column list, along
 * with a total amount and an empty-state panel. onCreate binds the views, sets up the scroll
 * listener and requests page 1 for the current year through getTixianData. Picking a year resets
 * page to 1 and reloads through getFlushData. Scrolling to the end advances page and appends rows
 * through getFlushTixainListRecord2. All three send LoginID, Year and Page to the same endpoint
 * and share page, dataLists, adapter and the year text in tv_year2. Appending relies on a
 * first-page success having already run setAdapter.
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
import com.monians.xlibrary.okhttp.request.GetRequest;
import com.monians.xlibrary.utils.XToast;

import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import teco.meterintall.R;
import teco.meterintall.api.API;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.utils.SharePrefer;
import teco.meterintall.utils.Utils;
import teco.meterintall.view.mineFragment.activity.bean.TixianBean;
import teco.meterintall.view.mineFragment.adapter.MyTixianAdapter;
import teco.meterintall.widget.DataPickerDialog;
import teco.meterintall.widget.ProgressBarDialog;

//我的提现记录
public class TixianRecordActivity extends AutoActivity {
    private
    ImageView iv_back;

    private
    RecyclerView recyclerView;

    private
    TextView tv_money;

    private
    RelativeLayout rl_year;

    private
    TextView tv_year2;

    /**
     * Null until the first successful first-page load. setAdapter replaces it with a new instance
     * on each such load.
     */
    private MyTixianAdapter adapter;
    /**
     * Replaced by each first-page success and then handed to setAdapter, so the adapter shows this
     * same list object that paging appends to.
     */
    private List<TixianBean.DataList> dataLists;
    /**
     * The current year as text. Only the initial load sends it; later requests take the year from
     * the picker or from tv_year2.
     */
    private String date;
    /**
     * Only getFlushData shows it. Every response path except codes outside -1, 0 and 1 dismisses
     * it.
     */
    private ProgressBarDialog dialog;

    /**
     * Empty-state panel. Each load shows either it or recyclerView, never both.
     */
    private
    RelativeLayout rl_nulldata;

    private
    TextView tv_mess;

    //列表布局
    private GridLayoutManager manager;
    //页数
    private int page = 1;
    //最后一个可见条目的位置
    private int lastItemPostion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_tixian);
            // Concatenating with "" turns the int year into the String the Year parameter expects.
            date = "" + Calendar.getInstance().get(Calendar.YEAR);
            init();
            // Span count 1, orientation 1 (vertical), not reversed, so the grid behaves as a plain
            // vertical list. It is built here because the scroll listener and setAdapter both use
            // this field.
            manager = new GridLayoutManager(mContext, 1, 1, false);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    // Loads more only once scrolling stops with the last row in view. For example,
                    // with 10 items and lastItemPostion 9, 9 + 1 >= 10 holds, so page moves to the
                    // next number.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && lastItemPostion + 1 >= manager.getItemCount()) {
                        //加载更多
                        page += 1;
                        getFlushTixainListRecord2(page);
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Refreshed on every scroll step, so the idle check above reads the position
                    // where scrolling stopped.
                    lastItemPostion = manager.findLastVisibleItemPosition();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }


        getTixianData(page);

    }

    //加载下一页并追加到列表
    private void getFlushTixainListRecord2(int page){
        // Year comes from tv_year2, not from date. Later pages therefore follow the year shown on
        // screen, which the picker or the first-page response sets.
        GetRequest request = OkHttpUtils.get(API.tiXianRecord);
        request.params("LoginID", SharePrefer.readLoginID(mContext))
                .params("Year",tv_year2.getText().toString())
                .params("Page",String.valueOf(page));
        request.execute(new FastjsonCallback<TixianBean>(TixianBean.class) {
            @Override
            public void onResponse(boolean curl, TixianBean tixianBean, Request request, Response response) {
                // Code 1 is success, 0 is a logged failure and -1 only dismisses the dialog. Any
                // other code leaves the screen unchanged.
                int code = tixianBean.getRes_code();
                switch (code){
                    case -1:
                        dialog.dismiss();
                        break;
                    case 0:
                        XLog.d("我的提现记录 获取失败");

                        dialog.dismiss();
                        break;
                    case 1:
                        XLog.d("我的提现记录获取 成功");
                        // An empty page only shows a toast. The page counter stays advanced, so
                        // the next scroll to the end asks for the following page.
                        if (tixianBean.getDataList() == null || tixianBean.getDataList().size() == 0) {
                            XToast.showShort(mContext, "到底了,没数据了!");


                        } else {
                            // New rows go into dataLists, the same list object the last first-page
                            // load (the first year's or a picked year's) passed to the adapter.
                            for (int i = 0; i < tixianBean.getDataList().size(); i++) {
                                dataLists.add(tixianBean.getDataList().get(i));
                            }
                            // The adapter holds dataLists itself, so a full refresh is enough to
                            // show the appended rows.
                            adapter.notifyDataSetChanged();
                        }
                        dialog.dismiss();
                        break;
                }
            }


            @Override
            public void onError(boolean curl, Call call, Response response, Exception e) {
            // A failed page is logged and the counter steps back so the same page is asked again,
            // and the rows already shown stay on screen.
            XLog.d("我的提现记录 获取失败 222");
            TixianRecordActivity.this.page--;

            }
        });
    }

    //获取数据
    private void getTixianData(int page) {
        // The first load sends the current year held in date.
        GetRequest request = OkHttpUtils.get(API.tiXianRecord);
        request.params("LoginID", SharePrefer.readLoginID(mContext))
                .params("Year", date)
                .params("Page", String.valueOf(page));
        request.execute(new FastjsonCallback<TixianBean>(TixianBean.class) {
            @Override
            public void onResponse(boolean curl, TixianBean tixianBean, Request request, Response response) {
                int code = tixianBean.getRes_code();
                switch (code){
                    case -1:
                        dialog.dismiss();
                        break;
                    case 0:
                        XLog.d("我的提现记录 获取失败");
                        recyclerView.setVisibility(View.GONE);
                        rl_nulldata.setVisibility(View.VISIBLE);

                        tv_money.setText("0.00元");
                        dialog.dismiss();
                        break;
                    case 1:
                        XLog.d("我的提现记录获取 成功");
                        // Keeping the response list in the field is what lets later pages append
                        // to the list the adapter displays.
                        dataLists = tixianBean.getDataList();
                        // A null or empty list shows the empty panel and a 0.00 placeholder. The
                        // line after this block then overwrites the amount with getTotalMoney.
                        if(dataLists == null){
                            recyclerView.setVisibility(View.GONE);
                            rl_nulldata.setVisibility(View.VISIBLE);

                            tv_money.setText("0.00元");
                        }else {
                            if (dataLists.size() == 0) {
                                recyclerView.setVisibility(View.GONE);
                                rl_nulldata.setVisibility(View.VISIBLE);
                                tv_money.setText("0.00元");
                            } else {
                                recyclerView.setVisibility(View.VISIBLE);
                                rl_nulldata.setVisibility(View.GONE);
                            }
                        }

                        // The first DataList1 entry supplies the year label, which the paging
                        // request then sends as Year.
                        if (tixianBean.getDataList1().size() > 0) {
                            tv_year2.setText(tixianBean.getDataList1().get(0).getYear());
                        }
                        tv_money.setText(tixianBean.getTotalMoney());

                        // Runs for null and empty lists too, so a fresh adapter replaces the
                        // previous one on every success.
                        setAdapter(tixianBean.getDataList());
                        dialog.dismiss();
                        break;
                }
            }

            @Override
            public void onError(boolean curl, Call call, Response response, Exception e) {
                // A network or parse failure shows the empty panel and a zero total.
                XLog.d("我的提现记录 获取失败 222");
                recyclerView.setVisibility(View.GONE);
                rl_nulldata.setVisibility(View.VISIBLE);

                tv_money.setText("0.00元");
                dialog.dismiss();
            }
        });
    }

    /**
     * The parameter hides the field of the same name. Callers pass the list they just stored in
     * the field, so both refer to the same object.
     */
    private void setAdapter(final List<TixianBean.DataList> dataLists) {
        // View type 1 spans the full row. With a span count of 1, every type takes one full row
        // anyway.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Reads the adapter field when the layout asks, so the lookup follows whichever
                // adapter was assigned last.
                return (adapter.getItemViewType(position) == 1 ? manager.getSpanCount() : 1);
            }
        });
        recyclerView.setLayoutManager(manager);
        // A new adapter is built on every first-page load, which drops the rows from earlier
        // pages.
        adapter = new MyTixianAdapter(mContext, dataLists,"");
        recyclerView.setAdapter(adapter);
    }

    /**
     * Binds views and creates the progress dialog. onCreate calls this before any request, so the
     * callbacks find dialog and the views already set.
     */
    private void init() {
        iv_back = (ImageView) findViewById(R.id.iv_back_tixian_recode);
        recyclerView = (RecyclerView) findViewById(R.id.recy_red_list_tixian);
        tv_money = (TextView) findViewById(R.id.tv_money_tixian2);
        rl_year = (RelativeLayout) findViewById(R.id.rl_year_ti);
        tv_year2 = (TextView) findViewById(R.id.tv_year_select_tixain);
        rl_nulldata = (RelativeLayout) findViewById(R.id.null_data_activity);
        // Hidden until a load reports no data or fails.
        rl_nulldata.setVisibility(View.GONE);
        tv_mess = (TextView) findViewById(R.id.tv_null_data_title);
        tv_mess.setText("数据为空");
        dialog = new ProgressBarDialog(mContext);
        dialog.setMessage("加载中");

        rl_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });





        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    //弹出类型选择框
    private void showDialog() {
        XLog.d("弹出 底部 类型选择 框");
        DataPickerDialog.Builder builder = new DataPickerDialog.Builder(mContext);
        // The picker offers the years from the current one down to 2014. setSelection(1)
        // preselects the second entry, the year before the current one.
        List<String> mStringsList = Utils.getYearList(2014);

        builder.setUnit("")
                .setData(mStringsList)//列表选项
                .setSelection(1)//默认选中下标
                .setTitle("取消")//标题
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String text) {
                        // The label changes before the request goes out, so later pages use the
                        // picked year unless the response supplies another.
                        tv_year2.setText(""+text);
                        // Reset before the reload, so the first page is requested and scrolling
                        // continues from page 2.
                        page = 1;
                        getFlushData("" + text);
                    }
                }).create().show();
    }

    /**
     * Works like getTixianData, with three differences: it shows the dialog, it shows the server
     * message for every response, and it sends the picked year.
     */
    private void getFlushData(String year) {
        dialog.show();
        GetRequest request = OkHttpUtils.get(API.tiXianRecord);
        request.params("LoginID",SharePrefer.readLoginID(mContext))
                .params("Year", year)
                .params("Page", String.valueOf(page));
        request.execute(new FastjsonCallback<TixianBean>(TixianBean.class) {
            @Override
            public void onResponse(boolean curl, TixianBean tixianBean, Request request, Response response) {
                // The message shows before the code is checked, so successes, failures and -1 all
                // display it.
                XToast.showShort(mContext, tixianBean.getRes_msg());
                int code = tixianBean.getRes_code();
                switch (code){
                    case -1:
                        dialog.dismiss();
                        break;
                    case 0:
                        XLog.d("我的提现记录 获取失败");
                        recyclerView.setVisibility(View.GONE);
                        rl_nulldata.setVisibility(View.VISIBLE);

                        tv_money.setText("0.00元");
                        dialog.dismiss();
                        break;
                    case 1:
                        XLog.d("我的提现记录获取 成功");
                        dataLists = tixianBean.getDataList();
                        if(tixianBean.getDataList() == null){
                            recyclerView.setVisibility(View.GONE);
                            rl_nulldata.setVisibility(View.VISIBLE);

                        }else {
                            if (tixianBean.getDataList().size() == 0) {
                                recyclerView.setVisibility(View.GONE);
                                rl_nulldata.setVisibility(View.VISIBLE);
                            } else {
                                recyclerView.setVisibility(View.VISIBLE);
                                rl_nulldata.setVisibility(View.GONE);
                            }
                        }

                        if (tixianBean.getDataList1().size() > 0) {
                            tv_year2.setText(tixianBean.getDataList1().get(0).getYear());
                        }
                        tv_money.setText(tixianBean.getTotalMoney());

                        setAdapter(tixianBean.getDataList());
                        dialog.dismiss();
                        break;
                }
            }

            @Override
            public void onError(boolean curl, Call call, Response response, Exception e) {
                // A failure leaves the previous total amount unchanged, unlike the initial load's
                // error path.
                XLog.d("我的提现记录 获取失败 222");
                recyclerView.setVisibility(View.GONE);
                rl_nulldata.setVisibility(View.VISIBLE);
                dialog.dismiss();

            }
        });
    }
}
