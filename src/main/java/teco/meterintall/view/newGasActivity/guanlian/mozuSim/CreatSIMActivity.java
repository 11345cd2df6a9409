/*
 * Collects two module numbers and a SIM number, either typed in or read by the CaptureActivity
 * scanner. Each scan icon checks camera permission and then starts the scanner with its own
 * request code, and onActivityResult uses that code to route the returned "result" extra. A SIM
 * scan is copied straight into the SIM field, while a module scan is split into the two module
 * fields. The submit button checks that the fields are filled and then shows a toast.
 */
package teco.meterintall.view.newGasActivity.guanlian.mozuSim;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.utils.XToast;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import teco.meterintall.R;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.view.zxing.activity.CaptureActivity;
import teco.meterintall.widget.ProgressBarDialog;

public class CreatSIMActivity extends AutoActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * SAO_YI_SAO_ONE routes a scan result to the two module fields and SAO_YI_SAO routes it to the
     * SIM field. Both are also reused as the request codes for the system permission prompt.
     */
    private static final int RC_CAMERA_PERM = 123;
    public static final int SAO_YI_SAO_ONE = 1;
    public static final int SAO_YI_SAO = 10;
    private ImageView iv_back;
    private EditText et_mozu1;
    private EditText et_mozu2;
    private EditText et_sim;
    private ImageView iv_sao1;
    private ImageView iv_sao2;
    private TextView btn_doit;

    private ProgressBarDialog dialog_process;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creat_sim);
        iv_back = findViewById(R.id.iv_back_SIM);
        et_mozu1 = findViewById(R.id.et_mozu_number);
        et_mozu2 = findViewById(R.id.et_mozu_number2);
        et_sim = findViewById(R.id.et_mozu_SIM);
        iv_sao1 = findViewById(R.id.iv_mozu_sao);
        iv_sao2 = findViewById(R.id.iv_sim_sao2);
        btn_doit = findViewById(R.id.btn_SIm_guan);

        dialog_process = new ProgressBarDialog(this);
        dialog_process.setMessage("加载中...");
        iv_back.setOnClickListener(this);
        iv_sao1.setOnClickListener(this);
        iv_sao2.setOnClickListener(this);
        btn_doit.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back_SIM:
                finish();
                break;
            case R.id.iv_mozu_sao:
                XToast.showShort(mContext,"扫模组号");
                cameraTask1();
                break;
            case R.id.iv_sim_sao2:
                XToast.showShort(mContext,"扫SIM号");
                cameraTask();
                break;
            case R.id.btn_SIm_guan:
                // Validation passes when at least one of the two module fields has text and the
                // SIM field is not empty.
                if(TextUtils.isEmpty(et_mozu1.getText())&&TextUtils.isEmpty(et_mozu2.getText())){
                    XToast.showShort(this,"模组号不能为空");
                    return;
                }
                if(TextUtils.isEmpty(et_sim.getText())){
                    XToast.showShort(this,"SIM号不能为空");
                    return;
                }
                XToast.showShort(mContext,"提交数据");
                break;

        }
    }

    @AfterPermissionGranted(RC_CAMERA_PERM)
    public void cameraTask1() {
        String[] perms = {Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            XLog.d("进入扫码界面");
            Intent intentScan1 = new Intent(this, CaptureActivity.class);
            startActivityForResult(intentScan1, SAO_YI_SAO_ONE);
        } else {
            XLog.d("'进入扫码界面   开启权限");
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, SAO_YI_SAO_ONE);
            }
        }
    }

    @AfterPermissionGranted(RC_CAMERA_PERM)
    public void cameraTask() {
        String[] perms = {Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            XLog.d("'进入扫码界面");
            Intent intentScan = new Intent(this, CaptureActivity.class);
            startActivityForResult(intentScan, SAO_YI_SAO);
        } else {
            XLog.d("'进入扫码界面   开启权限");
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, SAO_YI_SAO);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        XLog.d("回调 - 图片 - 数据==" + resultCode + ",,," + requestCode + "，，，" + data);
        // No data comes back when the scanner is closed without a result. In that case no field
        // changes.
        if (data == null) {
            return;
        }
        if (requestCode == SAO_YI_SAO) {
            //扫描二维码一
            String code = data.getExtras().getString("result");
            et_sim.setText(code);
        } else if (requestCode == SAO_YI_SAO_ONE) {
            //扫描二维码
            String code = data.getExtras().getString("result");
            XLog.d("返回的燃气表号===" + code);
            try {
                // An empty result makes substring(0, -1) throw, and a missing "result" extra makes
                // code null. Either exception is caught below, so no field is changed.
                XLog.d("返回的数据==" + code.substring(0, code.length() - 1));
                // The module fields are filled only when splitting on commas gives exactly two
                // parts and splitting on semicolons gives exactly two parts. For example, "A,B;C"
                // gives ["A","B;C"] and then ["A,B","C"], so the first field gets "A,B" and the
                // second gets "C".
                if (code.contains(",")) {
                    String[] array = code.split(",");
                    if (array.length == 2) {
                        if (code.contains(";")) {
                            String[] array_code = code.split(";");
                            if (array_code.length == 2) {
                                et_mozu1.setText(array_code[0]);
                                et_mozu2.setText(array_code[1]);
                            }
                        }

                    } else {
                        // The toast includes the number of comma-separated parts found, which
                        // helps tell a code with no comma apart from one with too many.
                        XToast.showShort(getApplicationContext(), "扫码失败 请手动输入" + array.length);
                    }
                } else {
                    XToast.showShort(getApplicationContext(), "扫码失败 请手动输入");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        XLog.d("onPermissionsGranted:" + requestCode + ":" + perms.size());
        //权限成功
        Intent intentScan = new Intent(this, CaptureActivity.class);
        // Request code 0 matches neither branch of onActivityResult, so a scan started from here
        // fills no field.
        startActivityForResult(intentScan, 0);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        XLog.d("onPermissionsDenied:" + requestCode + ":" + perms.size());
        // (Optional) Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        EasyPermissions.checkDeniedPermissionsNeverAskAgain(this, getString(R.string.rationale_ask_again), R.string.setting, R.string.cancel, perms);
    }
}
