/*
 * Hosts a multi-step form: a container that shows one of two fragments at a time, above a
 * three-stage progress bar whose icons, lines and labels follow a step number. It implements
 * MeterInsContract.View, so collaborators drive it through switchFragment, setStepView and getters
 * that read the intent extras. onBindView publishes the static instance, keeps the application
 * context and builds the fragment list in index order. onBindData then reads "isHaveAdres",
 * "isPing" and "Class" to log the entry path, and for "000" or "0" it opens fragment 0 at step 1.
 * Both setStepView and switchFragment depend on what onBindView sets up.
 */
package teco.meterintall.view.newGasActivity.newHuanGasActivity.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.monians.xlibrary.log.XLog;

import java.util.ArrayList;
import java.util.List;

import teco.meterintall.R;
import teco.meterintall.base.BaseActivity;
import teco.meterintall.utils.NetWorkUtil;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.bean.JGBigDetailOneBean;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.fragment.JGPressGasFragment;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.fragment.JGVeriftyGasFragment;
import teco.meterintall.view.taskFragment.task_Install.MeterInsContract;
import teco.meterintall.view.taskFragment.task_Install.MeterInsPresenter;

/*
 * 安装表主页面
 */
public class JGInstallGasActivity extends BaseActivity<MeterInsPresenter> implements MeterInsContract.View {
    //当前的Fragment
    private Fragment mCurrentFragment;
    /**
     * A position in this list is the index that switchFragment takes: 0 is JGVeriftyGasFragment
     * and 1 is JGPressGasFragment, in the order onBindView adds them.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Filled only when isHaveAdres is "0", from the serializable "Class" extra. In every other
     * case it stays null, and getNoFinishBean returns null.
     */
    private JGBigDetailOneBean detailNoBean;


    /**
     * Static handle to the most recently bound instance. It is assigned in onBindView and
     * cleared in onDestroy.
     */
    public static JGInstallGasActivity instance;
    @BindView(R.id.iv_back_JG_new)
    ImageView iv_back;
    @BindView(R.id.title_installJG_new_title)
    TextView tv_title;

    @BindView(R.id.ll_meter_pro_JG)
    LinearLayout ll_two_new;

    //第一个步骤的控件
    @BindView(R.id.iv_one_JG)
    ImageView iv_one_new;
    @BindView(R.id.line_one1_JG)
    View line_one1_new;
    @BindView(R.id.line_one2_JG)
    View line_one2_new;
    @BindView(R.id.pro_tv_bind_JG)
    TextView tv_pro_bind2;
    @BindView(R.id.pro_tv_test_JG)
    TextView tv_pro_test2;

    //第二个步骤的控件
    @BindView(R.id.iv_two_JG)
    ImageView iv_two_new;
    @BindView(R.id.line_two1_JG)
    View line_two1_new;
    @BindView(R.id.line_two2_JG)
    View line_two2_new;
    @BindView(R.id.pro_tv_install_ok_JG)
    TextView tv_pro_installOk2;

    //第三个步骤的控件
    @BindView(R.id.iv_third_JG)
    ImageView iv_third_new;


    /**
     * The application context, set in onBindView. setStepView reads every color through it, so
     * setStepView needs onBindView to have run first.
     */
    private Context mContext;

    @Override
    public int getLayoutId() {
        return R.layout.activity_jginstall_gas;
    }

