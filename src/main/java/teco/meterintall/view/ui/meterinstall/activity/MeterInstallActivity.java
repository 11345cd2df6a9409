/*
 * Runs the meter installation flow. One container shows one of four fragments at a time, and a
 * HorizontalStepView marks progress through four labelled stages. onCreate maps the step code to a
 * page number and an indicator position, then shows both. Each fragment reports its confirm action
 * through callbacks registered in initView. These call switchStep to change the visible page and
 * showSetpView to move the indicator. mCurrent records the visible fragment, so each switch hides
 * it and adds or shows the next one.
 */
package teco.meterintall.view.ui.meterinstall.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import teco.meterintall.R;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.view.ui.meterinstall.HorizontalStepView;
import teco.meterintall.view.ui.meterinstall.fragment.InsComFragment;
import teco.meterintall.view.ui.meterinstall.fragment.InsPushingFragment;
import teco.meterintall.view.ui.meterinstall.fragment.InsTestFragment;
import teco.meterintall.view.ui.meterinstall.fragment.MesCheckFragment;

/**
 * 安装流程管理的类
 */
public class MeterInstallActivity extends AutoActivity implements View.OnClickListener {
    private FragmentManager fm;
    /**
     * 当前的步骤
     */
    private String Step;
    /**
     * 当前步骤的选中状态
     */
    private int nCurIndex = 1;
    /**
     * Indicator position, which can differ from the page in nCurIndex. For step "6" the page is 4
     * and the indicator is 3.
     */
    private int mstepindex = 1;
    /**
     * Null until the first switch. switchFragment treats null as "add the first fragment without
     * hiding anything".
     */
    private Fragment mCurrent;
    private Fragment mCommonFragmentOne;

