/*
 * Binds MyTaskListActivityNew's six view fields to views found by id in the activity window, and
 * nulls them on unbind. The one-argument constructor uses the decor view as the lookup root. Each
 * lookup is required and type-checked, so a missing id or mismatched type fails at bind time.
 */
package teco.meterintall.view.taskFragment.task_Install;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import teco.meterintall.R;

public class MyTaskListActivityNew_ViewBinding implements Unbinder {
  private MyTaskListActivityNew target;

  public MyTaskListActivityNew_ViewBinding(MyTaskListActivityNew target) {
    // This must run after the content view is set, or the required lookups find nothing.
    this(target, target.getWindow().getDecorView());
  }

  public MyTaskListActivityNew_ViewBinding(MyTaskListActivityNew target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back_list, "field 'iv_back'", ImageView.class);
    target.rl_popu = Utils.findRequiredViewAsType(source, R.id.rl_instaList_map, "field 'rl_popu'", RelativeLayout.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.map_tv_type, "field 'tv_type'", TextView.class);
    target.iv_type = Utils.findRequiredViewAsType(source, R.id.iv_install_select, "field 'iv_type'", ImageView.class);
    target.rl_map = Utils.findRequiredViewAsType(source, R.id.rl_install_map, "field 'rl_map'", RelativeLayout.class);
    // rl_install is typed as LinearLayout despite its prefix, so the view with id ll_gas_install
    // must be a LinearLayout.
    target.rl_install = Utils.findRequiredViewAsType(source, R.id.ll_gas_install, "field 'rl_install'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyTaskListActivityNew target = this.target;
    // The target is nulled right after this check, so a repeated unbind always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.rl_popu = null;
    target.tv_type = null;
    target.iv_type = null;
    target.rl_map = null;
    target.rl_install = null;
  }
}
