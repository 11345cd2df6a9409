/*
 * Looks up the views of JGInstallGasActivity's layout by resource id and stores them in the
 * activity's fields, then clears those fields again on unbind. The one-argument constructor passes
 * the activity's decor view to the two-argument constructor, so the whole window is searched, and
 * the two-argument constructor does every lookup. Each binding can be unbound only once, because
 * unbind nulls the held target before it clears the fields.
 */
package teco.meterintall.view.newGasActivity.newHuanGasActivity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import teco.meterintall.R;

public class JGInstallGasActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and kept only until unbind; a null value marks the binding as already
     * cleared.
     */
    private JGInstallGasActivity target;

    @UiThread
    public JGInstallGasActivity_ViewBinding(JGInstallGasActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JGInstallGasActivity_ViewBinding(JGInstallGasActivity target, View source) {
        this.target = target;

        // A required lookup throws an exception naming the field when the id is missing under
        // source, or when a typed lookup finds a view of another class. A layout change therefore
        // fails at bind time instead of leaving a null field for later.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back_JG_new, "field 'iv_back'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_installJG_new_title, "field 'tv_title'", TextView.class);

        target.ll_two_new = Utils.findRequiredViewAsType(source, R.id.ll_meter_pro_JG, "field 'll_two_new'", LinearLayout.class);
        target.tv_pro_bind2 = Utils.findRequiredViewAsType(source, R.id.pro_tv_bind_JG, "field 'tv_pro_bind2'", TextView.class);
        target.tv_pro_test2 = Utils.findRequiredViewAsType(source, R.id.pro_tv_test_JG, "field 'tv_pro_test2'", TextView.class);
        target.tv_pro_installOk2 = Utils.findRequiredViewAsType(source, R.id.pro_tv_install_ok_JG, "field 'tv_pro_installOk2'", TextView.class);

        target.iv_one_new = Utils.findRequiredViewAsType(source, R.id.iv_one_JG, "field 'iv_one_new'", ImageView.class);
        target.iv_two_new = Utils.findRequiredViewAsType(source, R.id.iv_two_JG, "field 'iv_two_new'", ImageView.class);
        target.iv_third_new = Utils.findRequiredViewAsType(source, R.id.iv_third_JG, "field 'iv_third_new'", ImageView.class);

        // The connector lines are stored as plain View, so no cast is checked for them.
        target.line_one1_new = Utils.findRequiredView(source, R.id.line_one1_JG, "field 'line_one1_new'");
        target.line_one2_new = Utils.findRequiredView(source, R.id.line_one2_JG, "field 'line_one2_new'");
        target.line_two1_new = Utils.findRequiredView(source, R.id.line_two1_JG, "field 'line_two1_new'");
        target.line_two2_new = Utils.findRequiredView(source, R.id.line_two2_JG, "field 'line_two2_new'");

    }

    @Override
    @CallSuper
    public void unbind() {
        JGInstallGasActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is nulled before its fields are cleared, so a second unbind hits the
        // exception above and does not write into the activity again.
        this.target = null;

        target.iv_back = null;
        target.tv_title = null;

        target.ll_two_new = null;
        target.tv_pro_bind2 = null;
        target.tv_pro_test2 = null;
        target.tv_pro_installOk2 = null;

        target.iv_one_new = null;
        target.iv_two_new = null;
        target.iv_third_new = null;
        target.line_one1_new = null;
        target.line_one2_new = null;
        target.line_two1_new = null;
        target.line_two2_new = null;
    }
}
