/*
 * Connects each view field of JGInstallGasActivity to its widget in the layout, and clears those
 * fields again on unbind. The constructor looks up every field by id under a root view, and the
 * lookups throw if an id is missing or has the wrong type. Each binding object can be unbound only
 * once.
 */
package teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import teco.meterintall.R;

public class JGInstallGasActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, which nulls it to mark the bindings as cleared.
     */
    private JGInstallGasActivity target;

    public JGInstallGasActivity_ViewBinding(JGInstallGasActivity target) {
        // Uses the window's decor view as the lookup root, so the layout must already be set when
        // this runs or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public JGInstallGasActivity_ViewBinding(JGInstallGasActivity target, View source) {
        this.target = target;

        // Typed lookups check and cast each view; the quoted text names the field in the error
        // raised when the id is absent from the layout.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back_JG_new, "field 'iv_back'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_installJG_new_title, "field 'tv_title'", TextView.class);
        target.ll_two_new = Utils.findRequiredViewAsType(source, R.id.ll_meter_pro_JG, "field 'll_two_new'", LinearLayout.class);
        target.tv_pro_bind2 = Utils.findRequiredViewAsType(source, R.id.pro_tv_bind_JG, "field 'tv_pro_bind2'", TextView.class);
        target.tv_pro_test2 = Utils.findRequiredViewAsType(source, R.id.pro_tv_test_JG, "field 'tv_pro_test2'", TextView.class);
        target.tv_pro_press2 = Utils.findRequiredViewAsType(source, R.id.pro_tv_press_ok_JG, "field 'tv_pro_press2'", TextView.class);
        target.tv_pro_installOk2 = Utils.findRequiredViewAsType(source, R.id.pro_tv_install_ok_JG, "field 'tv_pro_installOk2'", TextView.class);
        target.iv_one_new = Utils.findRequiredViewAsType(source, R.id.iv_one_JG, "field 'iv_one_new'", ImageView.class);
        target.iv_two_new = Utils.findRequiredViewAsType(source, R.id.iv_two_JG, "field 'iv_two_new'", ImageView.class);
        target.iv_third_new = Utils.findRequiredViewAsType(source, R.id.iv_third_JG, "field 'iv_third_new'", ImageView.class);
        target.iv_four_new = Utils.findRequiredViewAsType(source, R.id.iv_four_JG, "field 'iv_four_new'", ImageView.class);
        // The connector lines are bound as plain View because the activity only sets their
        // background color.
        target.line_one1_new = Utils.findRequiredView(source, R.id.line_one1_JG, "field 'line_one1_new'");
        target.line_one2_new = Utils.findRequiredView(source, R.id.line_one2_JG, "field 'line_one2_new'");
        target.line_two1_new = Utils.findRequiredView(source, R.id.line_two1_JG, "field 'line_two1_new'");
        target.line_two2_new = Utils.findRequiredView(source, R.id.line_two2_JG, "field 'line_two2_new'");
        target.line_threen1_new = Utils.findRequiredView(source, R.id.line_threen1_JG, "field 'line_threen1_new'");
        target.line_threen2_new = Utils.findRequiredView(source, R.id.line_threen2_JG, "field 'line_threen2_new'");
    }

    @Override
    public void unbind() {
        JGInstallGasActivity target = this.target;
        // A second unbind throws, so each binding can be released exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before the fields, so a later call sees the binding as
        // already released.
        this.target = null;

        target.iv_back = null;
        target.tv_title = null;
        target.ll_two_new = null;
        target.tv_pro_bind2 = null;
        target.tv_pro_test2 = null;
        target.tv_pro_press2 = null;
        target.tv_pro_installOk2 = null;
        target.iv_one_new = null;
        target.iv_two_new = null;
        target.iv_third_new = null;
        target.iv_four_new = null;
        target.line_one1_new = null;
        target.line_one2_new = null;
        target.line_two1_new = null;
        target.line_two2_new = null;
        target.line_threen1_new = null;
        target.line_threen2_new = null;
    }
}
