package teco.meterintall.view.taskFragment.task_weihu;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import teco.meterintall.R;

/**
 * Fills WeihuActivity's view fields by id. Each required lookup throws if the view is missing or
 * of another type.
 */
public class WeihuActivity_ViewBinding implements Unbinder {
  private WeihuActivity target;

  public WeihuActivity_ViewBinding(WeihuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WeihuActivity_ViewBinding(WeihuActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back_wei, "field 'iv_back'", ImageView.class);
    target.tv_no_title = Utils.findRequiredViewAsType(source, R.id.wei_title_one, "field 'tv_no_title'", TextView.class);
    target.view_line_no = Utils.findRequiredView(source, R.id.wei_v1, "field 'view_line_no'");
    target.tv_ok_title = Utils.findRequiredViewAsType(source, R.id.wei_title_two, "field 'tv_ok_title'", TextView.class);
    target.view_line_ok = Utils.findRequiredView(source, R.id.wei_v2, "field 'view_line_ok'");
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp_wei, "field 'vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    WeihuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_no_title = null;
    target.view_line_no = null;
    target.tv_ok_title = null;
    target.view_line_ok = null;
    target.vp = null;
  }
}
