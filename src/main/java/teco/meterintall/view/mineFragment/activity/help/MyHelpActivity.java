/*
 * Shows the help-and-feedback layout without loading any data; the back arrow, wired up in
 * onCreate, finishes the activity and returns to the screen that opened it.
 */
package teco.meterintall.view.mineFragment.activity.help;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import teco.meterintall.R;
import teco.meterintall.base.AutoActivity;

/**
 * 帮助及反馈  The help page opened from the "mine" tab; the back arrow closes it.
 */
public class MyHelpActivity extends AutoActivity {
    private ImageView iv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_feedback);
        iv_back = (ImageView) findViewById(R.id.iv_back_help);
        // The arrow is the page's only control.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
