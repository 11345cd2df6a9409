/*
 * Lets a user start a password reset by entering a name and phone number, and sends them to
 * SetPasswordActivity once the server accepts the pair. Both fields must be non-empty before a GET
 * to API.forgetPwd is sent with LoginName and Tel. On result code 1 it opens SetPasswordActivity
 * with extra "isOne" set to "2". The static instance field lets SetPasswordActivity close this
 * screen after the new password is saved. It is published in onCreate and cleared in onDestroy.
 */
package teco.meterintall.view.mineFragment.activity.password;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.okhttp.OkHttpUtils;
import com.monians.xlibrary.okhttp.callback.FastjsonCallback;
import com.monians.xlibrary.utils.XToast;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import teco.meterintall.R;
import teco.meterintall.api.API;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.base.BaseBean;

public class ForgetPwdActivity extends AutoActivity {//忘记密码
    public static ForgetPwdActivity instance;
    private EditText et_name,et_phone,et_code;
    private TextView tv_getcode,btn_next;
    private ImageView iv_back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_forget_pwd);
            init();
            // Assigned only after the layout and init() succeed, so an exception in either leaves
            // the static reference unchanged.
            instance = this;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared only while it still points at this object, so destroying an older copy cannot
        // wipe the reference a newer copy has registered.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void init() {
        iv_back = (ImageView) findViewById(R.id.iv_forgetPass_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et_name = (EditText) findViewById(R.id.et_name);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_code = (EditText) findViewById(R.id.et_code);
        tv_getcode = (TextView) findViewById(R.id.tv_getcode);
        btn_next = (TextView) findViewById(R.id.btn_next_forPwd);
        tv_getcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty string is rejected; input made of spaces passes this
                // check.
                if (et_phone.getText().toString().equals("")) {
                    XToast.showShort(mContext,"请输入手机号");
                }
            }
        });
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is checked before the phone, so with both fields empty only the name
                // prompt appears.
                if (et_name.getText().toString().equals("")) {
                    XToast.showShort(mContext,"请输入姓名");
                }else if (et_phone.getText().toString().equals("")) {
                    XToast.showShort(mContext,"请输入手机号");
                }else{
                    // The name field's text is sent as the LoginName parameter and the phone as
                    // Tel.
                    forgetPwd(et_name.getText().toString(),et_phone.getText().toString());//忘记密码验证
                }
            }
        });
    }
    /*
    * 忘记密码验证
    * */
    private void forgetPwd(String loginID,String tel) {
        OkHttpUtils.get(API.forgetPwd)
                .params("LoginName",loginID)
                .params("Tel",tel)
                .execute(new FastjsonCallback<BaseBean>(BaseBean.class) {
                    @Override
                    public void onResponse(boolean b, BaseBean idCard, Request request, Response response) {
                        // The server message is toasted before the branch, so the user sees it for
                        // success and failure alike.
                        XToast.showShort(mContext,idCard.getRes_msg());
                        switch (idCard.getRes_code()){
                            case -1://失败,error
                                break;
                            case 0://失败
                                XLog.d("忘记密码验证 失败");
                                break;
                            case 1://成功
                                XLog.d("忘记密码验证 成功");
                                Intent intent = new Intent(mContext, SetPasswordActivity.class);
                                // The value "2" makes SetPasswordActivity take its non-"1" branch
                                // on success, which also finishes this activity through its static
                                // instance.
                                intent.putExtra("isOne","2");
                                startActivity(intent);
                                break;
                        }
                    }

                    @Override
                    public void onError(boolean b, Call call, Response response, Exception e) {
                        XLog.d("忘记密码验证 失败 222");
                        XToast.showShort(mContext,"网络请求失败");
                    }
                });
    }
}
