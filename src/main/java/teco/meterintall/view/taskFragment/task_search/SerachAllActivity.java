/*
 * Menu screen with three tappable views: a back icon closes the screen, one entry opens
 * SearchHeartActivity, and the other opens SearchWaterActivity. onCreate sets the layout, looks up
 * the three views, and only then calls setListener. That order matters because setListener
 * dereferences the fields it looked up. No data is passed to the opened screens.
 */
package teco.meterintall.view.taskFragment.task_search;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.monians.xlibrary.utils.XIntents;

import teco.meterintall.R;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.view.taskFragment.task_search.heart.SearchHeartActivity;
import teco.meterintall.view.taskFragment.task_search.water.SearchWaterActivity;

/**
 *水表和心跳查询
 */
public class SerachAllActivity extends AutoActivity {

    ImageView iv_back;
    LinearLayout ll_water;
    LinearLayout ll_heart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls, otherwise the lookups find no
        // views.
        setContentView(R.layout.activity_serach_all);

        iv_back = (ImageView)findViewById(R.id.iv_back_search_main);
        ll_water = (LinearLayout)findViewById(R.id.ll_search_water);
        ll_heart = (LinearLayout)findViewById(R.id.ll_search_heart);
        // Called after the fields are assigned, since each listener registration uses one of them.
        setListener();
    }

    private void setListener() {
         //返回
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only this screen and returns to whatever activity started it.
                finish();
            }
        });
        //查询心跳的
        ll_heart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the heartbeat query screen with no extras; it stays below on the back
                // stack.
                XIntents.startActivity(mContext, SearchHeartActivity.class);
            }
        });

        //查询水表的
        ll_water.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the water meter query screen in the same way, also without extras.
                XIntents.startActivity(mContext, SearchWaterActivity.class);
            }
        });
    }
}
