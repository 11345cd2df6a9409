/*
 * Runs the meter-test step of the replacement install flow: it loads the user's saved meter, lets
 * the installer send a test command, and polls the server until the test reports a result. On
 * creation it reads the saved user id and, if there is one, fetches the meter details;
 * setMeterInfo then fills the serial into the code field and either shows the earlier test record
 * or offers the test button. The test button checks the input length and calls StartTest, whose
 * success opens a countdown dialog and schedules getMeterTest every 10 seconds while the test is
 * running. The panels ll_normal, ll_ok and ll_failer and the two bottom bars are switched together
 * to show the current stage, and onDestroyView cancels any polls still waiting.
 */
package teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import teco.meterintall.base.BaseBean;
import teco.meterintall.bean.MeterTestBean;
import teco.meterintall.utils.SharePrefer;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.bean.JGUserInfoDetailBean;
import teco.meterintall.widget.CodeEditView;
import teco.meterintall.widget.ProgressBarDialog;
import teco.meterintall.widget.TimeDialogNew;

/**
 * Hosted by JGInstallGasActivity, since the next button casts getActivity() to that type; the
 * fragment is the click listener for all four buttons.
 */
public class JGTestGasFragment extends Fragment implements View.OnClickListener {
    private CodeEditView codeEditView;
    private TextView btn_reTest, btn_change_gas, btn_test, btn_next;
    private View view;
    private String userIds, serialNo;
    private LinearLayout ll_normal, ll_ok, ll_failer, ll_btomm1, ll_btomm2;
    private XRecyclerView xRecyclerView;
    /**
     * Step records from the last getMeterTest reply; each reply's list replaces this reference,
     * and it is emptied at the start of every query.
     */
    private List<MeterTestBean.DataListBean> dataListes = new ArrayList<>();
    private MyAdapter adapter;
    private ProgressBarDialog processDialog;
    /**
     * Countdown dialog created only in showTimeDailog, so it stays null until a test is started;
     * the polling path reads isShowing() on it to decide whether to keep polling.
     */
    private TimeDialogNew customDialog;
    private JGUserInfoDetailBean userInfoHisBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.jg_test_gas_new_fragment, null);
        XLog.d("技改换装 燃气表测试 界面 Fragment");
        processDialog = new ProgressBarDialog(getContext());
        // The loading message follows the app language: "zh" gets the Chinese text and any other
        // value gets the English one.
        if (AutoActivity.yuyan.equals("zh")) {
            processDialog.setMessage("加载中");
        } else {
            processDialog.setMessage("loading...");
        }
        // Stores the marker "two" for this fragment before the view is built.
        SharePrefer.saveJGFragment(getContext(), "two");
        initView(view);
        userIds = SharePrefer.readJGUserids(getContext());
        XLog.d("技改换装测试界面 获取的UserIds==" + userIds);
        // With an empty stored id no detail request is made, and the screen keeps its initial
        // layout until the installer types a serial.
        if(!userIds.equals("")){
            getMeterInfo(userIds);
        }
        return view;
    }

    private void initView(View view) {
        codeEditView = (CodeEditView) view.findViewById(R.id.codeEditView_JG);
        ll_normal = (LinearLayout) view.findViewById(R.id.ll_test_common);
        ll_ok = (LinearLayout) view.findViewById(R.id.ll_test_ok);
        xRecyclerView = (XRecyclerView) view.findViewById(R.id.recy_test_jg);
        ll_failer = (LinearLayout) view.findViewById(R.id.ll_test_failer);
        ll_btomm1 = (LinearLayout) view.findViewById(R.id.ll_test_bottom_two);
        ll_btomm2 = (LinearLayout) view.findViewById(R.id.ll_test_bottom_failer);
        btn_test = (TextView) view.findViewById(R.id.btn_test_new);
        btn_next = (TextView) view.findViewById(R.id.btn_test_next);
        btn_reTest = (TextView) view.findViewById(R.id.btn_test_new_restart);
        btn_change_gas = (TextView) view.findViewById(R.id.btn_test_new_huan);

        btn_test.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        btn_reTest.setOnClickListener(this);
        btn_change_gas.setOnClickListener(this);

        adapter = new MyAdapter(getContext());
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        xRecyclerView.setAdapterWithProgress(adapter);

        codeEditView.setOnInputEndCallBack(new CodeEditView.inputEndListener() {
            @Override
            public void input(String s) {
                // Runs the server existence check once the field holds exactly 9 characters;
                // shorter input, such as 8 digits, does nothing here. The test button does its own
                // length check, and a successful check (res_code 1) is silent, so this only brings
                // up error messages.
                if (s.length() == 9) {
                    CheckGasTable(codeEditView.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(String s) {
            }
        });
    }

    /**
     * Row holder for one test step, inflated from item_test_data.
     */
    public class MyViewHolder extends BaseViewHolder<MeterTestBean.DataListBean> {
        TextView tv_data;

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_test_data);
            tv_data = $(R.id.tv_test_item_data);
        }

        @Override
        public void setData(MeterTestBean.DataListBean data) {
            // Each row reads as the step time, two spaces, then the step content.
            tv_data.setText(data.getStepTime() + "  " + data.getStepContent());
        }
    }

    /**
     * Bound to the recycler with setAdapterWithProgress; getMeterTest fills it with addAll and
     * empties it with clear.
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

    /**
     * Fetches the user's meter details. Only res_code 1 goes on to setMeterInfo, other codes show
     * the server message, and a network error is ignored, leaving the screen as it was.
     */
    public void getMeterInfo(String userId) {
        OkHttp.getInstance().get(API.GetGasCddDetails).param("UserID", userId).
                tag(this).enqueue(new JsonCallback<JGUserInfoDetailBean>() {
            @Override
            public void onSuccess(JGUserInfoDetailBean userInfoDetailBean) {
                if (userInfoDetailBean.getRes_code() == 1) {
                    setMeterInfo(userInfoDetailBean);
                } else {
                    XToast.showShort(getContext(), userInfoDetailBean.getRes_msg());
                }
            }

            @Override
            public void onError(Call call, OkHttpException e) {

            }
        });
    }

    public void setMeterInfo(JGUserInfoDetailBean userInfoDetailBean) {
        this.userInfoHisBean = userInfoDetailBean;
        codeEditView.setText(userInfoDetailBean.getSerialNo());
        //测试按钮是否显示
        int state = Integer.valueOf(userInfoDetailBean.getMeterState());
        // The meter state is parsed as an integer. At 5 or more (e.g. 5) the test button is
        // replaced by next and the earlier test record is loaded in "ok" mode, which only displays
        // it; at 4 or less (e.g. 4) the test button stays available and next is hidden.
        if (state >= 5) {
            btn_test.setVisibility(View.GONE);
            btn_next.setVisibility(View.VISIBLE);
            try {
                getMeterTest(userInfoDetailBean.getSerialNo(), "", "ok");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            btn_test.setVisibility(View.VISIBLE);
            btn_next.setVisibility(View.GONE);
        }

    }

    /**
     * 检查表号是否存在
     */
    private void CheckGasTable(final String SerialNos) {
        OkHttp.getInstance().get(API.CheckGasTable).param("SerialNo", SerialNos).
                param("LoginID", SharePrefer.readLoginID(getContext())).tag(this).
                enqueue(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // Codes -3 through 0 all show the server's message; 1 and any code outside
                        // -3..1 pass without any feedback.
                        int statues = baseBean.getRes_code();
                        switch (statues) {
                            case -3:
                                Toast.makeText(getContext(), baseBean.getRes_msg(), Toast.LENGTH_SHORT).show();
                                break;
                            case -2:
                                Toast.makeText(getContext(), baseBean.getRes_msg(), Toast.LENGTH_SHORT).show();
                                break;
                            case -1:
                                Toast.makeText(getContext(), baseBean.getRes_msg(), Toast.LENGTH_SHORT).show();
                                break;
                            case 0:
                                Toast.makeText(getContext(), baseBean.getRes_msg(), Toast.LENGTH_SHORT).show();
                                break;
                            case 1:
                                break;
                        }
                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        XLog.d("检查燃气表号 失败");
                    }
                });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_test_new:
                //测试该表
                if (codeEditView.getText().toString().equals("")) {
                    XToast.showShort(getContext(), "请输入燃气表号");
                } else {
                    if (codeEditView.getText().toString().length() < 9) {
                        XToast.showShort(getContext(), "请输入9位燃气表号");
                    } else {
                        StartTest(codeEditView.getText().toString());
                    }
                }
                break;
            case R.id.btn_test_new_huan://更换另一个燃气表号-------
                // Resets the screen for a new meter: it clears the field, returns to the normal
                // panel and re-enables the test button that showTimeDailog disabled.
                codeEditView.clearText();
                ll_normal.setVisibility(View.VISIBLE);
                ll_ok.setVisibility(View.GONE);
                ll_failer.setVisibility(View.GONE);
                ll_btomm2.setVisibility(View.GONE);
                ll_btomm1.setVisibility(View.VISIBLE);
                btn_test.setBackgroundResource(R.drawable.button_press);
                btn_test.setText("开始测试");
                btn_test.setEnabled(true);
                break;
            case R.id.btn_test_new_restart://重新测试------
                // Shows the normal panel first, then repeats the test button's validation before
                // sending a new test command.
                ll_normal.setVisibility(View.VISIBLE);
                ll_ok.setVisibility(View.GONE);
                ll_failer.setVisibility(View.GONE);
                if (codeEditView.getText().toString().equals("")) {
                    XToast.showShort(getContext(), "请输入燃气表号");
                } else {
                    if (codeEditView.getText().toString().length() < 9) {
                        XToast.showShort(getContext(), "请输入9位燃气表号");
                    } else {
                        StartTest(codeEditView.getText().toString());
                    }
                }
                break;
            // Advances the host with switchFragment(2) and setStepView(5); getActivity() must be a
            // JGInstallGasActivity or the cast throws.
            case R.id.btn_test_next://进入下一步------
                ((JGInstallGasActivity) getActivity()).switchFragment(2);
                ((JGInstallGasActivity) getActivity()).setStepView(5);
                break;
        }
    }


    /**
     * 判断表号 下发测试指令
     */
    private void StartTest(String SerialNos) {
        // Sends the test command for the serial. Only res_code 1 starts the countdown and polling,
        // the other listed codes show the server message, and a network failure shows a fixed
        // message.
        OkHttp.getInstance().get(API.ToTestGas).param("SerialNo", SerialNos).
                param("LoginID", SharePrefer.readLoginID(getContext())).tag(this).
                enqueue(new JsonCallback<BaseBean>() {

                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        int statues = baseBean.getRes_code();
                        switch (statues) {
                            case -3:
                                Toast.makeText(getContext(), baseBean.getRes_msg(), Toast.LENGTH_SHORT).show();
                                break;
                            case -2:
                                Toast.makeText(getContext(), baseBean.getRes_msg(), Toast.LENGTH_SHORT).show();
                                break;
                            case -1:
                                Toast.makeText(getContext(), baseBean.getRes_msg(), Toast.LENGTH_SHORT).show();
                                break;
                            case 0:
                                Toast.makeText(getContext(), baseBean.getRes_msg(), Toast.LENGTH_SHORT).show();
                                break;
                            case 1://成功
                                //下发测试指令成功
                                showTimeDailog();
                                break;
                        }
                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        XLog.d("测试燃气表接口失败");
                        XToast.showShort(getContext(), "测试燃气表接口失败");
                    }
                });
    }


    /**
     * 测试页面显示
     */
    private void showTimeDailog() {
        // The test button stays disabled while the test runs, so a second tap cannot send another
        // command during polling; choosing another meter re-enables it.
        btn_test.setBackgroundResource(R.drawable.button_normal);
        btn_test.setEnabled(false);
        customDialog = new TimeDialogNew(getContext(), "60秒");
        customDialog.show();
        //测试该表
        OkHttp.getDelivery().postAtTime(new Runnable() {
            // The first poll runs 10 seconds after the command (uptimeMillis + 10000). It is
            // posted with this fragment as the token, so removeCallbacksAndMessages(this) in
            // onDestroyView can cancel it.
            @Override
            public void run() {
                try {
                    // The serial is read from the field when the poll runs, not taken from the
                    // value passed to StartTest; a NullPointerException here is only printed.
                    getMeterTest(codeEditView.getText().toString(), "", "");
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }, this, SystemClock.uptimeMillis() + 10000);

    }

    /**
     * 查询燃气表详细信息
     */
    private void getMeterTest(String SerialNos, String DTUNo, final String states) {
        // Empties the previous records before the request, so each reply replaces the list instead
        // of adding to it.
        if (dataListes.size() > 0) {
            dataListes.clear();
            adapter.clear();
        }
        OkHttp.getInstance().get(API.MeterTest).param("SerialNo", SerialNos).
                param("DTUNo", DTUNo).
                tag(this).enqueue(new JsonCallback<MeterTestBean>() {
            @Override
            public void onSuccess(MeterTestBean meterTestBean) {
                // Any code other than 1 shows the failure panel with the failure bottom bar, in
                // both modes.
                if (meterTestBean.getRes_code() != 1) {
                    XLog.d("测试燃气表  失败了 222==");
                    ll_normal.setVisibility(View.GONE);
                    ll_ok.setVisibility(View.GONE);
                    ll_failer.setVisibility(View.VISIBLE);
                    ll_btomm1.setVisibility(View.GONE);
                    ll_btomm2.setVisibility(View.VISIBLE);

                } else {//成功的情况
                    // "ok" mode, used by setMeterInfo, only shows the returned records with the ok
                    // panel and never reads the test state or customDialog, which may still be
                    // null then.
                    if (states.equals("ok")) {//只是查看当前界面信息
                        dataListes = meterTestBean.getDataList();
                        adapter.addAll(dataListes);
                        ll_normal.setVisibility(View.GONE);
                        ll_ok.setVisibility(View.VISIBLE);
                        ll_failer.setVisibility(View.GONE);
                        ll_btomm2.setVisibility(View.GONE);
                        ll_btomm1.setVisibility(View.VISIBLE);
                    } else {
                        String status = meterTestBean.getTestState();
                        // An empty test state counts as a failed test, and no further poll is
                        // scheduled.
                        if (status.equals("")) {//测试失败的情况，状态是空的
                            XLog.d("测试燃气表  失败了==");
                            ll_normal.setVisibility(View.GONE);
                            ll_ok.setVisibility(View.GONE);
                            ll_failer.setVisibility(View.VISIBLE);
                            ll_btomm2.setVisibility(View.VISIBLE);
                            ll_btomm1.setVisibility(View.GONE);
                        } else {
                            // State "0" means the test is still running. While the countdown
                            // dialog is showing, another poll is scheduled 10 seconds later,
                            // giving polls at 10 s, 20 s, 30 s and so on after the command. Once
                            // the dialog is no longer showing, the next "0" reply shows the
                            // failure panel and polling stops.
                            if (status.equals("0")) {//正在测试的情况
                                XLog.d("测试燃气表  进行中==");
                                if (!customDialog.isShowing()) {
                                    ll_normal.setVisibility(View.GONE);
                                    ll_ok.setVisibility(View.GONE);
                                    ll_failer.setVisibility(View.VISIBLE);
                                    ll_btomm2.setVisibility(View.VISIBLE);
                                    ll_btomm1.setVisibility(View.GONE);
                                } else {
                                    OkHttp.getDelivery().postAtTime(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                getMeterTest(codeEditView.getText().toString(), "", "");
                                            } catch (NullPointerException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }, JGTestGasFragment.this, SystemClock.uptimeMillis() + 10000);
                                }
                            } else {
                                // Any other non-empty state counts as success: the dialog closes,
                                // the ok panel appears and next replaces the test button.
                                XLog.d("测试燃气表成功==");
                                customDialog.dismiss();
                                ll_normal.setVisibility(View.GONE);
                                ll_ok.setVisibility(View.VISIBLE);
                                ll_failer.setVisibility(View.GONE);
                                ll_btomm2.setVisibility(View.GONE);
                                ll_btomm1.setVisibility(View.VISIBLE);
                                btn_test.setVisibility(View.GONE);
                                btn_next.setVisibility(View.VISIBLE);
                            }
                        }
                        // Runs after every polling reply whatever the state, so the list shows the
                        // latest steps while a test is running.
                        dataListes = meterTestBean.getDataList();
                        adapter.addAll(dataListes);
                    }
                }
            }

            @Override
            public void onError(Call call, OkHttpException e) {
                // A network error shows the failure panel and ends polling, because nothing is
                // rescheduled from here.
                ll_normal.setVisibility(View.GONE);
                ll_ok.setVisibility(View.GONE);
                ll_failer.setVisibility(View.VISIBLE);
                ll_btomm1.setVisibility(View.VISIBLE);
                ll_btomm2.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Leaving the screen ends a running test's polling: the polls still waiting are dropped and
     * the countdown closes.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OkHttp.getDelivery().removeCallbacksAndMessages(this);
        // customDialog is null when no test was started in this view, so only an existing dialog
        // is closed.
        if (customDialog != null) {
            customDialog.dismiss();
        }
    }
}
