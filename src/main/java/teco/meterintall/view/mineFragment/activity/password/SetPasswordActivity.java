/*
 * Collects a six-digit password twice through a custom numeric keyboard and saves it with a GET to
 * API.setPwd. The field isOne is false while the first entry is captured and true after the first
 * press of the next button. setPassword uses it to store incoming text in pwd or pwd2. The finish
 * press compares the two entries and sends the confirmed one with the stored LoginID. On success
 * the "isOne" intent extra decides whether only this screen closes or ForgetPwdActivity closes as
 * well.
 */
package teco.meterintall.view.mineFragment.activity.password;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import teco.meterintall.utils.SharePrefer;
import teco.meterintall.widget.NumKeyboardUtil;
import teco.meterintall.widget.PasswordInputView;

/**
 * 提现密码设置
 */
public class SetPasswordActivity extends AutoActivity {
    private ImageView iv_back;
    private TextView btn_next,tv_title;
    private PasswordInputView edtPwd;
    private NumKeyboardUtil keyboardUtil;
    /**
     * Step flag, separate from the "isOne" intent extra. It is false for the first entry and true
     * for the confirmation entry.
     */
    private boolean isOne = false;
    /**
     * First entry; stays null until setPassword is called while isOne is false.
     */
    private String pwd;
    /**
     * Confirmation entry; stays null until setPassword is called after the first next press.
     */
    private String pwd2;

    public boolean isOne() {
        return isOne;
    }

    public void setOne(boolean one) {
        isOne = one;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_set_password);
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void init(){
        iv_back = (ImageView) findViewById(R.id.iv_setpass_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_next = (TextView) findViewById(R.id.btn_next_pwd);
        tv_title = (TextView) findViewById(R.id.title_txt_blue223);
        edtPwd = (PasswordInputView) findViewById(R.id.trader_pwd_set_pwd_edittext);
        edtPwd.setMode(mContext,"setPassWord");
        // TYPE_NULL keeps the system soft keyboard from opening for this field, so digits arrive
        // only through NumKeyboardUtil.
        edtPwd.setInputType(InputType.TYPE_NULL);
        if (keyboardUtil == null) {
            // Created once and bound to edtPwd. Both listeners below rely on it being non-null.
            keyboardUtil = new NumKeyboardUtil(this, this, edtPwd);
        }
        edtPwd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboardUtil.showKeyboard();
                // Returning false leaves the touch unconsumed, so the view still handles it, for
                // example by taking focus.
                return false;
            }
        });
        edtPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The system keyboard is hidden first, using the focused view's window token,
                    // so it does not overlap the custom one.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    keyboardUtil.showKeyboard();
                } else {
                    keyboardUtil.hideKeyboard();
                }
            }
        });
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button label is the step state: "下一步" or "Next" means the first entry is
                // done, and any other label means the confirm step. Changing these strings changes
                // the flow.
                if(btn_next.getText().toString().equals("下一步") || btn_next.getText().toString().equals("Next")){
                    // The language code only picks the button label; both branches set the same
                    // title resource.
                    if (AutoActivity.yuyan.equals("zh")) {
                        btn_next.setText("完成");
                        tv_title.setText(getString(R.string.set_password22));
                    } else {
                        btn_next.setText("Finish");
                        tv_title.setText(getString(R.string.set_password22));
                    }
                    keyboardUtil.clearData();
                    // Flipping the flag after clearing the keyboard sends the next setPassword
                    // calls to pwd2, not pwd.
                    setOne(true);
                }else{
                    // A null field means that entry never reached setPassword. The user is asked
                    // to complete all six digits.
                    if (pwd == null || pwd2 == null) {
                        Toast.makeText(SetPasswordActivity.this,"请补齐6位密码",Toast.LENGTH_SHORT).show();
                    }else if (pwd.equals(pwd2)){
                        setPwd(pwd2);
                    }else{
                        Toast.makeText(SetPasswordActivity.this,"密码不一致,请重新输入",Toast.LENGTH_SHORT).show();
                        // Only the keyboard is cleared on a mismatch. The flag stays true and pwd
                        // keeps the first entry, so only the confirmation is re-entered.
                        keyboardUtil.clearData();
                    }
                }
            }
        });
    }
    /**
     * Public entry point for the entered text, routed by the step flag. A second call in the same
     * step overwrites the earlier value.
     */
    public void setPassword(String pwd){
        if(!isOne){
            this.pwd = pwd;
        }else{
            this.pwd2 = pwd;
        }
    }

    /*
    * 密码设置
    * */
    private void setPwd(String pwd) {
        // Sends the stored login ID and the confirmed password as query parameters.
        OkHttpUtils.get(API.setPwd)
                .params("LoginID", SharePrefer.readLoginID(mContext))
                .params("Pwd",pwd)
                .execute(new FastjsonCallback<BaseBean>(BaseBean.class) {
                    @Override
                    public void onResponse(boolean b, BaseBean idCard, Request request, Response response) {
                        // Codes -1 and 0 both log and toast the server message and leave the
                        // screen open for another try.
                        switch (idCard.getRes_code()){
                            case -1://失败,error
                                XLog.d("密码设置 失败");
                                XToast.showShort(mContext,idCard.getRes_msg());
                                break;
                            case 0://失败
                                XLog.d("密码设置 失败");
                                XToast.showShort(mContext,idCard.getRes_msg());
                                break;
                            case 1://成功
                                XLog.d("密码设置 成功");
                                // Extra "1" closes only this screen. Any other value, such as "2"
                                // from ForgetPwdActivity, also finishes the forgot-password
                                // screen.
                                if (getIntent().getStringExtra("isOne").equals("1")) {
                                    if (AutoActivity.yuyan.equals("zh")) {
                                        XToast.showShort(mContext,"提现密码 设置成功");
                                    } else {
                                        XToast.showShort(mContext,"Password set successfully");
                                    }
                                    finish();//密码重新设置成功
                                }else{
                                    XToast.showShort(mContext,"提现密码 设置成功");
                                    // Closes the forgot-password screen through its static
                                    // reference, so going back does not return to it.
                                    ForgetPwdActivity.instance.finish();
                                    finish();
                                }
                                break;
                        }
                    }

                    @Override
                    public void onError(boolean b, Call call, Response response, Exception e) {
                        // Network failures are only logged, with no toast, and the screen stays as
                        // it is.
                        XLog.d("密码设置获取失败 222");
                    }
                });
    }
}
