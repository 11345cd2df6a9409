/*
 * Shows three tabs, each a title with an underline, above a ViewPager that pages three fragments
 * in fixed order. The userIds string arrives as the "userIds" Intent extra in onCreate and is
 * handed out through getUserIds and through GetUserids, the InstallDetailList method. Tab clicks
 * and page swipes both set index and then call setView22. setView22 moves the selection from
 * outindex to index, turns the pager to that page, and recolors the titles and underlines.
 * onCreate must look up the views before setview and setListener run, since both use the fields it
 * fills.
 */
package teco.meterintall.view.newGasActivity.newLouGasActivity.installSonList;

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
import teco.meterintall.view.newGasActivity.newLouGasActivity.installSonList.fragment.NoTestFragment;
import teco.meterintall.view.newGasActivity.newLouGasActivity.installSonList.fragment.TestFialerFragment;
import teco.meterintall.view.newGasActivity.newLouGasActivity.installSonList.fragment.TestOkFragment;
import teco.meterintall.view.newGasActivity.newLouGasActivity.installSonList.model.InstallDetailList;

public class NewInstallListCdActivity extends AutoActivity implements InstallDetailList {
    private ImageView iv_back;
    TextView tv_one_title, tv_two_title, tv_threen_title; //item标题
    View view_line_one, view_line_two, view_line_threen; //item 下边的横线
    ViewPager vp;
    /**
     * Pager pages in order: positions 0, 1 and 2 map to the three fragments, matching the three
     * entries of textViews.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private TextView[] textViews = new TextView[3]; //tv_one_title, tv_two_title, tv_threen_title
    /**
     * Position of the tab being shown or requested. It must stay within 0..2 because it indexes
     * textViews.
     */
    private int index = 0;
    /**
     * Position last applied by setview or setView22. Comparing it with index tells whether a tab
     * change still needs to be drawn.
     */
    private int outindex = 0;
    private String userIds;

    public String getUserIds() {
        return userIds;
    }

    public void setUserIds(String userIds) {
        this.userIds = userIds;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_install_list_cd);
        iv_back = (ImageView) findViewById(R.id.iv_back_new_list);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_one_title = (TextView) findViewById(R.id.install_title_one);
        view_line_one = findViewById(R.id.install_v1);

        tv_two_title = (TextView) findViewById(R.id.install_title_two);
        view_line_two = findViewById(R.id.install_v2);

        tv_threen_title = (TextView) findViewById(R.id.install_title_third);
        view_line_threen = findViewById(R.id.install_v3);
        vp = (ViewPager) findViewById(R.id.vp_install_new22);


        XLog.d("获取的地址UserID==" + getIntent().getStringExtra("userIds"));
        // getStringExtra returns null when the extra is absent, so userIds and GetUserids may be
        // null.
        this.userIds = getIntent().getStringExtra("userIds");
        setUserIds(userIds);
        // setview runs before setListener so the adapter and textViews are in place before any
        // callback can fire.
        setview();
        setListener();

    }

    private void setListener() {
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                XLog.d("滑动ViewPager ,,,,onPageScrolled");
            }

            @Override
            public void onPageSelected(int position) {
                // A swipe arrives here with the new page. On the tab-click path setView22 has
                // already set outindex to this position, so the check below skips a second redraw.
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
            public void onClick(View v) {
                // An already selected title is ignored, so tapping the current tab does nothing.
                if (!tv_one_title.isSelected()) {
                    index = 0;
                    setView22();
                }
            }
        });

        tv_two_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!tv_two_title.isSelected()) {
                    index = 1;
                    setView22();
                }
            }
        });

        tv_threen_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!tv_threen_title.isSelected()) {
                    index = 2;
                    setView22();
                }
            }
        });
    }

    private void setview() {
        fragments.add(new NoTestFragment());
        fragments.add(new TestOkFragment());
        fragments.add(new TestFialerFragment());
        textViews[0] = tv_one_title;
        textViews[1] = tv_two_title;
        textViews[2] = tv_threen_title;
        // The adapter hands out the fragment instances created above, by position. getCount
        // follows the list size, which is three here.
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
        // index is 0 at this point, so the first tab and page show first. Only the selected flag
        // is set here; the first tab's underline and color come from the layout, not from
        // setView22.
        vp.setCurrentItem(index);
        textViews[index].setSelected(true);
        outindex = index;
    }

    /**
     * Applies the tab in index: selects its title, deselects the old one at outindex, then pages
     * the ViewPager.
     */
    private void setView22() {
        try {
            textViews[index].setSelected(true);
            textViews[outindex].setSelected(false);
            // outindex moves before setCurrentItem, so a page-selected callback for this same
            // position sees index equal to outindex and does not run this method again. For
            // example, tapping the third title sets index to 2 and outindex becomes 2, so
            // onPageSelected(2) then skips.
            outindex = index;

            vp.setCurrentItem(index);
            // Only 0 and 1 are tested; any other index falls to the else branch and highlights the
            // third tab.
            if (index == 0) {
                view_line_one.setVisibility(View.VISIBLE);
                view_line_two.setVisibility(View.GONE);
                view_line_threen.setVisibility(View.GONE);
                tv_one_title.setTextColor(mContext.getResources().getColor(R.color.text_blue_new));
                tv_two_title.setTextColor(mContext.getResources().getColor(R.color.text_10));
                tv_threen_title.setTextColor(mContext.getResources().getColor(R.color.text_10));
            } else if (index == 1) {
                view_line_one.setVisibility(View.GONE);
                view_line_two.setVisibility(View.VISIBLE);
                view_line_threen.setVisibility(View.GONE);
                tv_one_title.setTextColor(mContext.getResources().getColor(R.color.text_10));
                tv_two_title.setTextColor(mContext.getResources().getColor(R.color.text_blue_new));
                tv_threen_title.setTextColor(mContext.getResources().getColor(R.color.text_10));
            } else {
                view_line_one.setVisibility(View.GONE);
                view_line_two.setVisibility(View.GONE);
                view_line_threen.setVisibility(View.VISIBLE);
                tv_one_title.setTextColor(mContext.getResources().getColor(R.color.text_10));
                tv_two_title.setTextColor(mContext.getResources().getColor(R.color.text_10));
                tv_threen_title.setTextColor(mContext.getResources().getColor(R.color.text_blue_new));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public String GetUserids() {
        return userIds;
    }
}
