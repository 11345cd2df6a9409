/*
 * Shows the pressure-test step of a meter installation inside MeterInsActivity: it loads the
 * meter's details and picture list through the presenter, then repeatedly fetches the test result
 * and turns it into labels, a coloured pressure value, a line chart and the activity's step
 * indicator. The fetch is driven by `handler`: each result with state "0" and each retry click
 * post one message 40 s later, and that message asks for one more result. This chain continues
 * while the server keeps reporting "0". The texts of the `pressure` button, `installResult` and
 * `btn_upload_pic` double as state: onViewClicked, onStart and setPreResult choose their branch by
 * comparing those texts against the Chinese or English labels.
 */
package teco.meterintall.view.taskFragment.task_Install.pressure;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.utils.XToast;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import teco.meterintall.R;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.base.BaseFragment;
import teco.meterintall.bean.PresuResultBean;
import teco.meterintall.bean.UserInfoHisBean;
import teco.meterintall.utils.SharePrefer;
import teco.meterintall.view.taskFragment.task_Install.MeterInsActivity;
import teco.meterintall.view.ui.PressureGrapherView;
import teco.meterintall.widget.MyChartView;
import teco.meterintall.widget.RulerView;
import teco.meterintall.widget.TimeDialog;
import teco.meterintall.widget.TostDialog;

/**
 * Views are injected by ButterKnife from fragment_installpressure. Results arrive through the
 * PressureContract.View callbacks.
 */
