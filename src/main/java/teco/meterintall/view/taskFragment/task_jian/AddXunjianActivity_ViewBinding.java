/*
 * Connects AddXunjianActivity's eighteen annotated view fields to views found by id, and nulls
 * them again on unbind. The one-argument constructor searches from the window's decor view, so the
 * activity's content has to be set before it runs. Each lookup uses ButterKnife's
 * findRequiredViewAsType, which fails when the id is missing or the view has a different type, and
 * the quoted field name is used in that error. unbind can run once only, and the target field
 * records whether it already has.
 */
package teco.meterintall.view.taskFragment.task_jian;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import teco.meterintall.R;

public class AddXunjianActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the marker against a second unbind.
   */
  private AddXunjianActivity target;

  public AddXunjianActivity_ViewBinding(AddXunjianActivity target) {
    // Uses the whole window as the search root, so every listed id must exist somewhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public AddXunjianActivity_ViewBinding(AddXunjianActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back_add_jian, "field 'iv_back'", ImageView.class);
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_addjian_username, "field 'et_username'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_addjian_phone, "field 'et_phone'", EditText.class);
    target.et_time = Utils.findRequiredViewAsType(source, R.id.et_addjian_time1, "field 'et_time'", EditText.class);
    target.tv_sel_address = Utils.findRequiredViewAsType(source, R.id.tv_addjian_address_new, "field 'tv_sel_address'", TextView.class);
    target.et_address2 = Utils.findRequiredViewAsType(source, R.id.et_addjian_address_detail, "field 'et_address2'", EditText.class);
    target.et_gas_number = Utils.findRequiredViewAsType(source, R.id.et_addjian_bianhao, "field 'et_gas_number'", EditText.class);
    target.tv_btn_finish = Utils.findRequiredViewAsType(source, R.id.btn_add_jian_finish, "field 'tv_btn_finish'", TextView.class);
    target.tv_gastype_ka = Utils.findRequiredViewAsType(source, R.id.tv_addjian_ka, "field 'tv_gastype_ka'", TextView.class);
    target.tv_gastype_pu = Utils.findRequiredViewAsType(source, R.id.tv_addjian_pu, "field 'tv_gastype_pu'", TextView.class);
    target.tv_xunjian_state_ok = Utils.findRequiredViewAsType(source, R.id.tv_addjian_isok_yes, "field 'tv_xunjian_state_ok'", TextView.class);
    target.tv_xunjian_state_no = Utils.findRequiredViewAsType(source, R.id.tv_addjian_isok_no, "field 'tv_xunjian_state_no'", TextView.class);
    target.tv_tui_ziliao_ok = Utils.findRequiredViewAsType(source, R.id.tv_addjian_task_ok1, "field 'tv_tui_ziliao_ok'", TextView.class);
    target.tv_tui_ziliao_no = Utils.findRequiredViewAsType(source, R.id.tv_addjian_task_no1, "field 'tv_tui_ziliao_no'", TextView.class);
    target.tv_tui_loadApp_ok = Utils.findRequiredViewAsType(source, R.id.tv_addjian_task_ok2, "field 'tv_tui_loadApp_ok'", TextView.class);
    target.tv_tui_loadApp_no = Utils.findRequiredViewAsType(source, R.id.tv_addjian_task_no2, "field 'tv_tui_loadApp_no'", TextView.class);
    target.tv_tui_chage_ok = Utils.findRequiredViewAsType(source, R.id.tv_addjian_task_ok3, "field 'tv_tui_chage_ok'", TextView.class);
    target.tv_tui_chage_no = Utils.findRequiredViewAsType(source, R.id.tv_addjian_task_no3, "field 'tv_tui_chage_no'", TextView.class);
  }

  @Override
  public void unbind() {
    AddXunjianActivity target = this.target;
    // A second unbind throws IllegalStateException instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared. Once unbind finishes, every view
    // field reads null.
    this.target = null;

    target.iv_back = null;
    target.et_username = null;
    target.et_phone = null;
    target.et_time = null;
    target.tv_sel_address = null;
    target.et_address2 = null;
    target.et_gas_number = null;
    target.tv_btn_finish = null;
    target.tv_gastype_ka = null;
    target.tv_gastype_pu = null;
    target.tv_xunjian_state_ok = null;
    target.tv_xunjian_state_no = null;
    target.tv_tui_ziliao_ok = null;
    target.tv_tui_ziliao_no = null;
    target.tv_tui_loadApp_ok = null;
    target.tv_tui_loadApp_no = null;
    target.tv_tui_chage_ok = null;
    target.tv_tui_chage_no = null;
  }
}
