/*
 * Runs the "mine" tab: it fills the header with the stored user name and company, attaches one
 * click handler to the menu rows, and asks the server whether the logged-in user has a bound card.
 * The bind check runs from initView and again from onResume, and its callback writes a Chinese or
 * English label into tv_isbind depending on AutoActivity.yuyan. That label text is the state the
 * click handler later reads to decide what to pass to the bind list and red packet screens. Two
 * capture helpers read a view's drawing cache, and one of them writes it as a PNG to external
 * storage and then uploads the file.
 */
package teco.meterintall.view.mineFragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.monians.xlibrary.base.XBaseFragment;
import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.okhttp.OkHttpUtils;
import com.monians.xlibrary.okhttp.callback.FastjsonCallback;
import com.monians.xlibrary.okhttp.request.GetRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import teco.meterintall.R;
import teco.meterintall.api.API;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.utils.SharePrefer;
import teco.meterintall.view.login.model.LoginModel;
import teco.meterintall.view.mineFragment.activity.PayRecordActivity;
import teco.meterintall.view.mineFragment.activity.bean.BindCardListBean;
import teco.meterintall.view.mineFragment.activity.bind.BindListActivity;
import teco.meterintall.view.mineFragment.activity.help.MyHelpActivity;
import teco.meterintall.view.mineFragment.activity.paibang.PaibangActivity;
import teco.meterintall.view.mineFragment.activity.redPacket.MyRedpacketActivity;
import teco.meterintall.view.mineFragment.activity.setting.MySettingActivity;

/**
 * 描述 : System  我的
 */
public class MineSettingFragment extends XBaseFragment implements View.OnClickListener {


    private View mContentView;
    private LinearLayout ll_bind, ll_red, ll_message, ll_help, ll_setting, ll_mine_one, ll_bang, ll_pay;
    private ImageView iv_isnull;
    private TextView tv_isbind, tv_companny;
    private TextView tv_name;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        mContentView = inflater.inflate(R.layout.fragment_system, container, false);
        // Any exception thrown while finding views or reading stored data is caught and printed,
        // so the fragment still returns its inflated view, though later setup steps in initView
        // may not have run.
        try {
            initView();
            XLog.d("测试燃气具数据  包含===" + "12");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mContentView;
    }

    private void initView() {

        ll_mine_one = (LinearLayout) mContentView.findViewById(R.id.ll_mine_one);
        ll_bind = (LinearLayout) mContentView.findViewById(R.id.mine_bind);
        tv_isbind = (TextView) mContentView.findViewById(R.id.tv_isBind);
        tv_companny = (TextView) mContentView.findViewById(R.id.mine_company);
        ll_red = (LinearLayout) mContentView.findViewById(R.id.mine_redPacket);
        ll_message = (LinearLayout) mContentView.findViewById(R.id.mine_message);
        ll_help = (LinearLayout) mContentView.findViewById(R.id.mine_help);
        ll_setting = (LinearLayout) mContentView.findViewById(R.id.mine_setting);
        ll_bang = (LinearLayout) mContentView.findViewById(R.id.mine_paihang);
        iv_isnull = (ImageView) mContentView.findViewById(R.id.iv_bindnulll);
        tv_name = (TextView) mContentView.findViewById(R.id.mine_name);
        ll_pay = (LinearLayout) mContentView.findViewById(R.id.mine_pay);
        tv_name.setText(SharePrefer.readUser(mContext));
        //设置监听
        ll_bind.setOnClickListener(this);
        ll_red.setOnClickListener(this);
        ll_message.setOnClickListener(this);
        ll_help.setOnClickListener(this);
        ll_setting.setOnClickListener(this);
        ll_mine_one.setOnClickListener(this);
        ll_bang.setOnClickListener(this);
        ll_pay.setOnClickListener(this);
        // The company label comes from the login model read back by SharePrefer; if that model
        // were null, the next line would throw and the catch in onCreateView would absorb it,
        // leaving getIsBind uncalled.
        LoginModel model = SharePrefer.readUserInformation(mContext);
        tv_companny.setText(model.getLoginUnit());
        // On first display this request and the one in onResume both run, so two identical lookups
        // go out and whichever answers last sets the label.
        getIsBind();
    }


    @Override
    public void onResume() {
        super.onResume();
        XLog.d("我的界面 onResume");
        // Repeating the check here refreshes the label each time the fragment becomes visible
        // again, for example after returning from the bind list.
        getIsBind();
    }

