/*
 * Shows a small menu with a back button and two creation options, handled by the activity itself
 * as the single click listener. onClick matches the view id and either finishes the screen or
 * opens CreatDiHeActivity or CreatSIMActivity.
 */
package teco.meterintall.view.newGasActivity.guanlian;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.monians.xlibrary.utils.XIntents;

import teco.meterintall.R;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.view.newGasActivity.guanlian.dihe.CreatDiHeActivity;
import teco.meterintall.view.newGasActivity.guanlian.mozuSim.CreatSIMActivity;

public class CreatTaskguanActivity extends AutoActivity implements View.OnClickListener {

    private ImageView iv_back;
    private RelativeLayout rl_dihe,rl_mozu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creat_taskguan);
        iv_back=(ImageView)findViewById(R.id.iv_back_guan);
        rl_dihe=(RelativeLayout)findViewById(R.id.rl_creat_task_dihe);
        rl_mozu=(RelativeLayout)findViewById(R.id.rl_creat_task_mozuSIM);

        iv_back.setOnClickListener(this);
        rl_dihe.setOnClickListener(this);
        rl_mozu.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any id other than these three is ignored.
        switch (v.getId()){
            case R.id.iv_back_guan:
                finish();
                break;
            case R.id.rl_creat_task_dihe:
                XIntents.startActivity(mContext, CreatDiHeActivity.class);
                break;
            case R.id.rl_creat_task_mozuSIM:
                XIntents.startActivity(mContext, CreatSIMActivity.class);
                break;
        }
    }
}
