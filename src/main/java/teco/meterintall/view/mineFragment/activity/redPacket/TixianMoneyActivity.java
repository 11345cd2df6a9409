/*
 * Lets the user withdraw a balance to a bound Alipay or WeChat account. Setup loads the layout,
 * wires every clickable view to onClick, then fetches the withdrawable balance into str_money and
 * the bound account list, whose first entry fills PayNumber and the account label. Pressing
 * withdraw asks the server whether a withdrawal password exists. If none exists,
 * SetPasswordActivity opens; otherwise toTi_alipay checks the amount against str_money and opens a
 * PaymoneyDialog. isPwd_Ok then checks the password, picks a type code from the account label and
 * submits through toTixian; it relies on customDialog having been created first, and on success
 * the balance is fetched again.
 */
package teco.meterintall.view.mineFragment.activity.redPacket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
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
import teco.meterintall.view.mineFragment.activity.bean.BindCardListBean;
import teco.meterintall.view.mineFragment.activity.bean.MyRedPacketBean;
import teco.meterintall.view.mineFragment.activity.bean.TixianLastCardBean;
import teco.meterintall.view.mineFragment.activity.bind.BindListActivity;
import teco.meterintall.view.mineFragment.activity.password.ForgetPwdActivity;
import teco.meterintall.view.mineFragment.activity.password.SetPasswordActivity;
import teco.meterintall.widget.PaymoneyDialog;
import teco.meterintall.widget.TipDialog;

public class TixianMoneyActivity extends AutoActivity implements View.OnClickListener {
    /**
     * Request code for the account picker started from rl_bindti; onActivityResult acts only on
     * results carrying this code.
     */
    private static final int DATA = 1;
    private ImageView iv_back, iv_weixin, iv_zhifubao, iv_picMine;
    private TextView tv_tixian_record;
    private RelativeLayout rl_weixin, rl_zhifubao, rl_bindti2;
    private ImageView iv_bindti_pic;
    private TextView tv_bindti_type, tv_bindti_number;
    private EditText et_money;
    private TextView tv_can_money, tv_ti_all;
    private Button btn_toTixian;
    /**
     * Replaced with a new dialog on each toTi_alipay call; isPwd_Ok and toTixian dismiss it on
     * success, so they need it to have been created first.
     */
    public PaymoneyDialog customDialog;
    /**
     * Stays empty until getdata succeeds, and getdata turns an empty server value into "0", so an
     * empty value here means the balance has not loaded yet.
     */
    private String str_money = "";//可提现余额
    private String name, picUrl;//名字。。。

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private boolean isWeixin = false;
    /**
     * Account sent as InstallerAccount; isPwd_Ok refuses to submit while this is still empty.
     */
    private String PayNumber = "";//提现 账号

    public boolean isWeixin() {
        return isWeixin;
    }

