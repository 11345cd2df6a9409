/*
 * Runs the login screen. onCreate binds the views, starts an update check, prefills saved
 * credentials and builds the privacy-policy link, then jumps straight to MainActivity when a saved
 * login id exists. The login button validates the phone number and the installer name, checks the
 * network, and sends a GET with UserPhone and UserName. A response with res_code 1 leads to
 * login(), which wipes the stored preferences, saves the returned user data and the entered
 * values, opens MainActivity and finishes this screen. User messages are Chinese when yuyan equals
 * "zh" and English otherwise.
 */
package teco.meterintall.view.login.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.okhttp.OkHttpUtils;
import com.monians.xlibrary.okhttp.callback.DialogCallback;
import com.monians.xlibrary.okhttp.request.GetRequest;
import com.monians.xlibrary.utils.XIntents;
import com.monians.xlibrary.utils.XSharePreferences;
import com.monians.xlibrary.utils.XToast;

import java.util.Locale;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import teco.meterintall.R;
import teco.meterintall.api.API;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.update.UpdateApp;
import teco.meterintall.utils.NetWorkUtil;
import teco.meterintall.utils.SharePrefer;
import teco.meterintall.view.login.model.LoginModel;
import teco.meterintall.view.main.MainActivity;
import teco.meterintall.widget.TextURLView;

public class LoginActivity extends AutoActivity {
    private EditText ed_account;
    private EditText ed_password;
    private Button mLogin;
    private RelativeLayout rl_user;
    private TextURLView mTextViewURL;
    private String loginid,password,LoginID;

    private Context mContext;
    private TextView tv_simi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mContext = this;
        //语言类型
        String language = Locale.getDefault().getLanguage();
        // The language read here is only logged; the message choices below test yuyan instead.
        XLog.d("语言类型===" + SharePrefer.redLauge(mContext) + "mmmm" + language);
        findView(); //绑定视图组件
        initTvUrl();
        /**
         * 检测是否有新版本
         * */
        UpdateApp.check( mContext );

