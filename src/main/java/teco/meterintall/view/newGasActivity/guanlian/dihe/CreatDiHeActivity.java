/*
 * Screen that links a gas meter number with up to two module numbers and a SIM number. The meter
 * number is typed into a code field or filled by scanning a household QR code. The module and SIM
 * fields are typed or filled from a second scan, whose text is split on commas and semicolons.
 * Each scan button checks camera permission and starts the capture screen with its own request
 * code, and onActivityResult uses that code to send the returned text to the right fields.
 * Submitting checks the fields, joins them into one string, sends it with the stored login ID in a
 * GET request and reports the result by toast.
 */
package teco.meterintall.view.newGasActivity.guanlian.dihe;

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

/**
 *
 * 创建 关联底盒
 */
public class CreatDiHeActivity extends AutoActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks{
    
    private ImageView iv_back,iv_sao,iv_sao2;
    private TextView btn_todoit;
    private EditText et_mozu1,et_mozu2,et_ssim;
    private CodeEditView codeEditView;

    /**
     * Request code named in the AfterPermissionGranted annotations of both scan methods.
     */
    private static final int RC_CAMERA_PERM = 123;
    /**
     * Request code for the household scan, whose result fills the meter number field.
     */
    public static final int SAO_YI_SAO_ONE = 1;//户端
    /**
     * Request code for the module scan, whose result fills the two module fields and the SIM
     * field.
     */
    public static final int SAO_YI_SAO = 10;//模组
    private ProgressBarDialog dialog_process;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creat_di_he);

        iv_back = findViewById(R.id.iv_back_dihe);
        iv_sao = findViewById(R.id.iv_mozu_sao11);
        codeEditView = findViewById(R.id.codeEditView12);
        iv_sao2 = findViewById(R.id.iv_mozu_sao22);
        et_mozu1 = findViewById(R.id.et_mozu_number);
        et_mozu2 = findViewById(R.id.et_mozu_number2);
        et_ssim = findViewById(R.id.et_sim_number);
        btn_todoit = findViewById(R.id.btn_SIm_guan);

        dialog_process = new ProgressBarDialog(this);
        dialog_process.setMessage("加载中...");
        
        iv_back.setOnClickListener(this);
        iv_sao.setOnClickListener(this);
        iv_sao2.setOnClickListener(this);
        btn_todoit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back_dihe:
                finish();
                break;
            case R.id.iv_mozu_sao11:
                cameraTask1();
                break;
            case R.id.iv_mozu_sao22:
                cameraTask();
                break;
            case R.id.btn_SIm_guan:
                // The checks run in order and stop at the first empty field, so a tap shows at
                // most one toast.
                if(TextUtils.isEmpty(codeEditView.getText())){
                    XToast.showShort(this, "燃气表号不能为空");
                    return;
                }
                // Only one of the two module fields needs a value. An empty one leaves its slot
                // blank in the joined string, so M1 with an empty second field and SIM S1 gives
                // "M1;,S1".
                if(TextUtils.isEmpty(et_mozu1.getText()) && TextUtils.isEmpty(et_mozu2.getText())){
                    XToast.showShort(this, "模组号不能为空");
                    return;
                }
                if(TextUtils.isEmpty(et_ssim.getText())){
                    XToast.showShort(this, "SIM号不能为空");
                    return;
                }

                // The second value is built from the module and SIM fields in the scan form
                // "module1;module2,sim", so typed and scanned values are sent alike.
                toSubmit(codeEditView.getText().toString(),
                        et_mozu1.getText().toString()+";"+et_mozu2.getText().toString()+","+et_ssim.getText().toString());

                break;
        }
    }

    /**
     * 关联接口
     * 燃气表号  模组 sim
     */
    private void toSubmit(String serialNo, String modulSim) {
        XLog.d("提交的数据==燃气表="+serialNo+",,模组SIM="+modulSim);
        // The GET request carries the meter number, the joined module/SIM string and the stored
        // login ID, and is tagged with this activity.
        OkHttp.getInstance().get(API.ToGuanLian)
                .param("SerialNo",serialNo)
                .param("ModulSim",modulSim)
                .param("LoginID", SharePrefer.readLoginID(mContext))
                .tag(this)
                .enqueue(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // Code 1 is success, and -1 and 2 show the server's message. Any other
                        // code gives the user no feedback.
                        switch (baseBean.getRes_code()){
                            case 1:
                                XToast.showShort(mContext,"关联成功");
                                break;
                            case -1:
                                Toast.makeText(mContext,baseBean.getRes_msg(),Toast.LENGTH_SHORT).show();

                                break;
                            case 2:
                                Toast.makeText(mContext,baseBean.getRes_msg(),Toast.LENGTH_SHORT).show();

                                break;
                        }
                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        XLog.d("关联底盒 燃气表 失败");
                        XToast.showShort(mContext,"关联失败");
                    }
                });
    }

    //户端二维码
    @AfterPermissionGranted(RC_CAMERA_PERM)
    public void cameraTask1() {
        // If camera permission is already held, the scanner opens at once; otherwise the
        // permission is requested under the household request code.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            XLog.d("进入扫码界面");
            Intent intent = new Intent(this, CaptureActivity.class);
            startActivityForResult(intent, SAO_YI_SAO_ONE);
        } else {
            XLog.d("'进入扫码界面   开启权限");
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        SAO_YI_SAO_ONE);
            }
        }
    }
    //模组二维码
    @AfterPermissionGranted(RC_CAMERA_PERM)
    public void cameraTask() {
        // Same flow as cameraTask1, but the scan and the permission request use the module request
        // code.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            XLog.d("'进入扫码界面");
            Intent intent = new Intent(this, CaptureActivity.class);
            startActivityForResult(intent, SAO_YI_SAO);
        } else {
            XLog.d("'进入扫码界面   开启权限");
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        SAO_YI_SAO);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        XLog.d("回调 - 图片 - 数据=="+resultCode+",,,"+requestCode+"，，，"+data);
        // Returns early when the scanner sends back no intent, leaving every field unchanged.
        if (data == null) {
            return;
        }
        //二维码解析结果回调
        if (requestCode == SAO_YI_SAO_ONE) {//户端
            // The scanner puts its decoded text in the "result" extra. The household text is
            // passed through UtilsNew.formatScanResult before it fills the meter field, and any
            // exception there leaves the field as it was.
            String scanResult = data.getExtras().getString("result");
            try{
                //格式化数据
                String scanResult2 = UtilsNew.formatScanResult(scanResult);
                codeEditView.setText(scanResult2);
            }catch (Exception e){
                e.printStackTrace();
            }

        } else if (requestCode == SAO_YI_SAO) {
            String scanResult = data.getExtras().getString("result");
            XLog.d("返回的燃气表号==="+scanResult);
            // The raw scan text is stored in mozu_sim before parsing, whether or not it parses.
            setMozu_sim(scanResult);
            try{
                // For example, "M1;M2,S1" splits on the comma into "M1;M2" and "S1", then on the
                // semicolon into M1 and M2, which fills all three fields. "M1,S1" sets only the
                // SIM field and leaves both module fields unchanged. "a,b,c" gives three parts,
                // and the toast shows 3.
                if(scanResult.contains(",")){
                    String[] split = scanResult.split(",");
                    if(split.length == 2){
                        //模组号
                        if(split[0].contains(";")){
                            String[] split1 = split[0].split(";");
                            if(split1.length == 2){
                                et_mozu1.setText(split1[0]);
                                et_mozu2.setText(split1[1]);

                            }
                        }
                        //sim号
                        et_ssim.setText(split[1]);
                    }else{
                        XToast.showShort(getApplicationContext(),"扫码失败 请手动输入"+split.length);
                    }
                }else{
                    XToast.showShort(getApplicationContext(),"扫码失败 请手动输入");
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * Holds the last raw module-scan text, set in onActivityResult.
     */
    String mozu_sim = "";

    public String getMozu_sim() {
        return mozu_sim;
    }

    public void setMozu_sim(String mozu_sim) {
        this.mozu_sim = mozu_sim;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        XLog.d("onPermissionsGranted" + ":" + requestCode + ":" + perms.size());
        // EasyPermissions calls this after a grant, and it opens the scanner with request code 0.
        startActivityForResult(new Intent(this, CaptureActivity.class), 0);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        XLog.d("onPermissionsDenied:" + requestCode + ":" + perms.size());

        // If the user chose never to be asked again, EasyPermissions shows a dialog leading to the
        // app settings, built from the rationale and button strings in resources.
        EasyPermissions.checkDeniedPermissionsNeverAskAgain(this, getString(R.string.rationale_ask_again),
                R.string.setting, R.string.cancel, perms);
    }
}
