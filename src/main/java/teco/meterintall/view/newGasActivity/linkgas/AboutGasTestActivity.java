/*
 * Runs a communication test for a gas meter. The user types or scans a nine-character meter number
 * and starts the test, and the screen then polls a search endpoint until it finds a reading taken
 * today, no earlier than the start time. showTimeDailog disables the main button, shows a
 * countdown dialog and schedules the first getMeterTest call after 5 seconds. getMeterTest either
 * shows the pass panel or reschedules itself while that dialog is still showing, and it shows the
 * fail panel once the dialog is gone. The replace button returns the meter number to the caller,
 * and the scan button first checks the camera permission.
 */
package teco.meterintall.view.newGasActivity.linkgas;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.utils.XToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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
import teco.meterintall.utils.SharePrefer;
import teco.meterintall.utils.translate.UtilNew;
import teco.meterintall.view.newGasActivity.newLouGasActivity.activity.InstallTestActivity;
import teco.meterintall.view.taskFragment.task_search.Bean.SearchWaterBean;
import teco.meterintall.view.zxing.activity.CaptureActivity;
import teco.meterintall.widget.CodeEditView;
import teco.meterintall.widget.TimeDialogNew;

/**
 * Holds the view references and the dialog that the polling callbacks update. Every result is
 * decided on the main thread from the data returned by the network callbacks.
 */
