/*
 * Fills MySettingActivity's @BindView fields by view id and nulls them again on unbind. The
 * one-argument constructor uses the window's decor view as the source, so it needs the content
 * view to be set already. Each lookup throws if the id is missing or the view has the wrong type,
 * and the error message names the field.
 */
package teco.meterintall.view.mineFragment.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import teco.meterintall.R;

public class MySettingActivity_ViewBinding implements Unbinder {
  private MySettingActivity target;

  public MySettingActivity_ViewBinding(MySettingActivity target) {
    // Looks views up under the decor view, which covers the whole window's hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public MySettingActivity_ViewBinding(MySettingActivity target, View source) {
    this.target = target;

    target.btn_exit = Utils.findRequiredViewAsType(source, R.id.btn_exit, "field 'btn_exit'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_red_back_seting2, "field 'iv_back'", ImageView.class);
    target.rl_about = Utils.findRequiredViewAsType(source, R.id.rl_about, "field 'rl_about'", RelativeLayout.class);
    target.rl_pwd = Utils.findRequiredViewAsType(source, R.id.rl_pwd, "field 'rl_pwd'", RelativeLayout.class);
    target.tv_pwd_title = Utils.findRequiredViewAsType(source, R.id.tv_setting_pwd_title, "field 'tv_pwd_title'", TextView.class);
    target.rl_language = Utils.findRequiredViewAsType(source, R.id.rl_yuyan, "field 'rl_language'", RelativeLayout.class);
    target.tv_about = Utils.findRequiredViewAsType(source, R.id.tv_setting_about, "field 'tv_about'", TextView.class);
    target.tv_language = Utils.findRequiredViewAsType(source, R.id.tv_setting_language, "field 'tv_language'", TextView.class);
    target.tv_mima = Utils.findRequiredViewAsType(source, R.id.tv_setting_mima, "field 'tv_mima'", TextView.class);
  }

  @Override
  public void unbind() {
    MySettingActivity target = this.target;
    // Because target is set to null on the first call, a second unbind throws
    // IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_exit = null;
    target.iv_back = null;
    target.rl_about = null;
    target.rl_pwd = null;
    target.tv_pwd_title = null;
    target.rl_language = null;
    target.tv_about = null;
    target.tv_language = null;
    target.tv_mima = null;
  }
}