    @Override
    public void onBindView(View rootView, Bundle savedInstanceState) {
        instance = this;
        mContext = getApplicationContext();

        // The order of these adds fixes the indices used by switchMeterStatus: state "3" shows
        // index 0 and state "4" shows index 1.
        fragments.add(new JGVeriftyGasFragment());//定位读表计价
        fragments.add(new JGPressGasFragment());//压力

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JGInstallGasActivity.this.finish();
            }
        });
    }

    @Override
    public void onBindData() {
        NetWorkUtil.netWorkCheckType(getActivity());
        // The same "serialNo" extra is what getSerialNo later returns.
        XLog.d("获取的燃气表号==" + getIntent().getStringExtra("serialNo"));

        //根据条件判断进入的列表
        if (getIntent().getStringExtra("isHaveAdres").equals("000")) {
            XLog.d("创建任务 快捷安装 进入");
        } else if (getIntent().getStringExtra("isHaveAdres").equals("0")) {
            // Only this branch fills detailNoBean. The "Class" extra must carry a
            // JGBigDetailOneBean for the cast to succeed.
            detailNoBean = (JGBigDetailOneBean) getIntent().getSerializableExtra("Class");
            // isPing is only consulted on this path. A value of "0" and any other value differ
            // only in the log text here.
            if (getIntent().getStringExtra("isPing").equals("0")) {
                XLog.d("未完成列表进入 快捷安装的===" + detailNoBean.getUserIDs());
            } else {
                XLog.d("未完成列表进入 平台下发的===" + detailNoBean.getUserIDs());
            }
        } else {
            // Any other isHaveAdres value only logs here, and the state block below sets no
            // fragment or step for it.
            XLog.d("已完成列表 进入");
        }

        //初始化状态
        if (getIntent().getStringExtra("isHaveAdres").equals("000")) {
            //快捷安装 状态从开始开始
            switchMeterStatus("3");
        } else if (getIntent().getStringExtra("isHaveAdres").equals("0")) {
            // Gives the same starting state as the "000" entry: fragment 0 with step 1. Other
            // isHaveAdres values leave the container without a fragment and the step bar as laid
            // out in XML.
            switchMeterStatus("3");
        }

    }

    /**
     * 切换表的状态
     */
    private void switchMeterStatus(String meterState) {
        // Maps a state string to a fragment. State "3" gives fragment 0 plus step 1, and "4" gives
        // fragment 1 while leaving the step bar unchanged. Any string not listed does nothing.
        switch (meterState) {
            case "3":
                switchFragment(0);
                setStepView(1);
                break;
            case "4":
                switchFragment(1);
                break;
            case "5":
                switchFragment(2);
                break;
            case "6":
                switchFragment(2);
                break;
            case "7":
                switchFragment(2);
                break;
            case "8":
                switchFragment(2);
                break;
            case "15":
                switchFragment(2);
                break;
            default:
                break;

        }
    }

    /**
     * 步骤切换
     *
     * @param nCurIndex
     */
    @Override
    public void setStepView(int nCurIndex) {
        // Each case rewrites every indicator view, so the result depends only on nCurIndex and not
        // on the step shown before. Cases 1 and 2 differ only in the first icon, current or
        // completed. Cases 3 and 4 differ only in the second icon. Cases 5 and 7 are identical,
        // and cases 6 and 8 mark all three icons completed, with every line and the second and
        // third labels in the select color. Values outside 1–8 leave the bar untouched.
        switch (nCurIndex) {
            case 1://定位 读表绑定
                tv_pro_bind2.setTextColor(mContext.getResources().getColor(R.color.text_blue_new));//蓝色
                iv_one_new.setImageResource(R.mipmap.default_icon);
                line_one1_new.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));//灰色
                line_one2_new.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));

                tv_pro_test2.setTextColor(mContext.getResources().getColor(R.color.select_no));
                tv_pro_installOk2.setTextColor(mContext.getResources().getColor(R.color.select_no));

                iv_two_new.setImageResource(R.mipmap.point_install);
                iv_third_new.setImageResource(R.mipmap.point_install);
                line_two1_new.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));
                line_two2_new.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));
                break;
            case 2://压力完成
                tv_pro_bind2.setTextColor(mContext.getResources().getColor(R.color.text_blue_new));//蓝色
                iv_one_new.setImageResource(R.mipmap.complted);
                line_one1_new.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));//灰
                line_one2_new.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));

                tv_pro_test2.setTextColor(mContext.getResources().getColor(R.color.select_no));
                tv_pro_installOk2.setTextColor(mContext.getResources().getColor(R.color.select_no));

                iv_two_new.setImageResource(R.mipmap.point_install);
                iv_third_new.setImageResource(R.mipmap.point_install);
                line_two1_new.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));
                line_two2_new.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));
                break;
            case 3://读表中完成
                tv_pro_bind2.setTextColor(mContext.getResources().getColor(R.color.text_blue_new));//蓝色
                iv_one_new.setImageResource(R.mipmap.complted);
                line_one1_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));//蓝
                line_one2_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));

                tv_pro_test2.setTextColor(mContext.getResources().getColor(R.color.select));
                tv_pro_installOk2.setTextColor(mContext.getResources().getColor(R.color.select_no));//灰

                iv_two_new.setImageResource(R.mipmap.default_icon);
                iv_third_new.setImageResource(R.mipmap.point_install);
                line_two1_new.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));
                line_two2_new.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));
                break;
            case 4://压力写完成
                tv_pro_bind2.setTextColor(mContext.getResources().getColor(R.color.text_blue_new));//蓝色
                iv_one_new.setImageResource(R.mipmap.complted);
                line_one1_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                line_one2_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));

                tv_pro_test2.setTextColor(mContext.getResources().getColor(R.color.select));
                tv_pro_installOk2.setTextColor(mContext.getResources().getColor(R.color.select_no));

                iv_two_new.setImageResource(R.mipmap.complted);
                iv_third_new.setImageResource(R.mipmap.point_install);
                line_two1_new.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));
                line_two2_new.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));
                break;
            case 5://改造完成
                tv_pro_bind2.setTextColor(mContext.getResources().getColor(R.color.text_blue_new));//蓝色
                iv_one_new.setImageResource(R.mipmap.complted);
                line_one1_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));//蓝
                line_one2_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));

                tv_pro_test2.setTextColor(mContext.getResources().getColor(R.color.select));
                tv_pro_installOk2.setTextColor(mContext.getResources().getColor(R.color.select_no));//灰

                iv_two_new.setImageResource(R.mipmap.complted);
                iv_third_new.setImageResource(R.mipmap.point_install);
                line_two1_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                line_two2_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                break;
            case 6://关闸停气
                tv_pro_bind2.setTextColor(mContext.getResources().getColor(R.color.text_blue_new));//蓝色
                iv_one_new.setImageResource(R.mipmap.complted);
                line_one1_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));//蓝
                line_one2_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));

                tv_pro_test2.setTextColor(mContext.getResources().getColor(R.color.select));
                tv_pro_installOk2.setTextColor(mContext.getResources().getColor(R.color.select));

                iv_two_new.setImageResource(R.mipmap.complted);
                iv_third_new.setImageResource(R.mipmap.complted);
                line_two1_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                line_two2_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                break;
            case 7://安表中完成
                tv_pro_bind2.setTextColor(mContext.getResources().getColor(R.color.text_blue_new));//蓝色
                iv_one_new.setImageResource(R.mipmap.complted);
                line_one1_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));//蓝
                line_one2_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));

                tv_pro_test2.setTextColor(mContext.getResources().getColor(R.color.select));
                tv_pro_installOk2.setTextColor(mContext.getResources().getColor(R.color.select_no));//灰

                iv_two_new.setImageResource(R.mipmap.complted);
                iv_third_new.setImageResource(R.mipmap.point_install);
                line_two1_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                line_two2_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                break;
            case 8://安表完成
                XLog.d("测试安装完成了     来了 ");
                tv_pro_bind2.setTextColor(mContext.getResources().getColor(R.color.text_blue_new));//蓝色
                iv_one_new.setImageResource(R.mipmap.complted);
                line_one1_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));//蓝
                line_one2_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));

                tv_pro_test2.setTextColor(mContext.getResources().getColor(R.color.select));
                tv_pro_installOk2.setTextColor(mContext.getResources().getColor(R.color.select));//蓝

                iv_two_new.setImageResource(R.mipmap.complted);
                iv_third_new.setImageResource(R.mipmap.complted);
                line_two1_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                line_two2_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                break;

            default:
                break;
        }
    }

    /**
     * Fragment的切换
     *
     * @param index
     */
    @Override
    public void switchFragment(int index) {
        // index is a position in fragments as filled by onBindView.
        Fragment fragment = fragments.get(index);
        // The reference check skips the transaction when the requested fragment is already
        // current, so a repeated call does not replay the fade. Otherwise replace swaps out
        // whatever sits in R.id.fragment_new, and commit applies the change asynchronously.
        if (mCurrentFragment != fragment) {
            mCurrentFragment = fragment;
            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(android.R.anim.fade_in, R.anim.fade_out)
                    .replace(R.id.fragment_new, fragment)
                    .commit();
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared only when the static still points at this object, so destroying an older
        // instance after a newer one has bound does not wipe the newer reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * 菜单栏
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_meterins, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public JGBigDetailOneBean getNoFinishBean() {
        // Returns null unless the screen was entered with isHaveAdres "0".
        return detailNoBean;
    }

    @Override
    public String getSerialNo() {
        // Read from the intent on each call, so it always reflects the launching extra.
        return getIntent().getStringExtra("serialNo");
    }

    /**
     * This view supplies nothing for getIsNorC, getUserID or getDTUNo; each of them returns null.
     */
    @Override
    public String getIsNorC() {
        return null;
    }

    @Override
    public String getUserID() {
        return null;
    }

    @Override
    public String getDTUNo() {
        return null;
    }

    @Override
    public String getIsPingTai() {
        // Returns "" unless isHaveAdres is "0". In that case it returns "0" when isPing is "0" and
        // "1" otherwise. For example, isHaveAdres "0" with isPing "2" gives "1", and isHaveAdres
        // "000" gives "".
        String isPing = "";
        if (getIntent().getStringExtra("isHaveAdres").equals("0")) {

            if (getIntent().getStringExtra("isPing").equals("0")) {
                isPing = "0";
            } else {
                isPing = "1";
            }
        }
        return isPing;
    }
}
