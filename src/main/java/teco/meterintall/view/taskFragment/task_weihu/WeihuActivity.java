/*
 * Hosts WeiFinishNoFragment and WeiFinishOkFragment in a ViewPager under two tab titles, and asks
 * the presenter for update info when data binding starts. setview builds the pager and selects the
 * first title. setListener routes both swipes and title taps into setView22, which keeps the
 * selected title, pager page, underline, colours and title text in step. index holds the page
 * wanted and outindex the one last applied. Comparing them stops setView22 from running again on
 * the page change it triggers itself.
 */
package teco.meterintall.view.taskFragment.task_weihu;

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
import teco.meterintall.base.BaseActivity;
import teco.meterintall.bean.UpdateBean;
import teco.meterintall.view.taskFragment.task_jian.JianContactrt;
import teco.meterintall.view.taskFragment.task_jian.JianPresenter;
import teco.meterintall.view.taskFragment.task_weihu.fragment_is_finish.WeiFinishNoFragment;
import teco.meterintall.view.taskFragment.task_weihu.fragment_is_finish.WeiFinishOkFragment;

public class WeihuActivity extends BaseActivity<JianPresenter> implements JianContactrt.View {
    ImageView iv_back;
    TextView tv_no_title, tv_ok_title;
    View view_line_no, view_line_ok;
    ViewPager vp;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * str_no and str_ok are written into the title texts by setView22; nothing in this class
     * assigns them, so they appear as 0.
     */
    private int str_no, str_ok;
    /**
     * Maps page index to its title: 0 to tv_no_title and 1 to tv_ok_title. index and outindex must
     * stay within 0..1 to address it.
     */
    private TextView[] textViews = new TextView[2];
    private int index = 0;//显示第几个,第一个从0开始;默认从0开始
    /**
     * Page whose title is currently marked selected; setView22 deselects it before taking over the
     * new index.
     */
    private int outindex = 0;

    @Override
    public void onBindView(View view, Bundle savedInstanceState) {
        tv_no_title = (TextView) view.findViewById(R.id.wei_title_one);
        tv_ok_title = (TextView) view.findViewById(R.id.wei_title_two);
        view_line_no = (View) view.findViewById(R.id.wei_v1);
        view_line_ok = (View) view.findViewById(R.id.wei_v2);

        vp = (ViewPager) view.findViewById(R.id.vp_wei);
        iv_back = (ImageView) view.findViewById(R.id.iv_back_wei);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WeihuActivity.this.finish();
            }
        });
        setview();
        setListener();
    }

    @Override
    public void onBindData() {
        // Passes two fixed arguments to the presenter. How the reply reaches this view is decided
        // by the presenter, and getSerialNo does nothing with an UpdateBean.
        getPresenter().getUpdateInfo("Android", "glt");

    }

    private void setview() {
        fragments.add(new WeiFinishNoFragment());
        fragments.add(new WeiFinishOkFragment());

        textViews[0] = tv_no_title;
        textViews[1] = tv_ok_title;
        // The adapter returns the instances created once above rather than new ones, and its count
        // follows the list size, 2.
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
        // Starts on page 0 and marks only its title selected. setView22 is not called here, so
        // underline, colours and title text are left as they are.
        vp.setCurrentItem(index);
        textViews[index].setSelected(true);
        outindex = index;

    }

    private void setListener() {
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                index = position;
                if (index != outindex) {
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
                // A tap on the title already selected does nothing. Example: tapping tv_ok_title
                // while on page 0 sets index 1; setView22 then selects textViews[1], deselects
                // textViews[0], sets outindex to 1 and moves the pager to page 1.
                if (!tv_no_title.isSelected()) {
                    index = 0;
                    setView22();
                }
            }
        });
        tv_ok_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!tv_ok_title.isSelected()) {
                    index = 1;
                    setView22();
                }
            }
        });
    }

    private void setView22() {
        // The new title is selected and outindex updated before setCurrentItem, so the page
        // listener sees equal values. Any exception is printed and swallowed, which can leave the
        // titles switched but the underline or colours unchanged.
        try {
            textViews[index].setSelected(true);
            textViews[outindex].setSelected(false);
            outindex = index;
            vp.setCurrentItem(index);
            if (index == 0) {
                view_line_no.setVisibility(View.VISIBLE);
                view_line_ok.setVisibility(View.GONE);
                tv_no_title.setTextColor(mContext.getResources().getColor(R.color.text_blue_new));
                tv_ok_title.setTextColor(mContext.getResources().getColor(R.color.text_10));
                // Only the chosen tab's title text is rewritten, with its count in parentheses.
                tv_no_title.setText("未完成(" + str_no + ")");
            } else {
                view_line_ok.setVisibility(View.VISIBLE);
                view_line_no.setVisibility(View.GONE);
                tv_ok_title.setTextColor(mContext.getResources().getColor(R.color.text_blue_new));
                tv_no_title.setTextColor(mContext.getResources().getColor(R.color.text_10));
                tv_ok_title.setText("已完成("+str_ok+")");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getLayoutId() {
        return R.layout.activity_weihu;
    }

    @Override
    public void getSerialNo(UpdateBean updateBean) {

    }
}
