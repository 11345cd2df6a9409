package teco.meterintall.view.taskFragment.task_Install.test;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import teco.meterintall.R;

/**
 * 安装测试
 */


public class TestFragment_ViewBinding implements Unbinder {
    private TestFragment target;

    /**
     * Finds every required view in source and wires the three buttons to onViewClicked.
     */
    public TestFragment_ViewBinding(final TestFragment target, View source) {
        this.target = target;

        View view;
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.test, "field 'test' and method 'onViewClicked'");
        target.test = Utils.castView(view, R.id.test, "field 'test'", Button.class);
        view2131428376 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.last, "field 'last' and method 'onViewClicked'");
        target.last = Utils.castView(view, R.id.last, "field 'last'", Button.class);
        view2131296955 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
        target.next = Utils.castView(view, R.id.next, "field 'next'", Button.class);
        view2131297188 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.meterNo = Utils.findRequiredViewAsType(source, R.id.meter_no, "field 'meterNo'", TextView.class);
        target.household = Utils.findRequiredViewAsType(source, R.id.household, "field 'household'", TextView.class);
        target.installationPersonnel = Utils.findRequiredViewAsType(source, R.id.installation_personnel, "field 'installationPersonnel'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        target.testResult = Utils.findRequiredViewAsType(source, R.id.test_result, "field 'testResult'", TextView.class);
    }

    @Override
    public void unbind() {
        TestFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerview = null;
        target.test = null;
        target.last = null;
        target.next = null;
        target.meterNo = null;
        target.household = null;
        target.installationPersonnel = null;
        target.address = null;
        target.testResult = null;

        view2131428376.setOnClickListener(null);
        view2131428376 = null;
        view2131296955.setOnClickListener(null);
        view2131296955 = null;
        view2131297188.setOnClickListener(null);
        view2131297188 = null;
    }

    private View view2131428376;
    private View view2131296955;
    private View view2131297188;
}
