/*
 * Connects a PressureFragment to its layout: the constructor looks up each view by id, stores it
 * in the fragment's fields and routes the three buttons' clicks to the fragment's single
 * onViewClicked. unbind undoes all of this once. The binding keeps its own references to the
 * clicked views so their listeners can still be removed after the fragment's fields are nulled.
 */
package teco.meterintall.view.taskFragment.task_Install.pressure;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import teco.meterintall.R;
import teco.meterintall.widget.MyChartView;
import teco.meterintall.widget.RulerView;

/**
 * 打压
 */


public class PressureFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the bindings as already cleared.
     */
    private PressureFragment target;

    public PressureFragment_ViewBinding(final PressureFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception when the layout lacks the id or the view
        // has another type, so the layout and these fields must change together.
        target.meterNo = Utils.findRequiredViewAsType(source, R.id.meter_no, "field 'meterNo'", TextView.class);
        target.installResult = Utils.findRequiredViewAsType(source, R.id.install_result, "field 'installResult'", TextView.class);
        target.household = Utils.findRequiredViewAsType(source, R.id.household, "field 'household'", TextView.class);
        target.installationPersonnel = Utils.findRequiredViewAsType(source, R.id.installation_personnel, "field 'installationPersonnel'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        // Clickable views are fetched first as plain Views so the same reference can be cast into
        // the field and also kept for unbinding.
        view = Utils.findRequiredView(source, R.id.last, "field 'last' and method 'onViewClicked'");
        target.last = Utils.castView(view, R.id.last, "field 'last'", Button.class);
        view2131296955 = view;
        // All three buttons share onViewClicked, which therefore has to tell them apart by the
        // clicked view; the debouncing listener drops taps that arrive while an earlier one is
        // still pending.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.pressure, "field 'pressure' and method 'onViewClicked'");
        target.pressure = Utils.castView(view, R.id.pressure, "field 'pressure'", Button.class);
        view2131297231 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.upload_pic, "field 'btn_upload_pic' and method 'onViewClicked'");
        target.btn_upload_pic = Utils.castView(view, R.id.upload_pic, "field 'btn_upload_pic'", Button.class);
        view2131298121 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tv_meterbig = Utils.findRequiredViewAsType(source, R.id.tv_meterbig_new, "field 'tv_meterbig'", TextView.class);
        target.tv_metersmall = Utils.findRequiredViewAsType(source, R.id.tv_metersmall_new, "field 'tv_metersmall'", TextView.class);
        target.tv_value = Utils.findRequiredViewAsType(source, R.id.tv_value_new, "field 'tv_value'", TextView.class);
        target.im_approve = Utils.findRequiredViewAsType(source, R.id.approve_new, "field 'im_approve'", ImageView.class);
        target.charView = Utils.findRequiredViewAsType(source, R.id.charView_new, "field 'charView'", MyChartView.class);
        target.rulerView = Utils.findRequiredViewAsType(source, R.id.ruler_view, "field 'rulerView'", RulerView.class);
    }

    @Override
    public void unbind() {
        PressureFragment target = this.target;
        // Calling unbind twice throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that a second call hits the check above.
        this.target = null;

        target.meterNo = null;
        target.installResult = null;
        target.household = null;
        target.installationPersonnel = null;
        target.address = null;
        target.last = null;
        target.pressure = null;
        target.btn_upload_pic = null;

        target.tv_meterbig = null;
        target.tv_metersmall = null;
        target.tv_value = null;
        target.im_approve = null;
        target.charView = null;
        target.rulerView = null;
        // Listeners are detached through the stored views because the fragment's button fields
        // were already set to null above.
        view2131296955.setOnClickListener(null);
        view2131296955 = null;
        view2131297231.setOnClickListener(null);
        view2131297231 = null;
        view2131298121.setOnClickListener(null);
        view2131298121 = null;
    }

    /**
     * Kept only to detach the click listeners in unbind.
     */
    private View view2131296955;
    private View view2131297231;
    private View view2131298121;
}
