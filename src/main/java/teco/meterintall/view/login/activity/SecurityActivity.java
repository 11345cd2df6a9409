package teco.meterintall.view.login.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import teco.meterintall.R;
import teco.meterintall.base.AutoActivity;

/**
 * 隐私政策  The privacy policy page opened from the login screen's 《隐私政策》 link; the back arrow
 * closes it.
 */
public class SecurityActivity extends AutoActivity {
    private ImageView iv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_policy);
        iv_back = (ImageView) findViewById(R.id.iv_back_security);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
