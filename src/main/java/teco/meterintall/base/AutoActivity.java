/*
 * Serves as an abstract base screen built on XBaseAutoActivity. On creation it locks the screen to
 * portrait, installs an empty StrictMode VM policy on API 23 and above, and forces the resource
 * locale to Simplified Chinese, storing "zh" through SharePrefer. Its getResources override resets
 * the resource configuration to defaults on every call, which holds the font scale at 1;
 * onConfigurationChanged and setLanguage both go through that override. A reflective helper
 * collects the still-missing permissions and requests them with code 0, and
 * onRequestPermissionsResult acts only on that same code.
 */
package teco.meterintall.base;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.util.DisplayMetrics;
import android.util.Log;

import com.monians.xlibrary.base.XBaseAutoActivity;
import com.monians.xlibrary.log.XLog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import teco.meterintall.R;
import teco.meterintall.utils.SharePrefer;

public abstract class AutoActivity extends XBaseAutoActivity {

    /**
     * 是否设置成英文
     */
    public static String yuyan = "zh";

    /**
     * A6.0检查权限适配
     **/
    private static final int PERMISSON_REQUESTCODE = 0;

    /**
     * Location, storage and phone-state permissions held per instance; protected, so a subclass
     * can replace the array.
     */
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };
    /**
     * Starts true and is set to false in onRequestPermissionsResult when any result for request
     * code 0 is not a grant.
     */
    private boolean isNeedCheck = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Points the inherited mContext at this activity.
        this.mContext = this;
        try {
            //强制竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (NullPointerException e) {

        }

        if (android.os.Build.VERSION.SDK_INT >= 23) {
            StrictMode.VmPolicy.Builder
                    builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }

        // The system language is read and then overwritten, so setLanguage always takes the
        // Chinese branch and "zh" is what SharePrefer stores.
        String lange = Locale.getDefault().getLanguage();
        lange = "zh";
        setLanguage(lange);
        SharePrefer.savLauge(getApplicationContext(), lange);

    }

    /**
     * 设置语言
     */
    private void setLanguage(String lange) {

        // getResources is this class's override, so the configuration is first reset to defaults;
        // the locale is then set on the returned configuration and applied back with
        // updateConfiguration.
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Only the exact string zh selects Simplified Chinese; any other value, for example
        // "zh-CN" or "en", falls back to English.
        if (lange.equals("zh"))//设置为中文
        {
            configuration.locale = Locale.SIMPLIFIED_CHINESE;
        } else//其他语言
        {
            configuration.locale = Locale.ENGLISH;
        }

        resources.updateConfiguration(configuration, dm);
        Log.d("首页进入 语言设置", "语言==" + lange);
    }

    /**
     * 检查是否有授权
     */
    public int verifyPermissions(Activity activity, String perm) {
        // Returns 1 when perm is granted and 0 otherwise, rather than a boolean.
        int permissionExternalStorage = ActivityCompat.checkSelfPermission(activity, perm);
        if (permissionExternalStorage == PackageManager.PERMISSION_GRANTED) {
            Log.d("info", "已经同意权限");
            return 1;
        }
        else {
            Log.d("info", "没有同意权限");
            return 0;
        }
    }


    // 申请定位权限：支持6.0动态请求权限
    private void checkPermissions(String... permissions) {
        try {
            // requestPermissions is looked up by reflection; where getMethod or invoke throws, for
            // example on releases that lack the method, the catch ends the check without
            // requesting anything.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
                    getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.KITKAT) {
                List<String> needRequestPermissonList = findDeniedPermissions(permissions);
                if (null != needRequestPermissonList
                        && needRequestPermissonList.size() > 0) {
                    String[] array = needRequestPermissonList.toArray(new String[needRequestPermissonList.size()]);
                    Method method = getClass().getMethod("requestPermissions", new Class[]{String[].class, int.class});

                    // Request code 0 equals PERMISSON_REQUESTCODE, which
                    // onRequestPermissionsResult tests before reading the results.
                    method.invoke(this, array, 0);
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * 获取权限集中需要申请权限的列表
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissonList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
                getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.KITKAT) {
            try {
                for (String perm : permissions) {
                    Method checkSelfMethod = getClass().getMethod("checkSelfPermission", String.class);
                    Method shouldShowRequestPermissionRationaleMethod = getClass().getMethod("shouldShowRequestPermissionRationale",
                            String.class);
                    // A permission is queued if it is not granted, or if the system says a
                    // rationale should be shown. If a reflective call throws partway through, the
                    // list returned holds only the permissions checked before the failure; an
                    // empty input gives an empty list.
                    if ((Integer) checkSelfMethod.invoke(this, perm) != PackageManager.PERMISSION_GRANTED
                            || (Boolean) shouldShowRequestPermissionRationaleMethod.invoke(this, perm)) {
                        needRequestPermissonList.add(perm);
                    }
                }
            } catch (Throwable e) {
            }
        }
        return needRequestPermissonList;
    }

    /**
     * 检测是否所有的权限都已经授权
     */
    private boolean verifyPermissions(int[] grantResults) {
        // An empty grantResults array skips the loop and returns true; for {GRANTED, DENIED} the
        // method returns false at the second entry.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }

        }
        return true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for any other request code are ignored here.
        if (requestCode == PERMISSON_REQUESTCODE) {
            if (!verifyPermissions(grantResults)) {
                isNeedCheck = false;
                XLog.d("定位=检测是否所有的权限都已经授权");
            } else {
                XLog.d("定位=检测是否所有的权限都已经授权2222");
            }
        }
    }

    /**
     * 打开应用设置页面
     */
    private void startAppSettings() {
        // Opens the system details page for this app, addressed as "package:" followed by the
        // package name.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // getResources is called only for its side effect: the override resets the configuration,
        // restoring a font scale of 1 before the superclass handles the change.
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // A fresh Configuration after setToDefaults has fontScale 1, so applying it on every call
        // undoes a larger or smaller system font size for these resources; the other configuration
        // fields are replaced with their defaults too.
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    public int setStatusBarTintColor() {
        // Returns a color resource ID, not a resolved color value.
        return R.color.article_edit_title_text;
    }

}
