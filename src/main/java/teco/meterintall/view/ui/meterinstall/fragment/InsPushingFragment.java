/*
 * Shows the pressure test of the meter installation flow: a header with the user's meter details,
 * the current pressure value with a colour band and gauge, the test verdict, and a time chart of
 * pressure readings. onCreateView inflates and wires the views, requests the header from
 * Urls.YHDETALIS, then reads the stored install step to decide whether to load test data from
 * Urls.PUSHING. The load callbacks write into shared state (mPushingModel, points, IsEnable) and
 * update the widgets, and a swipe refresh repeats that load. The main button starts a test through
 * Urls.STARTPUSH until a load reports a passed state. The back button hands control to the hosting
 * activity through one of two listeners that must be set first.
 */
package teco.meterintall.view.ui.meterinstall.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.monians.xlibrary.base.XBaseFragment;
import com.monians.xlibrary.okhttp.OkHttpUtils;
import com.monians.xlibrary.okhttp.callback.FastjsonCallback;
import com.monians.xlibrary.okhttp.request.GetRequest;
import com.monians.xlibrary.utils.XToast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import teco.meterintall.R;
import teco.meterintall.api.Urls;
import teco.meterintall.utils.SharePrefer;
import teco.meterintall.view.ui.PressureGrapherView;
import teco.meterintall.view.ui.meterinstall.activity.MeterInstallActivity;
import teco.meterintall.view.ui.meterinstall.model.MesCheckModel;
import teco.meterintall.view.ui.meterinstall.model.PushingModel;
import teco.meterintall.view.ui.meterinstall.model.StartPushingModel;
import teco.meterintall.widget.MyChartView;

