/*
 * Shows a two-page screen where a ViewPager holds two fragments and two title TextViews act as its
 * tabs. onBindView builds the pager and marks the starting title in initView, then wires swipes
 * and title taps in setListener. Both of those paths end in setView22. That method relies on two
 * shared fields: index is the page to show and outindex is the page last shown, so it can clear
 * the old title, select the new one and move the pager. onBindData asks the presenter for update
 * info with fixed arguments.
 */
package teco.meterintall.view.taskFragment.task_jian;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.monians.xlibrary.utils.XIntents;

import java.util.ArrayList;
import java.util.List;

import teco.meterintall.R;
import teco.meterintall.base.BaseActivity;
import teco.meterintall.bean.UpdateBean;
import teco.meterintall.view.taskFragment.task_jian.fragment.XunjianNoFragment;
import teco.meterintall.view.taskFragment.task_jian.fragment.XunjianOKFragment;

public class XunJianActivity extends BaseActivity<JianPresenter> implements JianContactrt.View {
    ImageView iv_back;
    TextView tv_add;
    TextView tv_no_title;
    View view_line_no;
    TextView tv_ok_title;
    View view_line_ok;
    ViewPager vp;
    /**
     * Page order here matches textViews, so a single index picks both a page and its title.
     */
    private List<Fragment> fragments =new ArrayList<>();
    private TextView[] textViews=new TextView[2];
    /**
     * index is the page being switched to and outindex the page currently marked selected;
     * setView22 acts on both and then makes them equal.
     */
    private int  index=0;
    private int outindex=0;
    private UpdateBean updateBean;


    /**
     * Counts appended to the title labels in setView22; with str_no = 3 the first title reads its
     * label followed by (3).
     */
    private int str_no;
    private int str_ok;

    @Override
    public int getLayoutId() {
        return R.layout.activity_xun_jian;
    }

    @Override
    public void getSerialNo(UpdateBean result) {

    }

    @Override
    public void onBindView(View view, Bundle savedInstanceState) {
        // initView fills fragments and textViews, which the handlers added by setListener and
        // setView22 index into.
        initView();
        setListener();

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XIntents.startActivity(mContext,AddXunjianActivity.class);
            }
        });
    }

    @Override
    public void onBindData() {
        getPresenter().getUpdateInfo("Android", "glt");
        getData();
    }

    private void getData() {



    }
    private void initView() {

        fragments.add(new XunjianNoFragment());
        fragments.add(new XunjianOKFragment());

        textViews[0]=tv_no_title;
        textViews[1]=tv_ok_title;

        // The adapter hands back the fragment instances held in the list, so each page is always
        // the object created above.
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

        // Only the selected flag is set at start; underline visibility, colors and count text
        // change only when setView22 runs on a later switch.
        vp.setCurrentItem(index);
        textViews[index].setSelected(true);
        outindex=index;

    }

    private void setListener() {
        vp.addOnPageChangeListener(new  ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                index = position;
                // Stops repeated work: when a title tap runs setView22, outindex already equals
                // the new position by the time the pager reports it, so setView22 is not run
                // again.
                if (index!=outindex) {
                    setView22();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tv_no_title.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the title that is already selected does nothing; otherwise the target
                // page is set and setView22 performs the switch.
                if (!tv_no_title.isSelected()){
                    index=0;
                    setView22();
                }
            }
        });

        tv_ok_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!tv_ok_title.isSelected()){
                    index=1;
                    setView22();
                }
            }
        });
    }

    private void setView22() {
        try {
            // The new title is selected before the old one is cleared, and outindex is updated
            // before setCurrentItem so the page callback sees no change. For example, on page 0 a
            // tap on the second title gives index 1 and outindex 0; this selects title 1, clears
            // title 0, sets outindex to 1 and moves the pager.
            textViews[index].setSelected(true);
            textViews[outindex].setSelected(false);
            outindex=index;
            vp.setCurrentItem(index);
            // Page 0 shows the first underline and highlights the first title with its count; any
            // other index highlights the second.
            if (index == 0) {
                view_line_no.setVisibility(View.VISIBLE);
                view_line_ok.setVisibility(View.GONE);
                tv_no_title.setTextColor(mContext.getResources().getColor(R.color.text_blue_new));
                tv_ok_title.setTextColor(mContext.getResources().getColor(R.color.text_10));
                tv_no_title.setText("未完成(" + str_no + ")");
            } else {
                view_line_ok.setVisibility(View.VISIBLE);
                view_line_no.setVisibility(View.GONE);
                tv_ok_title.setTextColor(mContext.getResources().getColor(R.color.text_blue_new));
                tv_no_title.setTextColor(mContext.getResources().getColor(R.color.text_10));
                tv_ok_title.setText("已完成(" + str_ok + ")");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


}
