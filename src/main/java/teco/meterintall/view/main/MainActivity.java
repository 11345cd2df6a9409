/*
 * Main screen with a two-page ViewPager (task list, then settings) and a bottom bar whose tabs
 * mirror the current page. onBindView builds the pages and wires the listeners. onBindData styles
 * the bar and asks for location permissions, and onResume runs an update check. Swipes and tab
 * taps both go through setView22, which uses index (page wanted) and outindex (tab last marked
 * selected) to move the selection and recolour the bar. The static instance points at the live
 * activity between bind and destroy.
 */
package teco.meterintall.view.main;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.monians.xlibrary.log.XLog;

import java.util.ArrayList;
import java.util.List;

import teco.meterintall.R;
import teco.meterintall.base.BaseActivity;
import teco.meterintall.update.UpdateApp;
import teco.meterintall.view.main.meterins.MainContract;
import teco.meterintall.view.main.meterins.MainPresenter;
import teco.meterintall.view.mineFragment.MineSettingFragment;
import teco.meterintall.view.newGasActivity.NewTaskFragment;
import teco.meterintall.widget.ShadowDrawable;

public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.View {

    /**
     * Page order fixes tab positions: 0 is the task page and 1 the settings page, matching the
     * textViews slots.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private TextView[] textViews = new TextView[2];
    private int index = 0;
    LinearLayout rl_bottom;
    ViewPager vp;
    RelativeLayout rl_task, rl_biao, rl_mine;
    ImageView iv_task, iv_biao, iv_mine;
    TextView tv_task, tv_biao, tv_mine;
    /**
     * Null before the first bind and again after this activity is destroyed.
     */
    public static MainActivity instance = null;
    private int outindex = 0;
    private final static int PERMISSION_REQUEST_CODE = 1000;
    String[] permissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };
    List<String> mPermissionList = new ArrayList<>();

    @Override
    public void onBindView(View view, Bundle savedInstanceState) {
        instance = this;
        fragments.add(new NewTaskFragment());
        fragments.add(new MineSettingFragment());
        // The tab text views must already be bound when this runs, or the array holds nulls and
        // the selection call below throws.
        textViews[0] = tv_task;
        textViews[1] = tv_mine;
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        vp.setCurrentItem(index);//设置当前显示标签页为第一页
        textViews[index].setSelected(true);
        // Starting with index and outindex equal makes the first onPageSelected for this same page
        // a no-op.
        outindex = index;
        setListener();
    }

    private void setListener() {
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //当viewPager滑动的时候调用
            }

            @Override
            public void onPageSelected(int position) {
                //当viewPager被选中的时候调用
                index = position;
                // setView22 sets outindex before it calls setCurrentItem, so the callback that
                // call triggers finds equal values and stops here. For example, tapping settings
                // sets index to 1, setView22 makes outindex 1, then onPageSelected(1) sees 1 == 1
                // and does not recurse.
                if (index != outindex) {
                    setView22();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 状态有三个：0（什么都没做），1（开始滑动），2（滑动结束）
            }
        });
        rl_task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the tab that is already selected is ignored.
                if (!tv_task.isSelected()) {
                    index = 0;
                    setView22();
                }
            }
        });

        rl_mine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!tv_mine.isSelected()) {
                    index = 1;
                    setView22();
                }
            }
        });
    }

    private void setView22() {
        try {
            // Callers only get here when index differs from outindex; with equal values the same
            // view would be selected and then deselected.
            textViews[index].setSelected(true);
            textViews[outindex].setSelected(false);
            outindex = index;
            vp.setCurrentItem(index);
            // The third tab's text and icon are reset to the unselected look in both branches.
            if (index == 0) {
                tv_task.setTextColor(mContext.getResources().getColor(R.color.text_5blue));
                tv_mine.setTextColor(mContext.getResources().getColor(R.color.text_7));
                tv_biao.setTextColor(mContext.getResources().getColor(R.color.text_7));
                iv_task.setImageResource(R.mipmap.task_ok_new);
                iv_mine.setImageResource(R.mipmap.mine_no_new);
                iv_biao.setImageResource(R.mipmap.main_bottom_biao_nosel);
            } else if (index == 1) {
                tv_task.setTextColor(mContext.getResources().getColor(R.color.text_7));
                tv_mine.setTextColor(mContext.getResources().getColor(R.color.text_5blue));
                tv_biao.setTextColor(mContext.getResources().getColor(R.color.text_7));
                iv_task.setImageResource(R.mipmap.task_no_new);
                iv_biao.setImageResource(R.mipmap.main_bottom_biao_nosel);
                iv_mine.setImageResource(R.mipmap.mine_ok_new);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindData() {

        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        int densityDpi = dm.widthPixels;
        int densityDpi2 = dm.heightPixels;
        XLog.d("当前手机 分辨率是==" + densityDpi + "X" + densityDpi2);
        // Draws a shadowed white background behind the bottom bar, with radius and shadow sizes
        // converted from dp.
        ShadowDrawable.setShadowDrawable(rl_bottom, Color.parseColor("#ffffff"), dpToPx(6), Color.parseColor("#99dddddd"), dpToPx(5), 0, -5);

        checkPhonePermission();

    }

    private void checkPhonePermission() {
        mPermissionList.clear();//清空没有通过的权限
        //逐个判断你要的权限是否已经通过
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);//添加还未授予的权限
            }
        }
        //申请权限
        if (mPermissionList.size() > 0) {//有权限没有通过，需要申请
            // Only the missing permissions are requested, in one call under
            // PERMISSION_REQUEST_CODE, so if all are already granted no dialog appears.
            ActivityCompat.requestPermissions(this, mPermissionList.toArray(new String[mPermissionList.size()]), PERMISSION_REQUEST_CODE);
        }
    }

    private int dpToPx(int dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel using the system density. For
        // example, 6dp at density 3.0 gives 18.5, which is cast to 18.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        XLog.d("点击了返回按钮");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onResume() {
        super.onResume();
        XLog.d("首页界面==onResume");
        // Runs on every resume, not only on the first launch.
        UpdateApp.check(mContext);
    }

    @Override
    protected void onDestroy() {
        // Cleared only if it still points to this activity, so a newer instance that has already
        // replaced it is not wiped.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
