/*
 * Runs a four-step gas meter installation flow: one of four fragments fills a single container,
 * and a progress bar is recolored to match. onBindData reads the "isHaveAdres" intent extra to
 * choose an entry path. The path either jumps straight to the first step or fetches the household
 * detail and passes its meter state code through switchMeterStatus. That method maps the code to a
 * fragment index for switchFragment and a bar position for setStepView. The back icon and back key
 * read the stage stored in SharePrefer to step back or to clear the saved keys and finish.
 */
package teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.monians.xlibrary.log.XLog;

import java.util.ArrayList;
import java.util.List;

import me.lanmezo.okhttp.OkHttp;
import me.lanmezo.okhttp.callback.JsonCallback;
import me.lanmezo.okhttp.exception.OkHttpException;

import okhttp3.Call;

import teco.meterintall.R;
import teco.meterintall.api.API;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.base.BaseActivity;
import teco.meterintall.bean.UserInfoHisBean;
import teco.meterintall.utils.NetWorkUtil;
import teco.meterintall.utils.SharePrefer;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.bean.JGBigDetailOneBean;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.bean.JGUserInfoDetailBean;
import teco.meterintall.view.taskFragment.task_Install.MeterInsContract;
import teco.meterintall.view.taskFragment.task_Install.MeterInsPresenter;

public class JGInstallGasActivity extends BaseActivity<MeterInsPresenter> implements MeterInsContract.View {
    /**
     * Set in onBindView and cleared in onDestroy only while it still points at this activity, so a
     * newer screen keeps its reference when an older one is destroyed.
     */
    public static JGInstallGasActivity instance;
    /**
     * Positions 0 to 3 follow the add order in onBindView, and switchMeterStatus relies on those
     * indexes, so reordering the adds changes which screen each status shows.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Last fragment placed in the container; switchFragment compares against it to skip a replace
     * of the fragment already shown.
     */
    private Fragment mCurrentFragment;
    /**
     * These view fields are filled by JGInstallGasActivity_ViewBinding by id, so they must stay
     * non-private for it to assign them.
     */
    ImageView iv_back;

    TextView tv_title;
    LinearLayout ll_two_new;

    TextView tv_pro_bind2;
    TextView tv_pro_test2;
    TextView tv_pro_press2;
    TextView tv_pro_installOk2;
    ImageView iv_one_new;
    ImageView iv_two_new;
    ImageView iv_third_new;
    ImageView iv_four_new;
    View line_one1_new;
    View line_one2_new;
    View line_two1_new;
    View line_two2_new;
    View line_threen1_new;
    View line_threen2_new;
    private ProgressDialog mprogressDialog;
    private Context mContext;
    private String userIds;//住户ID
    private JGBigDetailOneBean detailNoBean;//待完成跳转-平台工单跳转
    /**
     * Set only when getDetail gets res_code 1; until then getJGUserDetailInfo returns null.
     */
    private JGUserInfoDetailBean userInfoHisBeanes;

