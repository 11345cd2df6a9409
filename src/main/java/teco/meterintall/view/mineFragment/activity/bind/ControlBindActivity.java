/*
 * Shows one bound payment account passed in through the Intent extras "type" and "number", and
 * lets the user delete it. init fills the views and wires the back and delete buttons. The delete
 * button goes through showDialog, which asks for confirmation in an ExitDialog. On confirm, delete
 * sends the removal request while a progress dialog is shown. A response code of 1 closes the
 * screen; any other code, or an error, only hides the progress dialog.
 */
package teco.meterintall.view.mineFragment.activity.bind;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import teco.meterintall.base.BaseBean;
import teco.meterintall.utils.SharePrefer;
import teco.meterintall.widget.ExitDialog;
import teco.meterintall.widget.ProgressBarDialog;

public class ControlBindActivity extends AutoActivity {
    private ImageView iv_back, iv_pic;
    private ProgressBarDialog dialog;
    private TextView tv_name, tv_number;
    private TextView btn_deltet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating and view wiring share one try, so any exception thrown while setting up views
        // is only printed and the activity stays open with whatever was already set.
        try {
            setContentView(R.layout.activity_control_bind);
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init() {
        iv_pic = (ImageView) findViewById(R.id.iv_bind_control);
        tv_name = (TextView) findViewById(R.id.tv_bind_con_name);
        tv_number = (TextView) findViewById(R.id.tv_bind_con_number);

        btn_deltet = (TextView) findViewById(R.id.btn_delete);

        iv_back = (ImageView) findViewById(R.id.iv_red_back_cont);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Created once here and reused by delete; the message follows the inherited language code
        // yuyan, where "zh" gives Chinese text and any other value gives English.
        dialog = new ProgressBarDialog(mContext);
        if (yuyan.equals("zh")) {
            dialog.setMessage("加载中");
        } else {
            dialog.setMessage("loading");
        }

        Intent itnet = getIntent();
        // The label set in each branch is later the only input deciding the delete prompt, so it
        // must stay identical to the literal compared in the delete listener.
        if (itnet.getStringExtra("type").equals("1")) {//type为1代表支付宝，其余为微信
            tv_name.setText("支付宝");
            iv_pic.setImageResource(R.mipmap.zhifubao);

        } else {
            tv_name.setText("微信");
            iv_pic.setImageResource(R.mipmap.weixin);
        }
        // onConfirm reads the number again from the Intent rather than from this TextView.
        tv_number.setText(getIntent().getStringExtra("number"));

        btn_deltet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Compares against the exact label text set in init; any other text falls through
                // to the second prompt.
                if (tv_name.getText().toString().equals("支付宝")) {
                    showDialog("确认删除支付宝账号");
                } else {
                    showDialog("确认删除微信账号");
                }
            }
        });
    }

    /**
     * Each call builds a fresh ExitDialog showing str; cancel only dismisses it, while confirm
     * starts delete with the shown label and the Intent's number and then dismisses.
     */
    private void showDialog(String str) {
        final ExitDialog customDialog = new ExitDialog(mContext, str);
        customDialog.show();

        customDialog.setOnItemClickListener(new ExitDialog.OnItemClickListener() {
            @Override
            public void onCancel() {
                customDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                delete(tv_name.getText().toString(), getIntent().getStringExtra("number"));
                customDialog.dismiss();
            }
        });
    }


    /**
     * Shows the progress dialog, then sends an asynchronous GET with LoginID from SharePrefer and
     * InstallerAccount set to the account number; FastjsonCallback parses the reply into a
     * BaseBean.
     */
    private void delete(String typeName, String typeNum) {
        dialog.show();
        OkHttpUtils.get(API.deletebindCard)
                .params("LoginID", SharePrefer.readLoginID(mContext))
                .params("InstallerAccount", typeNum)
                .execute(new FastjsonCallback<BaseBean>(BaseBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, BaseBean bean, Request request, Response response) {
                        // The server message is toasted for every parsed reply, whatever its code.
                        XToast.showShort(mContext, bean.getRes_msg());
                        switch (bean.getRes_code()) {
                            case 0:
                                XLog.d("删除账号 失败");
                                dialog.dismiss();
                                break;
                            // Code 1 is the only case that finishes the screen; code 0 and all
                            // other codes leave it open.
                            case 1:
                                XLog.d(" 删除账号 成功");
                                ControlBindActivity.this.finish();
                                dialog.dismiss();

                                break;
                            default:
                                dialog.dismiss();
                                break;

                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        XLog.d("删除账号 失败222");
                        dialog.dismiss();
                    }
                });
    }

}