    private InsComFragment insComFragment;
    private InsPushingFragment insPushingFragment;
    private InsTestFragment insTestFragment;
    private MesCheckFragment mesCheckFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meterins);
        initView();
        // fm must be assigned before switchStep, which calls fm.beginTransaction.
        fm = getSupportFragmentManager();
        showSetpView(mstepindex);
        switchStep(nCurIndex);
    }

    private void initView() {
        //获取步骤
        Step = "3";
        Log.e("TAG", "步骤----" + Step);
        if (Step.equals("3")) {
            nCurIndex = 1;
            mstepindex = 1;
        } else if (Step.equals("4")) {
            nCurIndex = 2;
            mstepindex = 2;
        } else if (Step.equals("5")) {
            nCurIndex = 3;
            mstepindex = 3;
        } else if (Step.equals("6")) {
            nCurIndex = 4;
            mstepindex = 3;
        } else if (Step.equals("7")) {
            nCurIndex = 4;
            mstepindex = 4;
        } else if (Step.equals("8")) {
            nCurIndex = 4;
            mstepindex = 4;
        }
        // Each fragment is created once and reused. Switching only hides and shows them.
        insComFragment = new InsComFragment();
        insPushingFragment = new InsPushingFragment();
        insTestFragment = new InsTestFragment();
        mesCheckFragment = new MesCheckFragment();

        //测试页的回调，切换页面
        insTestFragment.setOnConfirmClickListenerSingle(new OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                switchStep(1);
                showSetpView(1);
            }
        });
        // insTestFragment gets listeners of two types. Both send the target NUM to the page and
        // the indicator alike.
        insTestFragment.setOnConfirmClickListener(new OnConfirmClickListenerScan() {
            @Override
            public void onConfirmClickScan(int NUM) {
                switchStep(NUM);
                showSetpView(NUM);
            }
        });
        insTestFragment.setOnConfirmClickListener(new OnConfirmClickListenerNext() {
            @Override
            public void onConfirmClickNext(int NUM) {
                switchStep(NUM);
                showSetpView(NUM);
            }
        });

        mesCheckFragment.setOnConfirmClickListener(new OnConfirmClickListenerScan() {
            @Override
            public void onConfirmClickScan(int NUM) {
                // For step "8" the page goes to 2 (the test fragment) while the indicator jumps to
                // 4.
                if (Step.equals("8")) {
                    switchStep(2);
                    showSetpView(4);
                } else {
                    switchStep(NUM);
                    showSetpView(NUM);
                }
            }
        });
        insPushingFragment.setOnConfirmClickListener(new OnConfirmClickListenerScan() {
            @Override
            public void onConfirmClickScan(int NUM) {
                switchStep(NUM);
                showSetpView(NUM);
            }
        });
        // The next action moves to page NUM but always puts the indicator at 4.
        insPushingFragment.setOnConfirmClickListener(new OnConfirmClickListenerNext() {
            @Override
            public void onConfirmClickNext(int NUM) {
                switchStep(NUM);
                showSetpView(4);
            }
        });
    }

    /**
     * 隐藏Fragment
     */
    private void hideFragment(Fragment number, FragmentTransaction ft1) {

        if (number != null) {
            ft1.hide(number);
        }
    }

    /**
     * 切换当前页面
     */
    private void switchStep(int type) {
        nCurIndex = type;
        fm.beginTransaction();
        // Pages map as follows: 1 is mesCheckFragment, 2 insTestFragment, 4 insPushingFragment and
        // 5 insComFragment. Any other value, such as 3, updates nCurIndex but leaves the visible
        // fragment as it was.
        switch (type) {
            case 1:
                switchFragment(mCurrent, mesCheckFragment);
                break;
            case 2:
                switchFragment(mCurrent, insTestFragment);
                break;
            case 4:
                switchFragment(mCurrent, insPushingFragment);
                break;
            case 5:
                switchFragment(mCurrent, insComFragment);
                break;
        }
    }


    /**
     * 切换Fragment控制显示
     */
    private void switchFragment(Fragment from,Fragment to){
        // A null from means first display, so the target is added. A null target does nothing.
        if(from==null||to==null){
            if(from==null&&to!=null){
                getSupportFragmentManager().beginTransaction().add(R.id.fragment,to).commitAllowingStateLoss();
                mCurrent=to;
            }
            return;
        }

        FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
        // Switching to the visible fragment does nothing. A fragment already added is shown rather
        // than added again, since a fragment can be added only once.
        if(mCurrent!=to){
            if(!to.isAdded()){
                // commitAllowingStateLoss lets the switch commit even after the state has been
                // saved, but such a change may not be restored.
                transaction.hide(from).add(R.id.fragment,to).commitAllowingStateLoss();
            }else{
                transaction.hide(from).show(to).commitAllowingStateLoss();
            }
            mCurrent=to;
        }
    }


    /**
     * 展示步骤
     */
    private void showSetpView(int index) {

        List<String> list = new ArrayList<>();
        list.add("安装绑定");
        list.add("安装测试");
        list.add("安装打压");
        list.add("安装完成");

        // Looked up on every call. index marks the stage in progress among the four labels, and
        // every line and text colour uses R.color.select.
        HorizontalStepView stepView = (HorizontalStepView) findViewById(R.id.stepView);
        stepView
                .setStepsViewIndicatorComplectingPosition(index)
                .setStepViewTexts(list)
                .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(this, R.color.select))
                .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(this, R.color.select))
                .setStepViewComplectedTextColor(ContextCompat.getColor(this, R.color.select))
                .setStepViewUnComplectedTextColor(ContextCompat.getColor(this, R.color.select))
                .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(this, R.mipmap.complted))
                .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(this, R.mipmap.default_icon))
                .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(this, R.mipmap.default_icon));

    }




    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * A no-argument confirm callback. The Scan and Next variants below carry the target page
     * number NUM.
     */
    public interface OnConfirmClickListener {
        void onConfirmClick();
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    private OnConfirmClickListener onConfirmClickListener;

    public interface OnConfirmClickListenerScan {
        public void onConfirmClickScan(int NUM);
    }

    public interface OnConfirmClickListenerNext {
        public void onConfirmClickNext(int NUM);
    }
}
