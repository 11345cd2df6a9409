/*
 * Runs an on-site test of a gas meter whose serial number arrives in the launching intent or from
 * a QR scan. Pressing the test button checks the nine-character number and calls the start-test
 * endpoint. On success a countdown dialog opens, and the meter-test endpoint is polled on a
 * main-thread handler every 10 seconds while that dialog stays open. Each poll result switches
 * among three panels (the common input area, a success panel and a failure panel) and fills the
 * step list through MyAdapter. The button's label doubles as state: with the start label it
 * triggers a test, and with any other label it closes the screen.
 */
package teco.meterintall.view.newGasActivity.newLouGasActivity.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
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

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import teco.meterintall.R;
import teco.meterintall.api.API;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.base.BaseBean;
import teco.meterintall.bean.MeterTestBean;
import teco.meterintall.utils.SharePrefer;
import teco.meterintall.utils.translate.UtilNew;
import teco.meterintall.view.zxing.activity.CaptureActivity;
import teco.meterintall.widget.CodeEditView;
import teco.meterintall.widget.TimeDialogNew;

public class InstallTestActivity extends AutoActivity implements View.OnClickListener, pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks {
    private ImageView iv_back;
    private TextView tv_sao_ma, btn_test, tv_resTest, tv_huan;
    public static InstallTestActivity instance = null;
    private CodeEditView codeEditView;
    private TimeDialogNew customDialog;
    private LinearLayout ll_common, ll_test_ok, ll_test_failer, ll_bottom_testfaler;
    /**
     * serialNo is the meter number passed in the intent and shown in the code field; userIds is
     * read from the intent and only logged here.
     */
    private String serialNo, userIds;
    private static final int RC_CAMERA_PERM = 123;
    /**
     * Replaced by the server's step list after each successful poll; it is cleared together with
     * the adapter at the start of the next poll so rows do not pile up.
     */
    private List<MeterTestBean.DataListBean> dataListes = new ArrayList<>();
    private MyAdapter adapter;
    private XRecyclerView recyclerView;
    /**
     * Runs poll callbacks on the main looper, so the network call and the view updates that follow
     * start on the UI thread; onDestroy drops everything still queued on it.
     */
    private final Handler pollHandler = new Handler(Looper.getMainLooper());
    /**
     * Set in onDestroy. getMeterTest checks it first, so a poll posted after the queue was flushed
     * (for example by a response that arrives late) makes no request.
     */
    private boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install_test);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        iv_back = findViewById(R.id.iv_red_back_test);
        codeEditView = findViewById(R.id.codeEditView1);
        btn_test = findViewById(R.id.btn_test_new);
        tv_sao_ma = findViewById(R.id.tv_sao_ma);
        ll_common = findViewById(R.id.ll_test_common);
        ll_test_ok = findViewById(R.id.ll_test_ok);
        recyclerView = findViewById(R.id.recy_test);
        ll_test_failer = findViewById(R.id.ll_test_failer);
        ll_bottom_testfaler = findViewById(R.id.ll_test_bottom_failer);
        tv_resTest = findViewById(R.id.btn_test_new_restart);
        tv_huan = findViewById(R.id.btn_test_new_huan);
        // Holds the most recently created instance. It is set in onCreate and cleared in onDestroy.
        instance = this;
        iv_back.setOnClickListener(this);
        tv_sao_ma.setOnClickListener(this);
        btn_test.setOnClickListener(this);
        tv_resTest.setOnClickListener(this);
        tv_huan.setOnClickListener(this);
        serialNo = getIntent().getStringExtra("SerialNo");
        userIds = getIntent().getStringExtra("userIds");
        XLog.d("测试界面接收的数据  serialNo==" + serialNo + ",,userIds==" + userIds);
        // The field is filled from the intent and disabled, so the number tested is the passed-in
        // one unless a scan result or the replace-meter button changes it.
        codeEditView.setText(serialNo);
        codeEditView.setEnabled(false);
        codeEditView.setFocusable(false);
        codeEditView.setClickable(false);
        adapter = new MyAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapterWithProgress(adapter);
        codeEditView.setOnInputEndCallBack(new CodeEditView.inputEndListener() {
            @Override
            public void input(String s) {
                // Only an entry of exactly nine characters triggers the check, and CheckGasTable
                // is given the field's current text rather than s.
                if (s.length() == 9) {
                    CheckGasTable(codeEditView.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(String input) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Queued polls are removed before the flag is set; the flag then covers any poll posted
        // afterwards.
        pollHandler.removeCallbacksAndMessages(null);
        destroyed = true;
        // The static reference is cleared only if it still points at this instance, so a newer
        // instance created before this one is destroyed stays reachable.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_red_back_test:
                finish();
                break;
            case R.id.tv_sao_ma:
                cameraTask();
                break;
            case R.id.btn_test_new:
                // The button label is the state. The start label, which the replace-meter branch
                // restores, launches a test; once showTimeDailog sets the next-step label, a press
                // finishes the screen instead.
                if (btn_test.getText().toString().equals("开始测试")) {
                    if (codeEditView.getText().toString().equals("")) {
                        XToast.showShort(mContext, "请输入燃气表号");
                        return;
                    }
                    // Empty and short inputs are rejected with different toasts; a length of nine
                    // or more passes on to StartTest.
                    if (codeEditView.getText().toString().length() < 9) {
                        XToast.showShort(mContext, "请输入9位燃气表号");
                        return;
                    }
                    StartTest(codeEditView.getText().toString());
                } else {
                    XLog.d("测试界面的传入值1==" + getIntent().getStringExtra("isHaveAdres"));
                    finish();
                }
                break;
            // Retry shows the input panel again, checks the same number and restarts the test.
            case R.id.btn_test_new_restart:
                ll_common.setVisibility(View.VISIBLE);
                ll_test_ok.setVisibility(View.GONE);
                ll_test_failer.setVisibility(View.GONE);
                if (codeEditView.getText().toString().equals("")) {
                    XToast.showShort(mContext, "请输入燃气表号");
                    return;
                }
                if (codeEditView.getText().toString().length() < 9) {
                    XToast.showShort(mContext, "请输入9位燃气表号");
                    return;
                }
                StartTest(codeEditView.getText().toString());
                break;
            // Replace meter empties the field, returns to the input panel, hides the failure bar
            // and restores the button to its enabled start state, so the next press takes the
            // start branch.
            case R.id.btn_test_new_huan:
                codeEditView.clearText();
                ll_common.setVisibility(View.VISIBLE);
                ll_test_ok.setVisibility(View.GONE);
                ll_test_failer.setVisibility(View.GONE);
                ll_bottom_testfaler.setVisibility(View.GONE);
                btn_test.setVisibility(View.VISIBLE);
                btn_test.setBackgroundResource(R.drawable.button_press);
                btn_test.setText("开始测试");
                btn_test.setEnabled(true);
        }
    }

    /**
     * 过60s弹窗
     */
    private void showTimeDailog() {
        // The button is disabled with the next-step label while the test runs; only the success
        // branch of getMeterTest enables it again.
        btn_test.setBackgroundResource(R.drawable.button_normal);
        btn_test.setText("下一步");
        btn_test.setEnabled(false);
        // The dialog's visibility is the polling switch: getMeterTest reschedules only while
        // isShowing() is true, and each final result dismisses it.
        customDialog = new TimeDialogNew(mContext, "60秒");
        customDialog.show();
        // The first poll runs 10000 ms after the dialog opens; every poll sends an empty DTU
        // number.
        pollHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    getMeterTest(codeEditView.getText().toString(), "");
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }, 10000);
    }

    /**
     * 检查燃气表号
     */
    private void CheckGasTable(String SerialNo) {
        OkHttp.getInstance().get(API.CheckGasTable)
                .param("SerialNo", SerialNo)
                .param("LoginID", SharePrefer.readLoginID(mContext))
                .tag(this)
                .enqueue(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // Codes -3 through 0 show the server's message; any other code, including
                        // 1, gives no feedback. Unlike StartTest, this check never starts a test.
                        switch (baseBean.getRes_code()) {
                            case -3:
                                Toast.makeText(mContext, baseBean.getRes_msg(), Toast.LENGTH_SHORT).show();
                                break;
                            case -2:
                                Toast.makeText(mContext, baseBean.getRes_msg(), Toast.LENGTH_SHORT).show();
                                break;
                            case -1:
                                Toast.makeText(mContext, baseBean.getRes_msg(), Toast.LENGTH_SHORT).show();
                                break;
                            case 0:
                                Toast.makeText(mContext, baseBean.getRes_msg(), Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        XLog.d("检查燃气表号 失败");
                    }

                });
    }

    /**
     * 测试接口
     */
    private void getMeterTest(String SerialNo, String DTUNo) {
        if (destroyed) {
            return;
        }
        // The previous poll's rows are removed before the request, so the list shows only the
        // latest response.
        if (dataListes.size() > 0) {
            dataListes.clear();
            adapter.clear();
        }
        OkHttp.getInstance().get(API.MeterTest)
                .param("SerialNo", SerialNo)
                .param("DTUNo", DTUNo)
                .tag(this)
                .enqueue(new JsonCallback<MeterTestBean>() {
                    @Override
                    public void onSuccess(MeterTestBean meterTestBean) {
                        // Any code other than 1 is a final failure. The dialog is dismissed, the
                        // failure panel and its retry/replace bar are shown, and the test button
                        // is hidden.
                        if (meterTestBean.getRes_code() != 1) {
                            XLog.d("测试燃气表  失败了 222==");
                            customDialog.dismiss();
                            ll_common.setVisibility(View.GONE);
                            ll_test_ok.setVisibility(View.GONE);
                            ll_test_failer.setVisibility(View.VISIBLE);
                            ll_bottom_testfaler.setVisibility(View.VISIBLE);
                            btn_test.setVisibility(View.GONE);
                        } else {
                            // With code 1, the test state decides the outcome: an empty state is a
                            // failure, "0" means the test is still running, and any other value
                            // counts as success.
                            if (meterTestBean.getTestState().equals("")) {
                                XLog.d("测试燃气表  失败了==");
                                customDialog.dismiss();
                                ll_common.setVisibility(View.GONE);
                                ll_test_ok.setVisibility(View.GONE);
                                ll_test_failer.setVisibility(View.VISIBLE);
                                ll_bottom_testfaler.setVisibility(View.VISIBLE);
                                btn_test.setVisibility(View.GONE);
                            } else if (meterTestBean.getTestState().equals("0")) {
                                XLog.d("测试燃气表  进行中==");
                                // While the test is running, another poll is scheduled 10 s later
                                // as long as the dialog is showing. If the dialog was closed, the
                                // running test is shown as failed. For example, polls at 10 s, 20
                                // s and 30 s that all return "0" keep going until a different
                                // state arrives or the dialog is gone.
                                if (customDialog.isShowing()){
                                    pollHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                getMeterTest(codeEditView.getText().toString(), "");
                                            } catch (NullPointerException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }, 10000);
                                }else{
                                    ll_common.setVisibility(View.GONE);
                                    ll_test_ok.setVisibility(View.GONE);
                                    ll_test_failer.setVisibility(View.VISIBLE);
                                    ll_bottom_testfaler.setVisibility(View.VISIBLE);
                                    btn_test.setVisibility(View.GONE);
                                }
                            } else {
                                XLog.d("测试燃气表成功==");
                                // On success the dialog closes, the success panel replaces the
                                // others, and the button is pressable again with the next-step
                                // label, so the next press finishes the screen.
                                customDialog.dismiss();
                                ll_common.setVisibility(View.GONE);
                                ll_test_ok.setVisibility(View.VISIBLE);
                                ll_test_failer.setVisibility(View.GONE);
                                ll_bottom_testfaler.setVisibility(View.GONE);
                                btn_test.setVisibility(View.VISIBLE);
                                btn_test.setBackgroundResource(R.drawable.button_press);
                                btn_test.setText("下一步");
                                btn_test.setEnabled(true);
                            }
                            // This runs for every code-1 response, including the in-progress one,
                            // so the step list is redrawn on each poll with the server's latest
                            // steps.
                            dataListes = meterTestBean.getDataList();
                            adapter.addAll(dataListes);
                        }
                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        // A network error gives the same failure layout as a code other than 1,
                        // and polling stops because nothing is rescheduled.
                        customDialog.dismiss();
                        ll_common.setVisibility(View.GONE);
                        ll_test_ok.setVisibility(View.GONE);
                        ll_test_failer.setVisibility(View.VISIBLE);
                        ll_bottom_testfaler.setVisibility(View.VISIBLE);
                        btn_test.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 开始测试接口
     */
    private void StartTest(String SerialNo) {
        OkHttp.getInstance().get(API.ToTestGas)
                .param("SerialNo", SerialNo)
                .param("LoginID", SharePrefer.readLoginID(mContext))
                .tag(this)
                .enqueue(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // Only code 1 starts the countdown and polling; codes -3 through 0 show
                        // the server's message and leave the screen as it was.
                        switch (baseBean.getRes_code()) {
                            case -3:
                                Toast.makeText(mContext, baseBean.getRes_msg(), Toast.LENGTH_SHORT).show();
                                break;
                            case -2:
                                Toast.makeText(mContext, baseBean.getRes_msg(), Toast.LENGTH_SHORT).show();
                                break;
                            case -1:
                                Toast.makeText(mContext, baseBean.getRes_msg(), Toast.LENGTH_SHORT).show();
                                break;
                            case 0:
                                Toast.makeText(mContext, baseBean.getRes_msg(), Toast.LENGTH_SHORT).show();
                                break;
                            case 1:
                                showTimeDailog();
                                break;
                        }
                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        // A network failure is logged and a short message is shown. The panels and
                        // the button stay as they were.
                        XLog.d("测试燃气表接口失败");
                        XToast.showShort(mContext, "网络异常，请重试");
                    }

                });
    }

    @AfterPermissionGranted(RC_CAMERA_PERM)
    public void cameraTask() {
        // With camera access the scanner opens using request code 0. Without it, access is
        // requested with RC_CAMERA_PERM.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            startActivityForResult(new Intent(mContext, CaptureActivity.class), 0);
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, RC_CAMERA_PERM);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted, and only a RESULT_OK return is used. The raw "result" text
        // goes through UtilNew.formatScanResult before it replaces the field; if that throws, the
        // trace is printed and the field keeps its old value.
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            String result = bundle.getString("result");
            XLog.d("返回的燃气表号===" + result);
            try {
                String serialNo = null;
                serialNo = UtilNew.formatScanResult(result);
                codeEditView.setText(serialNo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant for the camera request runs cameraTask again, which now finds the permission and
        // opens the scanner; a denial or an empty result does nothing here.
        if (requestCode == RC_CAMERA_PERM && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            cameraTask();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        XLog.d("onPermissionsGranted:" + requestCode + ":" + perms.size());
        Intent intent = new Intent(mContext, InstallTestActivity.class);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        XLog.d("onPermissionsDenied:" + requestCode + ":" + perms.size());
        // Passes the denied permissions to EasyPermissions together with the rationale, settings
        // and cancel string resources.
        EasyPermissions.checkDeniedPermissionsNeverAskAgain(this, getString(R.string.rationale_ask_again), R.string.setting, R.string.cancel, perms);
    }

    /**
     * Row holder for one test step; tv_data is looked up with $ inside the item_test_data layout.
     */
    public class MyViewHolder extends BaseViewHolder<MeterTestBean.DataListBean> {
        TextView tv_data = $(R.id.tv_test_item_data);

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_test_data);
        }

        @Override
        public void setData(MeterTestBean.DataListBean data) {
            // A step with time "10:01" and content "ok" is shown as "10:01  ok", with two spaces
            // between them.
            tv_data.setText(data.getStepTime() + "  " + data.getStepContent());
        }
    }

    public class MyAdapter extends RecyclerArrayAdapter<MeterTestBean.DataListBean> {

        public MyAdapter(Context context) {
            super(context);
        }

        /**
         * Every view type gets the same holder, so the list has a single kind of row.
         */
        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(parent);
        }
    }
}
