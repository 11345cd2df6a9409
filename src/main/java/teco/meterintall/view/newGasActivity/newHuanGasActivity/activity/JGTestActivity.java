/*
 * Runs a gas-meter test screen. The user types or scans a 9-digit serial number and StartTest asks
 * the server whether a test may begin; a server answer of 1 opens a countdown dialog, and
 * getMeterTest then polls progress every 10 seconds while that dialog shows. Each poll lists the
 * returned steps and switches among the input, success and failure panels. The text of btn_test
 * acts as the mode flag read by onClick: "开始测试" starts a test, and any other text forwards the
 * serial to JGInstallGasActivity using the caller's "isFinish" extra. pollHandler and the
 * destroyed flag stop polling once the screen is destroyed.
 */
package teco.meterintall.view.newGasActivity.newHuanGasActivity.activity;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import teco.meterintall.R;
import teco.meterintall.api.API;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.base.BaseBean;
import teco.meterintall.bean.MeterTestBean;
import teco.meterintall.utils.SharePrefer;
import teco.meterintall.utils.translate.UtilNew;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.bean.JGBigDetailOneBean;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.fragment.JGInstallGasActivity;
import teco.meterintall.view.newGasActivity.newLouGasActivity.activity.InstallTestActivity;
import teco.meterintall.view.zxing.activity.CaptureActivity;
import teco.meterintall.widget.CodeEditView;
import teco.meterintall.widget.ProgressBarDialog;
import teco.meterintall.widget.TimeDialogNew;

