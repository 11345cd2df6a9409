/*
 * Runs a communication test for a gas meter by serial number and shows its progress. A tap on the
 * start button checks the entered number and calls StartTest, which asks the server to begin the
 * test. On a success code, showTimeDailog opens a timing dialog and, 10 seconds later,
 * getMeterTest starts polling the test status. Each poll replaces the step list and, by the
 * returned state, either keeps polling every 10 seconds while the dialog shows or switches to the
 * success or failure panel. The in-progress, success and failure panels share one screen and are
 * toggled by visibility, and btn_test's label decides what its next tap does.
 */
package teco.meterintall.view.newGasActivity.newWeixiu;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import teco.meterintall.base.AutoActivity;
import teco.meterintall.base.BaseBean;
import teco.meterintall.bean.MeterTestBean;
import teco.meterintall.utils.SharePrefer;
import teco.meterintall.widget.CodeEditView;
import teco.meterintall.widget.TimeDialogNew;

/**
 * Acts as the click listener for the back, start, retest and replace buttons, and onClick tells
 * them apart by view id.
 */
public class TongxunNewActivity extends AutoActivity implements View.OnClickListener {

    private ImageView iv_back;
    private CodeEditView codeEditView;
    private TextView btn_test;
    /**
     * ll_common is the in-progress panel, ll_test_ok the success panel, and ll_test_failer with
     * ll_bottom_testfaler the failure panel and its bottom bar; each result toggles them by
     * visibility.
     */
    private LinearLayout ll_common, ll_test_ok, ll_test_failer, ll_bottom_testfaler;
    private XRecyclerView recyclerView;
    private MyAdapter adapter;
    private TextView tv_resTest, tv_huan;
    /**
     * Holds the step entries of the latest status reply; it is emptied together with the adapter
     * before each poll so that repeated polls do not stack duplicate rows.
     */
    private List<MeterTestBean.DataListBean> dataListes = new ArrayList<>();
    /**
     * Created in showTimeDailog, and getMeterTest uses it both as the progress indicator and as
     * the signal to keep polling: only while it is showing does an in-progress state schedule
     * another request.
     */
    private TimeDialogNew customDialog;