public class PressureFragment extends BaseFragment<PressurePresenter> implements PressureContract.View {
    @BindView(R.id.last)
    Button last;
    @BindView(R.id.pressure)
    Button pressure;
    @BindView(R.id.test_new)
    PressureGrapherView test;
    @BindView(R.id.meter_no)
    TextView meterNo;
    @BindView(R.id.household)
    TextView household;
    @BindView(R.id.installation_personnel)
    TextView installationPersonnel;
    @BindView(R.id.installresult)
    TextView installResult;
    @BindView(R.id.upload_pic)
    Button btn_upload_pic;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.mychartView)
    MyChartView charView;
    @BindView(R.id.tv_meterbig)
    TextView tv_meterbig;
    @BindView(R.id.tv_metersmall)
    TextView tv_metersmall;

    @BindView(R.id.tv_value)
    TextView tv_value;

    @BindView(R.id.im_approve)
    ImageView im_approve;

    @BindView(R.id.Ruler)
    RulerView rulerView;
    /**
     * Starts false and becomes true once the first delayed poll has fired. While it is true, a
     * state "0" result no longer restarts the activity timer.
     */
    private boolean isFirst = false;

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    /**
     * Meter state string copied in setMeterInfo. The qualified branch of setPreResult reads it:
     * "8" or "15" means the install is already finished.
     */
    private String meterState = "";
    /**
     * Chart points. The list is cleared and rebuilt on every result that carries a data list.
     */
    List<MyChartView.Point> points = new ArrayList<>();
    private UserInfoHisBean userInfoHisBean;
    /**
     * Incremented by each poll message and reset to 1 when a qualified result arrives.
     */
    private int count = 1; //倒计时次数
    /**
     * Replaced by each showTimeDialog call, so dismiss only reaches the most recently created
     * dialog.
     */
    private TimeDialog customDialog; //倒计时对话框
    private PresuResultBean presuResultBean;
    private PressPicListBean preRPic1;
    /**
     * Screen width in pixels. setPreResult shrinks the chart and ruler when this is 720 or less.
     */
    private int width;
    private int height;

    @Override
    public void onBindView(View inflatedView, Bundle savedInstanceState) {
        XLog.d("info", "重启界面");
        // Looks up the same id that ButterKnife binds to this field.
        test = inflatedView.findViewById(R.id.test_new);

    }

    @Override
    public void onBindData() {
        XLog.d("info", "重启界面");
        rulerView.setUnitType(1);
        // Any language value other than "zh" gets the English text; the same check is repeated for
        // every label in this class.
        if (!AutoActivity.yuyan.equals("zh")) {
            last.setText("Last");
        }
        // Created here so that the qualified branch of setPreResult can call dismiss even when no
        // countdown was ever shown.
        customDialog = new TimeDialog(getContext(), "请等待40秒后按提醒键开始打压");
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        XLog.d("屏幕 分辨率是= 宽和高==" + width + "X" + height);
        myHandler = new MyHandler(getActivity());
        if (AutoActivity.yuyan.equals("zh")) {
            ((MeterInsActivity) getActivity()).setTile("打压试验");
        } else {
            ((MeterInsActivity) getActivity()).setTile("Pressure test");
        }

        // Results come back asynchronously through setMeterInfo and setPreRPic.
        getPresenter().getMeterInfo(((MeterInsActivity) getActivity()).getSerialNo(), ((MeterInsActivity) getActivity()).getUserID());
        getPresenter().getMeterPressPic(((MeterInsActivity) getActivity()).getUserID());


    }


    @SuppressLint("SetTextI18n")
    private void showTimeDialog(String seconds) {
        customDialog = new TimeDialog(getContext(), "请等待40秒后按提醒键开始打压");
        customDialog.show();
    }

    @Override
    public void setMeterInfo(UserInfoHisBean userInfoHisBean1) {
        this.userInfoHisBean = userInfoHisBean1;
        meterNo.setText(userInfoHisBean.getSerialNo());
        household.setText(this.userInfoHisBean.getUserName());
        installationPersonnel.setText(this.userInfoHisBean.getInstallMan());
        address.setText(this.userInfoHisBean.getAddress());
        meterState = userInfoHisBean.getMeterState();
        if (userInfoHisBean.getMeterState().equals("5")) {
            ((MeterInsActivity) getActivity()).setStepView(5);
        } else if (userInfoHisBean.getMeterState().equals("6")) {
            ((MeterInsActivity) getActivity()).setStepView(5);
        } else if (userInfoHisBean.getMeterState().equals("7")) {
            ((MeterInsActivity) getActivity()).setStepView(7);
        } else if (userInfoHisBean.getMeterState().equals("8")) {
            ((MeterInsActivity) getActivity()).setStepView(8);
        } else if (userInfoHisBean.getMeterState().equals("5")) {
            ((MeterInsActivity) getActivity()).setStepView(8);
        }
        // parseInt throws NumberFormatException if the state is not an integer. This call issues
        // the first result fetch.
        updateMeterState(Integer.parseInt(this.userInfoHisBean.getMeterState()));
    }

    @Override
    public void setPreResult(PresuResultBean preRstr) {
        this.presuResultBean = preRstr;
        // The toast appears only while the label already shows the in-progress text, i.e. on
        // repeated fetches during a test.
        if (installResult.getText().toString().equals("打压中") || installResult.getText().toString().equals("Down in the")) {
            if (AutoActivity.yuyan.equals("zh")) {
                XToast.showShort(getContext(), "获取打压结果");
            } else {
                XToast.showShort(getContext(), "Obtain the result of pressing");
            }

        }
        // On narrow screens the chart takes the full width at 280 dp high, and the ruler becomes
        // 12 × 245 dp. For example, at density 2.0 the chart is 560 px high and the ruler 24 × 490
        // px.
        if (width <= 720) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) charView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = dip2px(getContext(), 280);
            charView.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) rulerView.getLayoutParams();
            para.width = dip2px(getContext(), 12);
            para.height = dip2px(getContext(), 245);
            rulerView.setLayoutParams(para);
        }
        // Chart and ruler are shown only when at least one data point exists. A null or empty list
        // hides both.
        List<PresuResultBean.DataList> dataList = preRstr.getDataList();
        if (dataList != null) {
            if (preRstr.getDataList().size() >= 1) {
                charView.setVisibility(View.VISIBLE);
                rulerView.setVisibility(View.VISIBLE);
            } else {
                charView.setVisibility(View.GONE);
                rulerView.setVisibility(View.GONE);
            }

        } else {
            charView.setVisibility(View.GONE);
            rulerView.setVisibility(View.GONE);
        }

        // Parsing "HH:mm:ss" yields milliseconds since 1970-01-01 in the default time zone. For
        // example, under UTC "00:00:10" gives 10000, so the x values are time-of-day offsets.
        SimpleDateFormat sdformat2 = new SimpleDateFormat("HH:mm:ss");//定义格式，不显示毫秒
        // 结果 analyseResult由“$”分开要显示在两个文本框
        String analyseResult = preRstr.getAnalyseResult();


        // The text is cut at the first "$": the part before goes to the large label, and the rest
        // goes to the small one. For example, "A$B$C" shows "A" and "B$C". Without a "$", only the
        // large label is used and the small one is hidden.
        if (!analyseResult.equals("")) {
            XLog.d("获取打压结果==" + analyseResult);
            if (analyseResult.contains("$")) {
                String[] values = analyseResult.split("$");
                int pos = analyseResult.indexOf("$");
                String s1 = analyseResult.substring(0, pos);
                tv_meterbig.setText(s1);
                String s2 = analyseResult.substring(pos + 1);
                tv_metersmall.setText(s2);
                tv_metersmall.setVisibility(View.VISIBLE);
            } else {
                tv_meterbig.setText(preRstr.getAnalyseResult());
                tv_metersmall.setVisibility(View.GONE);
            }
        }
        // 当前打压值 nowPressValue
        if (!preRstr.getNowPressValue().equals("")) {
            tv_value.setText(preRstr.getNowPressValue());
            // parseFloat throws on text that is not a number. Bands: [0, 2) yellow, [2, 3) blue,
            // 3 and above red, each with a "kpa" suffix. Negative values keep the
            // plain text and the previous colour. For example, "2.5" shows as "2.5kpa" in blue.
            Float v = Float.parseFloat(preRstr.getNowPressValue());
            if (v >= 2.0F && v < 3.0F) {
                tv_value.setText(preRstr.getNowPressValue() + "kpa");
                tv_value.setTextColor(getResources().getColor(R.color.bg_blue));

            } else if (v >= 0.0F && v < 2.0F) {
                tv_value.setText(preRstr.getNowPressValue() + "kpa");
                tv_value.setTextColor(getResources().getColor(R.color.text_main_yellow));

            } else if (v >= 3.0F) {
                tv_value.setText(preRstr.getNowPressValue() + "kpa");
                tv_value.setTextColor(getResources().getColor(R.color.text_red));

            }
            // The same string is parsed again for the graph view, so a non-numeric value has
            // already thrown in the parse above.
            test.notifyData(Float.parseFloat(preRstr.getNowPressValue()));
        } else {
            tv_value.setText("");
        }


        // pressState: -1、2 不合格，0 打压中，1 合格，"" 未开始
        String pressState = preRstr.getPressState();
        // Failure: the step is set back to 5, the button is re-enabled with the retry label, the
        // activity timer is stopped and the fail image is shown.
        if (pressState.equals("-1")) {
            ((MeterInsActivity) getActivity()).setStepView(5);
            if (AutoActivity.yuyan.equals("zh")) {
                installResult.setText("不合格");
                pressure.setText("重新打压");
            } else {
                installResult.setText("Unqualified");
                pressure.setText("To suppress");
            }
            pressure.setEnabled(true);
            pressure.setBackgroundResource(R.drawable.button_press);
            ((MeterInsActivity) getActivity()).stopTimer();
            im_approve.setVisibility(View.VISIBLE);
            if (AutoActivity.yuyan.equals("zh")) {
                im_approve.setImageResource(R.mipmap.inaprove);
            } else {
                im_approve.setImageResource(R.mipmap.pre_failer);
            }

        } else if (pressState.equals("1")) {


            // Pass: the countdown dialog closes, the step moves to 7, and photo upload becomes
            // available.
            count = 1;
            customDialog.dismiss();
            ((MeterInsActivity) getActivity()).setStepView(7);
            btn_upload_pic.setVisibility(View.VISIBLE);
            if (AutoActivity.yuyan.equals("zh")) {
                installResult.setText("合格");
            } else {
                installResult.setText("Qualified");
            }
            // With meter state "8" or "15" the install is already complete, so the step goes to 8
            // and the button is disabled. Otherwise the button stays enabled with the complete
            // label, and a click on it calls startInstallOk.
            if (meterState.equals("8")) {
                ((MeterInsActivity) getActivity()).setStepView(8);
                if (AutoActivity.yuyan.equals("zh")) {
                    pressure.setText("安装完成");
                } else {
                    pressure.setText("Complete");
                }
                pressure.setEnabled(false);
                pressure.setBackgroundResource(R.drawable.button_normal);
            } else if (meterState.equals("15")) {
                ((MeterInsActivity) getActivity()).setStepView(8);
                if (AutoActivity.yuyan.equals("zh")) {
                    pressure.setText("安装完成");
                } else {
                    pressure.setText("Complete");
                }
                pressure.setEnabled(false);
                pressure.setBackgroundResource(R.drawable.button_normal);
            } else {
                if (AutoActivity.yuyan.equals("zh")) {
                    pressure.setText("安装完成");
                } else {
                    pressure.setText("Complete");
                }
                pressure.setEnabled(true);
                pressure.setBackgroundResource(R.drawable.button_press);
            }
            ((MeterInsActivity) getActivity()).stopTimer();

            im_approve.setVisibility(View.VISIBLE);
            if (AutoActivity.yuyan.equals("zh")) {
                im_approve.setImageResource(R.mipmap.aproves);
            } else {
                im_approve.setImageResource(R.mipmap.pre_sucess);
            }
        } else if (pressState.equals("0")) {
            // The activity timer starts only on the first in-progress result. Later ones come from
            // polls, which have set isFirst.
            if (!isFirst) {
                ((MeterInsActivity) getActivity()).startTimer();
            }
            // Each in-progress result opens a new countdown dialog and queues one poll 40 s later.
            // The next "0" result then queues another poll, so fetches repeat every 40 s.
            String time = String.valueOf(count);
            showTimeDialog(time);
            handler.sendEmptyMessageDelayed(0, 40000);


            if (AutoActivity.yuyan.equals("zh")) {
                installResult.setText("打压中");
                pressure.setText("打压中");
            } else {
                installResult.setText("Down in the");
                pressure.setText("Down in the");
            }
            pressure.setEnabled(false);
            pressure.setBackgroundResource(R.drawable.button_normal);
            im_approve.setVisibility(View.GONE);
        } else if (pressState.equals("2")) {
            if (AutoActivity.yuyan.equals("zh")) {
                installResult.setText("不合格");
                pressure.setText("重新打压");
            } else {
                installResult.setText("Unqualified");
                pressure.setText("To suppress");
            }
            pressure.setEnabled(true);
            pressure.setBackgroundResource(R.drawable.button_press);
            ((MeterInsActivity) getActivity()).timer.stop();
            ((MeterInsActivity) getActivity()).tv_bind_title.setVisibility(View.VISIBLE);
            ((MeterInsActivity) getActivity()).rl_timer.setVisibility(View.GONE);
            ((MeterInsActivity) getActivity()).stopTimer();
            im_approve.setVisibility(View.VISIBLE);
            if (AutoActivity.yuyan.equals("zh")) {
                im_approve.setImageResource(R.mipmap.inaprove);
            } else {
                im_approve.setImageResource(R.mipmap.pre_failer);
            }

        } else if (pressState.equals("")) {
            tv_meterbig.setText("");
            tv_metersmall.setText("");
            tv_value.setText("");
            ((MeterInsActivity) getActivity()).stopTimer();
            im_approve.setVisibility(View.GONE);
            if (AutoActivity.yuyan.equals("zh")) {
                installResult.setText("未开始");
            } else {
                installResult.setText("Not started");
            }

        }

        // 绘制折线图
        if (preRstr.getDataList() != null) {

            points.clear();
            for (int i = 0; i < preRstr.getDataList().size(); i++) {
                try {
                    // Only logs each point's time. A parse failure here is printed and the loop
                    // moves on to the second try block.
                    XLog.d("折线图的时间点是===" + household.getText().toString() + "==" + sdformat2.parse(preRstr.getDataList().get(i).getPressTime()).getTime());

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                try {
                    // x: 时间, y: 压力值
                    if (Double.valueOf(preRstr.getDataList().get(i).getPressValue()) < 0.0) {
                        points.add(new MyChartView.Point(sdformat2.parse(preRstr.getDataList().get(i).getPressTime()).getTime(), 0.0));
                    } else {
                        points.add(new MyChartView.Point(sdformat2.parse(preRstr.getDataList().get(i).getPressTime()).getTime(), Double.parseDouble(preRstr.getDataList().get(i).getPressValue())));
                    }


                } catch (ParseException e) {
                    e.printStackTrace();
                }


            }
            charView.setDatas(points);
            // The axis range comes from the result's start and end time strings, passed to the
            // chart as they are.
            charView.setCoordinateValue(preRstr.getStartTime(), preRstr.getEndTime());

        } else {
            charView.setVisibility(View.GONE);
            rulerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPreRPic(PressPicListBean preRPic1) {
        this.preRPic1 = preRPic1;
        XLog.d("图片数量是====" + preRPic1.getDataList());
        if (preRPic1.getRes_code() == 0) {
            if (AutoActivity.yuyan.equals("zh")) {
                btn_upload_pic.setText("上传图片");
            } else {
                btn_upload_pic.setText("To upload pictures");
            }
        } else {
            if (AutoActivity.yuyan.equals("zh")) {
                btn_upload_pic.setText("查看图片");
            } else {
                btn_upload_pic.setText("Check Photo");
            }
        }
    }

    /**
     * Every message requests one result by serial number. This needs setMeterInfo to have run
     * first, since userInfoHisBean is dereferenced here.
     */
    public Handler handler = new Handler() {
        @SuppressLint("WrongConstant")
        public void handleMessage(Message msg) {
            XLog.d("每隔20秒 定时 调用打压结果接口");
            getPresenter().getMeterPress(userInfoHisBean.getSerialNo());
            // Marks that a poll has happened, so later in-progress results do not start the
            // activity timer again.
            count++;
            setFirst(true);
        }

    };


    /**
     * When run, it fetches a result and reposts itself on myHandler every 10 s until the result
     * label shows pass or fail.
     */
    private final Runnable myRunnable = new Runnable() {

        @Override
        public void run() {
            XLog.d("handler执行方法22222");
            if (!(installResult.getText().equals("合格") || installResult.getText().equals("Qualified")
                    || installResult.getText().toString().equals("不合格")
                    || installResult.getText().toString().equals("Unqualified"))) {
                getPresenter().getMeterPress(userInfoHisBean.getSerialNo());
                myHandler.postDelayed(this, 10000); //每隔10s执行
                setFirst(true);
            }
        }
    };

    MyHandler myHandler;
    /**
     * Keeps only a weak reference to the activity context, and only logs while that context is
     * still reachable.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<Context> mActivty;

        public MyHandler(Context activity) {
            mActivty = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Context activity = mActivty.get();
            super.handleMessage(msg);
            if (activity != null) {
                XLog.d("handler执行方法1111");
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes myRunnable and any queued messages with what = 0 from handler.
        handler.removeCallbacks(myRunnable);
        handler.removeMessages(0);
    }

    /**
     * Converts dp to pixels with the current density, truncating the fraction. For example, 280 dp
     * at density 3.0 gives 840.
     */
    private int dip2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    @Override
    public void onStart() {
        super.onStart();
        XLog.d("返回打压界面111");
        getPresenter().getMeterPressPic(((MeterInsActivity) getActivity()).getUserID());

        if (installResult.getText().toString().equals("打压中") || installResult.getText().toString().equals("Down in the")) {
            ((MeterInsActivity) getActivity()).timer.start();
        } else {
            ((MeterInsActivity) getActivity()).timer.stop();
            ((MeterInsActivity) getActivity()).tv_bind_title.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onStop() {
        // Stops the activity timer and shows its title. Queued poll messages are not removed here,
        // so a pending fetch can still arrive while stopped; onDestroy clears them.
        super.onStop();
        XLog.d("撤销 计时器");
        handler.removeCallbacks(myRunnable);
        ((MeterInsActivity) getActivity()).timer.stop();
        ((MeterInsActivity) getActivity()).tv_bind_title.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateMeterState(int state) {
        if (state < 6) {
            if (AutoActivity.yuyan.equals("zh")) {
                installResult.setText("未开始");
            } else {
                installResult.setText("Not started");
            }
            getPresenter().getMeterPress(meterNo.getText().toString());
        } else {
            getPresenter().getMeterPress(meterNo.getText().toString());
        }
    }

    @Override
    public void showOKDialog() {
        final TostDialog customDialog = new TostDialog(getContext(), getString(R.string.meter_over));
        customDialog.show();
        customDialog.setOnItemClickListener(new TostDialog.OnItemClickListener() {
            @Override
            public void onCancel() {
                customDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                MeterInsActivity.instance.finish();
                customDialog.dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_installpressure;
    }

    @OnClick({R.id.pressure, R.id.last, R.id.upload_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.last:
                ((MeterInsActivity) getActivity()).switchFragment(1);
                ((MeterInsActivity) getActivity()).setBack(true);
                break;
            case R.id.pressure:
                // The complete label submits the install with the user id, DTU number, meter
                // number and stored login id.
                if (pressure.getText().toString().equals("安装完成")||pressure.getText().toString().equals("Complete")) {
                    getPresenter().startInstallOk(((MeterInsActivity) getActivity()).getUserID(), ((MeterInsActivity) getActivity()).getDTUNo(), meterNo.getText().toString(), SharePrefer.readLoginId(getContext()));
                } else if (pressure.getText().toString().equals("开始打压") || pressure.getText().toString().equals("Crackdown began")) {

                } else if (pressure.getText().toString().equals("重新打压") || pressure.getText().toString().equals("To suppress")) {
                    // The countdown and the 40 s poll are queued, and the button disabled, before
                    // the meter number is checked. So they also happen when the empty-number toast
                    // is shown.
                    showTimeDialog(String.valueOf(count));
                    handler.sendEmptyMessageDelayed(0, 40000);
                    pressure.setEnabled(false);
                    pressure.setBackgroundResource(R.drawable.button_normal);
                    if (meterNo.getText().toString().equals("")) {
                        if (AutoActivity.yuyan.equals("zh")) {
                            XToast.showShort(getContext(), "燃气表号为空");
                        } else {
                            XToast.showShort(getContext(), "The gas meter number is empty");
                        }
                    } else if (meterNo.getText().toString() == null) {
                        if (AutoActivity.yuyan.equals("zh")) {
                            XToast.showShort(getContext(), "燃气表号为空");
                        } else {
                            XToast.showShort(getContext(), "The gas meter number is empty");
                        }
                    } else {
                        // Starts the test on the server, starts the activity timer, blocks going
                        // back, and switches both labels to in-progress. Later clicks and
                        // setPreResult's toast check recognise that label.
                        getPresenter().startMeterPress(meterNo.getText().toString(), SharePrefer.readLoginId(getContext()));
                        ((MeterInsActivity) getActivity()).startTimer();
                        ((MeterInsActivity) getActivity()).setBack(false);
                        if (AutoActivity.yuyan.equals("zh")) {
                            pressure.setText("打压中");
                            installResult.setText("打压中");
                        } else {
                            pressure.setText("Down in the");
                            installResult.setText("Down in the");
                        }

                    }


                } else if (pressure.getText().toString().equals("打压中") || pressure.getText().toString().equals("Down in the")) {
                    if (AutoActivity.yuyan.equals("zh")) {
                        XToast.showShort(getContext(), "打压中");
                    } else {
                        XToast.showShort(getContext(), "Down in the");
                    }

                } else if(pressure.getText().toString().equals("去打压")||pressure.getText().toString().equals("To suppress")) {
                    if (meterNo.getText().toString().equals("")) {
                        if (AutoActivity.yuyan.equals("zh")) {
                            XToast.showShort(getContext(), "燃气表号为空");
                        } else {
                            XToast.showShort(getContext(), "The gas meter number is empty");
                        }

                    } else if (meterNo.getText().toString() == null) {
                        if (AutoActivity.yuyan.equals("zh")) {
                            XToast.showShort(getContext(), "燃气表号为空");
                        } else {
                            XToast.showShort(getContext(), "The gas meter number is empty");
                        }

                    } else {
                        getPresenter().startMeterPress(meterNo.getText().toString(), SharePrefer.readLoginId(getContext()));
                        ((MeterInsActivity) getActivity()).startTimer();
                        ((MeterInsActivity) getActivity()).setBack(false);
                        if (AutoActivity.yuyan.equals("zh")) {
                            pressure.setText("打压中");
                            installResult.setText("打压中");
                        } else {
                            pressure.setText("Down in the");
                            installResult.setText("Down in the");
                        }

                    }


                }

                break;
            case R.id.upload_pic:

                // Any label other than the view-photos one asks for confirmation before opening
                // the upload screen. The view-photos label shows the list stored by the last
                // setPreRPic.
                if (!btn_upload_pic.getText().toString().equals("查看图片") && !btn_upload_pic.getText().toString().equals("Check Photo")) {
                    final TostDialog customDialog = new TostDialog(getContext(), getString(R.string.upload_pic_toast));
                    customDialog.show();
                    customDialog.setOnItemClickListener(new TostDialog.OnItemClickListener() {
                        @Override
                        public void onCancel() {
                            customDialog.dismiss();
                        }

                        @Override
                        public void onConfirm() {
                            ((MeterInsActivity) getActivity()).toUploadPic();
                            customDialog.dismiss();
                        }
                    });
                } else {
                    ((MeterInsActivity) getActivity()).showUploadPicDialog(preRPic1);
                }

                break;
        }
    }
}
