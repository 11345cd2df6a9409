/*
 * Runs once when the process starts. It stores the application context in a static field,
 * initializes the Baidu map SDK with BD09LL coordinates, and sets up two HTTP helpers, the second
 * with 10000 ms connect, read and write timeouts. The other static fields hold app-wide state with
 * default values.
 */
package teco.meterintall;

import android.app.Application;
import android.content.Context;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.monians.xlibrary.okhttp.OkHttpUtils;

import me.lanmezo.okhttp.OkHttp;

public class MyApplication extends Application
{
	public static String isOne_two_pic="";
	public static Context mContext;
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";//微信分享的key
	public static boolean netWorkisMobiel, netWorkisWifi, netWorkisClose;
	public static String token;

	@Override
	public void onCreate()
	{
		super.onCreate();
		mContext = getApplicationContext();

		SDKInitializer.initialize(this);
		SDKInitializer.setCoordType(CoordType.BD09LL);
		OkHttp.init(this);

		OkHttpUtils.init(this);
		OkHttpUtils.getInstance().debug("OkHttpUtils")
				.setConnectTimeout(10000)
				.setReadTimeOut(10000)
				.setWriteTimeOut(10000);
	}
}
