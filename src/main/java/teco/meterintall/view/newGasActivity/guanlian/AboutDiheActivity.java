/*
 * Shows a two-tab screen, with a ViewPager holding two fragments and two title TextViews acting as
 * tabs. setview fills the fragment list and the textViews array, attaches the adapter and marks
 * page 0 as selected. setListener then links swipes and tab taps to setView22. setView22 keeps the
 * tab selection, underline, title colours and pager position in step. setview must run before
 * setListener, because the handlers index into textViews.
 */
package teco.meterintall.view.newGasActivity.guanlian;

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
import teco.meterintall.view.newGasActivity.guanlian.fragment.DiheGasFragment;
import teco.meterintall.view.newGasActivity.guanlian.fragment.MozuSIMFragment;

public class AboutDiheActivity extends AutoActivity{
    private ImageView iv_back;
    TextView tv_no_title,tv_ok_title;
    ViewPager vp;
    View view_line_no,view_line_ok;
    /**
     * Holds pages in position order: index 0 is the DiheGasFragment page and index 1 is the
     * MozuSIMFragment page.
     */
    private List<Fragment> fragments=new ArrayList<>();
    /**
     * Title views indexed by the same page position, so textViews[i] is the tab for
     * fragments.get(i).
     */
    private TextView[] textViews=new TextView[2];
    /**
     * index is the page being switched to and outindex is the page currently shown; setView22 uses
     * outindex to clear the old tab's selection.
     */
    private int index=0,outindex=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_dihe);
        iv_back=(ImageView)findViewById(R.id.iv_back_new_lou);
        tv_no_title=(TextView)findViewById(R.id.install_title_one);
        tv_ok_title=(TextView)findViewById(R.id.install_title_two);
        view_line_no=(View)findViewById(R.id.install_v1);
        view_line_ok=(View)findViewById(R.id.install_v2);
        vp=(ViewPager)findViewById(R.id.vp_install_new);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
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
                // A swipe records the new page, but the screen is redrawn only when it differs
                // from outindex. When setView22 itself moves the pager, outindex already equals
                // index, so this callback does not call setView22 again.
                index=position;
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
                // Tapping the tab that is already selected does nothing.
                if(tv_no_title.isSelected()) return;
                index=0;
                setView22();
            }
        });
        tv_ok_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tv_ok_title.isSelected()) return;
                index=1;
                setView22();
            }
        });
    }
    private void setView22(){
        try{
            // The new tab is selected before the old one is cleared, so if index equals outindex
            // the tab ends up unselected.
            textViews[index].setSelected(true);
            textViews[outindex].setSelected(false);
            // outindex is updated before setCurrentItem, so the onPageSelected callback fired by
            // that call sees index == outindex and skips a second redraw.
            outindex=index;
            vp.setCurrentItem(index);
            // With only two pages, any index other than 0 is treated as page 1: its underline is
            // shown and its title is coloured blue.
            if(index==0){
                view_line_no.setVisibility(View.VISIBLE);
                view_line_ok.setVisibility(View.GONE);
                tv_no_title.setTextColor(mContext.getResources().getColor(R.color.text_blue_new));
                tv_ok_title.setTextColor(mContext.getResources().getColor(R.color.text_10));
            }else {
                view_line_ok.setVisibility(View.VISIBLE);
                view_line_no.setVisibility(View.GONE);
                tv_ok_title.setTextColor(mContext.getResources().getColor(R.color.text_blue_new));
                tv_no_title.setTextColor(mContext.getResources().getColor(R.color.text_10));
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private void setview(){
        fragments.add(new DiheGasFragment());
        fragments.add(new MozuSIMFragment());
        textViews[0]=tv_no_title;
        textViews[1]=tv_ok_title;
        // The adapter serves pages straight from the fragments list, so the page count is the list
        // size, which is 2.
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
        // The first page is set up without colours or underline changes; setView22 applies those
        // on the first tab switch.
        vp.setCurrentItem(index);
        textViews[index].setSelected(true);
        outindex=index;
    }
}
