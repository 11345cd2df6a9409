/*
 * Shows the detail screen for one building address: it loads the record for the id passed in the
 * launch intent, shows its count and address, and opens either the install screen or the child
 * list. A saved ID in SharePrefer is shared between the steps. A successful load saves the
 * record's id, the back arrow and back key clear it to empty, and onRestart reloads with it when
 * it is not empty. bigAdressBean1 holds the last successful response, and both buttons do nothing
 * until it is set. Each request shows the progress dialog, and every callback path dismisses it.
 */
package teco.meterintall.view.newGasActivity.kuaiInstall.newInstall;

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

public class KuaiBigAdressActivity extends AutoActivity {
    private ImageView iv_back;
    private RelativeLayout rl_to_install, tv_look;
    private TextView tv_number;
    private TextView tv_adress;
    private ProgressBarDialog processDialog;
    private String id;
    /**
     * Stays null until a load returns res_code 1, and the buttons use it as their guard.
     */
    private BigAdressBean bigAdressBean1;
    private LinearLayout ll_windows;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kuai_big_adress);
        iv_back = (ImageView) findViewById(R.id.iv_add_adress_back2);
        rl_to_install = (RelativeLayout) findViewById(R.id.rl_fast_install2);
        tv_number = (TextView) findViewById(R.id.tv_big_adress_number);
        tv_adress = (TextView) findViewById(R.id.tv_bigadress_adress);
        ll_windows = (LinearLayout) findViewById(R.id.ll_windows);
        tv_look = (RelativeLayout) findViewById(R.id.rl_detail_list);
        processDialog = new ProgressBarDialog(mContext);
        processDialog.setMessage("加载中");
        ShadowDrawable.setShadowDrawable(ll_windows, Color.parseColor("#ffffff"), dpToPx(8),
                Color.parseColor("#99dddddd"), dpToPx(6), 0, dpToPx(3));
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the shared saved ID in the same way as the back key, so later empty
                // checks on it find no record.
                SharePrefer.saveID(mContext, "");
                KuaiBigAdressActivity.this.finish();
            }
        });
        rl_to_install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // This id is read from SharePrefer, not from the intent field, so it is the id
                // saved by the last successful load.
                bundle.putString("id", SharePrefer.readID(mContext));
                bundle.putString("address", tv_adress.getText().toString());
                // The bundle is built before this check, but the method returns before any launch,
                // so tapping before a load succeeds does nothing.
                if (bigAdressBean1 == null) {
                    return;
                }
                bundle.putString("buildType", bigAdressBean1.getBuildingType());
                XIntents.startActivity(mContext, KuaiInstallNewActivity.class, bundle);
            }
        });

        tv_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                if (bigAdressBean1 == null) {
                    return;
                }
                // The child list takes the id from the loaded record rather than from the saved
                // ID.
                bundle.putString("id", bigAdressBean1.getId());
                XIntents.startActivity(mContext, kuaiNewInstallChildListActivity.class, bundle);

            }
        });
        // Only the first load uses the intent extra; reloads in onRestart use the saved ID
        // instead.
        id = getIntent().getStringExtra("id");
        Log.d("info", "大地址界面获取的id==" + id);
        getBigadress(id);
    }

    //获取大地址信息
    private void getBigadress(String id) {
        // Shown before the request. onResponse dismisses it on every code and onError dismisses it
        // too, so no path leaves it open.
        processDialog.show();
        OkHttpUtils.get(API.BigAdressDetaill).
                params("id", id).
                execute(new FastjsonCallback<BigAdressBean>(BigAdressBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, BigAdressBean bigAdressBean, Request request, Response response) {
                        Log.d("info", "获取燃气大地址=" + bigAdressBean.toString());
                        // Every code dismisses the dialog; only 1 updates the screen and the saved
                        // ID.
                        switch (bigAdressBean.getRes_code()) {
                            case 0://   获取燃气大地址 失败
                                processDialog.dismiss();
                                Log.d("info", "获取燃气大地址 失败");
                                break;

                            case 1://  获取燃气大地址 成功
                                processDialog.dismiss();
                                Log.d("info", "获取燃气大地址 成功");
                                // Only a success replaces the stored record; on a failure or
                                // another code the screen and the buttons keep the previous
                                // values.
                                bigAdressBean1 = bigAdressBean;
                                tv_number.setText(bigAdressBean1.getCount());
                                tv_adress.setText(bigAdressBean1.getAddress());
                                // Saving the returned id here is what lets onRestart reload the
                                // record and the install button pass it on.
                                SharePrefer.saveID(mContext, bigAdressBean1.getId());
                                break;
                            default:
                                processDialog.dismiss();
                                break;
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        // A network failure leaves the previous record and screen as they were.
                        processDialog.dismiss();
                        Log.d("info", "网络异常");
                    }
                });
    }

    @Override
    protected void onRestart() {
        XLog.d("返回界面调用接口===");
        // After returning from another screen, the record is reloaded only while a saved ID
        // exists; an empty value means it was cleared, and no request is made.
        if (SharePrefer.readID(mContext).equals("")) {
            XLog.d("返回界面调用接口===已完成 数据 ，  没数据");
        } else {
            XLog.d("返回界面调用接口===已完成 数据 ，  有数据");
            getBigadress(SharePrefer.readID(mContext));
        }
        super.onRestart();
    }

    /**
     * 返回键：清空保存的id并关闭界面
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Other keys are passed on to super without any change.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SharePrefer.saveID(mContext, "");
            KuaiBigAdressActivity.this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    //dpToPx
    private int dpToPx(int dp) {
        // Uses the system display density and adds 0.5 to round to the nearest pixel; for example,
        // at density 2.0 a value of 8 dp gives 16.5, which truncates to 16 px.
        return (int) (Resources.getSystem().getDisplayMetrics().density * dp + 0.5f);
    }
}
