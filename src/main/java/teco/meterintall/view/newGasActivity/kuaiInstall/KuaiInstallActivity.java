/*
 * A menu screen with a back icon and two entries: one opens the quick new-install flow and the
 * other opens the quick JG-install flow. It keeps no state of its own.
 */
package teco.meterintall.view.newGasActivity.kuaiInstall;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.monians.xlibrary.utils.XIntents;

import teco.meterintall.R;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.view.newGasActivity.kuaiInstall.JG_install.JGInstallKuaiActivity;
import teco.meterintall.view.newGasActivity.kuaiInstall.newInstall.NewInstallKuaiActivity;

public class KuaiInstallActivity extends AutoActivity {

    private RelativeLayout rl_new,rl_huan;

    private ImageView iv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kuai_install);
        iv_back = findViewById(R.id.iv_back_ludata);
        rl_new = findViewById(R.id.rl_kuai_newInstall);
        rl_huan = findViewById(R.id.rl_kuai_huan);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both entries start their target with no extras, so those screens receive nothing from
        // this one, and this menu stays on the back stack underneath them.
        rl_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XIntents.startActivity(mContext, NewInstallKuaiActivity.class);
            }
        });

        rl_huan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XIntents.startActivity(mContext, JGInstallKuaiActivity.class);
            }
        });
    }
}
