/*
 * Binds the twelve view fields of WeiDetailNOActivity to views in its layout and clears them
 * again. The constructor resolves each id under a root view and writes the result straight into
 * the activity's fields. unbind nulls exactly the same twelve fields. One instance serves one
 * activity, and unbind may run only once.
 */
package teco.meterintall.view.taskFragment.task_weihu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import teco.meterintall.R;

public class WeiDetailNOActivity_ViewBinding implements Unbinder{
  /**
   * Holds the bound activity until unbind; null afterwards marks the binding as cleared.
   */
  private WeiDetailNOActivity target;

  /**
   * Uses the window's decor view as the root, so the content view must already be set or every
   * lookup fails.
   */
  public WeiDetailNOActivity_ViewBinding(WeiDetailNOActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: ButterKnife's findRequiredViewAsType throws IllegalStateException if
   * the id is missing or the view has another type, and the quoted field description is used in
   * that message. Lookups run in order, so a failure partway leaves the earlier fields assigned.
   */
  public WeiDetailNOActivity_ViewBinding(WeiDetailNOActivity target, View source) {
    this.target = target;

    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_item_weidetail_title, "field 'll_title'", LinearLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back_wei_detail, "field 'iv_back'", ImageView.class);
    target.tv_gas_meter = Utils.findRequiredViewAsType(source, R.id.tv_wei_detail_meter, "field 'tv_gas_meter'", TextView.class);
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_wei_detail_name, "field 'tv_userName'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_wei_detail_phone, "field 'tv_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_wei_detail_address, "field 'tv_address'", TextView.class);
    target.tv_sub_name = Utils.findRequiredViewAsType(source, R.id.tv_item_wei_name2, "field 'tv_sub_name'", TextView.class);
    target.tv_gas_sub_phone = Utils.findRequiredViewAsType(source, R.id.tv_item_wei_sub_phone, "field 'tv_gas_sub_phone'", TextView.class);
    target.tv_sub_time = Utils.findRequiredViewAsType(source, R.id.tv_item_wei_sub_time, "field 'tv_sub_time'", TextView.class);
    target.tv_quenstion_content = Utils.findRequiredViewAsType(source, R.id.tv_item_wei_sub_quenstiom_content, "field 'tv_quenstion_content'", TextView.class);
    target.rcy_pic = Utils.findRequiredViewAsType(source, R.id.recy_wei_detail_pic, "field 'rcy_pic'", RecyclerView.class);
    target.tv_btn_doit = Utils.findRequiredViewAsType(source, R.id.btn_wei_detail_doit, "field 'tv_btn_doit'", TextView.class);
  }

  @Override
  public void unbind() {
    WeiDetailNOActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw here instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views once the binding ends.
    target.ll_title = null;
    target.iv_back = null;
    target.tv_gas_meter = null;
    target.tv_userName = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.tv_sub_name = null;
    target.tv_gas_sub_phone = null;
    target.tv_sub_time = null;
    target.tv_quenstion_content = null;
    target.rcy_pic = null;
    target.tv_btn_doit = null;
  }
}
