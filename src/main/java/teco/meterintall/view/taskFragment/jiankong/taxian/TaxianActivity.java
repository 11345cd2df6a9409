/*
 * Shows the activity_taxian layout; its one behaviour is a back image that closes the screen.
 */
package teco.meterintall.view.taskFragment.jiankong.taxian;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import teco.meterintall.R;
import teco.meterintall.base.AutoActivity;

public class TaxianActivity extends AutoActivity {

    ImageView iv_back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taxian);
        iv_back = findViewById(R.id.iv_back_jian_taxian);
        // This must run after findViewById, because iniit dereferences iv_back to attach the
        // listener.
        iniit();
    }

    private void iniit() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


}
