/*
 * Lets the user choose the system language, English or Chinese, applies the choice to the app's
 * resources, stores it and restarts the app. Every option in onClick follows the same order: show
 * the progress dialog, call setLanguage, set the inherited yuyan field, save the code through
 * SharePrefer, then call restartApp. restartApp runs on a worker thread and waits one second. It
 * then finishes this screen, the static instances of MySettingActivity and MainActivity, and every
 * activity tracked by XAppManager, and starts the package's launch intent.
 */
package teco.meterintall.view.mineFragment.activity.language;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.monians.xlibrary.manager.XAppManager;

import java.util.Locale;

import teco.meterintall.R;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.utils.SharePrefer;
import teco.meterintall.view.main.MainActivity;
import teco.meterintall.view.mineFragment.activity.setting.MySettingActivity;
import teco.meterintall.widget.ProgressBarDialog;

public class SetLanguageActivity extends AutoActivity implements View.OnClickListener {
    ImageView iv_back;
    LinearLayout ll_xitong, ll_zhong, ll_en;
    private ProgressBarDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_language);
        iv_back = (ImageView) findViewById(R.id.iv_back_yuyan);
        ll_xitong = (LinearLayout) findViewById(R.id.setting_yuyan_suiji);
        ll_zhong = (LinearLayout) findViewById(R.id.setting_yuyan_zhong);
        ll_en = (LinearLayout) findViewById(R.id.setting_yuyan_ying);

        dialog = new ProgressBarDialog(SetLanguageActivity.this);
        // The message is chosen from the language in effect before any switch.
        if (yuyan.equals("zh")) {
            dialog.setMessage("语言切换中...");
        } else {
            dialog.setMessage("Loading...");
        }
        ll_xitong.setOnClickListener(this);
        ll_en.setOnClickListener(this);
        ll_zhong.setOnClickListener(this);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_yuyan_suiji:
                dialog.show();

                // The raw device language code is what gets stored and put in yuyan; for example
                // "fr" is saved as "fr" even though setLanguage applies English for it.
                String lan = Locale.getDefault().getLanguage();
                setLanguage(lan);
                yuyan = lan;
                SharePrefer.savLauge(mContext, lan);
                restartApp();
                break;
            case R.id.setting_yuyan_ying:
                dialog.show();

                setLanguage("en");
                yuyan = "en";
                SharePrefer.savLauge(mContext, "en");
                restartApp();
                break;
            case R.id.setting_yuyan_zhong:
                dialog.show();

                setLanguage("zh");
                yuyan = "zh";
                SharePrefer.savLauge(mContext, "zh");
                restartApp();
                break;
        }
    }

    private void restartApp() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The launch intent is built and given FLAG_ACTIVITY_CLEAR_TOP before the
                    // sleep, and the one-second pause keeps the progress dialog on screen before
                    // the activities close.
                    Intent i = getBaseContext().getPackageManager()
                            .getLaunchIntentForPackage(getBaseContext().getPackageName());
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Thread.sleep(1000);
                    dialog.dismiss();
                    SetLanguageActivity.this.finish();
                    MySettingActivity.instance.finish();
                    MainActivity.instance.finish();
                    // The two named screens are finished directly, then the app manager finishes
                    // every remaining tracked activity before the launch intent starts a fresh
                    // one.
                    XAppManager.getAppManager().finishAllActivity();
                    startActivity(i);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }).start();


    }

    //切换语言
    private void setLanguage(String lan) {
        // Edits the locale on the configuration of this activity's Resources and applies it with
        // updateConfiguration, which affects resources loaded after this call.
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Only the exact code "zh" selects simplified Chinese; every other code, including an
        // empty one, selects English.
        if (lan.equals("zh")) {
            config.locale = Locale.SIMPLIFIED_CHINESE;
        } else {
            config.locale = Locale.ENGLISH;
        }
        resources.updateConfiguration(config, dm);
        Log.d("首页进入 语言设置", "语言==" + lan);

    }


}
