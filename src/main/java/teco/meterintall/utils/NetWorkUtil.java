/*
 * Connectivity checks built on ConnectivityManager. netWorkCheckType records the connection state
 * in static flags on MyApplication and shows a toast when offline. getNetState returns the raw
 * active network, and checkNetWorkState only warns.
 */
package teco.meterintall.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.monians.xlibrary.log.XLog;

import teco.meterintall.MyApplication;

public class NetWorkUtil {
    public static void netWorkCheckType(Context context){
        try {
            ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = connectMgr.getActiveNetworkInfo();
            // With no active network, only netWorkisClose is set and the per-type checks are
            // skipped.
            if (mNetworkInfo == null) {
                MyApplication.netWorkisClose=true;
                Toast.makeText(context, "请检查您的网络状态是否正常", Toast.LENGTH_SHORT).show();
            } else {
                // Mobile and Wi-Fi are tested separately, so both flags can end up true. The flags
                // are only ever set to true here and never reset, so a later call after a change
                // leaves earlier values standing.
                NetworkInfo networkInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (null != networkInfo && networkInfo.isConnectedOrConnecting()) {
                    MyApplication.netWorkisMobiel=true;
                    XLog.i("移动网络","联网是移动网络");
                }
                networkInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (null != networkInfo && networkInfo.isConnectedOrConnecting()) {
                    MyApplication.netWorkisWifi=true;
                    XLog.i("用户开网关网","连接的是wifi");
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 获取当前的网络连接信息，无网络时为null
     */
    public static NetworkInfo getNetState(Activity activity) {
        ConnectivityManager connectivity = (ConnectivityManager) activity
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // 获取当前的网络连接信息
        NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
        return networkInfo;
    }

    /**
     * 判断网络是否连接，未连接时提示
     */
    public static void checkNetWorkState(Activity activity) {
        try {
            ConnectivityManager connectMgr = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = connectMgr.getActiveNetworkInfo();
            // Unlike netWorkCheckType, this only shows a toast and touches no MyApplication flags.
            if (mNetworkInfo == null) {
                Toast.makeText(activity, "网络错误", Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
