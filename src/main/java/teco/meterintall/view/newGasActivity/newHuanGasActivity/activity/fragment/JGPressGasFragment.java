/*
 * Shows a customer's gas-meter installation details and runs a remote pressure test on that meter,
 * step by step. onCreateView reads the stored user id and calls getMeterInfo; setMeterInfo fills
 * the fields and either marks the test as not started or loads the last result through
 * getMeterPress. Pressing the button opens a tip dialog whose confirm shows a countdown, schedules
 * a result read ten seconds later and sends the press command. setPreResult draws the values and
 * chart, then settles the screen by the reported state or, while the state is "0", schedules the
 * next read. Every scheduled read uses this fragment as its token, which is what lets
 * onDestroyView drop them.
 */
package teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.utils.XToast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import me.lanmezo.okhttp.OkHttp;
import me.lanmezo.okhttp.callback.JsonCallback;
import me.lanmezo.okhttp.exception.OkHttpException;

import okhttp3.Call;

import teco.meterintall.R;
import teco.meterintall.api.API;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.bean.PresuResultBean;
import teco.meterintall.bean.ToPressBean;
import teco.meterintall.utils.SharePrefer;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.bean.JGUserInfoDetailBean;
import teco.meterintall.view.taskFragment.task_Install.pressure.PressPicListBean;
import teco.meterintall.view.ui.PressureGrapherView;
import teco.meterintall.widget.MyChartView;
import teco.meterintall.widget.PressFailerDialog;
import teco.meterintall.widget.ProgressBarDialog;
import teco.meterintall.widget.RulerView;
import teco.meterintall.widget.TimeDialog;
import teco.meterintall.widget.TipPressDialog;

