/*
 * Runs the leak-test step of a meter-install flow. The step value stored in shared preferences
 * decides, when the view is created, which buttons are enabled and which server data is loaded.
 * Tapping start registers a local broadcast receiver and then asks the server to begin the test.
 * Results arrive through that receiver and go to cscallBack. Past or current results fetched over
 * HTTP go to cscallBackTest. Both methods rebuild the details text from the model's step list.
 * Navigation is handed back to the hosting activity through listener objects it injects with the
 * setters at the bottom.
 */
package teco.meterintall.view.ui.meterinstall.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.monians.xlibrary.base.XBaseFragment;
import com.monians.xlibrary.okhttp.OkHttpUtils;
import com.monians.xlibrary.okhttp.callback.FastjsonCallback;
import com.monians.xlibrary.utils.XToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import teco.meterintall.R;
import teco.meterintall.api.Urls;
import teco.meterintall.base.BaseBean;
import teco.meterintall.utils.SharePrefer;
import teco.meterintall.view.ui.meterinstall.activity.MeterInstallActivity;
import teco.meterintall.view.ui.meterinstall.model.LXResultModel;
import teco.meterintall.view.ui.meterinstall.model.MesCheckModel;

public class InsTestFragment extends XBaseFragment {
    private MeterInstallActivity.OnConfirmClickListener onConfirmClickListener;
    private MeterInstallActivity.OnConfirmClickListenerScan onConfirmClickListenerScan;
    private MeterInstallActivity.OnConfirmClickListenerNext onConfirmClickListenerNext;
    private Button btn_pre;
    private Button btn_start_ceshi;
    private Button btn_nextstep;
    private TextView gas_table;
    private TextView insresult;
    private TextView username;
    private TextView user_address;
    private TextView insuser;
    private boolean is_start;
    private boolean flag;
    Intent intent;
    private View mContentView;
    private TextView tx_details;
    private TextView tx_testing;
    private IntentFilter intentFilter;
    private LocalReceiver localReceiver;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Read once in onCreateView and never reassigned, so the later saveStep("5") in the
     * next-button handler does not change what onResume and the click handlers compare against.
     */
    String step;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext is inherited from XBaseFragment and must be set before any SharePrefer read or
        // toast below uses it.
        mContext = getActivity();
        // 动态加载界面
        mContentView = inflater.inflate(R.layout.fragment_test, container, false);
        initView();
        // The broadcast manager and filter are created here, but no receiver is registered until
        // startBroadCast runs on a start tap.
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        intentFilter = new IntentFilter();
        tx_testing.setVisibility(View.INVISIBLE);
        btn_pre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmClickListener.onConfirmClick();
            }
        });
        step = SharePrefer.readStep(mContext);
        // The stored step must be a decimal integer string, otherwise Integer.valueOf throws and
        // the view is never returned.
        int stepint =  Integer.valueOf(step);
        // "8" is checked first because 8 also satisfies stepint>5. Step 8 only loads the header,
        // and onResume loads history instead of calling ComeToData.
        if (step.equals("8")){
            btn_nextstep.setEnabled(true);
            initTitle();
        }else if (stepint>5){
            initTitle();
            ComeToData();
        }else if (stepint<5) {
            initTitle();
            btn_nextstep.setEnabled(false);
            btn_nextstep.setBackground(getResources().getDrawable(R.drawable.corner_normal));
        }else if (stepint ==  5){
            initTitle();
            btn_nextstep.setEnabled(true);
            btn_nextstep.setBackground(getResources().getDrawable(R.drawable.fragment_btn));
            btn_start_ceshi.setEnabled(false);
            btn_start_ceshi.setBackground(getResources().getDrawable(R.drawable.corner_normal));
        }
        btn_nextstep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At step 8 the next listener is told to advance. Otherwise step 5 is saved to
                // preferences before the scan listener is called; both calls pass 4.
                if (step.equals("8")){
                    onConfirmClickListenerNext.onConfirmClickNext(4);
                }else {
                    SharePrefer.saveStep(mContext,"5");
                    onConfirmClickListenerScan.onConfirmClickScan(4);
                }
            }
        });
        btn_start_ceshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At step 8 only a toast is shown and no test is started.
                if (step.equals("8")){
                    XToast.show(mContext,"当前燃气表已经安装完成,权限为查看",1000);
                }else {
                    // The receiver is registered before the start request is sent, so results
                    // broadcast once the server begins are delivered to cscallBack.
                    startBroadCast();
                    InitData();
                }
            }
        });
        return mContentView;
    }

    /**
     * 请求测试详细数据并展示
     */
    private void ComeToData() {
        // Fetches the current test record for the stored meter serial and DTU number. Network
        // errors are ignored, and only res_code 1 updates the view.
        OkHttpUtils.get(Urls.RQLX)
                .params("SerialNo", SharePrefer.readGasTable(mContext))
                .params("DTUNo", SharePrefer.readNcuNo(mContext))
                .execute(new FastjsonCallback<LXResultModel>(LXResultModel.class) {
                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {

                    }

                    @Override
                    public void onResponse(boolean isFromCache, LXResultModel lxResultModel, Request request, Response response) {
                        if (lxResultModel.getRes_code() == 1){
                            cscallBackTest(lxResultModel);
                        }
                    }
                });
    }

    private void initTitle() {
        // Fills the header from the user record. insuser and username both receive getUserName,
        // and the result label is set to a fixed success text whenever res_code is 1.
        OkHttpUtils.get(Urls.YHDETALIS)
                .params("UserID", SharePrefer.readUserID(mContext))
                .execute(new FastjsonCallback<MesCheckModel>(MesCheckModel.class) {
                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                    }

                    @Override
                    public void onResponse(boolean isFromCache, MesCheckModel mesCheckModel, Request request, Response response) {
                        if (mesCheckModel.getRes_code() == 1){
                            gas_table.setText(mesCheckModel.getSerialNo());
                            insuser.setText(mesCheckModel.getUserName());
                            username.setText(mesCheckModel.getUserName());
                            user_address.setText(mesCheckModel.getAddress());
                            insresult.setText("成功");
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // History is reloaded on every resume only for completed installs.
        if (step.equals("8")){
            RequestData();
        }
    }

    /**
     * 请求历史测试数据
     */
    private void RequestData() {
        // Same parameters as ComeToData but a different endpoint. A res_code of 0 shows the
        // server's message; any code other than 0 or 1 does nothing.
        OkHttpUtils.get(Urls.RQLXHIS)
                .params("SerialNo", SharePrefer.readGasTable(mContext))
                .params("DTUNo", SharePrefer.readNcuNo(mContext))
                .execute(new FastjsonCallback<LXResultModel>(LXResultModel.class) {
                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {

                    }

                    @Override
                    public void onResponse(boolean isFromCache, LXResultModel lxResultModel, Request request, Response response) {
                        switch (lxResultModel.getRes_code()){
                            case 0:
                                XToast.show(mContext,lxResultModel.getRes_msg(),1000);
                                break;
                            case 1 :
                                cscallBackTest(lxResultModel);
                                break;
                        }
                    }
                });
    }

    private void initView() {
        gas_table = (TextView) mContentView.findViewById(R.id.cgas_table);
        insresult = (TextView) mContentView.findViewById(R.id.cinsresult);
        username = (TextView) mContentView.findViewById(R.id.csername);
        user_address = (TextView) mContentView.findViewById(R.id.cuser_address);
        insuser = (TextView) mContentView.findViewById(R.id.cinsuser);
        is_start = true;
        btn_pre = (Button) mContentView.findViewById(R.id.pre);
        tx_details = (TextView) mContentView.findViewById(R.id.tx_det);
        btn_start_ceshi = (Button) mContentView.findViewById(R.id.start_ceshi);
        btn_nextstep = (Button) mContentView.findViewById(R.id.nextstep);
        tx_testing = (TextView) mContentView.findViewById(R.id.testing);
        // Next starts disabled; the step branches in onCreateView or a later test result turn it
        // on.
        btn_nextstep.setEnabled(false);
    }
    public void startBroadCast() {
        // The same action is added to the shared filter on every call.
        intentFilter.addAction("com.example.broadcasttest.LOCAL_BROADCAST");
        // Unregisters the receiver from the previous start tap, if any, before a new one is
        // created, so only one receiver handles results.
        holdAllOn();
        localReceiver = new LocalReceiver();
        localBroadcastManager.registerReceiver(localReceiver,intentFilter);
    }

    /**
     * Restart request keyed only by meter serial. res_code -1 opens the dialog that sends the user
     * back to the install activity.
     */
    public void ReDoData() {
        OkHttpUtils.get(Urls.RESTARTCS).
                params("SerialNo",SharePrefer.readGasTable(mContext)).
                execute(new FastjsonCallback<BaseBean>(BaseBean.class) {
                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                    }

                    @Override
                    public void onResponse(boolean isFromCache, BaseBean baseBean, Request request, Response response) {
                        int res_code = baseBean.getRes_code();
                        switch (res_code){
                            case -1:
                                showDialog();
                                break;
                            case 1:
                                XToast.show(mContext,"正在请求服务器...",1000);
                                break;
                        }
                    }
                });

    }

    /**
     * Asks the server to start the test for the stored serial and login ID. The result itself
     * arrives later by broadcast, not in this response.
     */
    private void InitData() {
        OkHttpUtils.get(Urls.STARTCS)
                .params("SerialNo", SharePrefer.readGasTable(mContext))
                .params("LoginID", SharePrefer.readLoginId(mContext))
                .execute(new FastjsonCallback<BaseBean>(BaseBean.class) {
                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        // On a network failure the receiver registered just before this request is
                        // removed, so no result is expected and the button offers a retest.
                        holdAllOn();
                        btn_start_ceshi.setText("重新测试");
                        XToast.show(mContext,"网络异常,请重新测试",1000);
                    }
                    @Override
                    public void onResponse(boolean isFromCache, BaseBean baseBean, Request request, Response response) {
                        int res_code = baseBean.getRes_code();
                        switch (res_code){
                            case 0:
                                btn_start_ceshi.setText("重新测试");
                                break;
                            case 1:
                                XToast.show(mContext,"正在请求服务器...",1000);
                                break;
                            case -1:
                                btn_start_ceshi.setText("重新测试");
                                XToast.show(mContext,baseBean.getRes_msg(),1000);
                                break;
                        }
                    }
                });

    }

    public interface OnConfirmClickListener {
        /**
         * 当触发点击的时候会执行这个方法
         */
        void onConfirmClick();
    }
    //展示测试详细数据
    public void cscallBackTest(LXResultModel lxResultModel) {
        // An empty or null list leaves the details text untouched. Otherwise it is cleared and
        // rebuilt, one "time    content" line per step, each followed by two CRLF pairs.
        if (lxResultModel.getDataList() != null && lxResultModel.getDataList().size() != 0) {
            tx_details.setText("");
            for (int i = 0; i <= lxResultModel.getDataList().size()-1; i++) {
                LXResultModel.LxResultBean lxResultBean = lxResultModel.getDataList().get(i);
                // testState belongs to the whole model, not the item, so every iteration takes the
                // same branch. It must be non-null whenever the list is non-empty, since equals is
                // called on it.
                String testState = lxResultModel.getTestState();
                // State "1": the test passed. Start is disabled and labelled as finished, and next
                // is enabled.
                if (testState.equals("1")){
                    tx_details.setMovementMethod(ScrollingMovementMethod.getInstance());
                    tx_details.append(lxResultBean.getStepTime()+"    "+lxResultBean.getStepContent()+"\r\n"+"\r\n");
                    btn_nextstep.setBackground(getResources().getDrawable(R.drawable.fragment_btn));
                    btn_start_ceshi.setBackground(getResources().getDrawable(R.drawable.corner_normal));
                    btn_start_ceshi.setEnabled(false);
                    btn_start_ceshi.setText("测试完成");
                    btn_nextstep.setEnabled(true);
                }else if (testState.equals("-1")){
                    tx_details.setMovementMethod(ScrollingMovementMethod.getInstance());
                    tx_details.append(lxResultBean.getStepTime()+"    "+lxResultBean.getStepContent()+"\r\n"+"\r\n");
                    btn_start_ceshi.setText("重新测试");
                    btn_start_ceshi.setEnabled(false);
                    btn_nextstep.setEnabled(true);
                    btn_nextstep.setBackground(getResources().getDrawable(R.drawable.fragment_btn));
                    btn_start_ceshi.setBackground(getResources().getDrawable(R.drawable.corner_normal));
                    continue;
                }else if (testState.equals("0")){
                    tx_details.setMovementMethod(ScrollingMovementMethod.getInstance());
                    tx_details.append(lxResultBean.getStepTime()+"    "+lxResultBean.getStepContent()+"\r\n"+"\r\n");
                    btn_start_ceshi.setText("测试中");
                    btn_start_ceshi.setEnabled(false);
                    btn_nextstep.setEnabled(true);
                    btn_nextstep.setBackground(getResources().getDrawable(R.drawable.fragment_btn));
                    btn_start_ceshi.setBackground(getResources().getDrawable(R.drawable.corner_normal));
                }else if (testState.equals("")){
                    tx_details.setMovementMethod(ScrollingMovementMethod.getInstance());
                    tx_details.append(lxResultBean.getStepTime()+"    "+lxResultBean.getStepContent()+"\r\n"+"\r\n");
                    btn_start_ceshi.setText("测试中");
                    btn_start_ceshi.setEnabled(true);
                    btn_nextstep.setEnabled(false);
                    btn_nextstep.setBackground(getResources().getDrawable(R.drawable.fragment_btn));
                    btn_start_ceshi.setBackground(getResources().getDrawable(R.drawable.corner_normal));
                }
            }
        }
    }
    //处理广播推送的测试结果
    public void cscallBack(LXResultModel lxResultModel) {
        // Same list-to-text rebuild as cscallBackTest, but driven by pushed results. Pass or fail
        // also unregisters the receiver and shows a toast; "0" and empty states only append lines.
        if (lxResultModel.getDataList() != null && lxResultModel.getDataList().size() != 0) {
            tx_details.setText("");
             for (int i = 0; i <= lxResultModel.getDataList().size()-1; i++) {
                LXResultModel.LxResultBean lxResultBean = lxResultModel.getDataList().get(i);
                String testState = lxResultModel.getTestState();
                if (testState.equals("1")){
                    tx_details.setMovementMethod(ScrollingMovementMethod.getInstance());
                    tx_details.append(lxResultBean.getStepTime()+"    "+lxResultBean.getStepContent()+"\r\n"+"\r\n");
                    // A final result ends the listening. For a list of three steps, this and the
                    // toast below run three times.
                    holdAllOn();
                    btn_nextstep.setBackground(getResources().getDrawable(R.drawable.fragment_btn));
                    btn_nextstep.setEnabled(true);
                    XToast.show(mContext,"测试通过，请进行下一步操作.",1000);
                }else if (testState.equals("-1")){
                    tx_details.setMovementMethod(ScrollingMovementMethod.getInstance());
                    tx_details.append(lxResultBean.getStepTime()+"    "+lxResultBean.getStepContent()+"\r\n"+"\r\n");
                    btn_start_ceshi.setText("重新测试");
                    // On failure start is re-enabled here, unlike in cscallBackTest, so the user
                    // can retest straight away.
                    btn_start_ceshi.setEnabled(true);
                    holdAllOn();
                    XToast.show(mContext,getActivity().getString(R.string.toast_lx_error),1000);
                    continue;
                }else if (testState.equals("0")){
                    tx_details.setMovementMethod(ScrollingMovementMethod.getInstance());
                    tx_details.append(lxResultBean.getStepTime()+"    "+lxResultBean.getStepContent()+"\r\n"+"\r\n");
                }else if (testState.equals("")){
                    tx_details.setMovementMethod(ScrollingMovementMethod.getInstance());
                    tx_details.append(lxResultBean.getStepTime()+"    "+lxResultBean.getStepContent()+"\r\n"+"\r\n");
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("hidder","-----------走了hidden方法");
        // Hiding the fragment stops result delivery, so a test left running no longer updates this
        // view.
        holdAllOn();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        holdAllOn();
    }

    /**
     * Unregisters the current localReceiver; called on start, network error, final results, hide
     * and destroy.
     */
    public void holdAllOn(){
        localBroadcastManager.unregisterReceiver(localReceiver);
    }


    class LocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Expects the broadcast to carry an LXResultModel as a Serializable extra under the
            // key "data".
            LXResultModel lxResultModel  = (LXResultModel) intent.getSerializableExtra("data");
            cscallBack(lxResultModel);
        }
    }

    private String getTime(){
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd"+"HH:mm:ss");
        String timeNow = simpleDateFormat.format(date);
        return timeNow;
    }

    /**
     * The confirm button starts a new MeterInstallActivity and finishes the current one, so the
     * user restarts the flow from its first screen.
     */
    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("服务器无返回数据,请返回重新选择");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(getActivity(),MeterInstallActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * The two setOnConfirmClickListener overloads are told apart only by parameter type. Each
     * listener field starts null and must be set before the button that uses it is tapped.
     */
    public void setOnConfirmClickListener(MeterInstallActivity.OnConfirmClickListenerScan scanClick) {
        this.onConfirmClickListenerScan = scanClick;
    }

    public void setOnConfirmClickListenerSingle(MeterInstallActivity.OnConfirmClickListener singleClick) {
        this.onConfirmClickListener = singleClick;
    }

    public void setOnConfirmClickListener(MeterInstallActivity.OnConfirmClickListenerNext nextClick) {
        this.onConfirmClickListenerNext = nextClick;
    }

}