        init();
        tv_simi= (TextView) findViewById( R.id.tv_login_title );
        // tv_simi has to be found first, because initSimi sets its text and movement method.
        initSimi();
        //已有登录信息则直接进入主界面
        if(!SharePrefer.readLoginId(mContext).equals("")||!SharePrefer.readLoginID(mContext).equals("")){
            //跳转后合适的地方销毁本Activicty
            XIntents.startActivity(mContext, MainActivity.class);
            // Finishing removes the login screen, so Back from MainActivity does not return here.
            finish();
        }
    }

    private void initSimi() {
        String simi="点击按钮表示您同意并愿意遵守《隐私政策》";
        SpannableStringBuilder builder=new SpannableStringBuilder( simi );
        // A scale of 1f leaves the text size unchanged across the whole string.
        builder.setSpan(new RelativeSizeSpan(1f), 0, simi.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The string is 20 characters long and 《 sits at index 14, so the blue span covers 《隐私政策》,
        // indexes 14 to 19.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#3992E2")), 14, simi.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan=new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                XIntents.startActivity(LoginActivity.this, SecurityActivity.class);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // This overrides the default link style so the clickable part keeps the same blue
                // and has no underline.
                ds.setColor( Color.parseColor("#3992E2") );
                ds.setUnderlineText(false);
            }
        };
        // The clickable range is the same 14..20 range as the color span, so only the bracketed
        // title opens SecurityActivity.
        builder.setSpan(clickableSpan, 14, simi.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        tv_simi.setMovementMethod(LinkMovementMethod.getInstance());
        tv_simi.setText(builder);
    }

    /**
     * 绑定视图组件
     */
    private void findView() {
        ed_account = (EditText) findViewById(R.id.account);
        ed_password = (EditText) findViewById(R.id.password);

        rl_user = (RelativeLayout) findViewById(R.id.rl_user);

        mLogin = (Button) findViewById(R.id.login);

        mTextViewURL = (TextURLView) findViewById(R.id.tv_tecocity);
    }


    /**
     * 视图组件初始化
     */
    private void init() {
        //加载动画资源
        Animation aa = AnimationUtils.loadAnimation(mContext, R.anim.login_anim);
        //设置动画结束后保持当前的位置（即不返回到动画开始前的位置）
        aa.setFillAfter(true);
        rl_user.startAnimation(aa);

        String readLoginId = SharePrefer.readLoginId(mContext);
        String readUser = SharePrefer.readUser(mContext);
        // The account box is filled from the saved login id, and the password box is filled from
        // the saved user value, which holds the installer name.
        if (!"".equals(readLoginId)) {
            ed_account.setText(readLoginId);
        }
        if (!"".equals(readUser)) {
            ed_password.setText(readUser);
        }
        //登录信息
        mLogin.setOnClickListener(loginOnClickListener);
        //官网
        mTextViewURL.setOnClickListener(UELTecoCityComListener);

        //用户名输入状态
        ed_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs on every edit, so the 11th character (for example, a full 11-digit
                // phone number) moves focus to the second field, and so does deleting back down to
                // 11.
                if (s.length() == 11) {
                    ed_password.requestFocus();
                }
            }
        });
    }

    /**
     * 官网
     */
    private View.OnClickListener UELTecoCityComListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    private void initTvUrl() {
        mTextViewURL.setText(R.string.tecocity);
    }

    /**
     * 判断登录信息是否为空
     **/
    private View.OnClickListener loginOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The empty check looks at the raw text, so input made only of spaces passes and is
            // sent as it is.
            loginid = String.valueOf(ed_account.getText());
            if (TextUtils.isEmpty(ed_account.getText())) {
                if (yuyan.equals("zh")) {
                    XToast.showShort(mContext, getString(R.string.et_account_hint));
                } else {
                    XToast.showShort(mContext, "Please enter your phone number");
                }
                return;
            }

            // Despite its name, this value is the installer name: it is sent as UserName and later
            // saved with saveUser.
            password = String.valueOf(ed_password.getText());
            if (TextUtils.isEmpty(ed_password.getText())) {
                if (yuyan.equals("zh")) {
                    XToast.showShort(mContext, "请输安装人员姓名");
                } else {
                    XToast.showShort(mContext, "Please input the name of installer");
                }
                return;

            }

            // A null network state is treated as offline, and no request is sent.
            if (NetWorkUtil.getNetState(LoginActivity.this) == null) {
                if (yuyan.equals("zh")) {
                    XToast.showShort(mContext, "请检查网络状态");
                } else {
                    XToast.showShort(mContext, "Please check the network");
                }
            } else {
                String dialogMessage;
                if (yuyan.equals("zh")) {
                    dialogMessage = "正在登陆...";
                } else {
                    dialogMessage = "Logging...";
                }


                GetRequest get = OkHttpUtils.get(API.Login)
                        .params("UserPhone", loginid)
                        .params("UserName", password);
                // The callback is handed the localized dialogMessage; onResponse and onError
                // decide what the user sees next.
                get.execute(new DialogCallback<LoginModel>(mContext, LoginModel.class, dialogMessage) {
                    @Override
                    public void onResponse(boolean isFromCache, LoginModel loginInfo, Request request, Response response) {
                        // A null model does nothing at all, and a res_code other than 1 shows a
                        // Chinese-only toast whatever yuyan is.
                        if (loginInfo != null) {
                            if (loginInfo.getRes_code() == 1) {
                                Log.d("info","登录 成功");
                                XLog.d("获取的UnitId==="+loginInfo.getUnitID());
                                // LoginID must be stored in the field before login() runs, because
                                // login() saves that field.
                                LoginID = loginInfo.getLoginID();
                                login(loginInfo);
                            } else {
                                Log.d("info","登录出错22");
                                XToast.showShort(mContext, "请检查账号是否有误");
                            }
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        // The failure is logged and the user gets a toast.
                        Log.d("info","登录出错");
                        if (yuyan.equals("zh")) {
                            XToast.showShort(mContext, "登录失败，请稍后重试");
                        } else {
                            XToast.showShort(mContext, "Login failed, please try again later");
                        }
                    }
                });
            }
        }
    };


    /**
     * 保存信息，登录主界面
     */
    private void login(LoginModel loginInfo) {
        //清空已保存的SharePreferences
        XSharePreferences.with(mContext).clear();
        // The clear above runs before these saves; moved after them, it could wipe what they write
        // to the same store.
        SharePrefer.saveUserInformation(mContext, loginInfo);
        // The entered phone number saved here is what onCreate reads back for auto-login and what
        // init uses to prefill the account box.
        SharePrefer.saveLoginId(mContext, loginid);
        SharePrefer.saveLoginID(mContext, LoginID);
        // Saving the installer name lets init prefill the second box on the next launch.
        SharePrefer.saveUser(mContext, password);
        SharePrefer.saveUnitID(mContext,loginInfo.getUnitID());
        //创建一个Inexnt意向 ，从一个Activity跳转到另一个Activity
        XIntents.startActivity(mContext, MainActivity.class);
        //跳转后合适的地方销毁本Activicty
        finish();


    }

}
