/*
 * Shows a maintenance detail layout whose only wired behaviour is the back arrow, which closes the
 * activity.
 */
package teco.meterintall.view.newGasActivity.newWeixiu;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import teco.meterintall.R;
import teco.meterintall.base.AutoActivity;

public class WeihuDetailActivity extends AutoActivity {

    private ImageView iv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weihu_detail2);
        iv_back = (ImageView) findViewById(R.id.iv_back_weixiu_detail);

        // The back arrow's listener just finishes the activity and returns to the screen that
        // started it.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }


}