public class InsPushingFragment extends XBaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Public and only ever assigned true in this class, so once set it stays true for the rest of
     * the fragment's life.
     */
    public boolean IsEnable = false;
    PressureGrapherView tt;
    /**
     * Chart data shared by initData, initDataAgain and initData8; each point has a time in
     * milliseconds on x and a pressure on y, and the whole list is handed to charView.setDatas.
     */
    List<MyChartView.Point> points = new ArrayList<>();
    SwipeRefreshLayout refresh_layout = null;
    private View mContentView;
    private ImageView needle;
    private TextView tv_value;
    /**
     * Holds the most recent Urls.PUSHING or Urls.PUSHINGHIS response; each callback overwrites it
     * before reading from it.
     */
    private PushingModel mPushingModel;
    /**
     * Install step as a string, read once in onCreateView; the refresh and back-button handlers
     * compare it with "8".
     */
    private String Step;
    /**
     * start_pre uses exactly one of these two listeners, chosen by Step; each is filled by the
     * setOnConfirmClickListener overload with the matching parameter type.
     */
    private MeterInstallActivity.OnConfirmClickListenerScan onConfirmClickListenerScan;
    private MeterInstallActivity.OnConfirmClickListenerNext onConfirmClickListenerNext;
    private Button start_next;
    private Button start_pre;
    private TextView tv_metersmall;
    private TextView gas_table, username, insuser, user_address, tv_meterbig, insresult;
    private MyChartView charView;
    private ImageView im_approve;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        mContentView = inflater.inflate(R.layout.fragment_pushing, container, false);
        // initView must run first, because every later step and every callback writes to the views
        // it looks up.
        initView();
        initTitle();
        Step = SharePrefer.readStep(mContext);//获取安装步骤

        // Step must hold a decimal integer string, since Integer.valueOf throws
        // NumberFormatException otherwise; mSign is used only for the below-6 test.
        int mSign = Integer.valueOf(Step);
        // Steps "8" and "7" both load the current test data. Steps below 6 show the
        // not-yet-pressurised state with an enabled start button. Step 6, or any other value of 6
        // or more, leaves the layout as inflated.
        if (Step.equals("8")) {

            initData();
        } else {
            if (Step.equals("7")) {
                initData();
                // 显示试压结果
                // 如果结果合格 "安装完成"按钮不可用

            } else {
                if (mSign < 6) {
                    insresult.setText("未打压");
                    start_next.setText("开始打压");
                    start_next.setEnabled(true);
                }
            }
        }
        return mContentView;
    }

    private void initTitle() {

        // Fetches the user record for the stored user ID and fills the header fields; a request
        // error or a res_code other than 1 leaves the header as inflated.
        GetRequest request = OkHttpUtils.get(Urls.YHDETALIS)
                .params("UserID", (SharePrefer.readUserID(mContext)));
        request.execute(new FastjsonCallback<MesCheckModel>(MesCheckModel.class) {
            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {

            }

            @Override
            public void onResponse(boolean isFromCache, MesCheckModel model, Request request, Response response) {
                if (model.getRes_code() == 1) {
                    gas_table.setText(model.getSerialNo());
                    username.setText(model.getUserName());
                    user_address.setText(model.getAddress());
                    insuser.setText(model.getInstallMan());
                    model.getMeterState();

                }
            }
        });
    }

    //获取打压数据并刷新界面
    private void initData() {
        // Loads the current test state for the stored serial number. On res_code 0 the server
        // message is toasted. On 1 the analysis text, pressure value, verdict, button and chart
        // are refreshed. Other codes and request errors change nothing, the refresh spinner
        // included.
        GetRequest request = OkHttpUtils.get(Urls.PUSHING)
                .params("SerialNo", SharePrefer.readGasTable(mContext));
        request.execute(new FastjsonCallback<PushingModel>(PushingModel.class) {
            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {

            }

            @Override
            public void onResponse(boolean isFromCache, PushingModel model, Request request, Response response) {
                mPushingModel = model;
                switch (mPushingModel.getRes_code()) {
                    case 0:
                        XToast.show(mContext, mPushingModel.getRes_msg(), 500);
                        break;
                    case 1:
                        // "HH:mm" parses only a time of day, so every point gets the same date and
                        // the x values keep the order of the times of day.
                        final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                        // 分析的结果
                        String result = mPushingModel.getAnalyseResult();
                        if (!result.equals("")) {

                            if (result.contains("$")) {
                                // The -1 limit keeps trailing empty pieces, so any text containing
                                // "$" yields at least two entries: "A$B" puts A in tv_meterbig and
                                // B in tv_metersmall, "A$" leaves tv_metersmall empty, and "A$B$C"
                                // ignores C.
                                String[] arr = result.split("\\$", -1);
                                tv_meterbig.setText(arr[0]);
                                tv_metersmall.setText(arr[1]);
                            } else {
                                tv_meterbig.setText(mPushingModel.getAnalyseResult());
                            }
                        }
                        // 打压的压力值
                        if (!(mPushingModel.getNowPressValue().equals(""))) {
                            tv_value.setText(mPushingModel.getNowPressValue());
                            // NowPressValue must be numeric when non-empty, or Float.parseFloat
                            // throws. The value is shown in every case and coloured by band: 2.5
                            // gives bg_blue, 1.2 gives text_main_yellow and 3.5 gives text_red.
                            // Exactly 3 or a negative value keeps the previous colour.
                            Float value = Float.parseFloat(mPushingModel.getNowPressValue());
                            if (value >= 2 && value < 3) {
                                tv_value.setText(mPushingModel.getNowPressValue());
                                tv_value.setTextColor(getResources().getColor(R.color.bg_blue));
                            } else if (value >= 0 && value < 2) {
                                tv_value.setText(mPushingModel.getNowPressValue());
                                tv_value.setTextColor(getResources().getColor(R.color.text_main_yellow));
                            } else if (value > 3) {
                                tv_value.setText(mPushingModel.getNowPressValue());
                                tv_value.setTextColor(getResources().getColor(R.color.text_red));
                            }
                            // The gauge view tt receives the same reading as the text above it.
                            tt.notifyData(Float.parseFloat(mPushingModel.getNowPressValue()));
                        }
                        String state = mPushingModel.getPressState();
                        //  state = -1不合格，为1是合格，=0表示打压中，=2表示重新打压
                        if (state.equals("-1")) {
                            // Failure clears the analysis text and re-enables the button as a
                            // retry. A pass disables it, and further down it also sets IsEnable.
                            // "0" disables the button while a test runs. Any other state string
                            // leaves the button and verdict unchanged.
                            insresult.setText("不合格");
                            tv_meterbig.setText("");
                            start_next.setText("重新打压");
                            start_next.setEnabled(true);
                            im_approve.setImageResource(R.mipmap.inaprove);

                        } else if (state.equals("1")) {
                            insresult.setText("合格");
                            start_next.setText("安装完成");
                            start_next.setEnabled(false);
                            im_approve.setImageResource(R.mipmap.aproves);
                        } else if (state.equals("0")) {
                            insresult.setText("    ");
                            start_next.setText("打压中");
                            start_next.setEnabled(false);
                        } else if (state.equals("2")) {
                            insresult.setText("    ");
                            start_next.setText("重新打压");
                            start_next.setEnabled(true);
                        }

                        // A null list leaves the chart as it was; otherwise points is rebuilt from
                        // empty, so a refresh replaces the curve.
                        if (!(mPushingModel.getDataList() == null)) {
                            points.clear();
                            for (int i = 0; i < mPushingModel.getDataList().size(); i++) {

                                try {
                                    // model and mPushingModel are the same object here. Only
                                    // ParseException is caught, so a bad time string drops just
                                    // that reading, while PressValue must parse as a double.
                                    Date d = sdf.parse(model.getDataList().get(i).getPressTime());
                                    points.add(new MyChartView.Point(d.getTime(), Double.parseDouble(mPushingModel.getDataList().get(i).getPressValue())));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                            }
                            charView.setDatas(points);

                        }

                        // Reached only on res_code 1, so this is the one place this callback stops
                        // the swipe spinner.
                        refresh_layout.setRefreshing(false);

                        if (mPushingModel.getPressState().equals("1")) {
                            IsEnable = true;
                        }
                        break;
                }

            }
        });
    }

    /**
     * Sends the same Urls.PUSHING request as initData but with a lighter update. It leaves
     * start_next and im_approve untouched, sets the verdict text only to "合格" or blank, and adds
     * chart points to the list as it stands.
     */
    private void initDataAgain() {
        GetRequest request = OkHttpUtils.get(Urls.PUSHING)
                .params("SerialNo", SharePrefer.readGasTable(mContext));
        request.execute(new FastjsonCallback<PushingModel>(PushingModel.class) {
            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {

            }

            @Override
            public void onResponse(boolean isFromCache, PushingModel model, Request request, Response response) {
                mPushingModel = model;
                switch (mPushingModel.getRes_code()) {
                    case 0:
                        XToast.show(mContext, mPushingModel.getRes_msg(), 500);
                        break;
                    case 1:
                        final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                        // 分析的结果
                        String result = mPushingModel.getAnalyseResult();
                        if (!result.equals("")) {

                            if (result.contains("$")) {
                                String[] arr = result.split("\\$", -1);
                                tv_meterbig.setText(arr[0]);
                                tv_metersmall.setText(arr[1]);
                            } else {
                                tv_meterbig.setText(mPushingModel.getAnalyseResult());
                            }
                        }
                        // 打压的压力值
                        if (!(mPushingModel.getNowPressValue().equals(""))) {
                            tv_value.setText(mPushingModel.getNowPressValue());
                            Float value = Float.parseFloat(mPushingModel.getNowPressValue());
                            if (value >= 2 && value < 3) {
                                tv_value.setText(mPushingModel.getNowPressValue());
                                tv_value.setTextColor(getResources().getColor(R.color.bg_blue));
                            } else if (value >= 0 && value < 2) {
                                tv_value.setText(mPushingModel.getNowPressValue());
                                tv_value.setTextColor(getResources().getColor(R.color.text_main_yellow));
                            } else if (value > 3) {
                                tv_value.setText(mPushingModel.getNowPressValue());
                                tv_value.setTextColor(getResources().getColor(R.color.text_red));
                            }
                            tt.notifyData(Float.parseFloat(mPushingModel.getNowPressValue()));
                        }
                        // Only two verdict texts here: "合格" for state "1" and blank for every
                        // other state, "-1" included.
                        if (mPushingModel.getPressState().equals("1")) {
                            insresult.setText("合格");
                        } else {
                            insresult.setText("    ");
                        }

                        if (!(mPushingModel.getDataList() == null)) {

                            for (int i = 0; i < mPushingModel.getDataList().size(); i++) {

                                try {
                                    Date d = sdf.parse(model.getDataList().get(i).getPressTime());
                                    points.add(new MyChartView.Point(d.getTime(), Double.parseDouble(mPushingModel.getDataList().get(i).getPressValue())));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                            }
                            charView.setDatas(points);

                        }

                        refresh_layout.setRefreshing(false);

                        if (mPushingModel.getPressState().equals("1")) {
                            IsEnable = true;
                        }
                        break;
                }

            }
        });
    }

    /**
     * Looks up every widget and registers the three handlers; the handlers read Step, which
     * onCreateView sets right after this returns and before any user input can arrive.
     */
    private void initView() {
        tt = (PressureGrapherView) mContentView.findViewById(R.id.test);
        im_approve = (ImageView) mContentView.findViewById(R.id.approve);
        refresh_layout = ((SwipeRefreshLayout) mContentView.findViewById(R.id.refresher));
        user_address = ((TextView) mContentView.findViewById(R.id.user_address));
        tv_meterbig = ((TextView) mContentView.findViewById(R.id.tv_meterbig));
        start_next = ((Button) mContentView.findViewById(R.id.start_next));
        start_pre = ((Button) mContentView.findViewById(R.id.start_pre));
        tv_metersmall = ((TextView) mContentView.findViewById(R.id.tv_metersmall));
        tv_value = (TextView) mContentView.findViewById(R.id.tv_value);
        gas_table = ((TextView) mContentView.findViewById(R.id.gas_table_name));
        insuser = (TextView) mContentView.findViewById(R.id.insuser);
        username = (TextView) mContentView.findViewById(R.id.username);
        insresult = (TextView) mContentView.findViewById(R.id.insresult);
        // 刻度轮
        needle = (ImageView) mContentView.findViewById(R.id.needle);
        // 图表
        charView = ((MyChartView) mContentView.findViewById(R.id.charView));

        // IsEnable turns true once a load reported PressState "1"; from then on the button only
        // shows a toast. Until then it sends STARTPUSH.
        start_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!IsEnable) {
                    StartPushing();//开始打压
                } else {
                    XToast.show(mContext, "安装完成.", 1000);
                }

            }
        });
        // 设置下拉控件
        refresh_layout.setColorScheme(
                android.R.color.holo_green_light,
                android.R.color.darker_gray,
                android.R.color.holo_blue_light,
                android.R.color.holo_purple);
        // For Step "8" the spinner is simply stopped. Otherwise initData runs from a new thread,
        // and its callback stops the spinner only when the response has res_code 1.
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (Step.equals("8")) {
                    refresh_layout.setRefreshing(false);
                } else {
                    //设置打压接口更新数据
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            initData();
                        }
                    }).start();
                }
            }
        });
        //返回上一步
        start_pre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches pass 2 to the activity. Step "8" goes through the Next listener
                // and every other step through the Scan listener, which must already be set, or
                // this click throws NullPointerException.
                if (Step.equals("8")) {
                    onConfirmClickListenerNext.onConfirmClickNext(2);
                } else {
                    onConfirmClickListenerScan.onConfirmClickScan(2);
                }
            }
        });
    }

    /**
     * Left empty. The refresh layout gets its own anonymous listener in initView, and that
     * listener, not this method, handles the swipe.
     */
    @Override
    public void onRefresh() {

    }



    /**
     * Asks the server to start a test for the stored serial number and login. res_code 0 toasts
     * the server message, 1 toasts a fixed confirmation, and any other code gives no feedback. The
     * screen is not reloaded here, so new readings appear on the next refresh.
     */
    private void StartPushing() {
        GetRequest request = OkHttpUtils.get(Urls.STARTPUSH)
                .params("SerialNo", SharePrefer.readGasTable(mContext))
                .params("LoginID",SharePrefer.readLoginId(mContext));
        request.execute(new FastjsonCallback<StartPushingModel>(StartPushingModel.class) {
            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                XToast.show(mContext,"请求失败,请检查网络后重试.",1000);
            }

            @Override
            public void onResponse(boolean isFromCache, StartPushingModel model, Request request, Response response) {
                switch (model.getRes_code()) {
                    case 0:
                        XToast.show(mContext, model.getRes_msg(), 1000);
                        break;
                    case 1:
                        XToast.show(mContext, "打压测试压力通过,自动进入打压测试.", 1000);

                }
            }
        });
    }
    /**
     * Overloaded on the listener type: the argument's declared type chooses which field is filled,
     * so a bare null argument would not compile because the call is ambiguous.
     */
    public void setOnConfirmClickListener(MeterInstallActivity.OnConfirmClickListenerScan listener) {
        this.onConfirmClickListenerScan = listener;
    }

    public void setOnConfirmClickListener(MeterInstallActivity.OnConfirmClickListenerNext listener) {
        this.onConfirmClickListenerNext = listener;
    }

    /**
     * Loads from Urls.PUSHINGHIS instead of Urls.PUSHING. On res_code 1 with no data list it only
     * stops the spinner. With a list it shows the raw analysis text and PressState text, colours
     * the pressure value and plots the points. It then sets the verdict text to "合格".
     */
    private void initData8() {
        GetRequest request = OkHttpUtils.get(Urls.PUSHINGHIS)
                .params("SerialNo", SharePrefer.readGasTable(mContext));
        request.execute(new FastjsonCallback<PushingModel>(PushingModel.class) {
            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {

            }

            @Override
            public void onResponse(boolean isFromCache, PushingModel model, Request request, Response response) {
                mPushingModel = model;
                switch (mPushingModel.getRes_code()) {
                    case 0:
                        XToast.show(mContext, mPushingModel.getRes_msg(), 500);
                        break;
                    case 1:
                        if (mPushingModel.getDataList() == null)     //没有处理结果
                        {
                            refresh_layout.setRefreshing(false);
                        } else {
                            final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                            tv_meterbig.setText(mPushingModel.getAnalyseResult());
                            tv_metersmall.setText(mPushingModel.getPressState());
                            // There is no empty check here, so NowPressValue must be numeric
                            // whenever the list is present, and the text is set only when the
                            // value falls in a colour band.
                            Float value = Float.parseFloat(mPushingModel.getNowPressValue());
                            if (value >= 2 && value < 3) {
                                tv_value.setText(mPushingModel.getNowPressValue());
                                tv_value.setTextColor(getResources().getColor(R.color.bg_blue));
                            } else if (value >= 0 && value < 2) {
                                tv_value.setText(mPushingModel.getNowPressValue());
                                tv_value.setTextColor(getResources().getColor(R.color.text_main_yellow));
                            } else if (value > 3) {
                                tv_value.setText(mPushingModel.getNowPressValue());
                                tv_value.setTextColor(getResources().getColor(R.color.text_red));
                            }

                            if (mPushingModel.getPressState().equals("1")) {
                                insresult.setText("合格");
                            } else {
                                insresult.setText("    ");
                            }
                            for (int i = 0; i < mPushingModel.getDataList().size(); i++) {
                                try {
                                    Date d = sdf.parse(model.getDataList().get(i).getPressTime());
                                    points.add(new MyChartView.Point(d.getTime(), Double.parseDouble(mPushingModel.getDataList().get(i).getPressValue())));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                            charView.setDatas(points);
                            // Fixed axis labels passed to the chart, independent of the plotted
                            // times.
                            charView.setCoordinateValue("10:10", "11:00");
                            tt.notifyData(Float.parseFloat(mPushingModel.getNowPressValue()));
                            refresh_layout.setRefreshing(false);
                            if (mPushingModel.getPressState().equals("1")) {
                                IsEnable = true;
                            }
                            insresult.setText("合格");

                            // The break sits inside the else branch; with a null list control
                            // reaches the end of the switch anyway, since no case follows.
                            break;
                        }
                }
            }

        });
    }
}
