/*
 * Serves as the abstract MVP base activity on XActivity, typed by its presenter and implementing
 * BaseView; onCreate locks portrait orientation and installs an empty StrictMode VM policy on API
 * 23 and above.
 */
package teco.meterintall.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import me.lanmezo.libs.mvp.XActivity;

/**
 * <p>描述：Activity基类</p>
 */
public abstract class BaseActivity<P extends BasePresenter> extends XActivity<P> implements BaseView {

    /**
     * Null until onCreate runs, then this activity.
     */
    protected Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        //强制竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            StrictMode.VmPolicy.Builder
                    builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
    }

    /**
     * 检查是否有授权
     */
    public int verifyPermissions(Activity activity, String perm) {

        // Returns 1 when perm is granted and 0 for any other result.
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
}
