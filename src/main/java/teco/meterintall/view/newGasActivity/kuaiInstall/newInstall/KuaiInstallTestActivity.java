/*
 * Runs the gas meter test screen: it takes a meter serial number from the previous screen, shows
 * it in a locked code field, and lets the user start a test on the server, scan a code, retry, or
 * swap meters. Starting a test calls the start endpoint; on result code 1 a progress dialog opens
 * and the status endpoint is polled every 10 seconds for as long as that dialog is showing. Each
 * poll result switches between three panels (input, success with a step list, failure with retry
 * and swap buttons) and refills the adapter with the returned steps. The text on btn_test doubles
 * as state, and pollHandler plus the destroyed flag tie polling to the activity's lifetime.
 */
package teco.meterintall.view.newGasActivity.kuaiInstall.newInstall;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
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
import teco.meterintall.view.newGasActivity.newLouGasActivity.activity.InstallTestActivity;
import teco.meterintall.view.zxing.activity.CaptureActivity;
import teco.meterintall.widget.CodeEditView;
import teco.meterintall.widget.TimeDialogNew;

/**
 * 开户之后进入到测试燃气表的界面
 * 控制测试燃气表
 */

public class KuaiInstallTestActivity extends AutoActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    private ImageView iv_back;
    private CodeEditView codeEditView;
    private TextView btn_test;
    private TextView btn_sao;

    /**
     * Input panel; it is visible before a test and after retry or swap, and hidden as soon as any
     * test result or error arrives.
     */
    private LinearLayout ll_common;
    private TextView tv_huan;//更换燃气表的

    //测试成功
    private LinearLayout ll_test_ok;
    //测试失败
    private LinearLayout ll_test_failer;
    /**
     * Failure bottom bar; every result branch shows or hides it together with ll_test_failer.
     */
    private LinearLayout ll_bottom_testfaler;
    private TextView tv_resTest;

    private XRecyclerView recyclerView;
    private MyAdapter adapter;
    /**
     * Steps from the latest poll; it is cleared along with the adapter before each poll and
     * replaced by the response list after each code-1 response.
     */
    private List<MeterTestBean.DataListBean> dataListes = new ArrayList<>();


    //当前界面的实例
    public static KuaiInstallTestActivity instance = null;

    //上一个页面传入的燃气表号
    private String serialNo = "";
    private String userIds = "";//上一个页面传入的数据

    //开始测试燃气表的进度条
    private TimeDialogNew customDialog;
    /**
     * Created during construction on the main thread, so delayed polls and their UI updates run on
     * the main looper; onDestroy drops every pending post.
     */
    private final Handler pollHandler = new Handler();
    /**
     * Set in onDestroy; it stops a poll that a response callback queued after the handler was
     * already cleared.
     */
    private boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kuai_install_test);

        // Keeps the soft keyboard from opening on entry, since the code field is made read-only
        // below.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        iv_back = findViewById(R.id.iv_red_back_test);
        codeEditView = findViewById(R.id.codeEditView1);
        btn_test = findViewById(R.id.btn_test_new);
        btn_sao = findViewById(R.id.tv_sao_ma);

        ll_common = findViewById(R.id.ll_test_common);

        ll_test_ok = findViewById(R.id.ll_test_ok);
        recyclerView = findViewById(R.id.recy_test);

        ll_test_failer = findViewById(R.id.ll_test_failer);
        ll_bottom_testfaler = findViewById(R.id.ll_test_bottom_failer);
        tv_resTest = findViewById(R.id.btn_test_new_restart);
        tv_huan = findViewById(R.id.btn_test_new_huan);

        instance = KuaiInstallTestActivity.this;

        iv_back.setOnClickListener(this);
        btn_sao.setOnClickListener(this);
        btn_test.setOnClickListener(this);
        tv_resTest.setOnClickListener(this);
        tv_huan.setOnClickListener(this);

        //获取上一个界面传入的燃气表号
        serialNo = getIntent().getStringExtra("SerialNo");
        userIds = getIntent().getStringExtra("userIds");
        XLog.d("测试界面接收的数据  serialNo==" + serialNo + ",,userIds==" + userIds);
        // The passed number is shown and the field is locked, so tests run against it; a scan
        // result or the swap button can still change the text through code.
        codeEditView.setText(serialNo);
        codeEditView.setEnabled(false);
        codeEditView.setFocusable(false);
        codeEditView.setClickable(false);

        adapter = new MyAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapterWithProgress(adapter);

        //输入结束监听
        codeEditView.setOnInputEndCallBack(new CodeEditView.inputEndListener() {
            @Override
            public void input(String str) {
                if (str.length() == 9) {
                    //判断燃气表号是否存在
                    CheckGasTable(codeEditView.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(String str) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        // Pending polls are removed before the flag is set, and the flag then covers any response
        // that is still in flight.
        pollHandler.removeCallbacksAndMessages(null);
        destroyed = true;
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    //检查燃气表号是否存在
    private void CheckGasTable(String gasNo) {
        // Looks up the serial number with the login ID and shows the server message as a toast for
        // codes 0, -1, -2 and -3; other codes are silent, and a network error is only logged.
        OkHttp.getInstance().get(API.CheckGasTable)
                .param("SerialNo", gasNo)
                .param("LoginID", SharePrefer.readLoginID(mContext))
                .tag(this)
                .enqueue(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean response) {
                        int resCode = response.getRes_code();
                        switch (resCode) {
                            case 0:
                                Toast.makeText(mContext, response.getRes_msg(), Toast.LENGTH_SHORT).show();
                                break;
                            case -1:
                                Toast.makeText(mContext, response.getRes_msg(), Toast.LENGTH_SHORT).show();
                                break;
                            case -2:
                                Toast.makeText(mContext, response.getRes_msg(), Toast.LENGTH_SHORT).show();
                                break;
                            case -3:
                                Toast.makeText(mContext, response.getRes_msg(), Toast.LENGTH_SHORT).show();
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
            case R.id.iv_red_back_test:
                finish();
                break;
            //扫码输入
            case R.id.tv_sao_ma:
                cameraTask();
                break;
            //开始测试/下一步
            case R.id.btn_test_new:
                // The button label picks the action: "开始测试" validates and starts a test, while any
                // other label (showTimeDailog and the success branch set "下一步") closes this
                // screen.
                if (btn_test.getText().toString().equals("开始测试")) { //点击开始测试
                    //输入的燃气表不能为空
                    if (codeEditView.getText().toString().equals("")) {
                        XToast.showShort(mContext, "请输入燃气表号");
                        return;
                    }
                    // Only lengths below 9 are rejected here, so longer text reaches StartTest.
                    if (codeEditView.getText().toString().length() < 9) {
                        XToast.showShort(mContext, "请输入9位燃气表号");
                        return;
                    }
                    StartTest(codeEditView.getText().toString());
                } else {//返回上一个界面
                    XLog.d("测试界面的传入值1==" + getIntent().getStringExtra("isHaveAdres"));
                    finish();
                }
                break;
            //重新测试按钮
            case R.id.btn_test_new_restart:
                // The panels are reset before validation, so the input panel stays visible even
                // when validation fails and no test starts.
                ll_common.setVisibility(View.VISIBLE);
                ll_test_ok.setVisibility(View.GONE);
                ll_test_failer.setVisibility(View.GONE);
                //输入的燃气表不能为空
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
            //更换燃气表按钮
            case R.id.btn_test_new_huan:
                // Swap empties the number and returns the button to its first state: visible,
                // pressed style, start label, enabled.
                codeEditView.clearText();
                ll_common.setVisibility(View.VISIBLE);
                ll_test_ok.setVisibility(View.GONE);
                ll_test_failer.setVisibility(View.GONE);
                ll_bottom_testfaler.setVisibility(View.GONE);
                btn_test.setVisibility(View.VISIBLE);
                btn_test.setBackgroundResource(R.drawable.button_press);
                btn_test.setText("开始测试");
                btn_test.setEnabled(true);
                break;
        }
    }


    //显示测试燃气表的进度表
    private void showTimeDailog() {
        // While the test runs, the button shows "下一步" but stays disabled; only the success branch
        // of getMeterTest enables it again.
        btn_test.setBackgroundResource(R.drawable.button_normal);
        btn_test.setText("下一步");
        btn_test.setEnabled(false);
        // The dialog label reads 60 seconds, but polling has no count limit; it keeps going while
        // the dialog is showing.
        customDialog = new TimeDialogNew(mContext, "60秒");
        customDialog.show();
        // The first status poll fires 10000 ms after the start call succeeds, and it reads the
        // serial number from the field at that moment.
        pollHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //进行测试
                try {
                    getMeterTest(codeEditView.getText().toString(), "");
                } catch (java.lang.NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }, 10000);
    }

    //测试燃气表
    private void getMeterTest(String gasNo, String DTUNO) {
        // Guards against a poll that was queued by a response arriving after onDestroy.
        if (destroyed) {
            return;
        }
        // Clearing first means the list only ever shows the steps from the newest response.
        if (dataListes.size() > 0) {
            dataListes.clear();
            adapter.clear();
        }
        OkHttp.getInstance().get(API.MeterTest)
                .param("SerialNo", gasNo)
                .param("DTUNo", DTUNO)
                .tag(this)
                .enqueue(new JsonCallback<MeterTestBean>() {
                    @Override
                    public void onSuccess(MeterTestBean response) {
                        // Outcomes: a code other than 1 means failure; TestState "" means failure;
                        // "0" means still running; any other TestState means success.
                        if (response.getRes_code() == 1) {
                            if (response.getTestState().equals("")) { // 测试失败
                                XLog.d("测试燃气表  失败了==");
                                customDialog.dismiss();
                                ll_common.setVisibility(View.GONE);
                                ll_test_ok.setVisibility(View.GONE);
                                ll_test_failer.setVisibility(View.VISIBLE);
                                ll_bottom_testfaler.setVisibility(View.VISIBLE);
                                btn_test.setVisibility(View.GONE);
                            } else {
                                // Example: the start succeeds at t=0, and the poll at 10 s returns
                                // "0" with the dialog still showing, so another poll is posted for
                                // 20 s. If the user has dismissed the dialog by then, the failure
                                // panel is shown instead.
                                if (response.getTestState().equals("0")) {//测试进行中
                                    XLog.d("测试燃气表  进行中==");
                                    if (customDialog.isShowing()) {
                                        pollHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                //进行测试
                                                try {
                                                    getMeterTest(codeEditView.getText().toString(), "");
                                                } catch (java.lang.NullPointerException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }, 10000);
                                    } else {
                                        ll_common.setVisibility(View.GONE);
                                        ll_test_ok.setVisibility(View.GONE);
                                        ll_test_failer.setVisibility(View.VISIBLE);
                                        ll_bottom_testfaler.setVisibility(View.VISIBLE);
                                        btn_test.setVisibility(View.GONE);
                                    }
                                } else {//测试成功
                                    XLog.d("测试燃气表成功==");
                                    // Success closes the progress dialog, as the failure
                                    // branches do; closing it is what stops the repolling.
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
                            }
                            // This runs for all three code-1 outcomes, including "0", so the list
                            // refreshes on every poll.
                            dataListes = response.getDataList();
                            adapter.addAll(dataListes);
                        } else {
                            XLog.d("测试燃气表  失败了 222==");
                            // A code other than 1 shows the same failure panel as an empty
                            // TestState, but the returned step list is not shown.
                            customDialog.dismiss();
                            ll_common.setVisibility(View.GONE);
                            ll_test_ok.setVisibility(View.GONE);
                            ll_test_failer.setVisibility(View.VISIBLE);
                            ll_bottom_testfaler.setVisibility(View.VISIBLE);
                            btn_test.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        // A network error ends the test like a failure; the dialog is dismissed,
                        // so no further poll is queued.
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
     * 开始测试燃气表
     */
    private void StartTest(String gasNo) {
        // Asks the server to start the test; only code 1 opens the progress dialog and schedules
        // polling, codes 0, -1, -2 and -3 show the server message, and a network error shows a
        // fixed toast.
        OkHttp.getInstance().get(API.ToTestGas)
                .param("SerialNo", gasNo)
                .param("LoginID", SharePrefer.readLoginID(mContext))
                .tag(this)
                .enqueue(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean response) {
                        int resCode = response.getRes_code();
                        switch (resCode) {
                            case 0:
                                Toast.makeText(mContext, response.getRes_msg(), Toast.LENGTH_SHORT).show();
                                break;
                            //成功
                            case 1:
                                showTimeDailog();
                                break;
                            case -1:
                                Toast.makeText(mContext, response.getRes_msg(), Toast.LENGTH_SHORT).show();
                                break;
                            case -2:
                                Toast.makeText(mContext, response.getRes_msg(), Toast.LENGTH_SHORT).show();
                                break;
                            case -3:
                                Toast.makeText(mContext, response.getRes_msg(), Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        XLog.d("测试燃气表接口失败");
                        XToast.showShort(mContext, "测试燃气表接口失败");
                    }
                });
    }

    /**
     * Without camera permission, this requests it with RC_CAMERA_PERM; once the permission is
     * held, it opens CaptureActivity for a result with request code 0.
     */
    @AfterPermissionGranted(RC_CAMERA_PERM)
    public void cameraTask() {
        // Check that we have permission to use the camera.
        String perm = Manifest.permission.CAMERA;
        if (!EasyPermissions.hasPermissions(this, perm)) {
            // Request one permission
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        RC_CAMERA_PERM);
            }
        } else {
            Intent intent = new Intent(mContext, CaptureActivity.class);
            startActivityForResult(intent, 0);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result marked OK is handled, whatever its request code. The "result" extra is
        // formatted by UtilNew.formatScanResult, and if that throws, the field keeps its old text.
        if (resultCode == RESULT_OK) {
            String result = data.getExtras().getString("result");
            XLog.d("返回的燃气表号===" + result);
            try {
                result = UtilNew.formatScanResult(result);
                codeEditView.setText(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The same request code is used by the annotation, the request in cameraTask and the check in
     * onRequestPermissionsResult.
     */
    private static final int RC_CAMERA_PERM = 123;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Calling cameraTask again once the first grant succeeds takes its else branch and opens
        // the scanner.
        if (requestCode == RC_CAMERA_PERM && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            cameraTask();
        }
    }

    /**
     * EasyPermissions grant callback; it logs and opens InstallTestActivity for a result with
     * request code 0, which onActivityResult handles like a scan.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        XLog.d("onPermissionsGranted:" + requestCode + ":" + perms.size());
        Intent intent = new Intent(mContext, InstallTestActivity.class);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        XLog.d("onPermissionsDenied:" + requestCode + ":" + perms.size());
        // Hands the denied list to EasyPermissions with the rationale text and the settings and
        // cancel labels, for the case where the user has chosen never to be asked again.
        EasyPermissions.checkDeniedPermissionsNeverAskAgain(this, getString(R.string.rationale_ask_again),
                R.string.setting, R.string.cancel, perms);
    }

    /**
     * Holder for one step row, showing the step time, two spaces, then the step content.
     */
    public class MyViewHolder extends BaseViewHolder<MeterTestBean.DataListBean> {
        TextView tv_data;

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_test_data);
            tv_data = $(R.id.tv_test_item_data);
        }

        @Override
        public void setData(MeterTestBean.DataListBean data) {
            tv_data.setText(data.getStepTime() + "  " + data.getStepContent());
        }
    }

    /**
     * Adapter for the test steps; it builds a MyViewHolder for every view type.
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

}
