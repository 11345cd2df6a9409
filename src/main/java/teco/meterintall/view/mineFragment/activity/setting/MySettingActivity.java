/*
 * Settings screen. onBindView wires taps to the about, language and password screens and to a
 * logout dialog, and it registers a connectivity receiver. onBindData and onRestart ask
 * SetPresenter whether the account has a password, and the presenter answers through setIsPassword
 * or shoToast. The password label text written by setIsPassword later decides which password
 * screen the row opens. Confirming logout reapplies the saved language, blanks the stored login
 * data, clears preferences, closes open activities and starts the login screen.
 */
package teco.meterintall.view.mineFragment.activity.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.manager.XAppManager;
import com.monians.xlibrary.utils.XIntents;
import com.monians.xlibrary.utils.XSharePreferences;
import com.monians.xlibrary.utils.XToast;

import java.util.Locale;

import butterknife.BindView;
import teco.meterintall.R;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.base.BaseActivity;
import teco.meterintall.base.BaseBean;
import teco.meterintall.utils.SharePrefer;
import teco.meterintall.view.login.activity.LoginActivity;
import teco.meterintall.view.main.MainActivity;
import teco.meterintall.view.mineFragment.activity.about.AboutActivity;
import teco.meterintall.view.mineFragment.activity.language.SetLanguageActivity;
import teco.meterintall.view.mineFragment.activity.password.ForgetPwdActivity;
import teco.meterintall.view.mineFragment.activity.password.SetPasswordActivity;
import teco.meterintall.widget.ExitDialog;

public class MySettingActivity extends BaseActivity<SetPresenter> implements SetControl.View {

    @BindView(R.id.btn_exit)
    TextView btn_exit;
    @BindView(R.id.iv_red_back_seting2)
    ImageView iv_back;
    @BindView(R.id.rl_about)
    RelativeLayout rl_about;
    @BindView(R.id.rl_pwd)
    RelativeLayout rl_pwd;
    @BindView(R.id.tv_setting_pwd_title)
    TextView tv_pwd_title;
    @BindView(R.id.rl_yuyan)
    RelativeLayout rl_language;

    @BindView(R.id.tv_setting_about)
    TextView tv_about;
    @BindView(R.id.tv_setting_language)
    TextView tv_language;
    @BindView(R.id.tv_setting_mima)
    TextView tv_mima;
    /**
     * Static handle to the live screen, set in onBindView; onDestroy clears it only if it still
     * points to this object, so tearing down an older instance cannot clear a newer one.
     */
    public static MySettingActivity instance;
    /**
     * Registered at the end of onBindView and unregistered in onDestroy; the null check there
     * covers a destroy that happens before onBindView ran.
     */
    BroadcastReceiver connectionReceiver;

