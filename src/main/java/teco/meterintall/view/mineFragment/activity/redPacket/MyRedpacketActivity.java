/*
 * Shows the user's red-packet balance and switches between two fragment pages through a ViewPager
 * and two tab labels. onCreate binds the views, requests the balance asynchronously, builds the
 * pager and then attaches listeners, and onRestart requests the balance again. Tab taps and page
 * swipes both pass through setView22, which uses the shared index and outindex fields to move the
 * highlight and the pager together. The withdraw button fetches the bound-account list, and the
 * reply decides whether the account binding screen or the withdrawal screen opens.
 */
package teco.meterintall.view.mineFragment.activity.redPacket;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.okhttp.OkHttpUtils;
import com.monians.xlibrary.okhttp.callback.FastjsonCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import teco.meterintall.R;
import teco.meterintall.api.API;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.utils.SharePrefer;
import teco.meterintall.view.mineFragment.activity.bean.BindCardListBean;
import teco.meterintall.view.mineFragment.activity.bean.MyRedPacketBean;
import teco.meterintall.view.mineFragment.activity.bind.BindListActivity;
import teco.meterintall.view.mineFragment.activity.redPacket.redfragment.RedPacketFragmentInstall;
import teco.meterintall.view.mineFragment.activity.redPacket.redfragment.RedPacketFragmentTui;
import teco.meterintall.widget.ProgressBarDialog;

/*******************
 * 我的红包
 *****************/
public class MyRedpacketActivity extends AutoActivity implements View.OnClickListener {

    private ImageView iv_back;

    private TextView tv_red_recoreder, tv_red_money, tv_install, tv_tui;
    private Button btn_tixian;

    ViewPager vp;

    /**
     * Pages in the order the pager shows them. Position i here must match textViews[i], because
     * setView22 uses the same value to index both.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private TextView[] textViews = new TextView[2];

    /**
     * index is the tab being moved to and outindex is the tab currently highlighted. They differ
     * only until setView22 copies one into the other.
     */
    private int index = 0;
    private int outindex = 0;

    private boolean isOne = false;

    public boolean isOne() {
        return isOne;
    }

    public void setOne(boolean one) {
        isOne = one;
    }

