/*
 * Ranking screen with two tabs: a ViewPager holding PaiBangDayFragment at page 0 and
 * PaiBangAllFragment at page 1, two title TextViews and two underline views. setview builds the
 * pager and selects tab 0. setListener routes both swipes and title taps into setView22, which
 * keeps the selected title, the current page and the visible underline in step. index holds the
 * wanted tab and outindex the tab currently shown; setView22 reads both, then sets outindex to
 * index.
 */
package teco.meterintall.view.mineFragment.activity.paibang;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import teco.meterintall.R;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.view.mineFragment.activity.paibang.fragment.PaiBangAllFragment;
import teco.meterintall.view.mineFragment.activity.paibang.fragment.PaiBangDayFragment;

public class PaibangActivity extends AutoActivity {
    private ImageView iv_back;
    TextView tv_no_title, tv_ok_title;
    View view_line_no, view_line_ok;
    ViewPager vp;
    /**
     * List order fixes page positions, and textViews uses the same order, so textViews[i] is the
     * title of page i.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private TextView[] textViews = new TextView[2];
    /**
     * index and outindex both start at 0 and only ever take the values 0 or 1.
     */
    private int index = 0;
    private int outindex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paibang);
        iv_back = (ImageView) findViewById(R.id.iv_back_bang);
        tv_no_title = (TextView) findViewById(R.id.bang_title_one);
        tv_ok_title = (TextView) findViewById(R.id.bang_title_two);
        view_line_no = findViewById(R.id.bang_v1);
        view_line_ok = findViewById(R.id.bang_v2);
        vp = (ViewPager) findViewById(R.id.vp_viewPager_bang);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // setview must come after the findViewById calls because it copies the title views into
        // textViews.
        setview();
        setListener();
    }

    private void setListener() {
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // When setView22 itself calls setCurrentItem, this fires with i already equal to
                // outindex, so the check prevents a second pass.
                index = i;
                if (index != outindex) {
                    setView22();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        tv_no_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping an already selected title does nothing; tapping the second title sets
                // index to 1, and setView22 then selects textViews[1], deselects textViews[0],
                // moves to page 1 and shows view_line_ok.
                if (!tv_no_title.isSelected()) {
                    index = 0;
                    setView22();
                }
            }
        });
        tv_ok_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!tv_ok_title.isSelected()) {
                    index = 1;
                    setView22();
                }
            }
        });
    }

    private void setView22() {
        // Callers only come here when index differs from outindex; if they were equal, the second
        // setSelected would clear the title just selected.
        try {
            textViews[index].setSelected(true);
            textViews[outindex].setSelected(false);
            outindex = index;
            vp.setCurrentItem(index);
            if (index == 0) {
                view_line_no.setVisibility(View.VISIBLE);
                view_line_ok.setVisibility(View.GONE);
            } else {
                view_line_ok.setVisibility(View.VISIBLE);
                view_line_no.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setview() {
        fragments.add(new PaiBangDayFragment());
        fragments.add(new PaiBangAllFragment());
        textViews[0] = tv_no_title;
        textViews[1] = tv_ok_title;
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
        // Starts on page 0 with title 0 selected and outindex synced, so the first change
        // deselects the right title.
        vp.setCurrentItem(index);
        textViews[index].setSelected(true);
        outindex = index;
    }
}
