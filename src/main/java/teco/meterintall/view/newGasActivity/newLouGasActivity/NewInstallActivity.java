/*
 * Shows a two-page pager of incomplete and completed task lists, with two title tabs kept in step
 * with it, and a button that opens CreateTaskActivity. onCreate binds the views, setview builds
 * the pages and marks the first tab, and setListener routes swipes and tab taps into setView22.
 * index and outindex are shared by all three: index is the tab being moved to, and outindex is the
 * one currently shown as selected. onTouch lets a view be dragged by the finger and treats a touch
 * without movement as a tap that opens CreateTaskActivity.
 */
package teco.meterintall.view.newGasActivity.newLouGasActivity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.utils.XIntents;

import java.util.ArrayList;
import java.util.List;

import teco.meterintall.R;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.view.newGasActivity.newLouGasActivity.activity.CreateTaskActivity;
import teco.meterintall.view.newGasActivity.newLouGasActivity.fragment.NoFinishFragment;
import teco.meterintall.view.newGasActivity.newLouGasActivity.fragment.OkFinishFragment;

public class NewInstallActivity extends AutoActivity implements View.OnTouchListener {
    private ImageView iv_back;
    private RelativeLayout to_install;
    TextView tv_no_title,tv_ok_title;
    View view_line_no,view_line_ok;
    ViewPager vp;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Indexed by page position: slot 0 holds the incomplete-tab title and slot 1 the completed-tab
     * title, both filled in setview.
     */
    private TextView[] textViews = new TextView[2];
    /**
     * Target page position, 0 or 1; swipes and title taps write it before setView22 runs.
     */
    private int index = 0;
    /**
     * Position of the tab currently shown as selected, so that setView22 knows which title to
     * clear.
     */
    private int outindex = 0;
    /**
     * Set on any ACTION_MOVE and cleared on ACTION_UP, so the end of a drag is not counted as a
     * tap.
     */
    private boolean isMove = false;

    public boolean isMove() {
        return isMove;
    }