    private ProgressBarDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // init must run first, because getdata's callback writes to tv_red_money and setview uses
        // vp. Any exception during setup is only printed, which leaves the screen partly built.
        try {
            setContentView(R.layout.activity_my_redpacket);
            init();

            // The request is asynchronous, so the balance appears whenever the reply arrives,
            // which may be after the pager is built.
            getdata();

            setview();
            setListener();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setview() {
        fragments.add(new RedPacketFragmentInstall());
        fragments.add(new RedPacketFragmentTui());

        textViews[0] = tv_install;
        textViews[1] = tv_tui;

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
        // This runs before setListener adds the page-change listener, so the initial selection
        // triggers no setView22 call. Only the selected state is set here, not the colors that
        // setView22 applies.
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
                // Guards against re-entry. setView22 sets outindex before it calls
                // vp.setCurrentItem, so an onPageSelected triggered by that call sees equal values
                // and stops. A swipe from page 0 to page 1 gives index 1 and outindex 0, and runs
                // setView22 once.
                if (index != outindex) {
                    setView22();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // These listeners replace the activity-wide listener that init set on the two tabs,
        // because a view keeps one click listener. The isSelected check skips taps on the tab
        // already shown.
        tv_install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!tv_install.isSelected()) {
                    index = 0;
                    setView22();
                }
            }
        });

        tv_tui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!tv_tui.isSelected()) {
                    index = 1;
                    setView22();
                }
            }
        });

    }

    /**
     * Moves the highlight from outindex to index and shows that page. For example, tapping tv_tui
     * while on page 0 sets index to 1. textViews[1] becomes selected and textViews[0] deselected,
     * outindex becomes 1, and the pager moves to page 1.
     */
    private void setView22() {

        try {
            //背景和字体颜色的改变;
            textViews[index].setSelected(true);
            textViews[outindex].setSelected(false);


            outindex = index;
            vp.setCurrentItem(index);


            // Colors are also set by hand. The active tab gets the text_redpacket background with
            // bg_content text. The other tab loses its background and takes text_redpacket as its
            // text color.
            if (index == 0) {
                tv_install.setBackgroundColor(mContext.getResources().getColor(R.color.text_redpacket));
                tv_install.setTextColor(mContext.getResources().getColor(R.color.bg_content));

                tv_tui.setBackgroundDrawable(null);
                tv_tui.setTextColor(mContext.getResources().getColor(R.color.text_redpacket));

            } else {

                tv_tui.setBackgroundColor(mContext.getResources().getColor(R.color.text_redpacket));
                tv_tui.setTextColor(mContext.getResources().getColor(R.color.bg_content));

                tv_install.setBackgroundDrawable(null);
                tv_install.setTextColor(mContext.getResources().getColor(R.color.text_redpacket));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes the balance whenever the activity comes back after being stopped, for example
        // when returning from the screens that onClick opens.
        getdata();
    }

    private void init() {
        iv_back = (ImageView) findViewById(R.id.iv_red_back);
        tv_red_recoreder = (TextView) findViewById(R.id.tv_red_recoder);
        tv_red_money = (TextView) findViewById(R.id.tv_money_two);
        tv_install = (TextView) findViewById(R.id.tv_red_install);
        tv_tui = (TextView) findViewById(R.id.tv_red_tuigu);
        btn_tixian = (Button) findViewById(R.id.red_tixian);
        vp = (ViewPager) findViewById(R.id.vp_redpacket);

        tv_install.setOnClickListener(this);
        tv_tui.setOnClickListener(this);
        btn_tixian.setOnClickListener(this);

        iv_back.setOnClickListener(this);
        tv_red_recoreder.setOnClickListener(this);

        // Created here so that getBindList's callbacks can dismiss it.
        dialog = new ProgressBarDialog(mContext);
        dialog.setMessage("加载中");
    }


    private void getdata() {
        OkHttpUtils
                .get(API.myRedpacket)
                .params("LoginID", SharePrefer.readLoginID(mContext))
                .execute(new FastjsonCallback<MyRedPacketBean>(MyRedPacketBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, MyRedPacketBean bean, Request request, Response response) {

                        // Only code 1 updates the balance. Code 0 and any other code leave the
                        // previous text in place, and a network error in onError is only logged.
                        int res_code = bean.getRes_code();

                        switch (res_code) {
                            case 0://失败
                                XLog.d("我的红包数据 获取失败");
                                break;
                            case 1://成功
                                XLog.d("我的红包数据获取 成功");
                                tv_red_money.setText(bean.getRedMoney());
                                break;

                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        XLog.d("我的红包数据 获取失败 222");
                    }

                });
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Only the record link, the back arrow and the withdraw button reach this switch, because
        // setListener replaced the tab listeners.
        switch (view.getId()) {
            case R.id.tv_red_recoder://红包记录详情
                intent = new Intent(mContext, MyRedPacketRecoderActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_red_back: //返回
                finish();
                break;
            case R.id.red_tixian://提现
              // Withdrawal does not open directly; the bound-account list decides which screen
              // comes next.
              getBindList();

                break;
        }
    }


    /***************
     *获取绑定列表
     ****************/
    private void getBindList() {
        OkHttpUtils
                .get(API.bindCardList)
                .params("LoginID", SharePrefer.readLoginID(mContext))
                .execute(new FastjsonCallback<BindCardListBean>(BindCardListBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, BindCardListBean bean, Request request, Response response) {

                        int res_code = bean.getRes_code();

                        // Code 0 opens BindListActivity with isSelect passed as the string "false"
                        // and dismisses the dialog. Any code other than 0 or 1 starts nothing and
                        // leaves the dialog as it is.
                        switch (res_code) {
                            case 0://列表为空
                                XLog.d("账号  列表 数据 为空");

                                Intent intent1;
                                intent1 = new Intent(mContext, BindListActivity.class);
                                intent1.putExtra("isSelect", "false");
                                startActivity(intent1);
                                dialog.dismiss();
                                break;
                            case 1://成功
                                XLog.d("账号 列表获取 成功");

                                Intent intent;
                                // IsHave "1" opens TixianMoneyActivity, and an empty IsHave opens
                                // BindListActivity in the same way as code 0. Any other value
                                // starts nothing but still dismisses the dialog.
                                if (bean.getIsHave().equals("1")) {
                                    intent = new Intent(mContext, TixianMoneyActivity.class);
                                    startActivity(intent);
                                } else if (bean.getIsHave().equals("")) {
                                    intent = new Intent(mContext, BindListActivity.class);
                                    intent.putExtra("isSelect", "false");
                                    startActivity(intent);
                                }
                                dialog.dismiss();
                                break;

                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        // Failures are only logged, so no screen opens and the dialog is not
                        // dismissed.
                        XLog.d("账号 列表 获取失败 222");
                    }

                });
    }
}
