/*
 * Shows a detail screen that only sets its layout in onCreate and has no behaviour beyond
 * AutoActivity; AboutDiheListActivity opens it, with no extras, whenever a row is tapped.
 */
package teco.meterintall.view.newGasActivity.guanlian;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import teco.meterintall.R;
import teco.meterintall.base.AutoActivity;

public class DiheDetailGuanActivity extends AutoActivity {

    private ImageView iv_back;
    private TextView tv_mozu1,tv_mozu2,tv_sim,tv_time;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dihe_detail_guan);

    }
}
