/*
 * Looks up each bottom-bar and pager view by id in the given root and stores it in MainActivity's
 * package-visible fields, then clears them all on unbind. The one-argument constructor uses the
 * window's decor view as the root, so the activity's layout must already be set when it runs.
 */
package teco.meterintall.view.main;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import teco.meterintall.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, using the quoted field
    // name in the message; a failure stops the constructor part way through.
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_main_bottom, "field 'rl_bottom'", LinearLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.subscribe_vp, "field 'vp'", ViewPager.class);
    target.rl_task = Utils.findRequiredViewAsType(source, R.id.rl_main_task, "field 'rl_task'", RelativeLayout.class);
    target.iv_task = Utils.findRequiredViewAsType(source, R.id.iv_main_task, "field 'iv_task'", ImageView.class);
    target.tv_task = Utils.findRequiredViewAsType(source, R.id.tv_main_type_task, "field 'tv_task'", TextView.class);
    target.rl_biao = Utils.findRequiredViewAsType(source, R.id.rl_main_biao, "field 'rl_biao'", RelativeLayout.class);
    target.iv_biao = Utils.findRequiredViewAsType(source, R.id.iv_main_mine_biao, "field 'iv_biao'", ImageView.class);
    target.tv_biao = Utils.findRequiredViewAsType(source, R.id.tv_main_type_biao, "field 'tv_biao'", TextView.class);
    target.rl_mine = Utils.findRequiredViewAsType(source, R.id.rl_main_mine, "field 'rl_mine'", RelativeLayout.class);
    target.iv_mine = Utils.findRequiredViewAsType(source, R.id.iv_main_mine, "field 'iv_mine'", ImageView.class);
    target.tv_mine = Utils.findRequiredViewAsType(source, R.id.tv_main_type_mine, "field 'tv_mine'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of doing nothing, because target was nulled by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.rl_bottom = null;
    target.vp = null;
    target.rl_task = null;
    target.iv_task = null;
    target.tv_task = null;
    target.rl_biao = null;
    target.iv_biao = null;
    target.tv_biao = null;
    target.rl_mine = null;
    target.iv_mine = null;
    target.tv_mine = null;
  }
}