public class AboutGasTestActivity extends AutoActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    private TextView tv_huan;
    private CodeEditView codeEditView;
    private TextView btn_test;
    private LinearLayout ll_common;
    private LinearLayout ll_test_ok;
    private LinearLayout ll_test_failer;
    private ImageView iv_back;
    /**
     * Cleared at the start of each poll; nothing shown here adds entries to it.
     */
    private List<SearchWaterBean.DataList> dataList = new ArrayList<>();
    private TextView tv_resTest;
    private LinearLayout ll_bottom_testfaler;
    /**
     * Meter number from the "serialNo" extra; when it is non-empty it triggers an immediate test
     * in onCreate.
     */
    private String serialNo = "";
    /**
     * Test start time from the "date" extra. getMeterTest splits it on ':' and compares fields 0,
     * 1 and 2 as integers against the meter's read time, so it must look like hour:minute:second.
     */
    private String date_now = "";

    /**
     * Static handle to the live screen. onCreate sets it and onDestroy clears it only if it still
     * points at this instance, so a newer instance is not wiped by an older one being destroyed.
     */
    public static AboutGasTestActivity instance = null;
    /**
     * Sent with setResult when the replace button is pressed, together with the "serialNo" extra
     * holding the entered number.
     */
    public static final int GAS_TEST = 12;//测试完进行更换操作，返回编号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_gas_test);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        iv_back = (ImageView) this.findViewById(R.id.iv_red_back_test);
        codeEditView = (CodeEditView) this.findViewById(R.id.codeEditView1);
        btn_test = (TextView) this.findViewById(R.id.btn_test_new);
        btn_sao = (TextView) this.findViewById(R.id.tv_sao_ma);
        ll_common = (LinearLayout) this.findViewById(R.id.ll_test_common);
        ll_test_ok = (LinearLayout) this.findViewById(R.id.ll_test_ok);
        ll_test_failer = (LinearLayout) this.findViewById(R.id.ll_test_failer);
        ll_bottom_testfaler = (LinearLayout) this.findViewById(R.id.ll_test_bottom_failer);
        tv_resTest = (TextView) this.findViewById(R.id.btn_test_new_restart);
        tv_huan = (TextView) this.findViewById(R.id.btn_test_new_huan);
        instance = this;
        codeEditView.setFocusable(false);
        // Read before the first poll can run, because getMeterTest compares readings against this
        // value.
        date_now = getIntent().getStringExtra("date");
        XLog.d("当前日期是===" + date_now);
        iv_back.setOnClickListener(this);
        btn_sao.setOnClickListener(this);
        btn_test.setOnClickListener(this);
        tv_resTest.setOnClickListener(this);
        tv_huan.setOnClickListener(this);
        serialNo = getIntent().getStringExtra("serialNo");
        XLog.d("获取传递的燃气表号===" + serialNo);
        // A non-empty number passed in skips the empty and length checks that the start button
        // applies and goes straight to the test.
        if (!serialNo.equals("")) {
            codeEditView.setText("" + serialNo);
            //开始测试
            showTimeDailog();
        }

        //监听输入完毕
        codeEditView.setOnInputEndCallBack(new CodeEditView.inputEndListener() {
            @Override
            public void afterTextChanged(String editable) {
            }

            @Override
            public void input(String text) {
                // The server check runs only when the input reaches exactly 9 characters. It only
                // shows a message and does not start the test.
                if (text.length() == 9) {
                    //检查燃气表号
                    CheckGasTable(codeEditView.getText().toString());
                }
            }
        });
    }

    //检查燃气表号
    private void CheckGasTable(String serialNo) {
        // Sends the meter number with the stored login ID. The reply only drives a toast.
        OkHttp.getInstance()
                .get(API.CheckGasTable)
                .param("SerialNo", serialNo)
                .param("LoginID", SharePrefer.readLoginID(mContext))
                .tag(this).enqueue(new JsonCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {

                // Codes 0, -1, -2 and -3 each show the server's res_msg as a short toast. Any
                // other code shows nothing.
                switch (result.getRes_code()) {
                    case 0:
                        Toast.makeText(mContext, result.getRes_msg(), Toast.LENGTH_SHORT).show();

                        break;
                    case -1:
                        Toast.makeText(mContext, result.getRes_msg(), Toast.LENGTH_SHORT).show();

                        break;
                    case -2:
                        Toast.makeText(mContext, result.getRes_msg(), Toast.LENGTH_SHORT).show();

                        break;
                    case -3:
                        Toast.makeText(mContext, result.getRes_msg(), Toast.LENGTH_SHORT).show();

                        break;
                }
            }

            // A failed request is only logged; the user sees no message.
            @Override
            public void onError(Call call, OkHttpException e) {
                XLog.d("检查燃气表号 失败");
            }
        });

    }


    /**
     * The scan-code text view; tapping it leads to cameraTask.
     */
    private TextView btn_sao;

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Ids not listed are ignored.
        switch (v.getId()) {
            case R.id.iv_red_back_test:
                finish();
                break;
            case R.id.tv_sao_ma:
                cameraTask();
                break;
            case R.id.btn_test_new:
                // The button doubles as start and finish. With the label 开始测试 it validates and
                // starts the test; with any other label, such as 完成 set by showTimeDailog, it
                // closes the screen.
                if (btn_test.getText().toString().equals("开始测试")) {
                    if (codeEditView.getText().toString().equals("")) {
                        XToast.showShort(mContext, "请输入燃气表号");
                    } else {
                        // Empty input was rejected above. Here fewer than 9 characters is
                        // rejected, while 9 or more passes.
                        if (codeEditView.getText().toString().length() < 9) {
                            XToast.showShort(mContext, "请输入9位燃气表号");
                        } else {
                            showTimeDailog();
                        }
                    }

                } else {
                    finish();
                }

                break;

            case R.id.btn_test_new_restart:
                // Switches back to the waiting panel before validating, so the panels reset even
                // if the number is then rejected.
                ll_common.setVisibility(View.VISIBLE);
                ll_test_ok.setVisibility(View.GONE);
                ll_test_failer.setVisibility(View.GONE);
                if (codeEditView.getText().toString().equals("")) {
                    XToast.showShort(mContext, "请输入燃气表号");
                } else {
                    if (codeEditView.getText().toString().length() < 9) {
                        XToast.showShort(mContext, "请输入9位燃气表号");
                    } else {
                        showTimeDailog();
                    }
                }
                break;

            case R.id.btn_test_new_huan://点击更换
                // Reuses the launching intent, so its extras go back with the result and
                // "serialNo" is overwritten with the current input.
                Intent intent = getIntent();
                intent.putExtra("serialNo", codeEditView.getText().toString());
                setResult(GAS_TEST, intent);
                finish();
                break;
        }
    }

    /**
     * Countdown dialog for the running test. Whether it is still showing decides whether
     * getMeterTest polls again or reports failure.
     */
    private TimeDialogNew customDialog;

    /**
     * The button is disabled and labeled 完成 until a passing reading re-enables it. The first poll
     * is posted 5000 ms later on OkHttp's delivery handler, and any NullPointerException raised by
     * the poll is caught and only printed.
     */
    private void showTimeDailog() {
        btn_test.setBackgroundResource(R.drawable.button_normal);
        btn_test.setText("完成");
        btn_test.setEnabled(false);
        customDialog = new TimeDialogNew(mContext, "60秒");
        customDialog.show();
        //5秒后开始查询测试结果
        OkHttp.getDelivery().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    getMeterTest(codeEditView.getText().toString(), "");
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

            }
        }, 5000);
    }

    /**
     * Queries the latest reading for the meter and decides pass, retry or fail. The Date argument
     * is not read here.
     */
    private void getMeterTest(String SerialNo, final String Date) {
        if (dataList.size() > 0) {
            dataList.clear();
        }
        // Only SerialNo is sent here, without the login ID that CheckGasTable adds.
        OkHttp.getInstance().get(API.searchWater)
                .param("SerialNo", SerialNo)
                .enqueue(new JsonCallback<SearchWaterBean>() {
                    @Override
                    public void onSuccess(SearchWaterBean result) {
                        // Any res_code other than 1, or an empty or null list, is treated like an
                        // outdated reading and polled again.
                        if (result.getRes_code() == 1 && result.getDataList() != null && result.getDataList().size() > 0) {//测试燃气表成功
                            // From here a pass needs two things: the first reading's date part
                            // equals today, and its time part is at or after date_now.
                            XLog.d("测试燃气表成功==" + "");

                            //当前的年月日
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            // Today's date in yyyy-MM-dd on the device clock, compared as text
                            // with the first 10 characters of the read time.
                            String nowDate = sdf.format(new Date(System.currentTimeMillis()));
                            XLog.d("获取的测试流量数据==" + "时分秒==" + date_now + ",,当年月日==" + nowDate);

                            //获取的时间
                            String readTime = result.getDataList().get(0).getReadTime();
                            //读取时间的年月日和时分秒
                            String readYMD = readTime.substring(0, 10);
                            // Takes everything after index 10, skipping the single separator
                            // character at index 10. The read time must therefore be at least 11
                            // characters long.
                            String readSFM = readTime.substring(11, readTime.length());
                            XLog.d("获取的测试流量数据==" + result.getDataList().get(0).getReadTime() + ",,截取的 年月日==" + readYMD + ",,时分秒==" + readSFM);
                            //判断年 月 日是否当天
                            if (nowDate.equals(readYMD)) {
                                //判断时分秒是否是点击 开始测试 之后测试的
                                if ((date_now.contains(":")) && (readSFM.contains(":"))) {
                                    //燃气表时间
                                    String[] split1 = readSFM.split(":");
                                    //初始化时间
                                    String[] split2 = date_now.split(":");
                                    if ((Integer.valueOf(split1[0]) >= Integer.valueOf(split2[0]))) {
                                        XLog.d("通讯测试 1");
                                        // A later hour passes regardless of minutes. With an equal
                                        // hour, a later minute passes: start 10:15:30 and reading
                                        // 10:16:05 gives 16 > 15.
                                        if ((Integer.valueOf(split1[0]) > Integer.valueOf(split2[0]))
                                                || (Integer.valueOf(split1[1]) > Integer.valueOf(split2[1]))) {//通讯测试 2
                                            XLog.d("通讯测试 2");
                                            // Closing the dialog here also stops further polling,
                                            // because each retry path checks isShowing.
                                            customDialog.dismiss();
                                            //隐藏等待测试页面
                                            ll_common.setVisibility(View.GONE);
                                            //显示测试通过页面
                                            ll_test_ok.setVisibility(View.VISIBLE);
                                            //隐藏测试失败页面
                                            ll_test_failer.setVisibility(View.GONE);
                                            ll_bottom_testfaler.setVisibility(View.GONE);
                                            //显示按钮
                                            btn_test.setVisibility(View.VISIBLE);
                                            btn_test.setBackgroundResource(R.drawable.button_press);
                                            btn_test.setText("完成");
                                            btn_test.setEnabled(true);
                                        } else if ((Integer.valueOf(split1[1]) == Integer.valueOf(split2[1]))) {
                                            XLog.d("通讯测试 3");
                                            // Same hour and minute, so seconds decide. Start
                                            // 10:15:30 and reading 10:15:42 passes (42 >= 30), and
                                            // an equal second also passes.
                                            if ((Integer.valueOf(split1[2]) >= Integer.valueOf(split2[2]))) {
                                                XLog.d("通讯测试 4");
                                                customDialog.dismiss();
                                                //隐藏等待测试页面
                                                ll_common.setVisibility(View.GONE);
                                                //显示测试通过页面
                                                ll_test_ok.setVisibility(View.VISIBLE);
                                                //隐藏测试失败页面
                                                ll_test_failer.setVisibility(View.GONE);
                                                ll_bottom_testfaler.setVisibility(View.GONE);
                                                //显示按钮
                                                btn_test.setVisibility(View.VISIBLE);
                                                btn_test.setBackgroundResource(R.drawable.button_press);
                                                btn_test.setText("完成");
                                                btn_test.setEnabled(true);
                                            } else {
                                                // Same minute with an earlier second. This is the
                                                // only retry that waits 10000 ms; the others wait
                                                // 5000 ms.
                                                XLog.d("通讯测试 5");
                                                // While the dialog is up the poll is rescheduled.
                                                // Once it is gone the fail panel is shown and the
                                                // main button hidden, so the user continues with
                                                // restart or replace.
                                                if (customDialog.isShowing()) {
                                                    OkHttp.getDelivery().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            try {
                                                                XLog.d("通讯测试 6");
                                                                getMeterTest(codeEditView.getText().toString(), "");
                                                            } catch (NullPointerException e) {
                                                                e.printStackTrace();
                                                            }

                                                        }
                                                    }, 10000);
                                                } else {
                                                    XLog.d("通讯测试 7");
                                                    //隐藏等待测试页面
                                                    ll_common.setVisibility(View.GONE);
                                                    //隐藏测试通过页面
                                                    ll_test_ok.setVisibility(View.GONE);
                                                    //显示测试失败页面
                                                    ll_test_failer.setVisibility(View.VISIBLE);
                                                    ll_bottom_testfaler.setVisibility(View.VISIBLE);
                                                    //隐藏按钮
                                                    btn_test.setVisibility(View.GONE);
                                                }
                                            }
                                        } else {
                                            // Same hour but an earlier minute, for example start
                                            // 10:15:30 and reading 10:14:59. The reading predates
                                            // the test, so retry or fail.
                                            if (customDialog.isShowing()) {
                                                OkHttp.getDelivery().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        try {
                                                            XLog.d("通讯测试 16");
                                                            getMeterTest(codeEditView.getText().toString(), "");
                                                        } catch (NullPointerException e) {
                                                            e.printStackTrace();
                                                        }

                                                    }
                                                }, 5000);
                                            } else {
                                                XLog.d("通讯测试 17");
                                                //隐藏等待测试页面
                                                ll_common.setVisibility(View.GONE);
                                                //隐藏测试通过页面
                                                ll_test_ok.setVisibility(View.GONE);
                                                //显示测试失败页面
                                                ll_test_failer.setVisibility(View.VISIBLE);
                                                ll_bottom_testfaler.setVisibility(View.VISIBLE);
                                                //隐藏按钮
                                                btn_test.setVisibility(View.GONE);
                                            }
                                        }
                                    } else {
                                        // The reading's hour is earlier than the start hour.
                                        if (customDialog.isShowing()) {
                                            OkHttp.getDelivery().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        XLog.d("通讯测试 8");
                                                        getMeterTest(codeEditView.getText().toString(), "");
                                                    } catch (NullPointerException e) {
                                                        e.printStackTrace();
                                                    }

                                                }
                                            }, 5000);
                                        } else {
                                            XLog.d("通讯测试 9");
                                            //隐藏等待测试页面
                                            ll_common.setVisibility(View.GONE);
                                            //隐藏测试通过页面
                                            ll_test_ok.setVisibility(View.GONE);
                                            //显示测试失败页面
                                            ll_test_failer.setVisibility(View.VISIBLE);
                                            ll_bottom_testfaler.setVisibility(View.VISIBLE);
                                            //隐藏按钮
                                            btn_test.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    // Either time string lacks ':', so no comparison is possible
                                    // and it is handled like an old reading.
                                    if (customDialog.isShowing()) {
                                        OkHttp.getDelivery().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    XLog.d("通讯测试 10");
                                                    getMeterTest(codeEditView.getText().toString(), "");
                                                } catch (NullPointerException e) {
                                                    e.printStackTrace();
                                                }

                                            }
                                        }, 5000);
                                    } else {
                                        XLog.d("通讯测试 11");
                                        //隐藏等待测试页面
                                        ll_common.setVisibility(View.GONE);
                                        //隐藏测试通过页面
                                        ll_test_ok.setVisibility(View.GONE);
                                        //显示测试失败页面
                                        ll_test_failer.setVisibility(View.VISIBLE);
                                        ll_bottom_testfaler.setVisibility(View.VISIBLE);
                                        //隐藏按钮
                                        btn_test.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                // The read date is not today.
                                if (customDialog.isShowing()) {
                                    OkHttp.getDelivery().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                XLog.d("通讯测试 12");
                                                getMeterTest(codeEditView.getText().toString(), "");
                                            } catch (NullPointerException e) {
                                                e.printStackTrace();
                                            }

                                        }
                                    }, 5000);
                                } else {
                                    XLog.d("通讯测试 13");
                                    //隐藏等待测试页面
                                    ll_common.setVisibility(View.GONE);
                                    //隐藏测试通过页面
                                    ll_test_ok.setVisibility(View.GONE);
                                    //显示测试失败页面
                                    ll_test_failer.setVisibility(View.VISIBLE);
                                    ll_bottom_testfaler.setVisibility(View.VISIBLE);
                                    //隐藏按钮
                                    btn_test.setVisibility(View.GONE);
                                }
                            }

                        } else {//测试燃气表失败
                            // Same retry-or-fail rule: poll again in 5000 ms while the dialog
                            // shows, otherwise show the fail panel.
                            if (customDialog.isShowing()) {
                                OkHttp.getDelivery().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            XLog.d("通讯测试 14");
                                            getMeterTest(codeEditView.getText().toString(), "");
                                        } catch (NullPointerException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }, 5000);
                            } else {
                                XLog.d("通讯测试 15");
                                //隐藏等待测试页面
                                ll_common.setVisibility(View.GONE);
                                //隐藏测试通过页面
                                ll_test_ok.setVisibility(View.GONE);
                                //显示测试失败页面
                                ll_test_failer.setVisibility(View.VISIBLE);
                                ll_bottom_testfaler.setVisibility(View.VISIBLE);
                                //隐藏按钮
                                btn_test.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        XLog.d("网络异常");
                        // A network error ends the test at once without retrying. The dialog is
                        // dismissed and the fail panel shown.
                        customDialog.dismiss();
                        //隐藏等待测试页面
                        ll_common.setVisibility(View.GONE);
                        //隐藏测试通过页面
                        ll_test_ok.setVisibility(View.GONE);
                        //显示测试失败页面
                        ll_test_failer.setVisibility(View.VISIBLE);
                        ll_bottom_testfaler.setVisibility(View.VISIBLE);
                        //隐藏按钮
                        btn_test.setVisibility(View.GONE);
                    }
                });


    }


    /**
     * The annotation ties this method to request code RC_CAMERA_PERM. onRequestPermissionsResult
     * also calls it again directly after a grant.
     */
    @AfterPermissionGranted(RC_CAMERA_PERM)
    public void cameraTask() {
        // With the camera already granted, the scanner starts with request code 0. Otherwise the
        // system prompt is shown with request code RC_CAMERA_PERM.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            startActivityForResult(new Intent(mContext, CaptureActivity.class), 0);
        } else {
            // Request one permission
            int grant = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (grant != PackageManager.PERMISSION_GRANTED) {
                // Only the camera permission is requested. The reply arrives in
                // onRequestPermissionsResult under RC_CAMERA_PERM.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, RC_CAMERA_PERM);
            }
        }

    }

    /**
     * Request code shared by the annotation, the permission request and the check in
     * onRequestPermissionsResult.
     */
    private static final int RC_CAMERA_PERM = 123;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, which matches the single permission requested. A
        // denial or an empty result array does nothing here.
        if (requestCode == RC_CAMERA_PERM && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            cameraTask();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static handle only when it still refers to this instance.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so a RESULT_OK from either activity started with code 0
        // is read as a scan. The returned data must carry extras with a "result" string.
        if (resultCode == Activity.RESULT_OK) { // resultCode是返回结果标志
            Bundle b = data.getExtras(); // 获取扫描二维码返回的内容
            String result = b.getString("result");
            XLog.d("返回的燃气表号===" + result);
            String s = "";
            try {
                // If formatting the scan throws, the field is cleared and a message is shown.
                s = UtilNew.formatScanResult(result);
                // Fills the input with the formatted number. The test still has to be started from
                // the button.
                codeEditView.setText(s);
            } catch (Exception e) {
                e.printStackTrace();
                codeEditView.setText("");
                XToast.showShort(mContext, "无法识别扫描的燃气表号");
            }

        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        XLog.d("onPermissionsGranted:" + requestCode + ":" + perms.size());
        // Logs the request code and permission count, then opens InstallTestActivity with request
        // code 0, whose RESULT_OK is handled by onActivityResult.
        startActivityForResult(new Intent(mContext, InstallTestActivity.class), 0);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        XLog.d("onPermissionsDenied:" + requestCode + ":" + perms.size());
        // Passes the rationale text and the settings and cancel labels that EasyPermissions uses
        // for its prompt when a denial is permanent.
        EasyPermissions.checkDeniedPermissionsNeverAskAgain(this,
                getString(R.string.rationale_ask_again),
                R.string.setting, R.string.cancel, perms);
    }
}
