/*
 * Shows a screen built from the activity_lu_data_recorde layout whose only wired behaviour is a
 * back image that closes the activity.
 */
package teco.meterintall.view.newGasActivity.ludata;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import teco.meterintall.R;
import teco.meterintall.base.AutoActivity;

public class LuDataRecordeActivity extends AutoActivity {
    private ImageView iv_back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lu_data_recorde);

        iv_back = (ImageView) findViewById(R.id.iv_back_ludata2);

        // Finishing pops this screen and returns to the screen that started it, such as the gas
        // data form's record link.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
