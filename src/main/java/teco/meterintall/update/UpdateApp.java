/*
 * Checks a server for a newer build of the installed app and offers to fetch it. check sends one
 * GET request with fixed PhoneType and AppType parameters. The callback parses the reply into
 * UpdateBean. When res_code is 1 and the server's versionCode is higher than the installed one,
 * showUpdateDialog asks the user. Confirming hands the download path to startService, which opens
 * it through an ACTION_VIEW intent, so whichever activity handles that URI does the download.
 * getVersionCode and getVersionName read the installed package and fall back to 0 and an empty
 * string.
 */
package teco.meterintall.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.okhttp.OkHttpUtils;
import com.monians.xlibrary.okhttp.callback.FastjsonCallback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import teco.meterintall.api.API;
import teco.meterintall.bean.UpdateBean;
import teco.meterintall.widget.UpdateDadlog;

public class UpdateApp {

    public static void check(final Context applicationContext) {
        OkHttpUtils
                .get(API.updateApp)
                .params("PhoneType", "Android")
                .params("AppType", "glt")
                .execute(new FastjsonCallback<UpdateBean>(UpdateBean.class) {

                    @Override
                    public void onResponse(boolean isFromCache, UpdateBean updateBean, Request request, Response response) {
                        // Any res_code other than 1 ends the flow silently, with no dialog and no
                        // log line.
                        if (updateBean.getRes_code() == 1) {
                            XLog.d("更新apk数据获取成功==" + updateBean.getVersionName() + "," + updateBean.getVersionCode() + "," + updateBean.getDownLoadPath());
                            // Compares integer build codes, not version names: installed 5 against
                            // server 6 prompts, while 6 against 6 does nothing. Because
                            // getVersionCode yields 0 on failure, any positive server code prompts
                            // in that case.
                            if (updateBean.getVersionCode() > getVersionCode(applicationContext)) {
                                showUpdateDialog(updateBean, applicationContext);
                            }
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        // A network failure is only logged; the check is not retried.
                        XLog.d("获取版本号 网络异常");
                    }
                });
    }

    private static void showUpdateDialog(UpdateBean updateBean, final Context context) {
        XLog.d("获取版本信息==" + "当前版本"+getVersionName(context)+"，" + "发现新版本" + updateBean.getVersionName() + "，确认更新吗？");
        final UpdateDadlog customDialog = new UpdateDadlog(context, "发现新版本" + updateBean.getVersionName() + "，确认更新吗？");
        customDialog.show();
        customDialog.setOnItemClickListener(new UpdateDadlog.OnItemClickListener() {
            @Override
            public void onCancel() {
                customDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                startService(updateBean.getDownLoadPath(), context);
                customDialog.dismiss();
            }
        });
    }

    private static void startService(String path, Context context) {
        Intent mIntent = new Intent();
        mIntent.setAction(Intent.ACTION_VIEW);
        // The server-supplied path becomes the intent data unchanged, so its scheme decides which
        // app answers.
        mIntent.setData(Uri.parse(path));
        context.startActivity(mIntent);
    }


    public static int getVersionCode(Context context) {
        int versionCode = 0;
        // A null context skips the package lookup and returns the initial 0.
        if (context != null) {
            PackageManager packageManager = context.getPackageManager();
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                versionCode = packageInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                return 0;
            }
        }
        return versionCode;
    }

    public static String getVersionName(Context context) {
        String versionName = "";
        if (context != null) {
            PackageManager packageManager = context.getPackageManager();
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                versionName = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                return "";
            }
        }
        return versionName;
    }
}
