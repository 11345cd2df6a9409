/*
 * Shows the installed app version, asks the server for the latest Android release and lets the
 * user open its download link when that release is newer. onCreate inflates the layout and binds
 * views in init, then starts getUpdate. The asynchronous callback of getUpdate fills strpath and
 * updateBean2, and the click handler on the update row reads those two fields, so a tap does
 * nothing until a response with res_code 1 has arrived. All setup runs in one try block, so a
 * failure there is only printed and the screen keeps whatever was already set up.
 */
package teco.meterintall.view.mineFragment.activity.about;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import teco.meterintall.bean.UpdateBean;
import teco.meterintall.utils.Utils;

/**
 * 关于V
 */
public class AboutActivity extends AutoActivity {

    private ImageView iv_back;
    private TextView tv_version;
    private RelativeLayout rl_update;
    private TextView tv_update;  //新版本号
    /**
     * Download link from the last res_code 1 response; while it is still empty the click handler
     * ignores taps.
     */
    private String strpath="";
    /**
     * Set in the same branch that fills strpath, so it is available for the version comparison
     * once strpath is non-empty.
     */
    private UpdateBean updateBean2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            setContentView(R.layout.activity_about);
            init();
            getUpdate();
            // The short toast appears only when API.BaseURL differs from the fixed address
            // compared here.
            if(!API.BaseURL.equals("http://203.0.113.10:8090/")){
                XToast.showShort(mContext, "测试数据");
            }
            rl_update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!strpath.equals("")){
                        // Compares integer version codes: an installed 12 against a reported 12 or
                        // lower gives the "latest version" toast, while a reported 13 goes on to
                        // the download branch.
                        if(Utils.getVersionCode(mContext)>=updateBean2.getVersionCode()){
                            XToast.showShort(mContext, "已经是最新版本");
                        }else{
                            // The link is opened only when BaseURL is that same fixed address;
                            // with any other base URL a tap on an older build does nothing.
                            if(API.BaseURL.equals("http://203.0.113.10:8090/")){
                                // Hands the download URL to whichever app handles ACTION_VIEW
                                // instead of downloading inside this screen.
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse(strpath);
                                intent.setData(content_url);
                                startActivity(intent);
                            }
                        }
                    }
                }
            });
        }catch(Exception e){
            e.printStackTrace();  
        }
    }


    /**
     * Fetches update info asynchronously with PhoneType=Android and AppType=glt; the callback runs
     * later and writes tv_update, strpath and updateBean2.
     */
    private void getUpdate() {
        OkHttpUtils.get(API.updateApp)
                .params("PhoneType", "Android")
                .params("AppType", "glt")
                .execute(new FastjsonCallback<UpdateBean>(UpdateBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, UpdateBean updateBean, Request request, Response response) {
                        int code = updateBean.getRes_code();
                        // Only codes 0 and 1 are handled; any other code leaves the label and the
                        // shared fields unchanged.
                        switch (code){
                            case 0:
                                tv_update.setVisibility(View.GONE);
                                break;
                            case 1:
                                updateBean2=updateBean;
                                XLog.d("更新apk数据获取成功=="+updateBean.getVersionName()+","+updateBean.getVersionCode()+","+updateBean.getDownLoadPath());
                                tv_update.setVisibility(View.VISIBLE);
                                strpath = updateBean.getDownLoadPath();
                                // Uses the inherited yuyan value: "zh" gives the Chinese label and
                                // anything else the English one, both ending in name and code,
                                // such as "V1.2-13".
                                if(yuyan.equals("zh")){
                                    tv_update.setText("最新版本 V" +updateBean.getVersionName()+"-"+updateBean.getVersionCode()); 
                                }else{
                                    tv_update.setText("The new version number V" +updateBean.getVersionName()+"-"+updateBean.getVersionCode());   
                                }
                                break;
                        }
                    }
                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        XLog.d("获取版本号 网络异常");
                        // After a network failure strpath keeps its previous value, so on first
                        // load the row keeps ignoring taps.
                        tv_update.setVisibility(View.GONE);
                    }
                });
    }


    /**
     * Must run before getUpdate, because the response callback writes to tv_update and needs it
     * bound.
     */
    private void init() {
        iv_back = (ImageView) findViewById(R.id.iv_back_about);
        rl_update = (RelativeLayout) findViewById(R.id.rl_about_update);
        tv_update = (TextView) findViewById(R.id.tv_about_update);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_version = (TextView) findViewById(R.id.tv_about_version);
        // Installed version read through Utils, shown as "V<name> - <code>".
        tv_version.setText("当前版本 V" +Utils.getVersionName(mContext)+" - "+Utils.getVersionCode(mContext));
    }
}
