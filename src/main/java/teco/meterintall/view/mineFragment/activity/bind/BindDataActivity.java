/*
 * Lets the user link an Alipay or WeChat account to the stored login ID. The two icons switch the
 * isBind flag, the selected icons and the account hint. The bind button checks that both fields
 * are filled, then opens a confirmation dialog built from the current flag. Confirming sends a GET
 * request whose reply code decides which toast appears and whether the screen closes.
 */
package teco.meterintall.view.mineFragment.activity.bind;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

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
import teco.meterintall.base.BaseBean;
import teco.meterintall.utils.SharePrefer;
import teco.meterintall.widget.CustomDialog;
import teco.meterintall.widget.ProgressBarDialog;

public class BindDataActivity extends AutoActivity implements View.OnClickListener
{
    //判断绑定支付宝还是微信 false 支付宝  true 微信
    private boolean isBind=false;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Any exception from inflating the layout or wiring the views is printed and swallowed, so
        // onCreate still returns normally.
        try
        {
            setContentView(R.layout.activity_bind_data);
            init();
        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    private ImageView iv_back,iv_zhifu,iv_weixin;
    private EditText et_number,et_name;
    private Button btn_bind;
    private ProgressBarDialog dialog;
    private void init()
    {
        et_number = (EditText) findViewById(R.id.tv_bind_number);
        et_name = (EditText) findViewById(R.id.tv_bind_name);
        btn_bind = (Button) findViewById(R.id.btn_Tobind);
        iv_back = (ImageView) findViewById(R.id.iv_red_back_bind);
        iv_zhifu = (ImageView) findViewById(R.id.iv_zhifubao_bind);
        iv_weixin = (ImageView) findViewById(R.id.iv_weixin_bind);
        dialog = new ProgressBarDialog(mContext);
        // yuyan comes from AutoActivity; only "zh" gives the Chinese loading text, and any other
        // value gives English.
        if(yuyan.equals("zh"))
            dialog.setMessage("加载中");
        else
            dialog.setMessage("loading");
        btn_bind.setOnClickListener(this);
        iv_weixin.setOnClickListener(this);
        iv_zhifu.setOnClickListener(this);
        // The starting hint matches the default isBind value of false, so the Alipay prompt shows
        // before any toggle.
        et_number.setHint("请输入支付宝账号/手机号/邮箱号");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public boolean isBind() {
        return isBind;
    }

    public void setBind(boolean bind) {
        isBind = bind;
    }

    /**
     * Reads both text fields again at call time and sends them with the login ID from SharePrefer;
     * type is the code "1" or "2" that showDialog passes.
     */
    private void toBindCard(final String type)
    {
        OkHttpUtils.get(API.bindCard)
                .params("LoginID",SharePrefer.readLoginID(mContext))
                .params("InstallerAccount",et_number.getText().toString()).params("AccoutType",type).params("Name",et_name.getText().toString())
                .execute(new FastjsonCallback<BaseBean>(BaseBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, BaseBean bean, Request request, Response response) {
                        // -1 only shows the server message; 0 also dismisses the progress dialog;
                        // 1 reports success and closes the screen; any other code does nothing.
                        switch (bean.getRes_code())
                        {
                            case -1:
                                XToast.showShort(mContext, bean.getRes_msg());
                                break;
                            case 0:
                                XToast.showShort(mContext, bean.getRes_msg());
                                dialog.dismiss();
                                break;
                            case 1:
                                XLog.d("绑定账号 成功");
                                // The code chosen in onConfirm selects the message: "1" gives the
                                // Alipay text, and anything else gives the WeChat text.
                                if(type.equals("1"))
                                    XToast.showShort(mContext, "绑定支付宝账号成功");
                                else
                                    XToast.showShort(mContext, "绑定微信账号成功");
                                finish();
                                dialog.dismiss();
                                break;

                        }
                    }

                    // Network failures are logged, and the user gets a toast.
                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        XLog.d("绑定账号  失败 222");
                        XToast.showShort(mContext, "绑定账号失败");
                    }
                });
    }




    /**
     * type is the display label shown in the dialog, not the request code; onConfirm maps it, so
     * "支付宝" becomes "1" and any other label becomes "2".
     */
    private void showDialog(final String type, String name, String number)
    {
        final CustomDialog customDialog = new CustomDialog(mContext,type,name,number);
        customDialog.show();
        customDialog.setOnItemClickListener(new CustomDialog.OnItemClickListener() {
            @Override
            public void onCancel() {
                customDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                if(type.equals("支付宝"))
                   toBindCard("1");
                else
                    toBindCard("2");
                // The dialog closes as soon as the request is queued; the reply arrives later in
                // the callback.
                customDialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_Tobind:
                // Only an exact empty string is rejected, so input made only of spaces passes; the
                // name is checked before the account.
                if(et_name.getText().toString().equals(""))
                    XToast.showShort(mContext,"请输入用户姓名");
                else if(et_number.getText().toString().equals(""))
                    XToast.showShort(mContext,"请输入绑定账号");
                else
                {
                    // The flag picks the label: false gives "支付宝", true gives "微信".
                    if(!isBind)
                        showDialog("支付宝",et_name.getText().toString(),et_number.getText().toString());
                    else
                        showDialog("微信",et_name.getText().toString(),et_number.getText().toString());
                }
                break;
            case R.id.iv_zhifubao_bind:
                // Acts only when the selection actually changes; tapping Alipay while it is
                // already selected leaves the icons and hint as they are.
                if(isBind)
                {
                    setBind(false);
                     iv_weixin.setImageResource(R.mipmap.pay_check_no);
                     iv_zhifu.setImageResource(R.mipmap.bind_sel);
                     et_number.setHint("请输入支付宝账号/手机号/邮箱号");
                }
                break;
            case R.id.iv_weixin_bind:
                // Mirrors the Alipay branch: it sets the flag to true, marks the WeChat icon and
                // switches the hint to WeChat or QQ identifiers.
                if(!isBind)
                {
                    setBind(true);
                    iv_weixin.setImageResource(R.mipmap.bind_sel);
                    iv_zhifu.setImageResource(R.mipmap.pay_check_no);
                    et_number.setHint("请输入微信账号/手机号/QQ");
                }
                break;
        }
    }
}
