/*
 * Collects a meter serial in codeEditView plus two module numbers and a SIM number, mostly by
 * scanning codes. Each scan icon checks the camera permission and opens CaptureActivity under its
 * own request code, and onActivityResult branches on that code to decide how to parse the returned
 * "result" string. A meter-bottom scan is normalised by UtilsNew.formatScanResult, shown in
 * codeEditView and then checked on the server by CheckGasTable. A module scan is split across the
 * three text fields. The next button forwards only the codeEditView text, as "serialNo", to
 * PaiZhaoActivity.
 */
package teco.meterintall.view.newGasActivity.newWeixiu;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.utils.XIntents;
import com.monians.xlibrary.utils.XToast;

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
import teco.meterintall.utils.UtilsNew;
import teco.meterintall.view.zxing.activity.CaptureActivity;
import teco.meterintall.widget.CodeEditView;
import teco.meterintall.widget.ProgressBarDialog;

public class DiheActivity extends AutoActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    private static final int RC_CAMERA_PERM = 123;

    private ImageView iv_back;
    private TextView btn_next;
    private ImageView iv_sao1;
    private ImageView iv_sao2;
    /**
     * Request codes shared by startActivityForResult and requestPermissions: 10 is the module/SIM
     * scan and 1 is the meter-bottom scan, and onActivityResult routes on them.
     */
    public static final int SAO_YI_SAO = 10;
    public static final int SAO_YI_SAO_ONE = 1;
    private EditText et_mozu1;
    private EditText et_mozu2;
    private EditText et_sim;
    private ProgressBarDialog dialog_process;
    private CodeEditView codeEditView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dihe);
        iv_back = (ImageView) findViewById(R.id.iv_back_dihe);
        btn_next = (TextView) findViewById(R.id.btn_dihe_next);

        iv_sao1 = (ImageView) findViewById(R.id.iv_sao_ma);
        iv_sao2 = (ImageView) findViewById(R.id.iv_sao_ma2);
        codeEditView = (CodeEditView) findViewById(R.id.codeEditView1);
        et_mozu1 = (EditText) findViewById(R.id.et_mozu_number);
        et_mozu2 = (EditText) findViewById(R.id.et_mozu_number2);
        et_sim = (EditText) findViewById(R.id.et_SIM_number);
        iv_back.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        iv_sao1.setOnClickListener(this);
        iv_sao2.setOnClickListener(this);
        dialog_process = new ProgressBarDialog(this);
        dialog_process.setMessage("加载中...");
    }

    @Override
    public void onClick(View v) {
        // Both scan icons lead to the same CaptureActivity; only the request code differs.
        switch (v.getId()) {
            case R.id.iv_back_dihe:
                finish();
                break;
            case R.id.btn_dihe_next:
                Bundle bundle = new Bundle();
                // The serial is read from the widget at tap time, so whatever it holds is sent,
                // even if empty and whatever CheckGasTable answered.
                bundle.putString("serialNo", codeEditView.getText().toString());
                XIntents.startActivity(mContext, PaiZhaoActivity.class, bundle);
                break;

            case R.id.iv_sao_ma:
                cameraTask1();
                break;
            case R.id.iv_sao_ma2:
                cameraTask();
                break;
        }
    }

    // 扫一扫 获取 表底 编号 并检查 燃气表号
    @AfterPermissionGranted(RC_CAMERA_PERM)
    public void cameraTask1() {
        // With the camera granted, the scanner opens at once; otherwise the system prompt is shown
        // with code 1 and this method opens nothing.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            // Have permission, do the thing!
            XLog.d("进入扫码界面");
            Intent intent = new Intent(this, CaptureActivity.class);
            startActivityForResult(intent, SAO_YI_SAO_ONE);

        } else {
            // Ask for one permission
            XLog.d("'进入扫码界面   开启权限");

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, SAO_YI_SAO_ONE);
            }
        }
    }

    //扫一扫 获取 模组号 与 SIM 卡号
    @AfterPermissionGranted(RC_CAMERA_PERM)
    public void cameraTask() {
        // Same flow as cameraTask1, but it uses code 10, so the result is parsed as module and SIM
        // numbers.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            // Have permission, do the thing!
            XLog.d("'进入扫码界面");
            Intent intent = new Intent(this, CaptureActivity.class);
            startActivityForResult(intent, SAO_YI_SAO);

        } else {
            // Ask for one permission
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

        // A null Intent ends handling before any field changes.
        if (data == null) {
            return;
        }
        // 处理扫描结果（在界面上显示）
        if (requestCode == SAO_YI_SAO_ONE) { //表底扫码 气表唯一值
            //处理扫描结果（在界面上显示）
            String codedContent = data.getExtras().getString("result");
            try {
                // 单气表  扫码  扫描的是表底 数据
                String format = UtilsNew.formatScanResult(codedContent);
                // The server check reads the text back from codeEditView rather than using format,
                // so it sees what the widget holds after setText.
                codeEditView.setText(format);
                //判断燃气表号是否存在
                CheckGasTable(codeEditView.getText().toString());
            } catch (Exception e) {
                // A failure in formatting or in starting the check is only printed.
                e.printStackTrace();
            }
        } else if (requestCode == SAO_YI_SAO) { // 扫描模组号 与 SIM 卡号

            //处理扫描结果（在界面上显示）
            String codedContent = data.getExtras().getString("result");
            XLog.d("返回的燃气表号===" + codedContent);
            try {
                // substring throws on an empty string, and a null result throws too; the catch
                // below absorbs both before any field is set.
                XLog.d("返回的数据==" + codedContent.substring(0, codedContent.length() - 1));
                // The text reads "module1;module2,SIM". For "A;B,C" the module fields get "A" and
                // "B" and the SIM field gets "C".
                if (codedContent.contains(",")) {
                    String[] split2 = codedContent.split(",");
                    // Java's split drops trailing empty pieces, so "A;B," gives length 1 and
                    // "A;B,C,D" gives length 3, and both reach the toast, which shows that count.
                    if (split2.length == 2) {
                        // Without a semicolon, or without exactly two module parts, only the SIM
                        // field is filled: "A,C" sets the SIM to "C" and leaves both module fields
                        // as they were.
                        if (codedContent.contains(";")) {
                            String[] split1 = split2[0].split(";");
                            if (split1.length == 2) {
                                et_mozu1.setText(split1[0]);
                                et_mozu2.setText(split1[1]);
                            }
                        }
                        et_sim.setText(split2[1]);
                    } else {
                        XToast.showShort(getApplicationContext(), "扫码失败 请手动输入" + split2.length);
                    }

                } else {
                    XToast.showShort(getApplicationContext(), "扫码失败 请手动输入");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 检查燃气表号
     */
    private void CheckGasTable(String tableID) {
        // Sends the serial and the LoginID stored in SharePrefer as query parameters, and the
        // answer arrives asynchronously in the callback below.
        OkHttp.getInstance().get(API.CheckGasTable).param("SerialNo", tableID).param("LoginID", SharePrefer.readLoginID(mContext))
                .tag(this).enqueue(new JsonCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {

                // Codes -3, -2, -1 and 0 each show the server's res_msg as a toast; any other code
                // shows nothing.
                switch (response.getRes_code()) {

                    case -3:
                        Toast.makeText(mContext, response.getRes_msg(), Toast.LENGTH_SHORT).show();
                        break;
                    case -2:
                        Toast.makeText(mContext, response.getRes_msg(), Toast.LENGTH_SHORT).show();

                        break;
                    case -1:
                        Toast.makeText(mContext, response.getRes_msg(), Toast.LENGTH_SHORT).show();

                        break;
                    case 0:
                        Toast.makeText(mContext, response.getRes_msg(), Toast.LENGTH_SHORT).show();

                        break;
                }


            }

            @Override
            public void onError(Call call, OkHttpException e) {
                // Network or parse failures are only logged, so the user sees no message.
                XLog.d("检查燃气表号 失败");
            }
        });
    }

    /**
     * 获取权限成功后的回调
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        XLog.d("onPermissionsGranted:" + requestCode + ":" + perms.size());

        // The scanner opens with request code 0 whatever requestCode was granted.
        Intent intent = new Intent(this, CaptureActivity.class);
        startActivityForResult(intent, 0);
    }

    /**
     * 权限获取失败后的方法
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        XLog.d("onPermissionsDenied:" + requestCode + ":" + perms.size());

        // When the user has chosen never to be asked again, EasyPermissions shows the rationale
        // with setting and cancel buttons, and setting leads to the app's settings screen.
        EasyPermissions.checkDeniedPermissionsNeverAskAgain(this,
                getString(R.string.rationale_ask_again),
                R.string.setting, R.string.cancel, perms);
    }
}
