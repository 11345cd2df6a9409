/*
 * Shows a detail screen whose only behaviour is a back button that finishes the activity and a
 * shadow background on the top block. onCreate binds both views before setListener uses them.
 */
package teco.meterintall.view.taskFragment.jiankong.fawei;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import teco.meterintall.R;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.widget.ShadowDrawable;

/********************************************
 * Description:    阀位任务  详情
 * *****************************************
 */
public class FaweiDetailActivity extends AutoActivity {
    ImageView iv_fawei_detaiL_back;
    LinearLayout ll_top;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fawei_detail);
        iv_fawei_detaiL_back = (ImageView) findViewById(R.id.iv_back_fawei_detail);
        ll_top = (LinearLayout) findViewById(R.id.ll_item_fawei_title);
        // Both views must be bound first; setListener dereferences each of them.
        setListener();
    }
    private void setListener() {
        iv_fawei_detaiL_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 最上面的布局  阴影效果
        ShadowDrawable.setShadowDrawable(ll_top, Color.parseColor("#ffffff"), dpToPx(8), Color.parseColor("#99dddddd"), dpToPx(6), 0, dpToPx(0));
    }

    /**
     * 将dp值转换为px值
     */
    private int dpToPx(int dp) {
        // Rounds to the nearest pixel using the system density: at density 1.5, 8dp gives 12 +
        // 0.5, which the cast turns into 12 px.
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
