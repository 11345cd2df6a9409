/*
 * Shows one large address fetched by ID, with its count and address text, and stores the server's
 * ID in SharePrefer so that other screens and a restart can reuse it. onCreate reads the ID from
 * the intent extra "id" and calls getBigadress. getBigadress shows the progress dialog and, on
 * code 1, fills bigAdressBean1. The install and detail-list rows open their screens only after
 * bigAdressBean1 is loaded. onRestart refetches using the stored ID, and both ways of going back
 * clear it.
 */
package teco.meterintall.view.newGasActivity.kuaiInstall.JG_install;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.okhttp.OkHttpUtils;
import com.monians.xlibrary.okhttp.callback.FastjsonCallback;
import com.monians.xlibrary.utils.XIntents;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import teco.meterintall.R;
import teco.meterintall.api.API;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.utils.SharePrefer;
import teco.meterintall.view.newGasActivity.kuaiInstall.JG_install.bean.BigAdressBean;
import teco.meterintall.widget.ProgressBarDialog;
import teco.meterintall.widget.ShadowDrawable;

public class BigAdressDetailActivity extends AutoActivity {

    private ImageView iv_back;

    private String id;

    private ProgressBarDialog processDialog;

    private TextView tv_number,tv_adress;

    private RelativeLayout rl_to_install,rl_look;

    /**
     * Holds the last successful response. It stays null until code 1 arrives, and both action rows
     * check it before starting another screen.
     */
    private BigAdressBean bigAdressBean1;

    private LinearLayout ll_windows;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_adress_detail);
        iv_back = findViewById(R.id.iv_add_adress_back2);
        rl_to_install = findViewById(R.id.rl_fast_install2);
        tv_number = findViewById(R.id.tv_big_adress_number);
        tv_adress = findViewById(R.id.tv_bigadress_adress);
        ll_windows = findViewById(R.id.ll_windows);
        rl_look = findViewById(R.id.rl_detail_list);
        processDialog = new ProgressBarDialog(mContext);
        processDialog.setMessage("加载中");


        // Gives the card a white background with an 8 dp corner radius, a 6 dp shadow and the
        // shadow shifted 3 dp downward, all converted to pixels by dpToPx.
        ShadowDrawable.setShadowDrawable(ll_windows, Color.parseColor("#ffffff"), dpToPx(8),
                Color.parseColor("#99dddddd"), dpToPx(6),
                0, dpToPx(3));

        /**
         * 获取地址信息
         */
        id = getIntent().getStringExtra("id");
        Log.d("info","大地址界面获取的id=="+id);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharePrefer.saveID(mContext,"");
                finish();
            }
        });

        rl_to_install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The ID passed on is the one getBigadress stored after a successful load, not the
                // original intent extra.
                bundle.putString("id",SharePrefer.readID(mContext));
                bundle.putString("address",tv_adress.getText().toString());
                // Until the detail has loaded, the tap does nothing, even though the bundle has
                // already been built.
                if (bigAdressBean1 == null) {
                    return;
                }
                bundle.putString("buildType",bigAdressBean1.getBuildingType());
                XIntents.startActivity(mContext,InstallGasActivity.class,bundle);
            }
        });

        rl_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                if (bigAdressBean1 == null) {
                    return;
                }
                // The detail list receives the ID taken directly from the loaded bean.
                bundle.putString("id",bigAdressBean1.getId());
                XIntents.startActivity(mContext,KuaiJGInstallDetailCddListActivity.class,bundle);
            }
        });


        getBigadress(id);
    }

    private void getBigadress(String id){
        // Every branch of the response, and the error callback, dismisses the dialog shown here.
        processDialog.show();
        OkHttpUtils.get(API.BigAdressDetaill)
                .params("id", id)
                .execute(new FastjsonCallback<BigAdressBean>(BigAdressBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, BigAdressBean bigAdressBean, Request request, Response response) {
                        Log.d("info","获取燃气大地址="+bigAdressBean.toString());
                        switch (bigAdressBean.getRes_code()){
                            case 1:
                                processDialog.dismiss();
                                Log.d("info","获取燃气大地址 成功");
                                bigAdressBean1 = bigAdressBean;
                                tv_number.setText(bigAdressBean1.getCount());
                                tv_adress.setText(bigAdressBean1.getAddress());

                                // The server's ID is stored so that onRestart and the install row
                                // can use it later.
                                SharePrefer.saveID(mContext,bigAdressBean1.getId());
                                break;
                            case 0:
                                processDialog.dismiss();
                                Log.d("info","获取燃气大地址 失败");
                                break;
                            // For -1 and any other code the progress dialog is dismissed here.
                            case -1:
                            default:
                                processDialog.dismiss();
                                break;
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        processDialog.dismiss();
                        Log.d("info","网络异常");
                    }
                });
    }

    @Override
    protected void onRestart() {
        XLog.d("返回界面调用接口===");

        // The detail is reloaded only when an ID is stored. After either back path has cleared it,
        // nothing is fetched.
        if(!SharePrefer.readID(mContext).equals("")){
            XLog.d("返回界面调用接口===已完成 数据 ，  有数据");
            getBigadress(SharePrefer.readID(mContext));
        }else{
            XLog.d("返回界面调用接口===已完成 数据 ，  没数据");
        }
        super.onRestart();
    }

    //按返回键，退出 当前 页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The stored ID is cleared before leaving, the same as in the back-icon handler.
            SharePrefer.saveID(mContext,"");
            finish();

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Rounds to the nearest pixel using the system density. For example, 8 dp at density 2.0 gives
     * 8 × 2 + 0.5 = 16.5, which becomes 16, and 3 dp at density 3.0 gives 9.5, which becomes 9.
     */
    private int dpToPx(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
