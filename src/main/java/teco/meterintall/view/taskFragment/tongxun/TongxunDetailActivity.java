/*
 * Shows one communication-fault record passed in through intent extras and lets the user start
 * processing it. The button posts the displayed serial number and the stored login id to
 * API.tongxunBegindo. Only a success code opens TongxunDoitActivity, carrying that serial number
 * and the state extra received from the list screen.
 */
package teco.meterintall.view.taskFragment.tongxun;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.utils.XIntents;
import com.monians.xlibrary.utils.XToast;

import me.lanmezo.okhttp.OkHttp;
import me.lanmezo.okhttp.callback.JsonCallback;
import me.lanmezo.okhttp.exception.OkHttpException;

import okhttp3.Call;

import teco.meterintall.R;
import teco.meterintall.api.API;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.base.BaseBean;
import teco.meterintall.utils.SharePrefer;
import teco.meterintall.widget.ShadowDrawable;

public class TongxunDetailActivity extends AutoActivity {

    ImageView iv_back;
    TextView tv_btn_doit;
    LinearLayout ll_top_title;
    TextView tv_serialNo;
    TextView tv_name;
    TextView tv_tel;
    TextView tv_address;
    TextView tv_time;
    /**
     * Taken from the "state" extra and only forwarded to TongxunDoitActivity, never displayed.
     */
    private String state="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tongxun_detail);

        iv_back=(ImageView)findViewById(R.id.iv_back_tongxun_detail);
        tv_btn_doit=(TextView) findViewById(R.id.btn_tongxun_detail_doit);
        ll_top_title=(LinearLayout)findViewById(R.id.ll_item_tongxun_title);

        tv_serialNo=(TextView)findViewById(R.id.tv_tongxun_detail_meter);
        tv_name=(TextView)findViewById(R.id.tv_tongxun_detail_name);
        tv_tel=(TextView)findViewById(R.id.tv_tongxun_detail_phone);
        tv_address=(TextView)findViewById(R.id.tv_tongxun_detail_address);
        tv_time=(TextView)findViewById(R.id.tv_tongxun_detail_time);

        // Uses the same shadow helper and dp values as the list rows in TongxunActivity, so the
        // header card matches them.
        ShadowDrawable.setShadowDrawable(ll_top_title, Color.parseColor("#ffffff"),
                dpToPx(8), Color.parseColor("#99dddddd"), dpToPx(6), 0, dpToPx(0));
        //获取燃气表号
        tv_serialNo.setText(getIntent().getStringExtra("serialNo"));
        tv_name.setText(getIntent().getStringExtra("userName"));
        tv_tel.setText(getIntent().getStringExtra("tel"));
        tv_address.setText(getIntent().getStringExtra("address"));

        tv_time.setText(getIntent().getStringExtra("time"));
        // Set here in onCreate, before any click can happen, so the callback in beginDoit has a
        // value to forward.
        state=getIntent().getStringExtra("state");

        setListener();
    }
    /**
     * Same dp-to-pixel rounding as in TongxunActivity: dp times the system density plus 0.5,
     * truncated to int.
     */
    private int dpToPx(int dp){
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int)(dp * density + 0.5f);
    }
    private void setListener() {
        //后退按钮
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //开始处理
        tv_btn_doit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The serial number is read back from the TextView, not from the intent, so the
                // request uses exactly what is displayed.
                if (tv_serialNo.getText().toString().equals("") || tv_serialNo.getText().toString()==null){
                    XToast.showShort(mContext,"燃气表号不能为空");
                }else {
                    beginDoit(tv_serialNo.getText().toString());
                }

            }
        });

    }

    /**
     * serialNo is final so the callback can forward it. Only res_code 1 opens TongxunDoitActivity.
     * Code 0 is only logged, so nothing is shown to the user. Network errors also show a toast.
     */
    private void beginDoit(final String serialNo) {
        // Unlike the requests in TongChaoGasActivity, this request is not tagged with the
        // activity.
        OkHttp.getInstance().get(API.tongxunBegindo)
                .param("LoginID",SharePrefer.readLoginID(mContext))
                .param("SerialNo",serialNo)
                .enqueue(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        int res_code = bean.getRes_code();
                        switch (res_code){
                            case 0:
                                XLog.d("通讯异常 提交处理 失败");
                                break;
                            case 1:
                                XLog.d("通讯异常 提交处理 成功");
                                Bundle bundle=new Bundle();
                                bundle.putString("serialNo",serialNo);
                                bundle.putString("state",state);
                                XIntents.startActivity(mContext,TongxunDoitActivity.class,bundle);
                                break;
                        }

                    }

                    @Override
                    public void onError(Call call, OkHttpException ex) {
                        XLog.d("网络异常");
                        XToast.showShort(mContext,"网络异常");
                    }
                });

    }

    private void beginDoit(){

    }


}
