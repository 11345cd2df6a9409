/*
 * Shows the repair type rows and a create button. onClick handles the back icon, which finishes
 * the screen, and the create button, which opens DiheActivity. onCreate also gives rl_dihe a
 * white, shadowed background through ShadowDrawable, with its sizes converted from dp by dpToPx.
 */
package teco.meterintall.view.newGasActivity.newWeixiu;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.monians.xlibrary.utils.XIntents;

import teco.meterintall.R;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.widget.ShadowDrawable;

public class RepairCreatTaskActivity extends AutoActivity implements View.OnClickListener {

    private TextView btn_creat_task;
    private ImageView iv_back;
    private RelativeLayout rl_dihe;
    private RelativeLayout rl_jiaoguan;
    private RelativeLayout rl_zaoju;
    private RelativeLayout rl_other;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_creat_task);
        iv_back = (ImageView) findViewById(R.id.iv_back_repair_creat);

        rl_dihe = (RelativeLayout) findViewById(R.id.rl_dihe);
        rl_jiaoguan = (RelativeLayout) findViewById(R.id.rl_jiaoguan);
        rl_zaoju = (RelativeLayout) findViewById(R.id.rl_zaoju);
        rl_other = (RelativeLayout) findViewById(R.id.rl_other);

        btn_creat_task = (TextView) findViewById(R.id.btn_creat_task_repair);

        rl_dihe.setOnClickListener(this);
        btn_creat_task.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        rl_jiaoguan.setOnClickListener(this);
        rl_zaoju.setOnClickListener(this);
        rl_other.setOnClickListener(this);

        //底盒
        ShadowDrawable.setShadowDrawable(rl_dihe, Color.parseColor("#ffffff"), dpToPx(8), Color.parseColor("#99dddddd"), dpToPx(6), 0, dpToPx(3));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_repair_creat:
                finish();
                break;
            case R.id.btn_creat_task_repair:
                XIntents.startActivity(mContext,DiheActivity.class);
                break;
        }
    }

    /*dp转换为像素*/
    private int dpToPx(int dp) {
        // Uses the system display density, not this activity's resources. Adding 0.5 before the
        // int cast rounds to the nearest pixel, so 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
