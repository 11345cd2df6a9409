/*
 * Links a gas meter number to a communication box number for a given production month, then
 * optionally hands off to a communication test screen. Values are typed in or come from a barcode
 * scanner launched with a per-field request code, and onActivityResult routes each scan back to
 * its field. On submit the month is checked to be 1 to 12, the server is asked whether the meter
 * is already linked, and either a confirmation dialog or an immediate link request follows. A
 * successful link offers the test, passing the meter number and the current time, and the form is
 * cleared whichever choice is made.
 */
package teco.meterintall.view.newGasActivity.linkgas;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.utils.XToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import me.lanmezo.okhttp.OkHttp;
import me.lanmezo.okhttp.OkHttpGetRequest;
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
import teco.meterintall.utils.UtilsNew;
import teco.meterintall.view.zxing.activity.CaptureActivity;
import teco.meterintall.widget.CodeEditView;
import teco.meterintall.widget.ExitDialog;
import teco.meterintall.widget.ProgressBarDialog;

/**
 * 关联底盒与燃气表
 */
public class AboutGasActivity extends AutoActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks{

    private ImageView iv_back, iv_sao, iv_sao2;
    private CodeEditView codeEditView;
    private EditText et_ssim,et_date;
    /**
     * Request code for the box-number scan; its result goes into et_ssim.
     */
    public static final int SAO_YI_SAO=10;
    /**
     * Request code for the meter-number scan; its result is formatted before it reaches
     * codeEditView.
     */
    public static final int SAO_YI_SAO_ONE=1;
    /**
     * Request code for the test screen, whose result refills the meter field.
     */
    public static final int GAS_TEST=12;
    private TextView btn_todoit;
    /**
     * A single progress dialog, built in onCreate and shown and dismissed around each network
     * call.
     */
    private ProgressBarDialog dialog_process;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about_gas);
        iv_back = (ImageView) this.findViewById(R.id.iv_back_dihe);
        iv_sao = (ImageView) this.findViewById(R.id.iv_mozu_sao11);
        codeEditView = (CodeEditView) this.findViewById(R.id.codeEditView122);
        iv_sao2 = (ImageView) this.findViewById(R.id.iv_mozu_sao22);
        et_ssim = (EditText) this.findViewById(R.id.et_mozu_number);
        et_date = (EditText) this.findViewById(R.id.et_date);
        btn_todoit = (TextView) this.findViewById(R.id.btn_SIm_guan);
        dialog_process = new ProgressBarDialog(AboutGasActivity.this);
        dialog_process.setMessage("加载中...");

        // All four clickable views share this activity as listener and are told apart by id in
        // onClick.
        iv_back.setOnClickListener(this);
        iv_sao.setOnClickListener(this);
        iv_sao2.setOnClickListener(this);
        btn_todoit.setOnClickListener(this);
     }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_dihe:
                finish();
                break;
            case R.id.iv_mozu_sao11:
                //扫燃气表编号
                cameraTask1();
                break;

            case R.id.iv_mozu_sao22:
                cameraTask();
                break;
            case R.id.btn_SIm_guan:
                //完成之后联网上传数据

                if(TextUtils.isEmpty(codeEditView.getText())){
                    XToast.showShort(this,"燃气表号不能为空");
                    return;
                }

                if (TextUtils.isEmpty(et_ssim.getText())) {
                    XToast.showShort(this, "通讯底盒号不能为空");
                    return;
                }

                if(TextUtils.isEmpty(et_date.getText())){
                    XToast.showShort(this, "生产月份不能为空");
                    return;
                }

                // The month is read as an integer and must fall in 1..12 inclusive: "12" passes,
                // while "0" and "13" are rejected.
                int date = Integer.valueOf(et_date.getText().toString());
                if (date <=0 || date >12) {
                    XToast.showShort(this, "请输入正确月份");
                    return;
                }

                // Only the meter number goes to the pre-check; box and month are read from the
                // fields again when the link request is sent.
                getIsAbougGas(codeEditView.getText().toString());
                break;

        }

    }

    //是否关联[存在上月的关联]
   private void getIsAbougGas(String mSerialNo){
        dialog_process.show();
        OkHttpGetRequest request = OkHttp.getInstance()
                .get(API.ISOKAboutGas)
                .param("SerialNo", mSerialNo);

        request.tag(this)
                .enqueue(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean result) {
                      int code = result.getRes_code();

                      // A res_code of 1 means the meter already has a link, so the user must
                      // confirm before it is overwritten; any other code, such as 0 or -1, submits
                      // at once.
                      if(code!=1){
                          dialog_process.dismiss();
                          toSubmit(codeEditView.getText().toString(),et_ssim.getText().toString(),et_date.getText().toString());

                      }else{
                          dialog_process.dismiss();
                          showDialogSubmit();
                      }

                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        XLog.d("关联底盒 燃气表 失败");
                        // On a network failure the dialog is only dismissed; no message is shown
                        // and nothing is submitted.
                        dialog_process.dismiss();
                    }
                });
    }



    //提示继续关联
    private void showDialogSubmit(){
        // Confirming submits the field values as they stand at that moment, not as they were when
        // the check began.
        final ExitDialog customDialog = new ExitDialog(mContext, "该表已关联底盒，是否继续关联？\n关联后将更新底盒信息");
        customDialog.show();
        customDialog.setOnItemClickListener(new ExitDialog.OnItemClickListener() {
            @Override
            public void onCancel() {
                // Cancelling keeps all inputs, so the user can edit them and submit again.
                customDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                toSubmit(codeEditView.getText().toString(),et_ssim.getText().toString(),et_date.getText().toString());
                customDialog.dismiss();
            }
        });

    }



    //提交 关联底盒 与 燃气表
    private void toSubmit(String SerialNo,String ModulSim,String Month){
        dialog_process.show();
        XLog.d("提交的数据=="+"燃气表="+SerialNo+",,模组SIM="+ModulSim+"，，日期是=="+Month);

        OkHttpGetRequest request = OkHttp.getInstance()
                .get(API.ToGuanLianGASter)
                .param("SerialNo", SerialNo)
                .param("ModulSim", ModulSim)
                .param("Month",Month)
                .param("LoginID", SharePrefer.readLoginID(mContext));

        request.tag(this)
                .enqueue(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean result) {

                        int code=result.getRes_code();
                        // Only res_code 1 counts as success; -1 and every other code show the same
                        // failure toast and keep the inputs for another try.
                        switch (code) {

                            case -1:
                                dialog_process.dismiss();
                                Toast.makeText(mContext, "关联失败", Toast.LENGTH_SHORT).show();
                                break;

                            case 1:
                                XToast.showShort(mContext, "关联成功");
                                dialog_process.dismiss();
                                showDialogTest();
                                break;

                            default:
                                dialog_process.dismiss();
                                Toast.makeText(mContext, "关联失败", Toast.LENGTH_SHORT).show();

                                break;
                        }

                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        XLog.d("关联底盒 燃气表 失败");
                        dialog_process.dismiss();
                    }
                });

    }

    //关联成功[等待判断是否继续进入燃气表通讯测试]
    private void showDialogTest(){
        final ExitDialog customDialog = new ExitDialog(mContext, "是否进行通讯测试？");
        customDialog.show();
        customDialog.setOnItemClickListener(new ExitDialog.OnItemClickListener() {
            @Override
            public void onCancel() {
                customDialog.dismiss();
                // Declining the test clears all three inputs, ready for the next meter.
                codeEditView.clearText();

                et_date.setText("");
                et_ssim.setText("");
            }

            @Override
            public void onConfirm() {
                //进入表的通讯测试
                String times = new SimpleDateFormat("HH:mm:ss").format(new Date(System.currentTimeMillis()));
                Intent intent = new Intent(mContext, AboutGasTestActivity.class);
                // The meter number is read here, before the fields are cleared below; swapping
                // these steps would send an empty number.
                intent.putExtra("serialNo", codeEditView.getText().toString());
                intent.putExtra("date",times);
                // If the test activity is already in the task, the activities above it are closed
                // and it is brought forward instead of stacking a second copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, GAS_TEST);

                codeEditView.clearText();
                et_date.setText("");
                et_ssim.setText("");

                customDialog.dismiss();
            }
        });

    }

    //权限
    private static final int RC_CAMERA_PERM = 123;

    @AfterPermissionGranted(RC_CAMERA_PERM)
    public void cameraTask1() {
        // With camera permission the scanner opens under SAO_YI_SAO_ONE; otherwise the system
        // permission prompt is shown and no scanner opens yet.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            // Have permission, do the thing!
            XLog.d("进入扫码界面");
            Intent intent = new Intent(this, CaptureActivity.class);
            startActivityForResult(intent, SAO_YI_SAO_ONE);

        } else {
            XLog.d("'进入扫码界面   开启权限");
            if (ContextCompat.checkSelfPermission(this,Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                //申请CAMERA权限
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CAMERA},1);
            }

        }

    }

    //权限
    @AfterPermissionGranted(RC_CAMERA_PERM)
    public void cameraTask(){
        // Works like cameraTask1 but scans under SAO_YI_SAO, so the result lands in the box field.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            XLog.d("'进入扫码界面");
            Intent intent = new Intent(this, CaptureActivity.class);
            startActivityForResult(intent, SAO_YI_SAO);
        } else {
            XLog.d("'进入扫码界面   开启权限");
            if (ContextCompat.checkSelfPermission(this,Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                //申请CAMERA权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},10);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        XLog.d("回调 - 图片 - 数据=="+resultCode+",,,"+requestCode+"，，，"+data);

        // A null intent, such as when the scanner returns without data, leaves every field
        // unchanged.
        if(data==null)
            return;

        if (requestCode ==SAO_YI_SAO_ONE) {

            Bundle bundle = data.getExtras();
            // Scanners return their text under the extra key "result".
            String scanResult = bundle.getString("result");
            //替换掉掉前面0开始的字母结果

            try {
                // Any exception from the formatter is caught and printed, leaving the meter field
                // as it was.
                String newReseult = UtilsNew.formatScanResult(scanResult);
                // 显示扫描到的内容
                codeEditView.setText(newReseult);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if(requestCode==SAO_YI_SAO){
            Bundle bundle = data.getExtras();
            String scanResult = bundle.getString("result");
            XLog.d("返回的燃气表号==="+scanResult);
            // 显示扫描到的内容
            et_ssim.setText(scanResult);

        }else if(requestCode==GAS_TEST){
            // After the test screen returns, the form is reset and only the meter number it sent
            // back under "serialNo" is shown again.
            codeEditView.clearText();
            et_ssim.setText("");
            et_date.setText("");

            Bundle bundle = data.getExtras();
            String scanResult = bundle.getString("serialNo");
            XLog.d("回调接收的燃气表号=="+scanResult);
            // 显示扫描到的内容
            codeEditView.setText("" + scanResult);
        }
    }



    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        XLog.d("onPermissionsGranted:" + requestCode + ":" + perms.size());
        Intent intent = new Intent(this, CaptureActivity.class);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        XLog.d("onPermissionsDenied:" + requestCode + ":" + perms.size());

        // Lets EasyPermissions check whether the denial is permanent and, if so, offer a dialog
        // that can lead to the app settings.
        EasyPermissions.checkDeniedPermissionsNeverAskAgain(this,
                getString(R.string.rationale_ask_again),
                R.string.setting,
                R.string.cancel, perms);
    }
}
