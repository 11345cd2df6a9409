/*
 * A screen with a back icon and a create-task row. onCreate binds only those two views to this
 * listener, and onClick either starts RepairCreatTaskActivity or finishes the screen.
 */
package teco.meterintall.view.newGasActivity.newWeixiu;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.monians.xlibrary.recycler.XRecyclerView;
import com.monians.xlibrary.recycler.swipe.SwipeRefreshLayout;
import com.monians.xlibrary.utils.XIntents;

import teco.meterintall.R;
import teco.meterintall.base.AutoActivity;

public class NewRepairActivity extends AutoActivity implements View.OnClickListener {

    private XRecyclerView xRecyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ImageView iv_back;
    private RelativeLayout rl_creat_task;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_repair);

        rl_creat_task = (RelativeLayout) findViewById(R.id.rl_repair_creat_task);
        iv_back = (ImageView) findViewById(R.id.iv_back_repair);

        rl_creat_task.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the two views registered in onCreate can reach this switch.
        switch (v.getId()) {
            case R.id.rl_repair_creat_task:// 创建维修任务
                XIntents.startActivity(mContext, RepairCreatTaskActivity.class);
                break;
            case R.id.iv_back_repair:
                finish();
                break;
        }
    }

}
