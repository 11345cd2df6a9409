/*
 * Shows two fragment pages in a ViewPager with two title tabs kept in step with the current page.
 * index is the tab to show and outindex the tab currently marked selected. Both swipes and title
 * taps go through setView22, which moves the selection, switches the page and recolours the titles
 * and underlines. The "userIds" intent extra is stored and handed out through getUserIds and
 * GetUserids.
 */
package teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.detaiList;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.monians.xlibrary.log.XLog;

import java.util.ArrayList;
import java.util.List;

import teco.meterintall.R;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.detaiList.detailListfragment.PressDetailFailerFragment;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.detaiList.detailListfragment.PressDetailOKFragment;
import teco.meterintall.view.newGasActivity.newLouGasActivity.installSonList.model.InstallDetailList;
import teco.meterintall.widget.ProgressBarDialog;

/**
 * 技改任务详情列表
 */

public class JGInstallDetailListActivity extends AutoActivity implements View.OnClickListener, InstallDetailList {
    private ImageView iv_back;
    private ProgressBarDialog processDialog;
    ViewPager vp;
    /**
     * Page 0 is PressDetailOKFragment and page 1 is PressDetailFailerFragment; this order must
     * match textViews.
     */
    private List<Fragment> fragments = new ArrayList<>();

    TextView tv_one_title, tv_two_title;
    /**
     * Indexed the same way as the pages, so one index picks both a page and its title.
     */
    private TextView[] textViews = new TextView[2];
    /**
     * setView22 selects textViews[index], deselects textViews[outindex], then makes them equal.
     * Outside a switch the two values are the same.
     */
    private int index = 0;
    private int outindex = 0;
    private String userIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jginstall_detail_list);
        iv_back = (ImageView) findViewById(R.id.iv_back_new_detail_JG);
        XLog.d("技改任务详情列表 获取的UserIDs===" + getIntent().getStringExtra("userIds"));
        // Null if the launching intent has no "userIds" extra.
        userIds = getIntent().getStringExtra("userIds");
        iv_back.setOnClickListener(this);
        processDialog = new ProgressBarDialog(mContext);
        processDialog.setMessage("加载中");
        tv_one_title = (TextView) findViewById(R.id.install_title_one_JG);
        view_line_one = findViewById(R.id.install_v1_JG);

        tv_two_title = (TextView) findViewById(R.id.install_title_two_JG);
        view_line_two = findViewById(R.id.install_v2_JG);
        vp = (ViewPager) findViewById(R.id.vp_install_new22_JG);
        // setview attaches the adapter and marks the first title selected before any listener is
        // registered.
        setview();
        setListener();
    }

    public String getUserIds() {
        return userIds;
    }

    public void setUserIds(String userIds) {
        this.userIds = userIds;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_new_detail_JG:
                finish();
                break;
        }
    }

    /**
     * These are underline views assigned in onCreate; setView22 shows only the one under the
     * selected title.
     */
    View view_line_one, view_line_two;

    private void setListener() {
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                XLog.d("滑动ViewPager ,,,,onPageScrolled");
            }

            @Override
            public void onPageSelected(int position) {
                // After a swipe, index differs from outindex and setView22 runs. When setView22
                // itself calls setCurrentItem, outindex already equals the new position, so the
                // check stops a second pass.
                index = position;
                if (index != outindex) {
                    setView22();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                XLog.d("滑动ViewPager ,,,,onPageScrolled  2222");
            }
        });
        tv_one_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the already-selected title does nothing; otherwise the page switch is
                // left to setView22.
                if (!tv_one_title.isSelected()) {
                    index = 0;
                    setView22();
                }
            }
        });
        tv_two_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!tv_two_title.isSelected()) {
                    index = 1;
                    setView22();
                }
            }
        });
    }

    private void setview() {
        fragments.add(new PressDetailOKFragment());
        fragments.add(new PressDetailFailerFragment());

        textViews[0] = tv_one_title;
        textViews[1] = tv_two_title;
        // getItem returns the pre-built fragment from the list, so there are always two pages.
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
        // index is 0 here, so page 0 and the first title start selected. Colours and underlines
        // stay as the layout sets them until the first setView22.
        vp.setCurrentItem(index);
        textViews[index].setSelected(true);
        outindex = index;
    }

    private void setView22() {
        try {
            // outindex is updated before setCurrentItem so that the onPageSelected callback fired
            // by it sees index equal to outindex.
            textViews[index].setSelected(true);
            textViews[outindex].setSelected(false);
            outindex = index;
            vp.setCurrentItem(index);
            // Index 0 shows the first underline and colours the first title text_blue_new and the
            // second text_10; index 1 does the reverse.
            if (index == 0) {
                view_line_one.setVisibility(View.VISIBLE);
                view_line_two.setVisibility(View.GONE);
                tv_one_title.setTextColor(mContext.getResources().getColor(R.color.text_blue_new));
                tv_two_title.setTextColor(mContext.getResources().getColor(R.color.text_10));
            } else if (index == 1) {
                view_line_one.setVisibility(View.GONE);
                view_line_two.setVisibility(View.VISIBLE);
                tv_one_title.setTextColor(mContext.getResources().getColor(R.color.text_10));
                tv_two_title.setTextColor(mContext.getResources().getColor(R.color.text_blue_new));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This satisfies InstallDetailList and returns the same intent value as getUserIds.
     */
    @Override
    public String GetUserids() {
        return userIds;
    }
}
