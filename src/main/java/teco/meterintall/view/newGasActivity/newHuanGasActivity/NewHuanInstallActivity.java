/*
 * Hosts two fragment pages in a ViewPager, labelled unfinished and finished, with a title tab for
 * each whose selection, colour and underline follow the page being shown. index holds the page
 * wanted and outindex the page last drawn; swipes and tab clicks both set index and call
 * setView22, which moves the tab selection from outindex to index and turns the pager. setview
 * runs before setListener, so textViews and the adapter are filled before any listener can call
 * setView22. A separate row opens CreateTaskJGActivity with a bundle.
 */
package teco.meterintall.view.newGasActivity.newHuanGasActivity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.monians.xlibrary.utils.XIntents;

import java.util.ArrayList;
import java.util.List;

import teco.meterintall.R;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.CreateTaskJGActivity;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.fragment.NoGaiFinishFragment;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.fragment.OKGaiFinishFragment;

public class NewHuanInstallActivity extends AutoActivity {
    private ImageView iv_back;
    private RelativeLayout rl_to_install;
    TextView tv_no_title;
    TextView tv_ok_title;
    View view_line_no;
    View view_line_ok;
    ViewPager vp;
    /**
     * Position 0 is NoGaiFinishFragment and position 1 is OKGaiFinishFragment; textViews uses the
     * same positions, so slot i is the tab for page i.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private TextView[] textViews = new TextView[2];
    /**
     * Both indexes stay 0 or 1, because they come only from the two tab clicks or from pager
     * positions of a two-page adapter.
     */
    private int index=0;
    private int outindex=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_huan_install);
        iv_back = (ImageView) findViewById(R.id.iv_back_new_huan);
        tv_no_title = (TextView) findViewById(R.id.install_title_one);
        tv_ok_title = (TextView) findViewById(R.id.install_title_two);
        view_line_no = findViewById( R.id.install_v1 );
        view_line_ok = findViewById( R.id.install_v2 );
        rl_to_install = (RelativeLayout) findViewById(R.id.rl_fast_install_JG111);
        vp = (ViewPager) findViewById( R.id.vp_install_new_huan );
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rl_to_install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b=new Bundle();
                // The extra is passed as is under the key isHaveAdres for CreateTaskJGActivity to
                // read.
                b.putString("isHaveAdres","000");
                XIntents.startActivity(mContext, CreateTaskJGActivity.class,b);
            }
        });
        setview();
        setListener();
    }

    private void setListener() {
        vp.addOnPageChangeListener( new ViewPager.OnPageChangeListener() {
            //得到当前索引
            @Override
            public void onPageSelected(int position) {
                // The outindex check stops a second redraw: a tab click on tab 1 sets outindex to
                // 1 inside setView22, then setCurrentItem(1) fires this callback with position 1,
                // and since index equals outindex nothing more runs.
                index = position;
                if (index != outindex){
                    setView22();
                }
            }


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        } );
        tv_no_title.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tab that is already selected does nothing, so setView22 never runs
                // with index equal to outindex from a click.
                if (!tv_no_title.isSelected()){
                    index = 0;
                    setView22();
                }
            }
        } );
        tv_ok_title.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!tv_ok_title.isSelected()){
                    index = 1;
                    setView22();
                }
            }
        } );
    }

    private void setView22() {
        // Any exception is printed and swallowed, so the rest of that update is skipped without
        // crashing the screen.
        try {
            // outindex is updated before setCurrentItem so that the onPageSelected call it
            // triggers sees no change.
            textViews[index].setSelected(true);
            textViews[outindex].setSelected(false);
            outindex = index;
            vp.setCurrentItem(index);
            // Page 0 shows the first tab's underline and blue text and greys the second; any other
            // index does the reverse, and the active tab's label is set again each time.
            if( index == 0){
                view_line_no.setVisibility( View.VISIBLE );
                view_line_ok.setVisibility( View.GONE );
                tv_no_title.setTextColor( mContext.getResources().getColor( R.color.text_blue_new ) );
                tv_ok_title.setTextColor( mContext.getResources().getColor( R.color.text_10 ) );
                tv_no_title.setText("未完成");
            }else {
                view_line_ok.setVisibility( View.VISIBLE );
                view_line_no.setVisibility( View.GONE );
                tv_ok_title.setTextColor( mContext.getResources().getColor( R.color.text_blue_new ) );
                tv_no_title.setTextColor( mContext.getResources().getColor( R.color.text_10 ) );
                tv_ok_title.setText("已完成");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setview() {
        fragments.add(new NoGaiFinishFragment());
        fragments.add(new OKGaiFinishFragment());
        textViews[0] = tv_no_title;
        textViews[1] = tv_ok_title;
        // The adapter hands back the prebuilt fragments by position, so getCount is 2 and getItem
        // never creates new fragments.
        vp.setAdapter( new FragmentPagerAdapter( getSupportFragmentManager() ) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get( position );
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        } );
        // index is still 0 here, so the first page and its tab start selected; syncing outindex
        // means a first swipe to page 1 differs from it and triggers setView22.
        vp.setCurrentItem( index );
        textViews[index].setSelected( true );
        outindex = index;
    }
}
