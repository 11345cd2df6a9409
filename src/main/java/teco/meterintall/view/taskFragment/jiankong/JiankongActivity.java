/*
 * Monitoring home screen that opens one of several device screens when a tile is tapped and shows
 * today's alarm count for the JingGai devices. onCreate inflates the layout, then init() looks up
 * the views, registers this activity as their click listener and gives each tile a shadow
 * background. Only after that does getDataJingg() start a GET request scoped to the unit ID in
 * SharePrefer. Its callback counts the entries whose DeviceState is "1" and, when any are found,
 * writes the count in red into tv_jingg_tishi. The request must start after init(), because the
 * callback writes to a view that init() looks up.
 */
package teco.meterintall.view.taskFragment.jiankong;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.okhttp.OkHttpUtils;
import com.monians.xlibrary.okhttp.callback.FastjsonCallback;
import com.monians.xlibrary.okhttp.request.GetRequest;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import teco.meterintall.R;
import teco.meterintall.api.API;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.utils.MarketBean;
import teco.meterintall.utils.SharePrefer;
import teco.meterintall.view.taskFragment.jiankong.biaoshi.BiaoshiActivity;
import teco.meterintall.view.taskFragment.jiankong.fawei.FaweiActivity;
import teco.meterintall.view.taskFragment.jiankong.gasmeter.GasMeterActivity;
import teco.meterintall.view.taskFragment.jiankong.jinggai.JingGaiMapActivity;
import teco.meterintall.view.taskFragment.jiankong.taxian.TaxianActivity;
import teco.meterintall.widget.ShadowDrawable;

/**
 * 监控里面的主页面
 */
public class JiankongActivity extends AutoActivity implements View.OnClickListener {

    private ImageView iv_back;//返回按钮
    private RelativeLayout rl_gas_meter;//燃气表
    private RelativeLayout rl_fawei;//阀位
    private RelativeLayout rl_biaoshi;//标识
    private RelativeLayout rl_taxain;//塔吊
    private RelativeLayout rl_jinggai;//井盖
    private RelativeLayout rl_jingg2;//井盖新消息
    private TextView tv_jingg_tishi;//井盖警告，几起

    /**
     * A field rather than a local, because the anonymous callback must increment it and Java only
     * lets anonymous classes read effectively final locals.
     */
    int num = 0;//井盖报警的数量


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any exception thrown by layout inflation, view lookup or request setup is caught and
        // printed here, so the activity stays open with whatever was set up before the failure.
        try {
            setContentView(R.layout.activity_jiankong);

        //初始化控件
        init();

        //获取井盖的报警消息
        getDataJingg();

        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * 获取井盖数据信息
     */
    private void getDataJingg() {
            //获取全部井盖的数据
            GetRequest request = OkHttpUtils
                    .get(API.JingGGG)
                    .params("UnitCode", SharePrefer.readUnitID(mContext));

            // The callback runs after onCreate has returned, so the alarm label keeps its layout
            // text until a response arrives.
            request.execute(new FastjsonCallback<MarketBean>(MarketBean.class) {
                @Override
                public void onResponse(boolean isFormCache, MarketBean list, Request request, Response response) {
                    // Only codes 0 and 1 are handled: 0 is logged, and any other code leaves the
                    // screen unchanged.
                    switch (list.getRes_code()) {
                        case 0://错误信息
                            XLog.d("井盖信息 获取失败");
                            break;
                        case 1:
                            // Example: DeviceState values "1", "0", "1" give num = 2, shown as
                            // "今日报警2起" or "2 police today".
                            for (int i = 0; i < list.getDataList().size(); i++) {
                                //DeviceState 为 1 表示报警
                                if (list.getDataList().get(i).getDeviceState().equals("1")) {//发生报警
                                    num++;
                                }
                            }
                            // 有警报，则显示警报信息
                            if (num != 0) {
                                // The label only changes when at least one alarm was counted; with
                                // zero alarms the layout's default text stays. A yuyan value of
                                // "zh" selects the Chinese text, and every other value selects the
                                // English text.
                                if (yuyan.equals("zh")) {
                                    tv_jingg_tishi.setText("今日报警" + num + "起");
                                } else {
                                    tv_jingg_tishi.setText(num + " police today");
                                }
                                tv_jingg_tishi.setTextColor(mContext.getResources().getColor(R.color.text_red));
                            }
                            break;
                    }
                }


                @Override
                public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                    // A failed request is only logged, so the label keeps its layout text.
                    XLog.d("井盖新消息 获取失败 222");
                }
            });

    }

