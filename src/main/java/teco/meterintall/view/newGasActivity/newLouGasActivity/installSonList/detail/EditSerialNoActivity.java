/*
 * Lets the user swap the gas meter recorded for one user, whose id is read from shared
 * preferences. On creation it fetches the user's details and prefills the serial number and
 * reading fields. The user can type the new meter's serial number or scan it. Scanning first makes
 * sure the camera permission is granted, then opens CaptureActivity, and the scanned text is
 * formatted into the serial field. Saving checks the inputs, then sends the old serial number from
 * the loaded details together with the new number and reading. On success it returns RESULT_OK
 * with the user id under "userId".
 */
package teco.meterintall.view.newGasActivity.newLouGasActivity.installSonList.detail;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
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
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.bean.JGUserInfoDetailBean;
import teco.meterintall.view.zxing.activity.CaptureActivity;
import teco.meterintall.widget.ProgressBarDialog;

//编辑
public class EditSerialNoActivity extends AutoActivity implements View.OnClickListener ,EasyPermissions.PermissionCallbacks {
    private static final int RC_CAMERA_PERM = 123;
    private ImageView  iv_back,iv_sao;
    private String userIds;
    /**
     * Null until details load with code 1. toChangeSerialNo refuses to submit without it, because
     * the user id and old serial number are read from here.
     */
    private JGUserInfoDetailBean dataBean;
    private ProgressBarDialog dialog_process;
    public static final int GAS_TEST = 12;
    /**
     * Serves as the request code for both the scanner activity and the camera permission request,
     * so onActivityResult and onRequestPermissionsResult both branch on 1.
     */
    public static final int SAO_YI_SAO_ONE = 1;//单个扫描二维码
    public static final int SAO_YI_SAO = 10;//扫描二维码
    private TextView btn_save;
    private EditText et_serialNO,et_dushu;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_serial_no);

        iv_back=findViewById(R.id.iv_back_edit_adres_cd);
        btn_save=findViewById(R.id.btn_save_serialNo);
        iv_sao=findViewById(R.id.iv_mozu_sao11);
        et_serialNO=findViewById(R.id.et_detail_serialNo);
        et_dushu=findViewById(R.id.et_detail_dushu);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both the save button and the scan icon go to this activity's onClick, which tells them
        // apart by view id.
        btn_save.setOnClickListener(this);
        iv_sao.setOnClickListener(this);
        dialog_process = new ProgressBarDialog(this);
        dialog_process.setMessage("加载中...");

        userIds= SharePrefer.readJGUserids(mContext);
        XLog.d("修改 燃气表号=="+userIds);
        getDetail(userIds);
    }

    //获取详情
    private void getDetail(String userIds) {
        dialog_process.show();
        OkHttp.getInstance()
                .get(API.GetGasCddDetails)
                .param("UserID", userIds)
                .enqueue(new JsonCallback<JGUserInfoDetailBean>() {
                    @Override
                    public void onSuccess(JGUserInfoDetailBean result) {
                        // default is grouped with case 0, so any code other than 1 just closes the
                        // dialog and leaves the fields empty.
                        switch (result.getRes_code()){
                            default:
                            case 0:
                                XLog.d("获取 详情 失败");
                                dialog_process.dismiss();
                                break;
                            case 1:
                                XLog.d("获取 详情 成功");
                                dialog_process.dismiss();
                                dataBean=result;
                                // Prefills the current serial number and reading, which the user
                                // then overwrites with the new meter's values.
                                et_serialNO.setText(dataBean.getSerialNo());
                                et_dushu.setText(result.getNewSerialNoFlow());
                                break;
                        }
                    }
                    @Override
                    public void onError(Call call, OkHttpException e) {
                        dialog_process.dismiss();
                        XLog.d("网络异常");
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_save_serialNo:
                if (TextUtils.isEmpty(et_serialNO.getText())){
                    XToast.showShort(mContext,"请输入新表表号");
                    return;
                }
                // Only input shorter than 9 characters is rejected: "12345678" fails, while
                // "123456789" and longer values pass.
                if (et_serialNO.getText().toString().length()<9){
                    XToast.showShort(mContext,"请输入9位");
                    return;
                }
                if (TextUtils.isEmpty(et_dushu.getText())){
                    XToast.showShort(mContext,"请输入新表读数");
                    return;
                }
                toChangeSerialNo(et_serialNO.getText().toString(),et_dushu.getText().toString());
                break;
            case R.id.iv_mozu_sao11:
                cameraTask1();
                break;
        }
    }
    //提交修改的参数
    private void toChangeSerialNo(String oldSerialNos,String dushu) {
        // details not loaded yet
        if (dataBean == null){
            XToast.showShort(mContext,"详情未加载，请稍后重试");
            return;
        }
        Log.d("info","提交更改数据=="+oldSerialNos+",,读数"+dushu+",,旧表=="+dataBean.getSerialNo());
        // The old serial number always comes from the loaded details, whatever the field shows
        // now. The method's first argument carries the new number, typed or scanned, despite its
        // name.
        OkHttp.getInstance()
                .get(API.ChangeSmallSerialNoNew)
                .param("UserID", dataBean.getUserId())
                .param("OldSerialNo", dataBean.getSerialNo())//旧的表号
                .param("NewSerialNo", oldSerialNos)//新的表号
                .param("NewSerialNoFlow", dushu)
                .enqueue(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean result) {
                        // default comes first, so every code except 1 shows the server's message
                        // and leaves the screen open for another try.
                        switch (result.getRes_code()){
                            default:
                                XToast.showShort(mContext,result.getRes_msg());
                                XLog.d("修改 燃气表 失败");
                                break;
                            case 1:
                                XLog.d("修改燃气表 成功");
                                XToast.showShort(mContext,"燃气表信息修改成功");
                                // The caller gets the shared-preferences id under "userId", the
                                // same key the address editor uses.
                                setResult(RESULT_OK, new Intent().putExtra("userId", userIds));
                                finish();
                                break;
                        }
                    }
                    @Override
                    public void onError(Call call, OkHttpException e) {
                        XLog.d("修改 燃气表 失败22");
                        XToast.showShort(mContext,"网络异常");
                    }
                });
    }

    //--------------------------  燃气表的扫码做表的  --------------------//

    @AfterPermissionGranted(RC_CAMERA_PERM)
    public void cameraTask1() {
        // With CAMERA already granted, the scanner opens at once with request code 1. Otherwise
        // the permission is requested through ActivityCompat with code 1, so the answer arrives in
        // onRequestPermissionsResult below.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)){
            // Have permission, do the thing!
            XLog.d("进入扫码界面");
            startActivityForResult(new Intent(this, CaptureActivity.class), SAO_YI_SAO_ONE);
        } else {
            // Ask for one permission
            XLog.d("'进入扫码界面   开启权限");
            if (ContextCompat.checkSelfPermission(EditSerialNoActivity.this,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(EditSerialNoActivity.this, new String[]{Manifest.permission.CAMERA}, SAO_YI_SAO_ONE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        XLog.d("回调 - 图片 - 数据=="+resultCode+",,,"+requestCode+"，，，"+data);
        // Returning without an intent, for example after the scanner is backed out of, leaves the
        // fields unchanged.
        if (data==null){
            return;
        }
        switch (requestCode){
            case SAO_YI_SAO_ONE://二维码扫码
                Bundle bundle = data.getExtras();
                String codes1 = bundle.getString("result");
                try {
                    // The raw scan text is normalized by UtilsNew.formatScanResult before filling
                    // the field. If that throws, the stack trace is printed and the field keeps
                    // its previous value.
                    String formatCode = UtilsNew.formatScanResult(codes1);
                    et_serialNO.setText(formatCode);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Some permissions have been granted
        XLog.d("onPermissionsGranted:" + requestCode + ":" + perms.size());
        // Uses the same request code 1 as cameraTask1, so the scan result goes through the same
        // branch of onActivityResult.
        startActivityForResult(new Intent(EditSerialNoActivity.this, CaptureActivity.class), SAO_YI_SAO_ONE);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Some permissions have been denied
        XLog.d("onPermissionsDenied:" + requestCode + ":" + perms.size());
        // (Optional) Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        EasyPermissions.checkDeniedPermissionsNeverAskAgain(this,
                getString(R.string.rationale_ask_again),
                R.string.setting, R.string.cancel, perms);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults can be empty when the permission dialog is cancelled, hence the length
        // checks in this log and in the branch below.
        Log.d("info","授权的Code=="+requestCode+"   "+(grantResults.length > 0 ? String.valueOf(grantResults[0]) : "")+"  PackageManager.PERMISSION_GRANTED=="+PackageManager.PERMISSION_GRANTED);
        switch (requestCode) {
            case SAO_YI_SAO_ONE: {
                // A grant on code 1 starts the scanner. A denial only shows a toast, and tapping
                // the scan icon again asks again.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {// Permission Granted
                    //开始扫码界面
                    startActivityForResult(new Intent(EditSerialNoActivity.this, CaptureActivity.class), SAO_YI_SAO_ONE);

                } else {// Permission Denied
                    Toast.makeText(EditSerialNoActivity.this, "权限不允许", Toast.LENGTH_SHORT).show();
                }
            }
            break;
            default:
                break;
        }
    }

}
