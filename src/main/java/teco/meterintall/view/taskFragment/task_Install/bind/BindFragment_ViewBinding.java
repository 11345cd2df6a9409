/*
 * Looks up every view BindFragment uses in a given root view, stores each one in the fragment's
 * fields, and wires five clickable views to the fragment's single onViewClicked method. The
 * constructor does all of the binding at once. unbind later reverses it by nulling those same
 * fields and detaching the listeners, and it may be called only once. Views that are only clicked,
 * such as the add-contact, QR-code and add-stove views, are kept in private fields here rather
 * than on the fragment, so unbind can still reach them.
 */
package teco.meterintall.view.taskFragment.task_Install.bind;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import teco.meterintall.R;

public class BindFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being filled in. unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private BindFragment target;

    /**
     * Each of these private View fields holds one clickable view whose listener must be removed in
     * unbind; each pairs with one setOnClickListener call in the constructor.
     */
    private View view2131298128;

    private View view2131297188;

    private View view2131296287;

    private View view2131297284;

    private View view2131296289;

    /**
     * source must be the inflated root containing every id below. A missing id or a view of
     * another class makes the lookup throw an IllegalStateException whose message names the field,
     * so the layout and the fragment must change together.
     */
    public BindFragment_ViewBinding(final BindFragment target, View source) {
        this.target = target;

        View view;
        target.installStatus = Utils.findRequiredViewAsType(source, R.id.install_status, "field 'installStatus'", TextView.class);
        target.usersAddress = Utils.findRequiredViewAsType(source, R.id.usersaddress, "field 'usersAddress'", TextView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", EditText.class);
        target.contactNumber1 = Utils.findRequiredViewAsType(source, R.id.contact_number1, "field 'contactNumber1'", EditText.class);
        target.contactNumber2 = Utils.findRequiredViewAsType(source, R.id.contact_number2, "field 'contactNumber2'", EditText.class);
        target.concentratorNumber = Utils.findRequiredViewAsType(source, R.id.concentrator_number, "field 'concentratorNumber'", EditText.class);
        target.concentratorAddress = Utils.findRequiredViewAsType(source, R.id.concentrator_address, "field 'concentratorAddress'", EditText.class);
        target.serialNo = Utils.findRequiredViewAsType(source, R.id.serialNo, "field 'serialNo'", EditText.class);
        target.contactRecyclerview = Utils.findRequiredViewAsType(source, R.id.contact_recyclerview, "field 'contactRecyclerview'", RecyclerView.class);
        target.stoveRecyclerview = Utils.findRequiredViewAsType(source, R.id.stove_recyclerview, "field 'stoveRecyclerview'", RecyclerView.class);
        // findRequiredView followed by castView is used here instead of findRequiredViewAsType
        // because the raw View is also needed to attach the click listener and to keep it for
        // unbind.
        view = Utils.findRequiredView(source, R.id.verify_information, "field 'verifyInformation' and method 'onViewClicked'");
        target.verifyInformation = Utils.castView(view, R.id.verify_information, "field 'verifyInformation'", Button.class);
        view2131298128 = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a quick double tap does not fire twice. All five listeners forward to the
        // same target.onViewClicked, which has to tell the views apart by v's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
        target.next = Utils.castView(view, R.id.next, "field 'next'", Button.class);
        view2131297188 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rgp_btn = Utils.findRequiredViewAsType(source, R.id.rp_all, "field 'rgp_btn'", RadioGroup.class);
        target.rb_ka = Utils.findRequiredViewAsType(source, R.id.rb_ka, "field 'rb_ka'", RadioButton.class);
        target.rb_pu = Utils.findRequiredViewAsType(source, R.id.rb_pu, "field 'rb_pu'", RadioButton.class);
        target.preFlow = Utils.findRequiredViewAsType(source, R.id.preFlow, "field 'preFlow'", EditText.class);
        target.preBase = Utils.findRequiredViewAsType(source, R.id.preBase, "field 'preBase'", EditText.class);
        target.oldSerialNo = Utils.findRequiredViewAsType(source, R.id.oldSerialNo, "field 'oldSerialNo'", EditText.class);
        target.oldSerialLayout = Utils.findRequiredViewAsType(source, R.id.oldSerial_layout, "field 'oldSerialLayout'", LinearLayout.class);
        target.stoveLayout = Utils.findRequiredViewAsType(source, R.id.stove_layout, "field 'stoveLayout'", LinearLayout.class);
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        target.rl_stove_bottom = Utils.findRequiredViewAsType(source, R.id.rl_zaoju_bottom, "field 'rl_stove_bottom'", RelativeLayout.class);
        target.ll_all = Utils.findRequiredViewAsType(source, R.id.ll_bindFragment, "field 'll_all'", LinearLayout.class);
        target.rb_roup = Utils.findRequiredViewAsType(source, R.id.rp_bi_all, "field 'rb_roup'", RadioGroup.class);
        target.rb_yes = Utils.findRequiredViewAsType(source, R.id.rb_bi_yes, "field 'rb_yes'", RadioButton.class);
        target.rb_no = Utils.findRequiredViewAsType(source, R.id.rb_bi_no, "field 'rb_no'", RadioButton.class);
        target.ey_year_used = Utils.findRequiredViewAsType(source, R.id.year_used_gas, "field 'ey_year_used'", EditText.class);
        // These three views are bound only for clicks and get no field on the fragment.
        view = Utils.findRequiredView(source, R.id.add_contact, "method 'onViewClicked'");
        view2131296287 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qrCode, "method 'onViewClicked'");
        view2131297284 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_stove, "method 'onViewClicked'");
        view2131296289 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading target into a local and clearing this.target first means a repeated call throws
        // at once instead of touching the fragment again.
        BindFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.installStatus = null;
        target.usersAddress = null;
        target.userName = null;
        target.contactNumber1 = null;
        target.contactNumber2 = null;
        target.concentratorNumber = null;
        target.concentratorAddress = null;
        target.serialNo = null;
        target.contactRecyclerview = null;
        target.stoveRecyclerview = null;
        target.verifyInformation = null;
        target.next = null;
        target.rgp_btn = null;
        target.rb_ka = null;
        target.rb_pu = null;
        target.preFlow = null;
        target.preBase = null;
        target.oldSerialNo = null;
        target.oldSerialLayout = null;
        target.stoveLayout = null;
        target.checkbox = null;
        target.rl_stove_bottom = null;
        target.ll_all = null;
        target.rb_roup = null;
        target.rb_yes = null;
        target.rb_no = null;
        target.ey_year_used = null;

        // Each anonymous listener captures the fragment, so a view that kept its listener would
        // keep the fragment reachable after unbind.
        view2131298128.setOnClickListener(null);
        view2131298128 = null;
        view2131297188.setOnClickListener(null);
        view2131297188 = null;
        view2131296287.setOnClickListener(null);
        view2131296287 = null;
        view2131297284.setOnClickListener(null);
        view2131297284 = null;
        view2131296289.setOnClickListener(null);
        view2131296289 = null;
    }
}
