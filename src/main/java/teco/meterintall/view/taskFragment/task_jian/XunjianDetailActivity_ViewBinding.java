/*
 * Fills XunjianDetailActivity's view fields from the layout and nulls them on unbind. The
 * one-argument constructor searches the window's decor view. Each lookup is required and typed, so
 * a missing id or a view of another class fails during construction.
 */
package teco.meterintall.view.taskFragment.task_jian;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import teco.meterintall.R;

public class XunjianDetailActivity_ViewBinding implements Unbinder {
  private XunjianDetailActivity target;

  public XunjianDetailActivity_ViewBinding(XunjianDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public XunjianDetailActivity_ViewBinding(XunjianDetailActivity target, View source) {
    this.target = target;

    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_item_jian_title, "field 'll_title'", LinearLayout.class);
    target.tv_finish = Utils.findRequiredViewAsType(source, R.id.btn_finish_jiandetail, "field 'tv_finish'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back_jian_detail, "field 'iv_back'", ImageView.class);
    target.tv_yes = Utils.findRequiredViewAsType(source, R.id.tv_jian_isok_yes, "field 'tv_yes'", TextView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_jian_isok_no, "field 'tv_no'", TextView.class);
    // ll_quenstion is the section the yes/no handlers show and hide, bound from ll_xunjian_doit_.
    target.ll_quenstion = Utils.findRequiredViewAsType(source, R.id.ll_xunjian_doit_, "field 'll_quenstion'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    XunjianDetailActivity target = this.target;
    // A second unbind throws, because target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_title = null;
    target.tv_finish = null;
    target.iv_back = null;
    target.tv_yes = null;
    target.tv_no = null;
    target.ll_quenstion = null;
  }
}