    /**
     * Filled from the launching intent's "serialNo" extra and copied into the code field;
     * getStringExtra yields null when that extra is absent.
     */
    String serialNo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tongxun2);
        iv_back = (ImageView) findViewById(R.id.iv_back_tongxun);
        codeEditView = (CodeEditView) findViewById(R.id.codeEditView1);
        btn_test = (TextView) findViewById(R.id.btn_test_new);
        ll_common = (LinearLayout) findViewById(R.id.ll_test_common);
        ll_test_ok = (LinearLayout) findViewById(R.id.ll_test_ok);
        recyclerView = (XRecyclerView) findViewById(R.id.recy_test);
        ll_test_failer = (LinearLayout) findViewById(R.id.ll_test_failer);
        ll_bottom_testfaler = (LinearLayout) findViewById(R.id.ll_test_bottom_failer);
        tv_resTest = (TextView) findViewById(R.id.btn_test_new_restart);
        tv_huan = (TextView) findViewById(R.id.btn_test_new_huan);

        iv_back.setOnClickListener(this);
        btn_test.setOnClickListener(this);
        tv_resTest.setOnClickListener(this);
        tv_huan.setOnClickListener(this);
        serialNo = getIntent().getStringExtra("serialNo");
        codeEditView.setText(serialNo);

        adapter = new MyAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapterWithProgress(adapter);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_tongxun:
                finish();
                break;
            case R.id.btn_test_new:
                // The label doubles as state: only "开始测试" starts a test, while showTimeDailog sets
                // it to "下一步" and success sets it to "上传照片", so later taps fall to the else
                // branch.
                if (btn_test.getText().toString().equals("开始测试")) {
                    if (!codeEditView.getText().toString().equals("")) {
                        // Input must be non-empty and at least 9 characters, and longer input is
                        // accepted; for example, 8 characters shows the 9-digit hint while 10
                        // characters starts the test.
                        if (codeEditView.getText().toString().length() >= 9) {
                            StartTest(codeEditView.getText().toString());
                        } else {
                            XToast.showShort(mContext, "请输入9位燃气表号");
                        }
                    } else {
                        XToast.showShort(mContext, "请输入燃气表号");
                    }
                } else {
                    // Any other label opens another instance of this activity, passing only a
                    // "userId" extra.
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", "1222");
                    XIntents.startActivity(mContext, TongxunNewActivity.class, bundle);
                }
                break;
            // The replace button and the back arrow both just close the screen.
            case R.id.btn_test_new_huan:
                finish();
                break;
            case R.id.btn_test_new_restart:
                // Retest first brings back the in-progress panel and hides the result panels, then
                // repeats the same input checks as the start button.
                ll_common.setVisibility(View.VISIBLE);
                ll_test_ok.setVisibility(View.GONE);
                ll_test_failer.setVisibility(View.GONE);
                if (!codeEditView.getText().toString().equals("")) {
                    if (codeEditView.getText().toString().length() >= 9) {
                        StartTest(codeEditView.getText().toString());
                    } else {
                        XToast.showShort(mContext, "请输入9位燃气表号");
                    }
                } else {
                    XToast.showShort(mContext, "请输入燃气表号");
                }

                break;


        }
    }


    /**
     * 显示60s的进度条
     **/

    private void showTimeDailog() {

        // Sets the start button to a disabled "下一步" state so it cannot launch a second test while
        // this one runs; the only place that enables it again is the success branch of
        // getMeterTest.
        btn_test.setBackgroundResource(R.drawable.button_normal);
        btn_test.setText("下一步");
        btn_test.setEnabled(false);
        customDialog = new TimeDialogNew(mContext, "60秒");
        customDialog.show();
        //开始测试成功，发送请求获取数据
        OkHttp.getDelivery().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The first status request goes out 10000 ms after the dialog opens, and a
                // NullPointerException raised inside that delayed call is caught and printed
                // instead of propagated.
                try {
                    getMeterTest(codeEditView.getText().toString(), "");
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }, 10000);//延时10s请求
    }

    /**
     * Fetches the test status for one serial number; dTUNo is sent as the DTUNo parameter, and
     * every caller here passes an empty string. Each call may schedule the next one, which gives a
     * 10-second polling loop that ends on any state other than "0", on a non-1 code, on a network
     * error, or when the dialog is no longer showing.
     */
    private void getMeterTest(String serialno, String dTUNo) {
        if (dataListes.size() > 0) {
            dataListes.clear();
            adapter.clear();
        }
        OkHttp.getInstance().get(API.MeterTest)
                .param("SerialNo", serialno)
                .param("DTUNo", dTUNo)
                .tag(this)
                .enqueue(new JsonCallback<MeterTestBean>() {
                    @Override
                    public void onSuccess(MeterTestBean result) {

                        // Only res_code 1 carries a usable state; any other code, or a network
                        // error in onError, shows the failure panel.
                        if (result.getRes_code() == 1) {
                            // A TestState of "" means failure, "0" means the test is still
                            // running, and any other value is treated as success.
                            if (result.getTestState().equals("")) {
                                XLog.d("测试燃气表  失败了==");
                                customDialog.dismiss();
                                ll_common.setVisibility(View.GONE);//常见的测试中那种布局
                                ll_test_ok.setVisibility(View.GONE); //测试成功和成功后布局
                                ll_test_failer.setVisibility(View.VISIBLE);//测试失败之后的布局
                                ll_bottom_testfaler.setVisibility(View.VISIBLE);
                                btn_test.setVisibility(View.GONE);
                            } else {
                                if (result.getTestState().equals("0")) {//测试进行中
                                    XLog.d("测试燃气表  进行中==");
                                    // For example, state "0" with the dialog still open schedules
                                    // another request in 10000 ms, while the same state after the
                                    // dialog has been dismissed is shown as a failure.
                                    if (customDialog.isShowing()) {
                                        OkHttp.getDelivery().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    getMeterTest(codeEditView.getText().toString(), "");
                                                } catch (NullPointerException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }, 10000);//延时10s请求
                                    } else {
                                        ll_common.setVisibility(View.GONE);//常见的测试中那种布局
                                        ll_test_ok.setVisibility(View.GONE); //测试成功和成功后布局
                                        ll_test_failer.setVisibility(View.VISIBLE);//测试失败之后的布局
                                        ll_bottom_testfaler.setVisibility(View.VISIBLE);
                                        btn_test.setVisibility(View.GONE);
                                    }
                                } else {//测试成功
                                    XLog.d("测试燃气表成功==");
                                    customDialog.dismiss();
                                    ll_common.setVisibility(View.GONE);//常见的测试中那种布局
                                    ll_test_ok.setVisibility(View.VISIBLE); //测试成功和成功后布局
                                    ll_test_failer.setVisibility(View.GONE);//测试失败之后的布局
                                    ll_bottom_testfaler.setVisibility(View.GONE);
                                    btn_test.setVisibility(View.VISIBLE);
                                    // Success enables the button again with the label "上传照片",
                                    // which no longer matches "开始测试", so its next tap takes
                                    // onClick's other branch.
                                    btn_test.setBackgroundResource(R.drawable.button_press);
                                    btn_test.setText("上传照片");
                                    btn_test.setEnabled(true);
                                }
                            }

                            // Runs for every res_code 1 reply, whether the state is failure, in
                            // progress or success, so the list always shows the server's latest
                            // steps; the field now refers to the reply's own list.
                            dataListes = result.getDataList();
                            adapter.addAll(dataListes);
                        } else {
                            XLog.d("测试燃气表  失败了 222==");
                            customDialog.dismiss();
                            ll_common.setVisibility(View.GONE);//常见的测试中那种布局
                            ll_test_ok.setVisibility(View.GONE); //测试成功和成功后布局
                            ll_test_failer.setVisibility(View.VISIBLE);//测试失败之后的布局
                            ll_bottom_testfaler.setVisibility(View.VISIBLE);
                            btn_test.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onError(Call call, OkHttpException error) {
                        // A network failure during a status poll also ends the loop, because no
                        // further request is scheduled.
                        customDialog.dismiss();
                        ll_common.setVisibility(View.GONE);//常见的测试中那种布局
                        ll_test_ok.setVisibility(View.GONE); //测试成功和成功后布局
                        ll_test_failer.setVisibility(View.VISIBLE);//测试失败之后的布局
                        ll_bottom_testfaler.setVisibility(View.VISIBLE);
                        btn_test.setVisibility(View.GONE);
                    }
                });
    }


    /**
     * Binds each step entry of the status reply to one row built by MyViewHolder.
     */
    public class MyAdapter extends RecyclerArrayAdapter<MeterTestBean.DataListBean> {

        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(parent);
        }
    }

    public class MyViewHolder extends BaseViewHolder<MeterTestBean.DataListBean> {

        TextView tv_data;

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_test_data);
            tv_data = (TextView) $(R.id.tv_test_item_data);
        }

        @Override
        public void setData(MeterTestBean.DataListBean data) {
            // Each row shows the step time, two spaces, then the step content.
            tv_data.setText(data.getStepTime() + "  " + data.getStepContent());
        }
    }


    /**
     * 开始测试请求
     **/

    private void StartTest(String SerialNo) {

        // Asks the server to begin a test for the serial number on behalf of the stored login id;
        // only res_code 1 moves on to showTimeDailog and polling.
        OkHttp.getInstance().get(API.ToTestGas)
                .param("SerialNo", SerialNo)
                .param("LoginID", SharePrefer.readLoginID(mContext))
                .tag(this)
                .enqueue(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean result) {

                        switch (result.getRes_code()) {
                            // Codes -3 through 0 each show the server's message and leave the
                            // screen unchanged, and any code outside -3 to 1 is ignored without
                            // notice.
                            case -3:
                                Toast.makeText(mContext, result.getRes_msg(), Toast.LENGTH_SHORT).show();
                                break;
                            case -2:
                                Toast.makeText(mContext, result.getRes_msg(), Toast.LENGTH_SHORT).show();
                                break;
                            case -1:
                                Toast.makeText(mContext, result.getRes_msg(), Toast.LENGTH_SHORT).show();
                                break;
                            case 0:
                                Toast.makeText(mContext, result.getRes_msg(), Toast.LENGTH_SHORT).show();
                                break;
                            case 1:
                                //显示60s的进度条
                                showTimeDailog();
                                break;
                        }

                    }

                    @Override
                    public void onError(Call call, OkHttpException error) {
                        // A network failure logs and shows a short message; the screen stays as it was.
                        XLog.d("测试燃气表接口失败");
                        XToast.showShort(mContext, "网络异常，请重试");
                    }
                });


    }
}
