/*
 * Shows a payment password dialog from the dialog_paymoney layout. It displays the amount with a
 * yuan sign, puts the PasswordInputView into "dialog" mode, and forwards taps on the close icon
 * and the forget text to an OnItemClickListener. setOnItemClickListener must be called before
 * either is tapped, because the handlers call the listener directly.
 */
package teco.meterintall.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import teco.meterintall.R;

public class PassWordDialog extends Dialog {

	private String content;
	private OnItemClickListener onItemClickListener;

	private PasswordInputView pwd_edit;
	private TextView tv_money;
	private ImageView iv_back;

	private TextView tv_title;

	private TextView tv_forget;
	private Context context;

	public PassWordDialog(Context context, final String content){
		super(context, R.style.CustomDialog);
		this.content=content;
		this.context = context;
		initView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key is consumed by returning true; back dismisses only while the dialog is
		// showing, and other keys are swallowed.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			if(this.isShowing())
				this.dismiss();
		}
		return true;

	}

	private void initView() {
		setContentView(R.layout.dialog_paymoney);
		setCanceledOnTouchOutside(true);
		WindowManager.LayoutParams params = getWindow().getAttributes();

		// Alpha 0.9 makes the whole window slightly see-through; the changed params take effect
		// only once written back with setAttributes.
		params.alpha = (float) 0.9;
		getWindow().setAttributes(params);
		// setCanceledOnTouchOutside(true) turns cancelable on, so calling this after it leaves the
		// dialog not cancelable.
		setCancelable(false);

		pwd_edit = (PasswordInputView) findViewById(R.id.trader_pwd_set_pwd_tixain);
		tv_money = (TextView) findViewById(R.id.tv_pay_money);

		iv_back = (ImageView) findViewById(R.id.iv_pay_delete);

		tv_forget = (TextView) findViewById(R.id.tv_pay_forget);

		if (context.equals("")){
			tv_title.setVisibility(View.GONE);
			tv_money.setVisibility(View.GONE);
		}
		// Marks the password field as hosted in a dialog and hands it the context.
		pwd_edit.setMode(context,"dialog"); //弹窗标记

		// For example, content "12.50" is shown as "¥ 12.50".
		tv_money.setText("¥ " + content);

		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The caller is notified first, then the dialog closes; the forget handler below
				// does not dismiss, so closing is left to the listener.
				onItemClickListener.onCancel();
				dismiss();
			}
		});
		tv_forget.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				onItemClickListener.onConfirm();
			}
		});
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}


	/**
	 * onCancel comes from the close icon and onConfirm from the forget text.
	 */
	public interface OnItemClickListener {
		void onCancel();
		void onConfirm();
	}
}