    public void setMove(boolean move) {
        isMove = move;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_install);
        iv_back = (ImageView) findViewById(R.id.iv_back_new_lou);
        tv_no_title = (TextView) findViewById(R.id.install_title_one);
        tv_ok_title = (TextView) findViewById(R.id.install_title_two);
        view_line_no = findViewById(R.id.install_v1);
        view_line_ok = findViewById(R.id.install_v2);
        vp = (ViewPager) findViewById(R.id.vp_install_new);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        to_install = (RelativeLayout) findViewById(R.id.rl_fast_install_ok);
        //跳到快速安装流程界面
        mViewGroup = (ViewGroup) findViewById(R.id.root);
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = 150;
        layoutParams.topMargin = 450;
        to_install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("isHaveAdres", "000");
                XIntents.startActivity(NewInstallActivity.this.getApplicationContext(), CreateTaskActivity.class, bundle);
            }
        });

        // setview must run first because it fills textViews, which the listeners' calls to
        // setView22 index into.
        setview();
        setListener();
    }

    private void setListener(){
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // setView22 updates outindex before it calls setCurrentItem, so the page-change
                // event it triggers arrives with position equal to outindex and is skipped.
                index = position;
                if(index!=outindex){
                    setView22();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tv_no_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the title that is already selected does nothing, which keeps setView22
                // from running with index equal to outindex.
                if(!tv_no_title.isSelected()){
                    index = 0;
                    setView22();
                }
            }
        });

        tv_ok_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!tv_ok_title.isSelected()){
                    index = 1;
                    setView22();
                }
            }
        });
    }


    /**
     * Expects index to differ from outindex, because with equal values the title is selected and
     * then immediately deselected. It selects the new title, clears the old one, records the
     * position and moves the pager. It then shows the chosen tab's underline and text_blue_new
     * color, gives the other tab text_10, and labels the chosen tab in Chinese or English
     * depending on whether yuyan equals "zh".
     */
    private void setView22(){
        try{
            textViews[index].setSelected(true);
            textViews[outindex].setSelected(false);
            outindex = index;
            vp.setCurrentItem(index);
            if(index==0){
                view_line_no.setVisibility(View.VISIBLE);
                view_line_ok.setVisibility(View.GONE);
                tv_no_title.setTextColor(mContext.getResources().getColor(R.color.text_blue_new));
                tv_ok_title.setTextColor(mContext.getResources().getColor(R.color.text_10));
                if(yuyan.equals("zh")){
                    tv_no_title.setText("未完成");
                }else {
                    tv_no_title.setText("Incomplete");
                }
            }else{
                view_line_ok.setVisibility(View.VISIBLE);
                view_line_no.setVisibility(View.GONE);
                tv_ok_title.setTextColor(mContext.getResources().getColor(R.color.text_blue_new));
                tv_no_title.setTextColor(mContext.getResources().getColor(R.color.text_10));
                if(yuyan.equals("zh")){
                    tv_ok_title.setText("已完成");
                }else {
                    tv_ok_title.setText("Completed");
                }

            }

        }catch (Exception e){
            // An exception thrown partway is printed and swallowed, so the steps already applied,
            // such as the selection change, stay in effect.
            e.printStackTrace();
        }

    }



    private void setview() {
        // Page order fixes what each position means: 0 is NoFinishFragment and 1 is
        // OkFinishFragment, matching textViews and the index values the title taps set.
        fragments.add(new NoFinishFragment());
        fragments.add(new OkFinishFragment());
        textViews[0] = tv_no_title;
        textViews[1] = tv_ok_title;

        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };

        vp.setAdapter(adapter);
        vp.setCurrentItem(index);
        textViews[index].setSelected(true);
        // Starts with outindex equal to index, so the first call to setView22 clears the right
        // title.
        outindex = index;
    }


    private int xDelta;
    private int yDelta;
    private ViewGroup mViewGroup;

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        final int x = (int) event.getRawX();
        final int y = (int) event.getRawY();
        XLog.d("info", "onTouch: x= " + x + "y=" + y);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                XLog.d("燃气管理通", "点击了");
                // The cast requires the touched view to sit in a RelativeLayout; any other parent
                // type throws ClassCastException.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                // Offset between the finger and the view's margins; for example, a press at raw x
                // 400 on a view with leftMargin 150 gives xDelta 250.
                xDelta = x - layoutParams.leftMargin;
                yDelta = y - layoutParams.topMargin;
                XLog.d("info", "ACTION_DOWN: xDelta= " + xDelta + "yDelta=" + yDelta);
                break;

            case MotionEvent.ACTION_UP:

                XLog.d("燃气管理通","抬起了");
                // A press followed by any move event counts as a drag and opens nothing.
                if(isMove()){
                    XLog.d("抬起了  不跳转");
                }else {
                    XLog.d("抬起了  跳转");
                    Bundle bundle = new Bundle();
                    bundle.putString("isHaveAdres", "000");
                    XIntents.startActivity(getApplicationContext(), CreateTaskActivity.class, bundle);
                }
                setMove(false);
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                break;

            case MotionEvent.ACTION_POINTER_UP:
                break;

            case MotionEvent.ACTION_MOVE:
                XLog.d("燃气管理通", "移动了");
                setMove(true);
                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) view.getLayoutParams();
                // Keeps the finger's offset constant: continuing the example, moving to raw x 450
                // gives leftMargin 450 - 250 = 200, a 50-pixel shift that matches the finger.
                int xDistance = x - xDelta;
                int yDistance = y - yDelta;
                XLog.d("info", "ACTION_MOVE: xDistance= " + xDistance + "yDistance=" + yDistance);
                layoutParams1.leftMargin = xDistance;
                layoutParams1.topMargin = yDistance;
                view.setLayoutParams(layoutParams1);
                break;

        }
        mViewGroup.invalidate();
        // Returning true consumes every event, including ACTION_DOWN, so the view keeps receiving
        // MOVE and UP for the rest of the gesture.
        return true;
    }

}
