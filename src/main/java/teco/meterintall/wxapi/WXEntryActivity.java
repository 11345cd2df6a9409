/*
 * Receives callbacks from the WeChat SDK when WeChat returns to this app. onCreate builds an
 * IWXAPI and passes the launching intent to handleIntent, which calls back onReq or onResp on this
 * activity. onResp branches on the error code, takes the authorization code from a successful
 * SendAuth response and hands it to getToken, then finishes the activity whatever the outcome.
 */
package teco.meterintall.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements
		IWXAPIEventHandler {


    private  String openid;
    private  String unionid;
	private IWXAPI iwxapi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The true argument asks the SDK to check the app signature.
		iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		// Dispatches the intent's data to onReq or onResp; without it no callback arrives.
		iwxapi.handleIntent(getIntent(),  this);
	}

	@Override
	public void onReq(BaseReq req) {
		Toast.makeText(getApplicationContext(), "进入微信", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onResp(BaseResp resp) {
		Toast.makeText(getApplicationContext(), "进入微信4235435435", Toast.LENGTH_SHORT).show();
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			Log.i("WXTest", "onResp OK");
            // Only login responses carry a code; any other successful response takes the else
            // branch.
            if(resp instanceof SendAuth.Resp){
            	String code = ((SendAuth.Resp) resp).code;
            	Log.i("WXTest", "onResp code = " + code);
            	Toast.makeText(getApplicationContext(), "登录微信获取 Code", Toast.LENGTH_SHORT).show();
                getToken(code);
			}else {
				Toast.makeText(getApplicationContext(), "登录微信 34654765765", Toast.LENGTH_SHORT).show();
			}
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			Log.i("WXTest", "onResp ERR_USER_CANCEL ");
			Toast.makeText(getApplicationContext(), "登录微信  发送取消", Toast.LENGTH_SHORT).show();

			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			Log.i("WXTest", "onResp ERR_AUTH_DENIED");
			Toast.makeText(getApplicationContext(), "登录微信  发送被拒绝", Toast.LENGTH_SHORT).show();
			break;
		default:
			// Other codes are logged with their number for diagnosis.
			Log.i("WXTest", "onResp default errCode " + resp.errCode);
			Toast.makeText(getApplicationContext(), "登录微信  发送返回", Toast.LENGTH_SHORT).show();
			break;
		}
		// Reached after every branch, so this activity closes once each response is handled.
		finish();
	}

	@Override
	protected void onPause() {
		// Zero resources disable the enter and exit animations when the activity leaves the
		// screen.
		overridePendingTransition(0, 0);
		super.onPause();
	}
	private void getToken(String code) {

	}

	private  void setLogin(String openid, String unionid) {

	}

	private  void skip(String openid, String unionid, String flag) {

	}
}