    private void getIsBind() {
        // GET to the bind-card list endpoint, keyed by the stored login ID; the fastjson callback
        // parses the reply into BindCardListBean before onResponse runs.
        GetRequest request = OkHttpUtils.get(API.bindCardList).params("LoginID", SharePrefer.readLoginID(mContext));
        request.execute(new FastjsonCallback<BindCardListBean>(BindCardListBean.class) {
            @Override
            public void onResponse(boolean isFromCache, BindCardListBean bean, Request request, Response response) {
                int res_code = bean.getRes_code();
                // res_code 0 means unbound; 1 means the request succeeded and IsHave decides; any
                // other code leaves the label and image as they were.
                switch (res_code) {
                    case 0:
                        iv_isnull.setVisibility(View.VISIBLE);
                        // yuyan picks the language: exactly "zh" gives Chinese text, and any other
                        // value gives English.
                        if (AutoActivity.yuyan.equals("zh")) {
                            tv_isbind.setText("未绑定");
                        } else {
                            tv_isbind.setText("Unbound");
                        }
                        XLog.d("我的红包  列表 数据 获取失败");

                        break;
                    case 1:
                        XLog.d("我的红包 列表获取 成功");
                        // Only the string "1" counts as bound; the empty-state image is hidden in
                        // that case and shown in every other case.
                        if (bean.getIsHave().equals("1")) {
                            if (AutoActivity.yuyan.equals("zh")) {
                                tv_isbind.setText("已绑定");
                            } else {
                                tv_isbind.setText("Is binding");
                            }
                            iv_isnull.setVisibility(View.GONE);
                        } else {
                            iv_isnull.setVisibility(View.VISIBLE);
                            if (AutoActivity.yuyan.equals("zh")) {
                                tv_isbind.setText("未绑定");
                            } else {
                                tv_isbind.setText("Unbound");
                            }

                        }
                        break;
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                // On error only a log line is written, so the label keeps its previous text, and
                // the click handler still acts on that text.
                XLog.d("我的红包 列表 获取失败 222");
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mine_bind:   //绑定详情
                // The choice depends on the exact label strings written by getIsBind in both
                // languages; changing those texts there without changing them here would always
                // send isSelect as "false".
                if (tv_isbind.getText().toString().equals("已绑定") || tv_isbind.getText().toString().equals("Is binding")) {
                    Intent intent_binded = new Intent(getContext(), BindListActivity.class);
                    intent_binded.putExtra("isSelect", "true");
                    startActivity(intent_binded);
                } else {
                    Intent intent_bind = new Intent(getContext(), BindListActivity.class);
                    intent_bind.putExtra("isSelect", "false");
                    startActivity(intent_bind);
                }
                break;
            case R.id.mine_redPacket:  //我的红包
                Intent intent = new Intent(getContext(), MyRedpacketActivity.class);
                // The localized label text itself is passed as isBind, so the receiving screen
                // gets the Chinese or the English wording depending on the current language.
                intent.putExtra("isBind", tv_isbind.getText().toString());
                startActivity(intent);
                break;
            case R.id.mine_pay:  //缴费记录
                startActivity(new Intent(mContext, PayRecordActivity.class));
                break;
            case R.id.mine_message:  //消息中心
                startActivity(new Intent(mContext, MyTestActivity.class));
                break;
            case R.id.mine_help:   //帮助及反馈
                startActivity(new Intent(mContext, MyHelpActivity.class));
                break;
            case R.id.mine_setting:    //设置
                startActivity(new Intent(mContext, MySettingActivity.class));
                break;
            case R.id.mine_paihang:     //查看排行榜
                startActivity(new Intent(mContext, PaibangActivity.class));
                break;
        }
    }

    /**
     * 下面使用截屏功能
     */
    public static Bitmap capture(Activity activity) {
        // Turning on the drawing cache is what lets getDrawingCache on the next line return a
        // bitmap of the whole decor view.
        activity.getWindow().getDecorView().setDrawingCacheEnabled(true);
        return activity.getWindow().getDecorView().getDrawingCache();
    }

    public void capture(View view) {
        // The timestamp pattern has second precision, so two captures within the same second map
        // to the same file name and the later one overwrites the earlier file.
        SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd-HH-mm-ss");
        String fileName = Environment.getExternalStorageDirectory() + "/" + sdf.format(new Date()) + ".png";

        // Using the root view captures the whole window hierarchy that contains view, not just
        // view itself.
        View view_head = view.getRootView();
        view_head.setDrawingCacheEnabled(true);
        // buildDrawingCache renders the hierarchy into the cache now, so getDrawingCache below
        // returns the current screen contents.
        view_head.buildDrawingCache();
        Bitmap bitmap = view_head.getDrawingCache();
        try {
            System.out.println(fileName);
            //将 图片 保存到本地
            FileOutputStream out = new FileOutputStream(fileName);
            // The inner finally closes the stream even if compress throws; the outer catch then
            // shows the failure toast, and no upload happens.
            try {
                // PNG is lossless, so the quality argument 100 has no effect on the written file.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
            // The upload below starts only after the file was written and closed without an
            // exception.
            Toast.makeText(getContext(), "Cpature Succeed==" + fileName, Toast.LENGTH_SHORT).show();
            //保存 success 上传服务器
            savePic(fileName);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "Cpature Failed==" + fileName, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    private void savePic(String picPath) {
        // The upload target is API.UPLOADIMAGE with a fixed UID query appended, not the ID of the
        // logged-in user.
        String url = API.UPLOADIMAGE + "UID=U-000000969";
        File file = new File(picPath);
        MediaType mediaType = MediaType.parse("image/jpg");
        RequestBody body = null;
        // The file's bytes are sent as the raw request body, not as a multipart form.
        body = RequestBody.create(mediaType, file);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        // A new client is built for each upload, each with 5-second connect, read and write
        // limits.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .build();
        Call call = okHttpClient.newCall(request);
        // enqueue runs the call on an OkHttp worker thread, so neither callback may touch views;
        // here they only log.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("ff", "uploadMultiFile() e=" + e);
                XLog.d("上传失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole response body into memory and closes it.
                Log.i("ff", "uploadMultiFile() response=" + response.body().string());
                XLog.d("上传  成功");
            }
        });

    }
}
