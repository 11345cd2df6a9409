package teco.meterintall.view.mineFragment.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import teco.meterintall.R;
import teco.meterintall.base.AutoActivity;

/**
 * 缴费记录  Payment records, opened from the "mine" tab. The backend offers no payment-record
 * endpoint (payment itself is "敬请期待" on the task tab), so the page shows its empty state.
 */
public class PayRecordActivity extends AutoActivity {
    private ImageView iv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_record_list);
        iv_back = (ImageView) findViewById(R.id.iv_back_pay_record);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
