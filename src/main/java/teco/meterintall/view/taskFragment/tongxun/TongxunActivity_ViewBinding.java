/*
 * Assigns TongxunActivity's back button from the view with id iv_back_tongxun and clears it again
 * on unbind. The single-argument constructor searches the activity's whole decor view. unbind
 * works once; a second call throws IllegalStateException.
 */
package teco.meterintall.view.taskFragment.tongxun;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import teco.meterintall.R;

public class TongxunActivity_ViewBinding implements Unbinder {
  private TongxunActivity target;

  public TongxunActivity_ViewBinding(TongxunActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TongxunActivity_ViewBinding(TongxunActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back_tongxun, "field 'iv_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    TongxunActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
  }
}
