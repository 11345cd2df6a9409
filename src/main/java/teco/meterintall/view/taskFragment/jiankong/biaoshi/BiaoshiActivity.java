/*
 * Shows the activity_biaoshi layout and closes the screen when its back image is tapped.
 */
package teco.meterintall.view.taskFragment.jiankong.biaoshi;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import teco.meterintall.R;
import teco.meterintall.base.AutoActivity;

public class BiaoshiActivity extends AutoActivity {

    ImageView iv_back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biaoshi);
        // Must follow setContentView, since the view is looked up in that layout; iniit needs it
        // set or the listener call would fail on null.
        iv_back=findViewById(R.id.iv_back_jian_biaoshi);
        iniit();
    }

    private void iniit() {
        //返回
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