    private void init() {
        iv_back = (ImageView) findViewById(R.id.iv_back_jian_main);
        rl_gas_meter = (RelativeLayout) findViewById(R.id.rl_day_gasmeter);
        rl_jinggai = (RelativeLayout) findViewById(R.id.rl_jinggai);
        rl_fawei = (RelativeLayout) findViewById(R.id.rl_fawei);
        rl_biaoshi = (RelativeLayout) findViewById(R.id.rl_biaoshi);
        rl_taxain = (RelativeLayout) findViewById(R.id.rl_taxian);
        tv_jingg_tishi = (TextView) findViewById(R.id.tv_day_title_jingg_tishi2);

        iv_back.setOnClickListener(this);
        rl_gas_meter.setOnClickListener(this);
        rl_jinggai.setOnClickListener(this);
        rl_fawei.setOnClickListener(this);
        rl_biaoshi.setOnClickListener(this);
        rl_taxain.setOnClickListener(this);
        // Every tile gets the same white background and translucent gray shadow; all sizes go
        // through dpToPx so they scale with screen density.
        ShadowDrawable.setShadowDrawable(rl_gas_meter, Color.parseColor("#ffffff"), dpToPx(8), Color.parseColor("#99dddddd"), dpToPx(6), 0, dpToPx(3));
        ShadowDrawable.setShadowDrawable(rl_jinggai, Color.parseColor("#ffffff"), dpToPx(8), Color.parseColor("#99dddddd"), dpToPx(6), 0, dpToPx(3));
        ShadowDrawable.setShadowDrawable(rl_fawei, Color.parseColor("#ffffff"), dpToPx(8), Color.parseColor("#99dddddd"), dpToPx(6), 0, dpToPx(3));
        ShadowDrawable.setShadowDrawable(rl_biaoshi, Color.parseColor("#ffffff"), dpToPx(8), Color.parseColor("#99dddddd"), dpToPx(6), 0, dpToPx(3));
        ShadowDrawable.setShadowDrawable(rl_taxain, Color.parseColor("#ffffff"), dpToPx(8), Color.parseColor("#99dddddd"), dpToPx(6), 0, dpToPx(3));

        // A second tile that leads to the same map screen as rl_jinggai.
        rl_jingg2 = (RelativeLayout)findViewById(R.id.rl_jinggai2);
        rl_jingg2.setOnClickListener(this);
        ShadowDrawable.setShadowDrawable(rl_jingg2, Color.parseColor("#ffffff"), dpToPx(8), Color.parseColor("#99dddddd"), dpToPx(6), 0, dpToPx(3));

    }

    private int dpToPx(int dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating. For
        // example, with density 2.75, 8dp becomes 22.5, which gives 22, and 3dp becomes 8.75,
        // which gives 8. The density comes from the system display metrics, not from the
        // activity's own resources.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onClick(View view) {
        // Clicks are routed by view ID. Both JingGai tiles open JingGaiMapActivity, and IDs
        // without a case are ignored.
        switch (view.getId()) {
            case R.id.iv_back_jian_main:
                finish();
                break;
            case R.id.rl_day_gasmeter://燃气表
                startActivity(new Intent(mContext, GasMeterActivity.class));
                break;
            case R.id.rl_jinggai://井盖
                startActivity(new Intent(mContext, JingGaiMapActivity.class));
                break;
            case R.id.rl_jinggai2://井盖
                startActivity(new Intent(mContext, JingGaiMapActivity.class));
                break;
            case R.id.rl_fawei://阀位
                startActivity(new Intent(mContext, FaweiActivity.class));
                break;
            case R.id.rl_biaoshi://标识
                startActivity(new Intent(mContext, BiaoshiActivity.class));
                break;
            case R.id.rl_taxian://塔吊
                startActivity(new Intent(mContext, TaxianActivity.class));
                break;
            default:
                break;
        }
    }

}
