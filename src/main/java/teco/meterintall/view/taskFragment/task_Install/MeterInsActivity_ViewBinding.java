/*
 * Binds MeterInsActivity's view fields to views looked up by id, and clears them again in unbind.
 * The one-argument constructor roots the lookups at the activity window's decor view. The
 * two-argument form assigns every field through Utils.findRequiredView or findRequiredViewAsType,
 * which fail when an id is absent or the view has the wrong type; the quoted field description
 * identifies the culprit in that error. unbind nulls the same fields and drops the target, so the
 * binding can be cleared only once.
 */
package teco.meterintall.view.taskFragment.task_Install;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import teco.meterintall.R;

public class MeterInsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings have already been
   * cleared.
   */
  private MeterInsActivity target;

  public MeterInsActivity_ViewBinding(MeterInsActivity target) {
    // Using the decor view as the root lets any view in the window's content be found. The
    // activity's content view must already be set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public MeterInsActivity_ViewBinding(MeterInsActivity target, View source) {
    this.target = target;

    // Field names do not always match their ids. For example, iv_carame takes iv_carmer_one and
    // ll_one_huan takes ll_meter_pro, so search by id rather than field name when editing the
    // layout.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back_one, "field 'iv_back'", ImageView.class);
    target.iv_carame = Utils.findRequiredViewAsType(source, R.id.iv_carmer_one, "field 'iv_carame'", ImageView.class);
    target.tv_bind_title = Utils.findRequiredViewAsType(source, R.id.tv_bind_title, "field 'tv_bind_title'", TextView.class);
    target.ll_one_huan = Utils.findRequiredViewAsType(source, R.id.ll_meter_pro, "field 'll_one_huan'", LinearLayout.class);
    target.tv_pro_bind = Utils.findRequiredViewAsType(source, R.id.pro_tv_bind, "field 'tv_pro_bind'", TextView.class);
    target.tv_pro_test = Utils.findRequiredViewAsType(source, R.id.pro_tv_test, "field 'tv_pro_test'", TextView.class);
    target.tv_pro_press = Utils.findRequiredViewAsType(source, R.id.pro_tv_daya, "field 'tv_pro_press'", TextView.class);
    target.tv_pro_installOk = Utils.findRequiredViewAsType(source, R.id.pro_tv_install_ok, "field 'tv_pro_installOk'", TextView.class);
    target.ll_two_new = Utils.findRequiredViewAsType(source, R.id.ll_meter_pro_two, "field 'll_two_new'", LinearLayout.class);
    target.tv_pro_bind2 = Utils.findRequiredViewAsType(source, R.id.pro_tv_bind_new, "field 'tv_pro_bind2'", TextView.class);
    target.tv_pro_test2 = Utils.findRequiredViewAsType(source, R.id.pro_tv_test_new, "field 'tv_pro_test2'", TextView.class);
    target.tv_pro_installOk2 = Utils.findRequiredViewAsType(source, R.id.pro_tv_install_ok_new, "field 'tv_pro_installOk2'", TextView.class);
    target.iv_one_new = Utils.findRequiredViewAsType(source, R.id.iv_one_new, "field 'iv_one_new'", ImageView.class);
    target.iv_two_new = Utils.findRequiredViewAsType(source, R.id.iv_two_new, "field 'iv_two_new'", ImageView.class);
    target.iv_third_new = Utils.findRequiredViewAsType(source, R.id.iv_third_new, "field 'iv_third_new'", ImageView.class);
    // The plain findRequiredView is used for the line_ fields, which are typed as View, so no type
    // check is made and any view kind is accepted.
    target.line_one1_new = Utils.findRequiredView(source, R.id.line_one1_new, "field 'line_one1_new'");
    target.line_one2_new = Utils.findRequiredView(source, R.id.line_one2_new, "field 'line_one2_new'");
    target.line_two1_new = Utils.findRequiredView(source, R.id.line_two1_new, "field 'line_two1_new'");
    target.line_two2_new = Utils.findRequiredView(source, R.id.line_two2_new, "field 'line_two2_new'");
    target.iv_one = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'iv_one'", ImageView.class);
    target.iv_two = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'iv_two'", ImageView.class);
    target.iv_third = Utils.findRequiredViewAsType(source, R.id.iv_third, "field 'iv_third'", ImageView.class);
    target.iv_four = Utils.findRequiredViewAsType(source, R.id.iv_four, "field 'iv_four'", ImageView.class);
    // These six lines are paired off by one: line_one2 takes line_two1, line_two1 takes line_two2,
    // and so on through line_third2, which takes line_four. Renaming one id shifts which field
    // gets which view.
    target.line_one1 = Utils.findRequiredView(source, R.id.line_one, "field 'line_one1'");
    target.line_one2 = Utils.findRequiredView(source, R.id.line_two1, "field 'line_one2'");
    target.line_two1 = Utils.findRequiredView(source, R.id.line_two2, "field 'line_two1'");
    target.line_two2 = Utils.findRequiredView(source, R.id.line_third1, "field 'line_two2'");
    target.line_third1 = Utils.findRequiredView(source, R.id.line_third2, "field 'line_third1'");
    target.line_third2 = Utils.findRequiredView(source, R.id.line_four, "field 'line_third2'");
    target.rl_timer = Utils.findRequiredViewAsType(source, R.id.rl_timer, "field 'rl_timer'", RelativeLayout.class);
    // The title field is bound to tv_press_title, and timer must be a Chronometer in the layout or
    // the typed lookup fails.
    target.tv_timer_title = Utils.findRequiredViewAsType(source, R.id.tv_press_title, "field 'tv_timer_title'", TextView.class);
    target.timer = Utils.findRequiredViewAsType(source, R.id.chronometer_press, "field 'timer'", Chronometer.class);
  }

  @Override
  public void unbind() {
    MeterInsActivity target = this.target;
    // A second unbind call lands here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call hits the guard above even though
    // the local copy is still used below.
    this.target = null;

    // Each of the 32 fields assigned in the constructor is nulled here, so the activity no longer
    // references its views; a field added to one list must be added to the other.
    target.iv_back = null;
    target.iv_carame = null;
    target.tv_bind_title = null;
    target.ll_one_huan = null;
    target.tv_pro_bind = null;
    target.tv_pro_test = null;
    target.tv_pro_press = null;
    target.tv_pro_installOk = null;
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
    target.iv_one = null;
    target.iv_two = null;
    target.iv_third = null;
    target.iv_four = null;
    target.line_one1 = null;
    target.line_one2 = null;
    target.line_two1 = null;
    target.line_two2 = null;
    target.line_third1 = null;
    target.line_third2 = null;
    target.rl_timer = null;
    target.tv_timer_title = null;
    target.timer = null;
  }
}
