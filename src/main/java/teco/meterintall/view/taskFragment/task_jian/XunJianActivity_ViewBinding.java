/*
 * Connects XunJianActivity's view fields to layout views by id and clears them again. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches the
 * given view. Each lookup is required and typed, so a missing id or a view of another class fails
 * during construction instead of leaving a null field.
 */
package teco.meterintall.view.taskFragment.task_jian;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import teco.meterintall.R;

public class XunJianActivity_ViewBinding implements Unbinder {
  private XunJianActivity target;

  public XunJianActivity_ViewBinding(XunJianActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public XunJianActivity_ViewBinding(XunJianActivity target, View source) {
    this.target = target;

    // Layout ids do not match field names; for example jian_title_one feeds tv_no_title and
    // jian_v2 feeds view_line_ok.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back_jian, "field 'iv_back'", ImageView.class);
    target.tv_add = Utils.findRequiredViewAsType(source, R.id.btn_add_jian, "field 'tv_add'", TextView.class);
    target.tv_no_title = Utils.findRequiredViewAsType(source, R.id.jian_title_one, "field 'tv_no_title'", TextView.class);
    target.view_line_no = Utils.findRequiredView(source, R.id.jian_v1, "field 'view_line_no'");
    target.tv_ok_title = Utils.findRequiredViewAsType(source, R.id.jian_title_two, "field 'tv_ok_title'", TextView.class);
    target.view_line_ok = Utils.findRequiredView(source, R.id.jian_v2, "field 'view_line_ok'");
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp_jian, "field 'vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    XunJianActivity target = this.target;
    // A binding can be released once: target is nulled first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_add = null;
    target.tv_no_title = null;
    target.view_line_no = null;
    target.tv_ok_title = null;
    target.view_line_ok = null;
    target.vp = null;
  }
}
