/*
 * Runs a meter-reading test for one gas meter whose serial number arrives as the "serialNo" intent
 * extra. A button click sends a read command through toTestGas. When the server accepts it, the
 * placeholder gives way to the test panel, the button is locked, and getMeterTest fetches the
 * reading once, then either shows it or unlocks the button for a retry. The button's own label
 * doubles as the test state, so the strings set in the callbacks must stay identical to the ones
 * compared in setListener.
 */
package teco.meterintall.view.taskFragment.tongxun;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.monians.xlibrary.log.XLog;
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
import teco.meterintall.view.taskFragment.tongxun.bean.TongxunTestBean;

public class TongChaoGasActivity extends AutoActivity {


    ImageView iv_back;
    TextView tv_title;
    TextView tv_test_state;
    TextView tv_test_time;
    TextView tv_test_content;
    TextView tv_btn_test;
    RelativeLayout rl_test_nobegin;
    LinearLayout ll_test;
    ImageView iv_state;
    /**
     * Holds an empty string only until onCreate replaces it with the intent extra, which Android
     * returns as null when no "serialNo" extra was supplied.
     */
    private String serialNo="";
    private int count=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById calls below, otherwise each lookup
        // returns null.
        setContentView(R.layout.activity_tong_chao_gas);
        iv_back = (ImageView) findViewById(R.id.iv_back_tongxun_test);
        tv_title = (TextView) findViewById(R.id.tv_title_tongxun_test);
        tv_btn_test = (TextView) findViewById(R.id.btn_tognxun_test);
        rl_test_nobegin = (RelativeLayout) findViewById(R.id.rl_tongxun_test_null);
        ll_test = (LinearLayout) findViewById(R.id.ll_tongxun_test_ok);
        iv_state = (ImageView) findViewById(R.id.iv_tognxun_test_state);
        tv_test_state = (TextView) findViewById(R.id.tv_tognxun_test_state);
        tv_test_time = (TextView) findViewById(R.id.tv_test_time);
        tv_test_content = (TextView) findViewById(R.id.tv_test_content);
        // Read once here and reused by every request this screen sends, both the command and the
        // result query.
        serialNo=getIntent().getStringExtra("serialNo");
        XLog.d("抄表测试界面 燃气表号="+serialNo);