    @Override
    public void onBindView(View view, Bundle savedInstanceState) {
       instance=this;
        // The application context is used for SharePrefer, color lookups and the ProgressDialog in
        // this class.
        mContext = getApplicationContext();
        // Index 0 is the first step, 1 serves codes "4" and "5", 2 serves "6", and 3 serves "7",
        // "8" and "15".
        fragments.add(new JGVeriftyGasFragment());
        fragments.add(new JGTestGasFragment());
        fragments.add(new JGPressGasFragment());
        fragments.add(new JGInstallOKFragment());
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored stage names the step on screen; from the first stage, back clears the
                // saved user id, source and stage, then closes the screen.
                if (SharePrefer.readJGFragment(mContext).equals("one")){
                    SharePrefer.saveJGUserids(mContext,"");
                    SharePrefer.saveJGFrom(mContext,"");
                    SharePrefer.saveJGFragment(getContext(),"");
                    finish();
                }else  if (SharePrefer.readJGFragment(mContext).equals("two")){
                    // Stage "two" goes back to fragment 0 with bar position 1, the same as status
                    // code "3".
                    switchMeterStatus("3");
                }else  if (SharePrefer.readJGFragment(mContext).equals("third")){
                    // Stage "third" goes back through code "5" to fragment 1 with bar position 4.
                    switchMeterStatus("5");
                }else  if (SharePrefer.readJGFragment(mContext).equals("four")){
                    // Stage "four" goes back through code "6" to fragment 2 with bar position 5;
                    // any other stored value, including empty, makes the icon do nothing.
                    switchMeterStatus("6");
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_jginstall_gas;
    }

    @Override
    public void onBindData() {
        NetWorkUtil.netWorkCheckType(getActivity());
        // Only the message is set here; the language choice follows AutoActivity.yuyan, with "zh"
        // giving Chinese text.
        mprogressDialog = new ProgressDialog(mContext);
        if (AutoActivity.yuyan.equals("zh")) {
            mprogressDialog.setMessage("正在上传");
        } else {
            mprogressDialog.setMessage("Uploading");
        }
        XLog.d("获取的燃气表号=="+getIntent().getStringExtra("serialNo"));
        // The extra picks the entry path; a value matching none of "000", "1", "11" or "110"
        // leaves the container with no fragment.
        if (getIntent().getStringExtra("isHaveAdres").equals("000")){
            //从"快捷安装"进入
            detailNoBean= (JGBigDetailOneBean) getIntent().getSerializableExtra("Class");
            XLog.d("从 快捷安装 进入 ");
            // The quick-install path skips the server and starts at the first step with bar
            // position 1.
            switchMeterStatus("3");
        }else if (getIntent().getStringExtra("isHaveAdres").equals("1")){
            //从"其他完成界面"进入
            userIds=getIntent().getStringExtra("UserIds");
            XLog.d("从 其他完成界面 进入 传递的Userid=="+userIds);
            getDetail(userIds);
        }else if (getIntent().getStringExtra("isHaveAdres").equals("11")){
            //从平台单发进入
            detailNoBean= (JGBigDetailOneBean) getIntent().getSerializableExtra("Class");
            // For platform dispatch the user id comes from the serialized bean rather than a
            // "UserIds" extra, so the bean must be present.
            userIds=detailNoBean.getUserIDs();
            Log.d("info","从平台单发进入 传递的Userid=="+userIds);
            getDetail(userIds);
        }else if (getIntent().getStringExtra("isHaveAdres").equals("110")){
            //从待完成进入
            userIds=getIntent().getStringExtra("UserIds");
            XLog.d("从待完成进入 传递的Userid=="+userIds);
            getDetail(userIds);
        }
    }

    /**
     * 获取订单信息
     *
     * @param userIds
     */
    private void getDetail(String userIds) {
        // GETs the detail for one user id; the tag ties the request to this activity, and the
        // callback drives which step is shown.
        OkHttp.getInstance().get(API.GetGasCddDetails)
                .param("UserID", userIds)
                .tag(this)
                .enqueue(new JsonCallback<JGUserInfoDetailBean>() {
                    @Override
                    public void onSuccess(JGUserInfoDetailBean response) {
                        // Only res_code 1 stores the response and moves the screen; any other code
                        // shows the server message and leaves the screen as it was.
                        if (response.getRes_code() == 1) {
                            userInfoHisBeanes = response;
                            //  填充页面详情
                            if (response.getDataList().size() == 0) {
                                switchMeterStatus("3");
                            } else {
                                switchMeterStatus(response.getMeterState());
                            }
                        } else {
                            showToast(response.getRes_msg());
                        }
                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        // A network or parse failure only shows a localized toast, so no fragment
                        // is placed if this was the first load.
                        showToast(AutoActivity.yuyan.equals("zh") ? "获取详情失败" : "Failed to load details");
                    }
                });

    }

    /**
     * Maps a status code to a fragment and a bar position: "3" gives 0 and 1, "4" gives 1 and 3,
     * "5" gives 1 and 4, "6" gives 2 and 5, "7" gives 3 and 6, and "8" and "15" give 3 and 8.
     * Unknown codes change nothing.
     */
    private void switchMeterStatus(String meterStatus) {
        switch (meterStatus) {
            case "3":
                switchFragment(0);
                setStepView(1);
                break;
            case "4":
                switchFragment(1);
                setStepView(3);
                break;
            case "5":
                switchFragment(1);
                setStepView(4);
                break;
            case "6":
                switchFragment(2);
                setStepView(5);
                break;
            case "7":
                switchFragment(3);
                setStepView(6);
                break;
            case "8":
                switchFragment(3);
                setStepView(8);
                break;
            case "15":
                switchFragment(3);
                setStepView(8);
                break;
        }
    }

    @Override
    public void setStepView(int position) {
        // Each stage icon shows point_install when not reached, default_icon when current and
        // complted when done; text and connector lines switch between select and select_no.
        // Positions 2 and 7 are not produced by switchMeterStatus.
        switch (position) {//判断安装步骤进度
            // First step current, every later stage pending.
            case 1:
                tv_title.setText("基本信息");

                // Positions 1 to 3 don't set the press label, the fourth icon or the third pair of
                // lines, so those keep whatever an earlier call set.
                tv_pro_bind2.setTextColor(mContext.getResources().getColor(R.color.text_blue_new));
                iv_one_new.setImageResource(R.mipmap.default_icon);
                line_one1_new.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));
                line_one2_new.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));

                tv_pro_test2.setTextColor(mContext.getResources().getColor(R.color.select_no));
                tv_pro_installOk2.setTextColor(mContext.getResources().getColor(R.color.select_no));
                iv_two_new.setImageResource(R.mipmap.point_install);
                iv_third_new.setImageResource(R.mipmap.point_install);
                line_two1_new.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));
                line_two2_new.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));

                break;
            // Same as position 1, except the first icon already shows complted while its lines
            // stay unselected.
            case 2:
                tv_title.setText("基本信息");

                tv_pro_bind2.setTextColor(mContext.getResources().getColor(R.color.text_blue_new));
                iv_one_new.setImageResource(R.mipmap.complted);
                line_one1_new.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));
                line_one2_new.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));

                tv_pro_test2.setTextColor(mContext.getResources().getColor(R.color.select_no));
                tv_pro_installOk2.setTextColor(mContext.getResources().getColor(R.color.select_no));
                iv_two_new.setImageResource(R.mipmap.point_install);
                iv_third_new.setImageResource(R.mipmap.point_install);
                line_two1_new.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));
                line_two2_new.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));
                break;
            // Communication test current: first stage done with lines selected, second icon marked
            // current.
            case 3:
                tv_title.setText("通讯测试");

                tv_pro_bind2.setTextColor(mContext.getResources().getColor(R.color.text_blue_new));
                iv_one_new.setImageResource(R.mipmap.complted);
                line_one1_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                line_one2_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));

                tv_pro_test2.setTextColor(mContext.getResources().getColor(R.color.select));
                tv_pro_installOk2.setTextColor(mContext.getResources().getColor(R.color.select_no));
                iv_two_new.setImageResource(R.mipmap.default_icon);
                iv_third_new.setImageResource(R.mipmap.point_install);
                line_two1_new.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));
                line_two2_new.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));
                break;
            // Test done with its icon complted, press stage still pending, and the third and
            // fourth stage views reset to unselected.
            case 4:
                tv_title.setText("通讯测试");

                tv_pro_bind2.setTextColor(mContext.getResources().getColor(R.color.text_blue_new));
                iv_one_new.setImageResource(R.mipmap.complted);
                line_one1_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                line_one2_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));

                tv_pro_test2.setTextColor(mContext.getResources().getColor(R.color.select));
                tv_pro_press2.setTextColor(mContext.getResources().getColor(R.color.select_no));
                tv_pro_installOk2.setTextColor(mContext.getResources().getColor(R.color.select_no));
                iv_two_new.setImageResource(R.mipmap.complted);
                iv_third_new.setImageResource(R.mipmap.point_install);
                line_two1_new.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));
                line_two2_new.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));
                line_threen1_new.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));
                line_threen2_new.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));
                iv_four_new.setImageResource(R.mipmap.point_install);
                break;
            // Press test current: the second lines become selected and the third icon shows
            // default_icon.
            case 5:
                tv_title.setText("打压测试");

                tv_pro_bind2.setTextColor(mContext.getResources().getColor(R.color.text_blue_new));
                iv_one_new.setImageResource(R.mipmap.complted);
                line_one1_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                line_one2_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));

                tv_pro_test2.setTextColor(mContext.getResources().getColor(R.color.select));
                tv_pro_press2.setTextColor(mContext.getResources().getColor(R.color.select));
                tv_pro_installOk2.setTextColor(mContext.getResources().getColor(R.color.select_no));
                iv_two_new.setImageResource(R.mipmap.complted);
                iv_third_new.setImageResource(R.mipmap.default_icon);
                line_two1_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                line_two2_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                line_threen1_new.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));
                line_threen2_new.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));
                iv_four_new.setImageResource(R.mipmap.point_install);
                break;
            // Press done with the third lines selected; the fourth icon is not set here and keeps
            // its previous image.
            case 6:
                tv_title.setText("打压测试");

                tv_pro_bind2.setTextColor(mContext.getResources().getColor(R.color.text_blue_new));
                iv_one_new.setImageResource(R.mipmap.complted);
                line_one1_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                line_one2_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));

                tv_pro_test2.setTextColor(mContext.getResources().getColor(R.color.select));
                tv_pro_press2.setTextColor(mContext.getResources().getColor(R.color.select));
                tv_pro_installOk2.setTextColor(mContext.getResources().getColor(R.color.select_no));
                iv_two_new.setImageResource(R.mipmap.complted);
                iv_third_new.setImageResource(R.mipmap.complted);
                line_two1_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                line_two2_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                line_threen1_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                line_threen2_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                break;

            // Installation current: all lines selected and the fourth icon shows default_icon.
            case 7:
                tv_title.setText("开始安装");

                tv_pro_bind2.setTextColor(mContext.getResources().getColor(R.color.text_blue_new));
                iv_one_new.setImageResource(R.mipmap.complted);
                line_one1_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                line_one2_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));

                tv_pro_test2.setTextColor(mContext.getResources().getColor(R.color.select));
                tv_pro_press2.setTextColor(mContext.getResources().getColor(R.color.select));
                tv_pro_installOk2.setTextColor(mContext.getResources().getColor(R.color.select));
                iv_two_new.setImageResource(R.mipmap.complted);
                iv_third_new.setImageResource(R.mipmap.complted);
                iv_four_new.setImageResource(R.mipmap.default_icon);
                line_two1_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                line_two2_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                line_threen1_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                line_threen2_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));

                break;
            // Every stage is complete; the third pair of lines is not set here and keeps the color
            // an earlier position gave it.
            case 8:
                XLog.d("测试安装完成了     来了 ");
                tv_title.setText("安装完成");

                tv_pro_bind2.setTextColor(mContext.getResources().getColor(R.color.text_blue_new));
                iv_one_new.setImageResource(R.mipmap.complted);
                line_one1_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                line_one2_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));

                tv_pro_test2.setTextColor(mContext.getResources().getColor(R.color.select));
                tv_pro_press2.setTextColor(mContext.getResources().getColor(R.color.select));
                tv_pro_installOk2.setTextColor(mContext.getResources().getColor(R.color.select));
                iv_two_new.setImageResource(R.mipmap.complted);
                iv_third_new.setImageResource(R.mipmap.complted);
                iv_four_new.setImageResource(R.mipmap.complted);
                line_two1_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                line_two2_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));

                break;
        }
    }

    @Override
    public void switchFragment(int index) {
        // The index must be 0 to 3, or get throws IndexOutOfBoundsException; the same fragment
        // instance is reused each time its index is chosen.
        Fragment targetFragment = fragments.get(index);
        if (mCurrentFragment != targetFragment) {
            mCurrentFragment = targetFragment;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Fades the new fragment in and the old one out during the replace.
            transaction.setCustomAnimations(android.R.anim.fade_in, R.anim.fade_out);
            // commit schedules the transaction rather than running it at once, so the new fragment
            // is not attached when this method returns.
            transaction.replace(R.id.fragment_new, targetFragment).commit();
        }
    }

    @Override
    public JGBigDetailOneBean getNoFinishBean() {
        // Non-null only after the "000" or "11" entry paths read the serialized bean.
        return detailNoBean;
    }

    @Override
    public JGUserInfoDetailBean getJGUserDetailInfo() {
        return userInfoHisBeanes;
    }

    @Override
    public UserInfoHisBean getUserDetailInfo() {
        // Always null; the detail this screen loads is exposed through getJGUserDetailInfo.
        return null;
    }

    @Override
    public String getIsPingTai() {
        // Returns "0" or "1" only when "isHaveAdres" is "0": "isPing" of "0" gives "0" and any
        // other value gives "1". Every other entry path yields an empty string.
        String s ="";
        if (getIntent().getStringExtra("isHaveAdres").equals("0")){
            if (getIntent().getStringExtra("isPing").equals("0")) {
                s = "0";
            } else {
                s = "1";
            }
        }
        return s;
    }

    @Override
    public String getSerialNo() {
        // Read from the intent on each call, so it reflects whatever the caller passed as
        // "serialNo".
        return getIntent().getStringExtra("serialNo");
    }

    @Override
    public String getDTUNo() {
        return null;
    }

    @Override
    public String getUserID() {
        // Comes from SharePrefer rather than the userIds field, so it is empty after either back
        // path clears it.
        return SharePrefer.readJGUserids(mContext);
    }

    @Override
    public String getIsNorC() {
        return null;
    }

    @Override
    public void Upload(List<String> mImglist, String type) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu visible.
        getMenuInflater().inflate(R.menu.menu_meterins, menu);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key clears the same three keys as the first-stage back icon at every stage,
        // then finishes; the event still goes on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SharePrefer.saveJGUserids(mContext,"");
            SharePrefer.saveJGFrom(mContext,"");
            SharePrefer.saveJGFragment(getContext(),"");
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The guard keeps a newer activity's reference from being cleared when an older one is
        // destroyed later.
        if (instance == this) {
            instance = null;
        }
    }

}