    @Override
    public void onBindView(View view, Bundle savedInstanceState) {
        instance = this;
        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMyDialog();
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rl_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, AboutActivity.class));
            }
        });
        rl_language.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, SetLanguageActivity.class));
            }
        });
        rl_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text holds the state: "已设置" (written for res_code 1) opens
                // ForgetPwdActivity, while "未设置" or any text shown before the reply arrives opens
                // SetPasswordActivity with isOne set to "1".
                if (tv_pwd_title.getText().toString().equals("已设置")) {
                    Intent intent = new Intent(mContext, ForgetPwdActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, SetPasswordActivity.class);
                    intent.putExtra("isOne", "1");
                    startActivity(intent);
                }
            }
        });

        // Logs the network state once; getConnectedType returns -1 when no network is available,
        // otherwise a ConnectivityManager type constant.
        XLog.d("网络监听方法=="+getConnectedType(this)+",,"+isMobileConnected(this)+",,"+isWifiConnected(this));

        connectionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ConnectivityManager connectMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo mobNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifiNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            }
        };
        // Receives CONNECTIVITY_ACTION broadcasts for as long as the activity lives; this pairs
        // with unregisterReceiver in onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectionReceiver, intentFilter);
    }

    @Override
    public void onBindData() {
        // First password check; onRestart repeats it so the label updates after returning from a
        // password screen.
        getPresenter().getIsPassword(SharePrefer.readLoginID(mContext));
    }

    @Override
    public void setIsPassword(BaseBean bean) {
        // Only codes 0 and 1 change the label; any other code leaves its text and color as they
        // were.
        int res_code = bean.getRes_code();
        switch (res_code) {
            case 0:
                XLog.d("没有设置 密码");
                tv_pwd_title.setTextColor(mContext.getResources().getColor(R.color.text_red));
                tv_pwd_title.setText("未设置");
                break;
            case 1:
                XLog.d("已经设置了密码");
                tv_pwd_title.setTextColor(mContext.getResources().getColor(R.color.bg_48));
                tv_pwd_title.setText("已设置");
                break;
        }
    }

    @Override
    public void shoToast(String msg) {
        XToast.showShort(mContext, msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_setting;
    }

    private void showMyDialog() {
        // Confirm runs the logout sequence, and cancel only closes the dialog.
        final ExitDialog customDialog = new ExitDialog(mContext, "是否退出登录?");
        customDialog.show();
        customDialog.setOnItemClickListener(new ExitDialog.OnItemClickListener() {

            @Override
            public void onConfirm() {
                customDialog.dismiss();//删除本地 保存的数据
                // The saved language is read, saved again, copied into AutoActivity.yuyan and
                // applied to the resources before any login data is cleared.
                String lauge = SharePrefer.redLauge(mContext);
                SharePrefer.savLauge(mContext, lauge);
                AutoActivity.yuyan = lauge;
                setLanguage(lauge);

                // Blanks the user entry and both login ID entries, then clears the
                // XSharePreferences store for this context.
                SharePrefer.saveUser(mContext, "");
                SharePrefer.saveLoginID(mContext, "");
                SharePrefer.saveLoginId(mContext, "");
                XSharePreferences.with(MySettingActivity.this.mContext).clear();
                // Closes every activity tracked by XAppManager, then MainActivity through its
                // static instance and this activity, and then starts LoginActivity from mContext.
                XAppManager.getAppManager().finishAllActivity();
                MainActivity.instance.finish();
                finish();
                //跳转 登录界面
                XIntents.startActivity(mContext, LoginActivity.class);
            }

            @Override
            public void onCancel() {
                customDialog.dismiss();
            }
        });
    }

    /**
     * Maps "zh" to Locale.SIMPLIFIED_CHINESE and every other code to Locale.ENGLISH, then pushes
     * the change through updateConfiguration on this activity's Resources.
     */
    private void setLanguage(String lauge) {
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        if (lauge.equals("zh")) {
            config.locale = Locale.SIMPLIFIED_CHINESE;
        } else {
            config.locale = Locale.ENGLISH;
        }
        resources.updateConfiguration(config, dm);
        Log.d("首页进入 语言设置", "语言==" + lauge);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        getPresenter().getIsPassword(SharePrefer.readLoginID(mContext));
    }

    /**
     * Returns isAvailable of the mobile NetworkInfo; returns false for a null context or when no
     * mobile network info exists.
     */
    public boolean isMobileConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo mMobileNetworkInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mMobileNetworkInfo != null) {
                return mMobileNetworkInfo.isAvailable();
            }
        }

        return false;
    }
    /**
     * Same check for Wi-Fi: isAvailable of the TYPE_WIFI info, or false for a null context or
     * missing info.
     */
    public boolean isWifiConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo mWiFiNetworkInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (mWiFiNetworkInfo != null) {
                return mWiFiNetworkInfo.isAvailable();
            }
        }

        return false;
    }

    /**
     * Returns the active network's type, for example ConnectivityManager.TYPE_WIFI when Wi-Fi is
     * active and available; returns -1 for a null context, no active network or an unavailable
     * one.
     */
    public static int getConnectedType(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null && mNetworkInfo.isAvailable()) {
                return mNetworkInfo.getType();
            }
        }
        return -1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (connectionReceiver!=null){
            unregisterReceiver(connectionReceiver);
        }
        if (instance == this) {
            instance = null;
        }
    }
}