//打压
public class JGPressGasFragment extends Fragment implements View.OnClickListener {
    /**
     * The two labels tv_meterbig and tv_metersmall receive the parts of the server's analyse text
     * before and after its first "$".
     */
    private TextView tv_address,tv_serialNo, tv_huzhu_name, tv_install_name, tv_press_result,tv_meterbig, tv_metersmall;
    TextView tv_value;
    RulerView rulerView;
    ImageView im_approve;
    private View view;
    private TextView btn_next, btn_press;
    MyChartView charView;
    PressureGrapherView test;
    /**
     * Chart points are rebuilt from scratch for every result response and handed to charView.
     */
    List<MyChartView.Point> points = new ArrayList<>();
    private ProgressBarDialog processDialog;
    private String userIds;
    /**
     * Screen size in pixels, read once in onCreateView; setPreResult resizes the chart only when
     * the width is 720 px or less.
     */
    private int width;
    private int height;
    /**
     * Reset to 1 when a press passes and passed as text to showTimeDialog.
     */
    private int count = 1;
    /**
     * Replaced by showTimeDialog on every new countdown, so dismiss and isShowing calls act on the
     * most recent dialog.
     */
    private TimeDialog TimeDialog;
    /**
     * Holds the meter's state string from the details response; setMeterInfo compares it
     * numerically against 6.
     */
    private String meterState = "";
    private PressPicListBean preRPic1;
    /**
     * Keeps the last press-result response that setPreResult rendered.
     */
    private PresuResultBean presuResultBean;
    private JGUserInfoDetailBean userInfoHisBean;
    /**
     * Only read and written through the public accessor pair below.
     */
    private boolean isFirst = false;

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.jg_press_gas_new_fragment, null);
        XLog.d("技改换装 打压测试 界面 Fragment");
        processDialog = new ProgressBarDialog(getContext());
        // AutoActivity.yuyan equal to "zh" selects the Chinese texts; any other value selects
        // English.
        if (AutoActivity.yuyan.equals("zh")) {
            processDialog.setMessage("加载中");
        } else {
            processDialog.setMessage("loading...");
        }
        SharePrefer.saveJGFragment(getContext(),"third");
        initView(view);
        // Created up front so that onDestroyView and setPreResult have a dialog object to call
        // even before any press has been started.
        TimeDialog = new TimeDialog(getContext(), "");
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        width = dm.widthPixels;
        height = dm.heightPixels;
        XLog.d("屏幕 分辨率是= 宽和高==" + width + "X" + height);

        //读取 userids，非空时查询气表信息
        userIds = SharePrefer.readJGUserids(getContext());
        // With no stored id the details are never requested, so the serial number stays empty and
        // the press button refuses to start.
        if (userIds.equals("")) {
            XToast.showShort(getContext(), "UserIds==为空了  ");
        } else {
            getMeterInfo(userIds);
        }
        return view;
    }


    /*
     * 查询气表信息
     * */
    private void getMeterInfo(String strQueryList) {
        // The request is tagged with this fragment; a res_code of 1 means the details were found
        // and are passed to setMeterInfo.
        OkHttp.getInstance().get(API.GetGasCddDetails)
                .param("UserID", strQueryList)
                .tag(this).enqueue(new JsonCallback<JGUserInfoDetailBean>() {
            @Override
            public void onSuccess(JGUserInfoDetailBean response) {
                if (response.getRes_code() == 1) {
                    setMeterInfo(response);
                } else {
                    // Any other code shows the server's message and leaves the fields blank.
                    XToast.showShort(getContext(), response.getRes_msg());
                }
            }

            @Override
            public void onError(Call call, OkHttpException e) {

            }
        });

    }


    private void initView(View view) {
        tv_address = (TextView) view.findViewById(R.id.address_JG);
        tv_serialNo = (TextView) view.findViewById(R.id.meter_no_JG);
        tv_huzhu_name = (TextView) view.findViewById(R.id.household_JG);
        tv_install_name = (TextView) view.findViewById(R.id.installation_personnel_JG);
        tv_press_result = (TextView) view.findViewById(R.id.install_result_JG);
        tv_meterbig = (TextView) view.findViewById(R.id.tv_meterbig_new);
        tv_metersmall = (TextView) view.findViewById(R.id.tv_metersmall_new);
        tv_value = (TextView) view.findViewById(R.id.tv_value_new);
        im_approve = (ImageView) view.findViewById(R.id.approve_new);
        charView = (MyChartView) view.findViewById(R.id.charView_new);
        rulerView = (RulerView) view.findViewById(R.id.ruler_view);
        test = (PressureGrapherView) view.findViewById(R.id.test_new);


        btn_next = (TextView) view.findViewById(R.id.upload_pic);
        btn_press = (TextView) view.findViewById(R.id.pressure);
        btn_next.setOnClickListener(this);
        btn_press.setOnClickListener(this);

        rulerView.setUnitType(1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Moving on requires the host to be a JGInstallGasActivity; the cast fails for any
            // other activity.
            case R.id.upload_pic:

                // 下一步：调用主Activity中的switchFragment方法切换页面
                ((JGInstallGasActivity) getActivity()).switchFragment(3);
                ((JGInstallGasActivity) getActivity()).setStepView(7);
                break;
            case R.id.pressure:
                // An empty serial number means the meter details were not loaded, so no command is
                // sent.
                if (tv_serialNo.getText().toString().equals("")) {
                    if (AutoActivity.yuyan.equals("zh")) {
                        XToast.showShort(getContext(), "燃气表号为空");
                    } else {
                        XToast.showShort(getContext(), "The gas meter number is empty");
                    }

                } else {
                    if (tv_serialNo.getText().toString()==null){
                        if (AutoActivity.yuyan.equals("zh")) {
                            XToast.showShort(getContext(), "燃气表号为空");
                        } else {
                            XToast.showShort(getContext(), "The gas meter number is empty");
                        }


                    }else{
                        showPressDialog();
                    }
                }
        }
    }

    /*
     * 显示打压Dialog
     * */
    private void showPressDialog() {
        // The press only starts from this dialog's confirm; cancel just closes it and leaves the
        // button as it was.
        final TipPressDialog customDialogTIP = new TipPressDialog(getContext(), "");
        customDialogTIP.show();
        customDialogTIP.setOnItemClickListener(new TipPressDialog.OnItemClickListener() {
            @Override
            public void onCancel() {
                customDialogTIP.dismiss();
            }

            @Override
            public void onConfirm() {
                // The countdown opens before the read is scheduled, so the first result finds it
                // showing and keeps polling instead of opening another.
                showTimeDialog(String.valueOf(count));
                // The one read of this press, after 10 seconds. A read that returns state 0
                // schedules the next one.
                OkHttp.getDelivery().postAtTime(new Runnable() {
                    @Override
                    public void run() {
                        //延时获取打压数据并显示到 打压部分
                        try {
                            // The serial is read from the label when the read runs, not when it
                            // was scheduled.
                            getMeterPress(tv_serialNo.getText().toString());
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }, JGPressGasFragment.this, SystemClock.uptimeMillis() + 10000);
                // Started after the delayed read is scheduled.
                startMeterPress(tv_serialNo.getText().toString(),SharePrefer.readLoginId(getContext()));
                // Only states -1, 2 and empty, or a failed read, re-enable this button. State 1
                // hides it.
                btn_press.setText("打压中");
                // Disabling the button keeps a second command from being sent while this one is
                // being polled.
                btn_press.setEnabled(false);
                btn_press.setBackgroundResource(R.drawable.button_normal);
                // The next-step button stays hidden until a result of state 1 shows it.
                btn_next.setVisibility(View.GONE);
                btn_press.setVisibility(View.VISIBLE);
                tv_press_result.setText("打压中");
                customDialogTIP.dismiss();
            }
        });
    }


    /*
  显示时间弹窗
   */
    private void showTimeDialog(String s) {
        // Each call builds and shows a fresh dialog and stores it in the field; the string
        // argument is not used by the body.
        TimeDialog = new TimeDialog(getContext(), "");
        TimeDialog.show();
    }


    /*
  执行远程打压方法
   */
    private void startMeterPress(final String serial, String loginId) {
        // The command carries the meter serial and the logged-in user's id; the screen has already
        // been switched to the pressing state by the caller.
        OkHttp.getInstance().get(API.toPressMeter).param("SerialNo", serial)
                .param("LoginID",loginId)
                .tag(this).enqueue(new JsonCallback<ToPressBean>() {
            @Override
            public void onSuccess(ToPressBean response) {
                // A res_code of 1 only logs that the command was issued; the outcome itself
                // arrives through getMeterPress.
                if (response.getRes_code() == 1) {
                    XLog.d("打压指令已下发");
                } else {
                    XToast.showShort(getContext(), response.getRes_msg());
                }

            }

            @Override
            public void onError(Call call, OkHttpException e) {

            }
        });
    }

    /*
     * 获取打压结果
     * */
    public void getMeterPress(String SerialNo) {
        // Called from setMeterInfo for meters past state 6 and from every scheduled read; the
        // request is tagged with this fragment.
        OkHttp.getInstance().get(API.getPresResult)
                .param("SerialNo", SerialNo)
                .tag(this).enqueue(new JsonCallback<PresuResultBean>() {
            @Override
            public void onSuccess(PresuResultBean response) {
                if (response.getRes_code() == 1) {
                    try {
                        // Any exception while rendering is caught and printed; for example a
                        // non-numeric current pressure stops setPreResult before the state is
                        // handled, so no next read is scheduled.
                        setPreResult(response);
                        XLog.d("执行打压数据获取显示");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A non-1 code shows the server's message and schedules nothing further from
                    // this response.
                    XToast.showShort(getContext(), response.getRes_msg());
                }
            }

            @Override
            public void onError(Call call, OkHttpException e) {
                // A failed poll during a press ends the wait: the countdown closes, the result is
                // left blank as unknown, and the button offers the press again.
                if (isAdded() && btn_press.getText().toString().equals("打压中")) {
                    TimeDialog.dismiss();
                    tv_press_result.setText("");
                    btn_press.setText("重新打压");
                    btn_press.setEnabled(true);
                    btn_press.setBackgroundResource(R.drawable.button_press);
                    if (AutoActivity.yuyan.equals("zh")) {
                        XToast.showShort(getContext(), "网络异常，请稍后重试");
                    } else {
                        XToast.showShort(getContext(), "Network error, please try again later");
                    }
                }
            }
        });
    }


    /**
     * Renders one press-result response in a fixed order: chart size and visibility, pressure
     * labels, then the state that decides buttons and polling, then the chart points.
     */
    private void setPreResult(PresuResultBean response) {
        presuResultBean = response;

        // Both the Chinese and English pressing texts trigger the notice that a result is being
        // fetched.
        if (tv_press_result.getText().toString().equals("打压中")||tv_press_result.getText().toString().equals("Down in the")){
            XToast.showShort(getContext(), "获取打压结果");
        }

        // On narrow screens the chart is set to the full width and 280 dp high, and the ruler to
        // 12 by 245 dp; on a 720 px wide screen with density 2.0 that is 720 by 560 px and 24 by
        // 490 px.
        if (width <= 720) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) charView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = dip2px(getContext(), 280);
            charView.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) rulerView.getLayoutParams();
            layoutParams1.width = dip2px(getContext(), 12);
            layoutParams1.height = dip2px(getContext(), 245);
            rulerView.setLayoutParams(layoutParams1);
        }
        // The chart and ruler are shown only when the response carries at least one data point.
        if (response.getDataList() != null) {
            if (response.getDataList().size() >= 1) {
                charView.setVisibility(View.VISIBLE);
                rulerView.setVisibility(View.VISIBLE);
            }else {
                charView.setVisibility(View.GONE);
                rulerView.setVisibility(View.GONE);
            }
        }else {
            charView.setVisibility(View.GONE);
            rulerView.setVisibility(View.GONE);
        }


        //第一步 解析折线图通用数据
        final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");


        //获取上下压力 实时值 及图标合格否
        if (!response.getAnalyseResult().equals("")){
            XLog.d("获取打压结果=="+response.getAnalyseResult());
            // Text with a "$" is split at its first "$": for "2.1$1.9" the upper label gets "2.1"
            // and the lower gets "1.9".
            if (response.getAnalyseResult().contains("$")){
                String max_min_value = response.getAnalyseResult();
                String[] max_min_Array = max_min_value.split("$");

                int pos = max_min_value.indexOf("$");
                String s_value = max_min_value.substring(0,pos);
                tv_meterbig.setText(s_value);
                String e_value = max_min_value.substring(pos+1);
                tv_metersmall.setText(e_value);

            }else {
                // Without a "$" the whole text goes to the upper label and the lower label is
                // hidden.
                tv_meterbig.setText(response.getAnalyseResult());
                tv_metersmall.setVisibility(View.GONE);
            }

        }


        // The current value picks a colour band: below 2 yellow, from 2 up to but not including 3
        // blue, above 3 red; for "2.5" the label reads "2.5kpa" in blue.
        if (!response.getNowPressValue().equals("")) {
            tv_value.setText(response.getNowPressValue());

            Float value_float = Float.parseFloat(response.getNowPressValue());
            if (value_float>=2.0f&&value_float<3.0f){
                tv_value.setText(response.getNowPressValue()+"kpa");
                tv_value.setTextColor(getResources().getColor(R.color.bg_blue));
            }else if (value_float>=0.0f&&value_float<2.0f){
                tv_value.setText(response.getNowPressValue()+"kpa");
                tv_value.setTextColor(getResources().getColor(R.color.text_main_yellow));
            }else if (value_float>3.0f){
                tv_value.setText(response.getNowPressValue()+"kpa");
                tv_value.setTextColor(getResources().getColor(R.color.text_red));
            }

            // The same value is fed to the pressure graph view.
            test.notifyData(Float.parseFloat(response.getNowPressValue()));
        } else {
            tv_value.setText("");
        }
        // The state string decides the outcome: "-1" and "2" fail, "1" passes, "0" is still
        // running and "" means not started; any other value leaves buttons and polling untouched.
        String states = response.getPressState();
        // Besides marking the failure, this state opens a dialog whose confirm starts a new press
        // at once through toRePress.
        if (states.equals("-1")) {
            TimeDialog.dismiss();
            tv_press_result.setText("不合格");
            btn_press.setText("重新打压");
            btn_press.setEnabled(true);
            btn_press.setBackgroundResource(R.drawable.button_press);
            btn_press.setVisibility(View.VISIBLE);
            btn_next.setVisibility(View.GONE);
            im_approve.setVisibility(View.VISIBLE);
            im_approve.setImageResource(R.mipmap.inaprove);
            //如果是 -1 弹框dialog 通知用户不合格重新打压
            final PressFailerDialog pressFailerDialog = new PressFailerDialog(getContext(), "");
            pressFailerDialog.show();

            pressFailerDialog.setOnItemClickListener(new PressFailerDialog.OnItemClickListener() {
                @Override
                public void onCancel() {
                    pressFailerDialog.dismiss();

                }

                @Override
                public void onConfirm() {
                    //重新打压
                    toRePress();
                    pressFailerDialog.dismiss();
                }
            });
        } else if (states.equals("1")) {
            // A pass closes the countdown, advances the host's step bar to 6 and swaps the press
            // button for the next-step button.
            count = 1;
            TimeDialog.dismiss();
            ((JGInstallGasActivity) getActivity()).setStepView(6);
            if (AutoActivity.yuyan.equals("zh")){
                tv_press_result.setText("合格");
            }else {
                tv_press_result.setText("Qualified");
            }
            im_approve.setVisibility(View.VISIBLE);
            im_approve.setImageResource(R.mipmap.aproves);
            btn_press.setVisibility(View.GONE);
            btn_next.setVisibility(View.VISIBLE);
        } else if (states.equals("0")) {
            //打压为0 时 10 秒后再次获取，弹框未显示时先显示弹框
            if (TimeDialog.isShowing()){
                OkHttp.getDelivery().postAtTime(new Runnable() {
                    @Override
                    public void run() {
                        //延时获取打压数据并显示到 打压部分
                        try {
                            getMeterPress(tv_serialNo.getText().toString());
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }, JGPressGasFragment.this, SystemClock.uptimeMillis() + 10000);
            }else {
                showTimeDialog(String.valueOf(count));
                OkHttp.getDelivery().postAtTime(new Runnable() {
                    @Override
                    public void run() {
                        //延时获取打压数据并显示到 打压部分
                        try {
                            getMeterPress(tv_serialNo.getText().toString());
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }, JGPressGasFragment.this, SystemClock.uptimeMillis() + 10000);
            }
            // While polling continues the screen stays locked in the pressing state with the
            // result icon hidden.
            tv_press_result.setText("打压中");
            btn_press.setText("打压中");
            btn_press.setEnabled(false);
            btn_press.setBackgroundResource(R.drawable.button_normal);
            im_approve.setVisibility(View.GONE);
            btn_next.setVisibility(View.GONE);
            btn_press.setVisibility(View.VISIBLE);
        } else if (states.equals("2")) {
            TimeDialog.dismiss();
            tv_press_result.setText("不合格");
            btn_press.setText("重新打压");
            btn_press.setEnabled(true);
            btn_press.setBackgroundResource(R.drawable.button_press);
            im_approve.setVisibility(View.VISIBLE);
            im_approve.setImageResource(R.mipmap.inaprove);
            btn_next.setVisibility(View.GONE);
            btn_press.setVisibility(View.VISIBLE);
        } else if (states.equals("")) {
            tv_meterbig.setText("");
            tv_metersmall.setText("");
            tv_value.setText("");
            im_approve.setVisibility(View.GONE);
            tv_press_result.setText("未开始");
            btn_next.setVisibility(View.GONE);
            btn_press.setVisibility(View.VISIBLE);
            btn_press.setBackgroundResource(R.drawable.button_press);
            btn_press.setEnabled(true);
        }


        if (response.getDataList() != null) {
            //将得到的压力值 设置保存到 Points 数组数据 设置到 charView 内
            points.clear();
            // Each data point's time and value become one chart point; the first parse is only for
            // the log line.
            for (int i = 0; i < response.getDataList().size(); i++) {
                try {
                    XLog.d("折线图的时间点是===" + tv_huzhu_name.getText().toString() + "==" + sdf.parse(response.getDataList().get(i).getPressTime()).getTime());

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                try {
                    // A non-numeric pressure value throws a NumberFormatException that this catch
                    // does not handle, so it ends setPreResult and reaches the catch in
                    // getMeterPress.
                    Double value=Double.valueOf(response.getDataList().get(i).getPressValue());
                    // Negative readings are plotted at 0; every reading is plotted.
                    if (value<0.0){
                        points.add(new MyChartView.Point(sdf.parse(response.getDataList().get(i).getPressTime()).getTime(), 0));
                    }else {
                        points.add(new MyChartView.Point(sdf.parse(response.getDataList().get(i).getPressTime()).getTime(), Double.parseDouble(response.getDataList().get(i).getPressValue())));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
            charView.setDatas(points);
            // The chart's horizontal range comes from the response's start and end times.
            charView.setCoordinateValue(response.getStartTime(),response.getEndTime());
        } else {
            charView.setVisibility(View.GONE);
            rulerView.setVisibility(View.GONE);
        }
    }


    /*
 重新打压
  */
    private void toRePress() {
        // Runs the same empty-serial check as the press button before starting again.
        if (tv_serialNo.getText().toString().equals("")) {
            if (AutoActivity.yuyan.equals("zh")) {
                XToast.showShort(getContext(), "燃气表号为空");
            } else {
                XToast.showShort(getContext(), "The gas meter number is empty");
            }
        } else {
            if (tv_serialNo.getText().toString()==null){
                if (AutoActivity.yuyan.equals("zh")) {
                    XToast.showShort(getContext(), "燃气表号为空");
                } else {
                    XToast.showShort(getContext(), "The gas meter number is empty");
                }
            }else {
                // Same order as the first press: countdown, a read ten seconds later, then the
                // command.
                showTimeDialog(String.valueOf(count));
                OkHttp.getDelivery().postAtTime(new Runnable() {
                    @Override
                    public void run() {
                        //延时获取打压数据并显示到 打压部分
                        try {
                            getMeterPress(tv_serialNo.getText().toString());
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }, JGPressGasFragment.this, SystemClock.uptimeMillis() + 10000);
                startMeterPress(tv_serialNo.getText().toString(),SharePrefer.readLoginId(getContext()));
                btn_press.setText("打压中");
                tv_press_result.setText("打压中");
            }


        }
    }


    /**
     * Fills the detail labels, maps the meter state to a step of the host's step bar, then decides
     * whether a press result should be loaded.
     */
    public void setMeterInfo(JGUserInfoDetailBean userInfoHisBean) {
        this.userInfoHisBean = userInfoHisBean;
        tv_serialNo.setText(userInfoHisBean.getSerialNo());
        tv_huzhu_name.setText(userInfoHisBean.getUserName());
        tv_install_name.setText(userInfoHisBean.getInstallMan());
        tv_address.setText(userInfoHisBean.getAddress());
        // States 5 and 6 map to step 5, 7 to step 7 and 8 to step 8; any other state leaves the
        // step bar unchanged.
        meterState = userInfoHisBean.getMeterState();

        //根据气表状态 更改 步骤条信息
        if (userInfoHisBean.getMeterState().equals("5")) {
            ((JGInstallGasActivity) getActivity()).setStepView(5);
        } else if (userInfoHisBean.getMeterState().equals("6")) {
            ((JGInstallGasActivity) getActivity()).setStepView(5);
        } else if (userInfoHisBean.getMeterState().equals("7")) {
            ((JGInstallGasActivity) getActivity()).setStepView(7);
        } else if (userInfoHisBean.getMeterState().equals("8")) {
            ((JGInstallGasActivity) getActivity()).setStepView(8);
        }

        //状态不大于 6 时显示未开始，否则获取打压数据并显示
        if (Integer.valueOf(meterState)<=6){
            tv_press_result.setText("未开始");
            btn_next.setVisibility(View.GONE);
            btn_press.setVisibility(View.VISIBLE);
        }else {
            getMeterPress(tv_serialNo.getText().toString());
        }
    }


    /**
     * Converts a dp size to whole pixels with the screen density; at density 2.0, 280 becomes 560,
     * and fractions are truncated by the cast.
     */
    private int dip2px(Context context, float pxValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pxValue, context.getResources().getDisplayMetrics());
    }

    /**
     * Leaving the screen ends a running press's polling: the reads still waiting are dropped and
     * the countdown closes.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removal matches by token, and every scheduled read in this class is posted with this
        // fragment as its token.
        OkHttp.getDelivery().removeCallbacksAndMessages(this);
        TimeDialog.dismiss();
    }
}