    public void setWeixin(boolean weixin) {
        isWeixin = weixin;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A failure anywhere in setup is only printed, so the screen keeps whatever views and
        // requests were set up before the exception.
        try {
            setContentView(R.layout.activity_tixian_money);
            init();
            // The balance and account requests fill separate fields, so the order in which their
            // replies arrive does not matter.
            getdata();//获得 可以  提现余额
            getcardList();//账号 列表

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取 最新 一条 绑定账号 信息
    private void getOneList() {
        // Fetches the most recently used account; res_code 0 falls back to the full list through
        // getcardList, while res_code 1 only logs.
        OkHttpUtils.get(API.tixianCardLast)
                .params("LoginID", SharePrefer.readLoginID(mContext))
                .execute(new FastjsonCallback<TixianLastCardBean>(TixianLastCardBean.class) {
                    @Override
                    public void onResponse(boolean b, TixianLastCardBean methodBean, Request request, Response response) {

                        // Only codes 0 and 1 are handled; any other code is silently ignored here
                        // and in the other callbacks below.
                        switch (methodBean.getRes_code()) {
                            case 0://获取失败
                                XLog.d("我的提现 最后账号 记录 获取失败");
                                getcardList();
                                break;
                            case 1://获取成功
                                XLog.d("我的提现 最后账号 记录获取 成功");

                                break;
                        }
                    }

                    @Override
                    public void onError(boolean b, Call call, Response response, Exception e) {
                        XLog.d("我的提现 最后账号 获取失败 222");
                    }
                });
    }

    //获取 绑定 账号 列表
    private void getcardList() {
        // Loads the bound accounts and takes the first entry as the default withdrawal target.
        OkHttpUtils.get(API.bindCardList)
                .params("LoginID", SharePrefer.readLoginID(mContext))
                .execute(new FastjsonCallback<BindCardListBean>(BindCardListBean.class) {
                    @Override
                    public void onResponse(boolean b, BindCardListBean methodBean, Request request, Response response) {

                        switch (methodBean.getRes_code()) {
                            case 0://获取 网络 数据 失败
                                XLog.d("账号  列表 数据 获取失败");
                                break;
                            case 1://获取网络 数据 成功
                                XLog.d("账号 列表获取 成功");
                                //获取 第一个 值
                                picUrl = methodBean.getDataList().get(0).getAvatar();//微信头像
                                tv_bindti_number.setText(methodBean.getDataList().get(0).getAccountNum());
                                PayNumber = methodBean.getDataList().get(0).getAccountNum();
                                setName(methodBean.getDataList().get(0).getName());//名字
                                // The type label written by showType is what isPwd_Ok later reads
                                // to choose the Alipay or WeChat code.
                                showType(methodBean.getDataList().get(0).getAccountType());
                                break;

                        }
                    }

                    @Override
                    public void onError(boolean b, Call call, Response response, Exception e) {
                        XLog.d("账号 列表 获取失败 222");
                    }
                });
    }

    /**
     * Must run after setContentView, because each findViewById looks its view up in the layout
     * that call installed.
     */
    private void init() {
        iv_back = (ImageView) findViewById(R.id.iv_red_back2);
        tv_tixian_record = findViewById(R.id.tv_red_recoder2);
        iv_weixin = findViewById(R.id.iv_weixin);
        iv_zhifubao = findViewById(R.id.iv_zhifubao);
        et_money = findViewById(R.id.et_ti_money);
        tv_can_money = findViewById(R.id.tv_can_use);
        tv_ti_all = findViewById(R.id.tv_ti_all);
        btn_toTixian = findViewById(R.id.btn_tixian);
        rl_weixin = findViewById(R.id.rl_ti_weixin);
        rl_zhifubao = findViewById(R.id.rl_ti_zhifubao);
        rl_bindti2 = findViewById(R.id.rl_bindti);
        iv_bindti_pic = findViewById(R.id.iv_bind_ti);
        tv_bindti_type = findViewById(R.id.tv_bind_name_ti);
        tv_bindti_number = findViewById(R.id.tv_bind_number_ti);
        iv_picMine = findViewById(R.id.iv_bind_pic);

        // All seven clickable views share one listener, and onClick tells them apart by view id.
        rl_bindti2.setOnClickListener(this);
        rl_weixin.setOnClickListener(this);
        rl_zhifubao.setOnClickListener(this);
        btn_toTixian.setOnClickListener(this);
        tv_ti_all.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        tv_tixian_record.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_red_back2://退出
                finish();
                break;
            case R.id.tv_red_recoder2://提现 记录
                intent = new Intent(mContext, TixianRecordActivity.class);
                startActivity(intent);
                break;
            // Opens BindListActivity with "isSelect" set to "true", and its chosen account returns
            // through onActivityResult under request code DATA.
            case R.id.rl_bindti://绑定 新的 账号
                intent = new Intent();
                intent.setClass(mContext, BindListActivity.class);
                intent.putExtra("isSelect", "true");
                // FLAG_ACTIVITY_CLEAR_TOP makes Android close any activities above an existing
                // BindListActivity in the task instead of stacking a second one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, DATA);

                break;
            case R.id.btn_tixian://提现
                // Both branches only check that the input is not empty and then call isHavePwd;
                // they differ only in the log line.
                if (isWeixin) {//微信
                    if (!(et_money.getText().toString()).equals("")) {
                        XLog.d("微信 提现");
                        isHavePwd();

                    } else {
                        XToast.showShort(mContext, "请输入提现金额");
                    }
                } else {//支付宝
                    if (!(et_money.getText().toString()).equals("")) {
                        XLog.d("支付宝 提现");
                        XLog.d("提现的账号是===" + PayNumber + "，，金额==" + et_money.getText().toString());
                        isHavePwd();
                    } else {
                        XToast.showShort(mContext, "请输入提现金额");
                    }
                }

                break;
            case R.id.tv_ti_all:
                // Copies the loaded balance into the input, for example "30.5"; if the balance has
                // not loaded yet, this clears the field.
                et_money.setText(str_money);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // A cancelled picker or another request code leaves the previously shown account and
        // PayNumber unchanged.
        if (requestCode == DATA) {
            if (resultCode == RESULT_OK) {
                // The picker returns its account under the keys "number", "bind_pic" and "type".
                Bundle bundle = data.getExtras();
                tv_bindti_number.setText(bundle.getString("number"));
                PayNumber = bundle.getString("number");

                picUrl = bundle.getString("bind_pic");//微信 头像
                // The avatar is shown and loaded with Glide only when the URL is non-empty;
                // otherwise the image view keeps its current state.
                if (!(picUrl).equals("")) {//不为空的情况下
                    iv_picMine.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(picUrl).into(iv_picMine);
                }

                showType(bundle.getString("type"));
            }
        }
    }

    //账号 类型：1是支付宝，其他是微信
    private void showType(String type) {
        // "1" selects Alipay, and every other value, including "2", selects WeChat.
        if (type.equals("1")) {
            //支付宝
            iv_bindti_pic.setImageResource(R.mipmap.zhifubao);
            // A yuyan value of "zh" picks the Chinese label, and anything else picks English, so
            // isPwd_Ok must accept both spellings.
            if (yuyan.equals("zh"))
                tv_bindti_type.setText("支付宝");
            else
                tv_bindti_type.setText("Alipay");
            XLog.d("支付宝  回调数据==" + PayNumber);
        } else {
            iv_bindti_pic.setImageResource(R.mipmap.weixin);
            if (yuyan.equals("zh"))
                tv_bindti_type.setText("微信");
            else
                tv_bindti_type.setText("Wechat");

            XLog.d("微信  回调数据==" + PayNumber);
        }
    }

    //    -------------------------------判断是否设置 提现密码

    /**
     * 判断是否设置过 提现密码
     */
    private void isHavePwd() {
        // Server reply 0 means no password is set and opens SetPasswordActivity with isOne "1";
        // reply 1 moves on to the amount checks in toTi_alipay.
        OkHttpUtils.get(API.isHavePWd)
                .params("LoginID", SharePrefer.readLoginID(mContext))
                .execute(new FastjsonCallback<BaseBean>(BaseBean.class) {
                    @Override
                    public void onResponse(boolean b, BaseBean methodBean, Request request, Response response) {

                        switch (methodBean.getRes_code()) {
                            case 0://0 未设置 过密码
                                //跳转到 设置 密码 界面
                                Intent intent2 = new Intent(mContext, SetPasswordActivity.class);
                                intent2.putExtra("isOne", "1");//代表设置 第一次 提现密码
                                startActivity(intent2);
                                break;
                            case 1://1 已经 设置 过 密码
                                //弹出框 控制
                                toTi_alipay();

                                break;

                        }
                    }

                    @Override
                    public void onError(boolean b, Call call, Response response, Exception e) {
                        XLog.d("判断提现密码 网络异常");
                        showNetworkError();
                    }
                });
    }

    //    弹出框
    private void toTi_alipay() {
        // The checks run in this order: zero amount, balance not loaded, then amount over the
        // balance. For example, input "0.00" parses to 0 and stops at the first check.
        if (Double.valueOf(et_money.getText().toString()) == 0) {
            if (yuyan.equals("zh"))
                XToast.showShort(mContext, "提现金额不能为0");
            else
                XToast.showShort(mContext, "The withdrawal amount cannot be 0");
            return;
        }
        // The request is refreshed so that a second tap can succeed once getdata has filled
        // str_money.
        if (str_money.equals("")) {
            if (yuyan.equals("zh"))
                XToast.showShort(mContext, "可提现余额获取中，请稍后重试");
            else
                XToast.showShort(mContext, "Balance not loaded yet, please try again later");
            getdata();
            return;
        }
        // Both values are compared as doubles. With input "50" and balance "30.5" the withdrawal
        // is rejected, while "20" passes on to the dialog.
        if (Double.valueOf(et_money.getText().toString()) > Double.valueOf(str_money)) {
            if (yuyan.equals("zh"))
                XToast.showShort(mContext, "不能大于可提现余额");
            else
                XToast.showShort(mContext, "Cannot be greater than the withdrawal balance");

            return;
        }
        //调用 弹出框。。。。
        customDialog = new PaymoneyDialog(mContext, et_money.getText().toString());
        customDialog.show();
        customDialog.setOnItemClickListener(new PaymoneyDialog.OnItemClickListener() {
            @Override
            public void onCancel() {
                customDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                //点击 确定 忘记密码
                Intent intent = new Intent(mContext, ForgetPwdActivity.class);
                startActivity(intent);

            }
        });
    }

    // 验证 提现密码是否 正确
    public void isPwd_Ok(String strPwd) {

        // Sends LoginID and the entered password. Reply 0 shows a wrong-password toast and keeps
        // the dialog open; reply 1 dismisses it and goes on to submit.
        OkHttpUtils.get(API.isTixianPWds)
                .params("LoginID", SharePrefer.readLoginID(mContext))
                .params("Pwd", strPwd)
                .execute(new FastjsonCallback<BaseBean>(BaseBean.class) {
                    @Override
                    public void onResponse(boolean b, BaseBean methodBean, Request request, Response response) {

                        switch (methodBean.getRes_code()) {
                            case 0://密码错误
                                if (yuyan.equals("zh"))
                                    XToast.showShort(mContext, "密码输入错误...");
                                else
                                    XToast.showShort(mContext, "Password input error...");
                                XLog.d("验证提现密码 获取失败");
                                break;
                            case 1://密码 正确
                                XLog.d("验证提现密码 成功");
                                customDialog.dismiss();

                                // The type code is taken from the label text in either language.
                                // For example, "Alipay" gives "1", while "微信" or "Wechat" gives
                                // "2".
                                if (tv_bindti_type.getText().toString().equals("支付宝") || tv_bindti_type.getText().toString().equals("Alipay")) {
                                    //提现
                                    if (PayNumber.equals("")) {
                                        if (yuyan.equals("zh"))
                                            XToast.showShort(mContext, "请选择账号");
                                        else
                                            XToast.showShort(mContext, "Please select the account");
                                    } else {
                                        toTixian("1");//提现 ，传给后台 1是支付宝，，，2是微信

                                    }
                                } else//微信
                                {
                                    //提现
                                    if (PayNumber.equals("")) {
                                        if (yuyan.equals("zh"))
                                            XToast.showShort(mContext, "请选择账号");
                                        else
                                            XToast.showShort(mContext, "Please select the account");
                                    } else {
                                        toTixian("2");//提现 ，传给后台 1是支付宝，，，2是微信

                                    }
                                }
                                break;

                        }
                    }

                    @Override
                    public void onError(boolean b, Call call, Response response, Exception e) {
                        XLog.d("验证提现密码 网络异常");
                        showNetworkError();
                    }
                });

    }

    /**
     * Shared by the error callbacks of isHavePwd, isPwd_Ok and toTixian; getdata, getcardList and
     * getOneList only log their errors.
     */
    private void showNetworkError() {
        if (yuyan.equals("zh"))
            XToast.showShort(mContext, "网络异常，请稍后重试");
        else
            XToast.showShort(mContext, "Network error, please try again later");
    }

    //    提现
    private void toTixian(final String typee) {
        // The amount is read from the input field at submit time rather than from the value the
        // dialog showed, so editing the field in between changes what is sent.
        XLog.d("提现提交数据==" + "LoginID===" + SharePrefer.readLoginID(mContext) + ",Money==" + et_money.getText().toString() + ",,账号=" + PayNumber + ",name名字=" + getName()
                + ",,类型=" + typee);
        // Sends the amount text, PayNumber as InstallerAccount and typee as Type; the server
        // answers 0 for failure and 1 for success.
        OkHttpUtils.get(API.toTixianNew)
                .params("LoginID", SharePrefer.readLoginID(mContext))
                .params("Money", et_money.getText().toString())
                .params("InstallerAccount", PayNumber)//账号
                .params("Name", "")//姓名
                .params("Type", typee)//1是支付宝，，，2是微信
                .execute(new FastjsonCallback<BaseBean>(BaseBean.class) {
                    @Override
                    public void onResponse(boolean b, BaseBean methodBean, Request request, Response response) {

                        switch (methodBean.getRes_code()) {
                            case 0://提现 失败
                                XLog.d("提现 失败");
                                if (yuyan.equals("zh"))
                                    XToast.showShort(mContext, "提现失败");
                                else
                                    XToast.showShort(mContext, "Withdrawal of failure");
                                break;
                            case 1://提现 成功
                                XLog.d("提现 成功");
                                // Closes the password dialog a second time, since isPwd_Ok already
                                // dismissed it before calling here.
                                customDialog.dismiss();
                                // Reloads the balance so that str_money reflects the withdrawal
                                // before the over-balance check runs again.
                                getdata();//刷新余额
                                //提示 已经成功  申请提现，，，请耐心等待....
                                final TipDialog tipDialog = new TipDialog(mContext, getString(R.string.money_over), et_money.getText().toString(), typee);
                                tipDialog.show();
                                tipDialog.setOnItemClickListener(new TipDialog.OnItemClickListener() {
                                    @Override
                                    public void onCancel() {
                                        tipDialog.dismiss();
                                    }

                                    @Override
                                    public void onConfirm() {
                                        tipDialog.dismiss();
                                    }
                                });


                                break;
                        }
                    }

                    @Override
                    public void onError(boolean b, Call call, Response response, Exception e) {
                        XLog.d("提现  网络异常");
                        showNetworkError();
                    }
                });
    }


    //    获取可提现 余额
    private void getdata() {
        // Fetches the withdrawable balance for LoginID into str_money and the label; a failure
        // keeps the previous value.
        OkHttpUtils.get(API.myRedpacket)
                .params("LoginID", SharePrefer.readLoginID(mContext))
                .execute(new FastjsonCallback<MyRedPacketBean>(MyRedPacketBean.class) {
                    @Override
                    public void onResponse(boolean b, MyRedPacketBean methodBean, Request request, Response response) {

                        switch (methodBean.getRes_code()) {
                            case 0://红包 数据 获取 失败
                                XLog.d("我的红包数据 获取失败");
                                break;
                            case 1://红包 数据 获取 成功
                                XLog.d("我的红包数据获取 成功");
                                str_money = methodBean.getRedMoneyYes();
                                // An empty server value is stored as "0", so the label reads the
                                // prefix followed by ":0" and any positive amount then fails the
                                // over-balance check.
                                if (str_money.equals("")) {
                                    str_money = "0";
                                    tv_can_money.setText(getString(R.string.red_tixain_can) + ":" + "0");
                                } else
                                    tv_can_money.setText(getString(R.string.red_tixain_can) + ":" + methodBean.getRedMoneyYes());
                                break;

                        }
                    }

                    @Override
                    public void onError(boolean b, Call call, Response response, Exception e) {
                        XLog.d("我的红包数据 获取失败 222");
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Android calls onResume after onCreate on first start, so the balance is requested twice
        // at launch and again whenever the user returns from another screen.
        getdata();//刷新余额
    }
}