public class JGTestActivity extends AutoActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    private ImageView iv_back;
    private TextView btn_test;//开始测试
    private TextView tv_resTest;
    private LinearLayout ll_common;//共同界面
    private LinearLayout ll_test_ok;//测试成功
    private LinearLayout ll_test_failer;//测试失败
    private LinearLayout ll_bottom_testfaler;//测试失败
    private XRecyclerView recyclerView;
    private CodeEditView codeEditView;//气表编号
    private TextView btn_sao;
    private TimeDialogNew customDialog;//倒计时
    /**
     * Holds the delayed poll runnables; onDestroy removes them all so no queued poll runs after
     * the screen is gone.
     */
    private final Handler pollHandler = new Handler();
    /**
     * Set only in onDestroy and checked first in getMeterTest, so a poll posted after destruction
     * returns before sending a request.
     */
    private boolean destroyed;
    /**
     * Replaced on each successful poll by the server's step list, which is also what the adapter
     * shows.
     */
    private List<MeterTestBean.DataListBean> dataListes = new ArrayList<>();
    private MyAdapter adapter;
    private ProgressBarDialog processDialog;
    private RadioGroup rp_sel_dihe;
    private RadioButton rb_yes;
    private RadioButton rb_no;
    private TextView tv_huan;
    /**
     * Assigned only when isFinish is "0"; forwarded unchanged as the "Class" extra when the user
     * moves on to installation.
     */
    private JGBigDetailOneBean detailNoBean;
    /**
     * Public and static, so other classes can reach the most recently created screen; it is
     * assigned in onCreate and cleared in onDestroy.
     */
    public static JGTestActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jgtest);
        iv_back = (ImageView) findViewById(R.id.iv_red_back_test);
        codeEditView = (CodeEditView) findViewById(R.id.codeEditView1_JG);
        btn_test = (TextView) findViewById(R.id.btn_test_new);
        btn_sao = (TextView) findViewById(R.id.tv_sao_ma_JG);
        ll_common = (LinearLayout) findViewById(R.id.ll_test_common);
        ll_test_ok = (LinearLayout) findViewById(R.id.ll_test_ok);
        recyclerView = (XRecyclerView) findViewById(R.id.recy_test);
        ll_test_failer = (LinearLayout) findViewById(R.id.ll_test_failer);
        ll_bottom_testfaler = (LinearLayout) findViewById(R.id.ll_test_bottom_failer);
        tv_resTest = (TextView) findViewById(R.id.btn_test_new_restart);//重新开始
        tv_huan = (TextView) findViewById(R.id.btn_test_new_huan);
        rp_sel_dihe = (RadioGroup) findViewById(R.id.rp_dihe_jg_isok);
        rb_yes = findViewById(R.id.rb_jg_dihe_yes);
        rb_no = findViewById(R.id.rb_jg_dihe_no);

        // A transparent drawable replaces the default check circle, so the radio buttons draw no
        // indicator.
        rb_yes.setButtonDrawable(android.R.color.transparent);

        rb_no.setButtonDrawable(android.R.color.transparent);


        // onDestroy clears this only if it still points here, so a newer screen's reference is
        // kept.
        instance = this;

        iv_back.setOnClickListener(this);
        btn_sao.setOnClickListener(this);//扫描气表编号
        btn_test.setOnClickListener(this);//开始测试
        tv_resTest.setOnClickListener(this);//重新开始测试
        tv_huan.setOnClickListener(this);

        adapter = new MyAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapterWithProgress(adapter);


        // The choice rewrites the button text that onClick uses as its mode switch; picking the
        // second button hides the input panel and sets "下一步", so the next click skips testing and
        // goes straight to installation.
        rp_sel_dihe.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (rb_yes.getId() == checkedId) {//选中 有
                    ll_common.setVisibility(View.VISIBLE);
                    btn_test.setText("开始测试");

                } else {//选中 无
                    ll_common.setVisibility(View.GONE);
                    btn_test.setText("下一步");

                }
            }
        });

        // Only the values "000", "0" and "1" are handled; each shows a toast, and only "0" also
        // reads the serialized detail bean.
        String isFinish = getIntent().getStringExtra("isFinish");
        if (isFinish.equals("000")) {
            XToast.showShort(mContext, "快捷安装 进入");
        } else if (isFinish.equals("0")) {
            XToast.showShort(mContext, "未完成界面 进入");
            detailNoBean = (JGBigDetailOneBean) getIntent().getSerializableExtra("Class");
        } else if (isFinish.equals("1")) {
            XToast.showShort(mContext, "已完成界面 进入");
        }


        // The serial is checked against the server only when the entered code is exactly 9
        // characters; the text is read again from the view rather than taken from the callback
        // argument.
        codeEditView.setOnInputEndCallBack(new CodeEditView.inputEndListener() {
            @Override
            public void input(String code) {
                if (code.length() == 9) {
                    CheckGasTable(codeEditView.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(String text) {

            }
        });


    }//end of onCreate.

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending runnable and message on this handler, including a
        // queued poll.
        pollHandler.removeCallbacksAndMessages(null);
        // If a response that was already in flight arrives after the queue is cleared and posts
        // another poll, this flag makes that poll return at once.
        destroyed = true;
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * 检查气表号是否录入
     */
    private void CheckGasTable(String serNo) {
        // Only res_code 0, -1, -2 and -3 show the server message as a toast; any other code, such
        // as 1, shows nothing, and the user still has to press the start button.
        OkHttp.getInstance()
                .get(API.CheckGasTable)
                .param("SerialNo", serNo)
                .param("LoginID", SharePrefer.readLoginID(mContext))
                .tag(this)
                .enqueue(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean checkParamBean) {
                        int ret = checkParamBean.getRes_code();
                        switch (ret) {
                            case 0:
                                Toast.makeText(mContext, checkParamBean.getRes_msg(), Toast.LENGTH_SHORT).show();
                                break;

                            case -1:
                                Toast.makeText(mContext, checkParamBean.getRes_msg(), Toast.LENGTH_SHORT).show();

                                break;
                            case -2:
                                Toast.makeText(mContext, checkParamBean.getRes_msg(), Toast.LENGTH_SHORT).show();

                                break;
                            case -3:
                                Toast.makeText(mContext, checkParamBean.getRes_msg(), Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }


                    @Override
                    public void onError(Call call, OkHttpException error) {
                        // A network failure is only logged; the user sees no message.
                        XLog.d("检查燃气表号 失败");
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_red_back_test://页面返回
                finish();

                break;
            case R.id.tv_sao_ma_JG://页面扫码
                cameraTask();

                break;
            case R.id.btn_test_new://【开始测试】
                // The button text decides the action: "开始测试" validates the input and starts a
                // test, and any other text, whether set by the radio group or by a successful
                // test, moves on to installation.
                if (btn_test.getText().toString().equals("开始测试")) {
                    // An empty serial and a serial shorter than 9 characters get different
                    // messages; for example "12345" has length 5 and shows the 9-digit prompt.
                    if (codeEditView.getText().toString().equals("")) {
                        XToast.showShort(mContext, "请输入燃气表号");
                    } else if (codeEditView.getText().toString().length() < 9) {
                        XToast.showShort(mContext, "请输入9位燃气表号");
                    } else {
                        StartTest(codeEditView.getText().toString());
                    }
                } else {//【下一步】

                    //区分三种界面跳转安装界面。

                    XLog.d("技改 测试界面的传入值1==" + getIntent().getStringExtra("isFinish"));
                    // The same "isFinish" extra read in onCreate selects the target: "000" and "0"
                    // open JGInstallGasActivity with different extras, and "1" only shows a toast.
                    if (getIntent().getStringExtra("isFinish").equals("000")) {
                        XLog.d("技改 快捷安装 进入");
                        Bundle bundle = new Bundle();
                        // The serial is lower-cased before it is forwarded, so "ABC123456" is
                        // passed on as "abc123456".
                        bundle.putString("serialNo", codeEditView.getText().toLowerCase());
                        bundle.putString("isHaveAdres", "000");//是否带有地址
                        XIntents.startActivity(mContext, JGInstallGasActivity.class, bundle);
                        XToast.showShort(mContext, "技改 快捷安装 进入");


                    } else if (getIntent().getStringExtra("isFinish").equals("0")) {
                        XLog.d("技改 未完成进入");
                        // An "isPing" of "0" is forwarded as "0" and any other value as "1"; both
                        // branches forward the same serial, address flag and detail bean.
                        if (getIntent().getStringExtra("isPing").equals("0")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("serialNo", codeEditView.getText().toLowerCase());
                            bundle.putString("isHaveAdres", "0");//是否带有地址
                            bundle.putString("isPing", "0");
                            bundle.putSerializable("Class", detailNoBean);
                            XIntents.startActivity(mContext, JGInstallGasActivity.class, bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("serialNo", codeEditView.getText().toLowerCase());
                            bundle.putString("isHaveAdres", "0");//是否带有地址
                            bundle.putString("isPing", "1");
                            bundle.putSerializable("Class", detailNoBean);
                            XIntents.startActivity(mContext, JGInstallGasActivity.class, bundle);
                        }
                    } else if (getIntent().getStringExtra("isFinish").equals("1")) {
                        XToast.showShort(mContext, "技改 已完成 进入");
                    }
                }
                break;
            // Returns to the input panel and starts a fresh test with the serial already entered,
            // after the same empty and length checks as the start button.
            case R.id.btn_test_new_restart://【重新开始】
                ll_common.setVisibility(View.VISIBLE);
                ll_test_ok.setVisibility(View.GONE);
                ll_test_failer.setVisibility(View.GONE);

                if (codeEditView.getText().toString().equals("")) {
                    XToast.showShort(mContext, "请输入燃气表号");
                } else if (codeEditView.getText().toString().length() < 9) {
                    XToast.showShort(mContext, "请输入9位燃气表号");
                } else {
                    StartTest(codeEditView.getText().toString());

                }

                break;

            // Clears the serial and restores every panel and the button to their initial state,
            // including "开始测试" text and the enabled state, so the next click starts a new test for
            // a different meter.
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

                break;
            default:
                break;
        }
    }

    //倒计时
    private void showTimeDailog() {
        // Reached only when StartTest gets res_code 1. The button is disabled and relabelled while
        // the dialog is open; the first poll runs 10000 ms after the dialog is shown.
        btn_test.setBackgroundResource(R.drawable.button_normal);
        btn_test.setText("下一步");
        btn_test.setEnabled(false);
        customDialog = new TimeDialogNew(mContext, "60秒");
        customDialog.show();

        //这里调用接口查看是否测试成功。
        pollHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A NullPointerException raised while starting the poll is printed and swallowed
                // inside the runnable instead of reaching the main thread.
                try {
                    getMeterTest(codeEditView.getText().toString(), "");
                } catch (NullPointerException pe) {
                    pe.printStackTrace();
                }

            }
        }, 10000);

    }

    //调用测试接口 进展、结果
    private void getMeterTest(String No, String DTUNo) {
        if (destroyed) {
            return;
        }
        // The old step list is cleared before each request, so the list shows only the steps from
        // the latest response; a failed request leaves it empty.
        if (dataListes.size() > 0) {
            dataListes.clear();
            adapter.clear();
        }

        OkHttp.getInstance().get(API.MeterTest)
                .param("SerialNo", No).param("DTUNo", DTUNo)//技改的DTUNO传入“”
                .tag(this).enqueue(new JsonCallback<MeterTestBean>() {
            @Override
            public void onSuccess(MeterTestBean bean) {
                // With res_code 1, TestState "" means the test failed, "0" means it is still
                // running, and any other value means success. For example, "0" while the dialog
                // still shows schedules another poll 10000 ms later.
                if (bean.getRes_code() == 1) {
                    if (bean.getTestState().equals("")) {
                        //测试失败
                        XLog.d("测试燃气表  失败了==");
                        customDialog.dismiss();
                        ll_common.setVisibility(View.GONE);
                        ll_test_ok.setVisibility(View.GONE);
                        ll_test_failer.setVisibility(View.VISIBLE);
                        ll_bottom_testfaler.setVisibility(View.VISIBLE);
                        btn_test.setVisibility(View.GONE);
                    } else if (bean.getTestState().equals("0")) {
                        //表示进行中
                        XLog.d("测试燃气表  进行中==");

                        // Polling continues only while the countdown dialog is visible; once it is
                        // no longer showing, a still-running test is shown as failed.
                        if (customDialog.isShowing()) {
                            pollHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        getMeterTest(codeEditView.getText().toString(), "");
                                    } catch (NullPointerException pe) {
                                        pe.printStackTrace();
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


                    } else {
                        //测试成功
                        XLog.d("测试燃气表成功==");
                        // Only the success path re-enables the button.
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
                    // This runs for every res_code 1 answer, including failure, so the step list
                    // is shown whatever the outcome.
                    dataListes = bean.getDataList();
                    adapter.addAll(dataListes);
                } else {
                    XLog.d("测试燃气表  失败了 222==");
                    customDialog.dismiss();
                    ll_common.setVisibility(View.GONE);
                    ll_test_ok.setVisibility(View.GONE);
                    ll_test_failer.setVisibility(View.VISIBLE);
                    ll_bottom_testfaler.setVisibility(View.VISIBLE);
                    btn_test.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(Call call, OkHttpException error) {
                // A network error shows the same panels as a failed test and closes the countdown.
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
     * 点击测试
     *
     * @param No
     */
    private void StartTest(final String No) {
        // Only res_code 1 starts the countdown and polling through showTimeDailog; 0, -1, -2 and
        // -3 show the server message, and any other code does nothing.
        OkHttp.getInstance()
                .get(API.ToTestGas)
                .param("SerialNo", No)
                .param("LoginID", SharePrefer.readLoginID(mContext))
                .tag(this)
                .enqueue(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean checkParamBean) {
                        int ret = checkParamBean.getRes_code();
                        switch (ret) {
                            case 0:
                                Toast.makeText(mContext, checkParamBean.getRes_msg(), Toast.LENGTH_SHORT).show();
                                break;

                            case -1:
                                Toast.makeText(mContext, checkParamBean.getRes_msg(), Toast.LENGTH_SHORT).show();

                                break;
                            case -2:
                                Toast.makeText(mContext, checkParamBean.getRes_msg(), Toast.LENGTH_SHORT).show();

                                break;
                            case 1://可以测试
                                showTimeDailog();
                                break;

                            case -3:
                                Toast.makeText(mContext, checkParamBean.getRes_msg(), Toast.LENGTH_SHORT).show();
                                break;

                        }
                    }


                    @Override
                    public void onError(Call call, OkHttpException error) {
                        // A request failure is both logged and shown to the user as a toast.
                        XLog.d("测试燃气表接口失败");
                        XToast.showShort(mContext, "测试燃气表接口失败");


                    }
                });
    }

    /**
     * Lists the step records from the test response; each row is built by MyViewHolder.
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
        /**
         * Field initializers run after the super constructor has inflated item_test_data, so the
         * view lookup finds the row's text view.
         */
        TextView tv_data = $(R.id.tv_test_item_data);

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_test_data);
        }

        @Override
        public void setData(MeterTestBean.DataListBean bean) {
            // Each row shows the step time, two spaces, then the step text, for example "10:01
            // step content".
            tv_data.setText(bean.getStepTime() + "  " + bean.getStepContent());
        }
    }

    /**
     * The same request code links requestPermissions, onRequestPermissionsResult and the
     * AfterPermissionGranted annotation.
     */
    private static final int RC_CAMERA_PERM = 123;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When the camera permission is granted, cameraTask runs again, and its permission check
        // now passes, so the scanner opens.
        if (requestCode == RC_CAMERA_PERM && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            cameraTask();
        }
    }

    @AfterPermissionGranted(RC_CAMERA_PERM)
    public void cameraTask() {
        // If the camera permission is held, the scanner opens with request code 0, and its result
        // arrives in onActivityResult; otherwise the system permission dialog is shown.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            // Have permission, do the thing!
            startActivityForResult(new Intent(mContext, CaptureActivity.class), 0);
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Request one permission
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, RC_CAMERA_PERM);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any child screen started with code 0 that returns
        // RESULT_OK, including the one opened from onPermissionsGranted, is handled here as a
        // scan.
        if (resultCode == RESULT_OK) {
            //处理扫描结果（在界面上显示）
            Bundle bundle = data.getExtras();
            String scanResult = bundle.getString("result");
            XLog.d("返回的燃气表号===" + scanResult);

            try {
                // The raw scan text is converted by formatScanResult; if it throws, the error is
                // printed and the serial field keeps its previous value.
                String code = UtilNew.formatScanResult(scanResult);
                codeEditView.setText(code);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        XLog.d("onPermissionsGranted:" + requestCode + ":" + perms.size());
        // Opens InstallTestActivity with request code 0, so its RESULT_OK result is also read by
        // onActivityResult.
        startActivityForResult(new Intent(mContext, InstallTestActivity.class), 0);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        XLog.d("onPermissionsDenied:" + requestCode + ":" + perms.size());
        // If the user chose never to be asked again, EasyPermissions shows a dialog with the
        // rationale text and settings and cancel buttons.
        EasyPermissions.checkDeniedPermissionsNeverAskAgain(this, getString(R.string.rationale_ask_again), R.string.setting, R.string.cancel, perms);

    }


}//end of class
