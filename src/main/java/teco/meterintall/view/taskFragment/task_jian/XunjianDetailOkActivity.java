/*
 * Shows a detail screen with a back button that finishes it and a shadow drawn behind the top
 * panel. Views are looked up with findViewById right after setContentView, and initview must come
 * after both because it uses the fields found there.
 */
package teco.meterintall.view.taskFragment.task_jian;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import teco.meterintall.R;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.widget.ShadowDrawable;

public class XunjianDetailOkActivity extends AutoActivity {

    ImageView iv_back;
    LinearLayout ll_top_dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xunjian_detail_ok);
        iv_back = findViewById(R.id.iv_back_jian2_detail);
        ll_top_dialog = findViewById(R.id.ll_item_jian_ok_title);
        initview();
    }

    private void initview() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Uses the same shadow settings as the other detail screen, with sizes converted by a
        // local dp helper that rounds half up.
        ShadowDrawable.setShadowDrawable(ll_top_dialog, Color.parseColor("#ffffff"), dp(8), Color.parseColor("#99dddddd"),
                dp(6), 0, dp(0));
    }
    private int dp(int dp){
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int)(dp*density + 0.5f);
    }
}
