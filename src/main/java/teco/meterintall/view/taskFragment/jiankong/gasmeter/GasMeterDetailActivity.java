package teco.meterintall.view.taskFragment.jiankong.gasmeter;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import teco.meterintall.R;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.widget.ShadowDrawable;

/**
 * 燃气表处理  详情  Opened by GasMeterDoitActivity after its two steps are submitted. Like
 * FaweiDetailActivity it shows the handled record in a shadowed card, stamped with the time of
 * the submission.
 */
public class GasMeterDetailActivity extends AutoActivity {
    ImageView iv_back;
    LinearLayout ll_top;
    TextView tv_time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gas_meter_detail_done);
        iv_back = (ImageView) findViewById(R.id.iv_back_gasmeter_detail);
        ll_top = (LinearLayout) findViewById(R.id.ll_item_gasmeter_detail);
        tv_time = (TextView) findViewById(R.id.tv_gasmeter_detail_time);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The screen opens right after the submit, so now is the handling time.
        tv_time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        // 最上面的布局  阴影效果
        ShadowDrawable.setShadowDrawable(ll_top, Color.parseColor("#ffffff"), dpToPx(8), Color.parseColor("#99dddddd"), dpToPx(6), 0, dpToPx(0));
    }

    /**
     * 将dp值转换为px值
     */
    private int dpToPx(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