        // The listener is registered after serialNo is set because the click handler reads it.
        setListener();
    }

    private void getTestData2() {
        OkHttp.getInstance().get(API.tongxunWater)
                .param("SerialNo",serialNo)
                .param("LoginID", SharePrefer.readLoginId(mContext))
                .tag(this)
                .enqueue(new JsonCallback<TongxunTestBean>() {
                    @Override
                    public void onSuccess(TongxunTestBean bean) {
                        bean.getRes_code();
                    }

                    @Override
                    public void onError(Call call, OkHttpException ex) {
                        XToast.showShort(mContext,"当前网络异常");
                    }
                });
    }


    private void setListener() {
        //开始测试
        tv_btn_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label selects the branch: only "开始测试" and "重新测试" start a request. While the
                // label reads "测试中" or "测试成功" nothing happens here, and the button is also
                // disabled in those states.
                if (tv_btn_test.getText().toString().equals("开始测试")){
                    // An empty serial number stops here with a toast, so no request with an empty
                    // SerialNo parameter is sent.
                    if (serialNo.equals("")){
                        XToast.showShort(mContext,"燃气表不能为空");
                    }else {
                        // The label is passed on as type so the success callback knows whether the
                        // placeholder is still showing and the test panel must be revealed.
                        toTestGas(serialNo,"开始测试");
                    }

                }else if (tv_btn_test.getText().toString().equals("重新测试")){
                    if (serialNo.equals("")){
                        XToast.showShort(mContext,"燃气表不能为空");
                    }else {
                        toTestGas(serialNo, "重新测试");
                    }
                }
            }
        });

    }

    /**
     * 燃气抄表测试
     * @param serialNo
     */
    private void toTestGas(String serialNo, String type) {
        // Sends the read command for this meter to API.tongxunChaogas with the login id stored in
        // preferences. The answer arrives asynchronously in the callback below, which drives all
        // further UI changes.
        OkHttp.getInstance().get(API.tongxunChaogas)
                .param("SerialNo",serialNo)
                .param("LoginID", SharePrefer.readLoginID(mContext))
                .tag(this)
                .enqueue(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        int res_code = bean.getRes_code();
                        // Only codes 0 and 1 are handled. Any other code leaves the panel and
                        // button unchanged and shows no message.
                        switch (res_code){
                            case 0:
                                XToast.showShort(mContext,"下发抄表指令失败");
                                break;
                            case 1:
                                XToast.showShort(mContext,"下发抄表指令成功");
                                // On the first run the placeholder is still visible, so it is
                                // hidden and the test panel shown. On a retry the panel is already
                                // visible and only the status icon and text are reset.
                                if (type.equals("开始测试")){
                                    rl_test_nobegin.setVisibility(View.GONE);
                                    ll_test.setVisibility(View.VISIBLE);
                                    iv_state.setImageResource(R.mipmap.chao_ok);
                                    tv_test_state.setText("测试中...");
                                }else {
                                    iv_state.setImageResource(R.mipmap.chao_ok);
                                    tv_test_state.setText("测试中...");
                                }
                                // The button is locked in a testing state so repeated clicks
                                // cannot send another command while the reading is being fetched.
                                tv_btn_test.setText("测试中");
                                tv_btn_test.setBackgroundResource(R.drawable.button_normal);
                                tv_btn_test.setEnabled(false);
                                //抄表成功之后 去查询抄表数据
                                getMeterTest(serialNo);
                                break;
                        }
                    }

                    @Override
                    public void onError(Call call, OkHttpException ex) {
                        // The button label is left as it was, so the same click branch can be used
                        // again to resend the command.
                        XToast.showShort(mContext,"网络异常，请重试");
                    }
                });
    }

    /**
     * Queries the reading result once, right after a successful command. res_code 0 re-enables the
     * button as "重新测试". Code 1 shows the flow content and keeps the button disabled as "测试成功". A
     * network error or any other code also re-enables the button as "重新测试".
     */
    private void getMeterTest(String serialNo) {
        // Uses the same SerialNo and LoginID parameters as the command sent in toTestGas, so the
        // result belongs to the meter that was just commanded.
        OkHttp.getInstance().get(API.tongxunWater)
                .param("SerialNo",serialNo)
                .param("LoginID",SharePrefer.readLoginID(mContext))
                .tag(this)
                .enqueue(new JsonCallback<TongxunTestBean>() {
                    @Override
                    public void onSuccess(TongxunTestBean bean) {
                        int res_code = bean.getRes_code();
                        switch (res_code){
                            case 0:
                                // Setting this exact label is what sends the next click in
                                // setListener down the retry branch.
                                tv_btn_test.setText("重新测试");
                                tv_btn_test.setBackgroundResource(R.drawable.button_press);
                                tv_btn_test.setEnabled(true);
                                break;
                            case 1:
                                //抄表成功 显示抄表结果
                                tv_test_state.setText("抄表成功");
                                iv_state.setImageResource(R.mipmap.chao_ok);
                                tv_test_content.setText(bean.getFlowContent());
                                // "测试成功" matches neither label checked in setListener. Together
                                // with the disabled button, this means no further test can start
                                // from this screen.
                                tv_btn_test.setText("测试成功");
                                tv_btn_test.setBackgroundResource(R.drawable.button_normal);
                                tv_btn_test.setEnabled(false);
                                break;
                            default:
                                tv_btn_test.setText("重新测试");
                                tv_btn_test.setBackgroundResource(R.drawable.button_press);
                                tv_btn_test.setEnabled(true);
                                break;
                        }
                    }

                    @Override
                    public void onError(Call call, OkHttpException ex) {
                        XToast.showShort(mContext,"当前网络异常");
                        tv_btn_test.setText("重新测试");
                        tv_btn_test.setBackgroundResource(R.drawable.button_press);
                        tv_btn_test.setEnabled(true);
                    }
                });
    }






}
