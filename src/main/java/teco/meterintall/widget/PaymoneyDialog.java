/*
 * Shows a payment password dialog from the dialog_paymoney layout. content is both the amount and
 * a switch: empty content hides the title and the amount and changes the password field's mode.
 * The close icon reports onCancel and then dismisses; the forget text reports onConfirm only.
 * setOnItemClickListener must be called before either is tapped, because both handlers call the
 * listener without a null check.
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

public class PaymoneyDialog extends Dialog {

	private String content;
	private OnItemClickListener onItemClickListener;

	private PasswordInputView pwd_edit;
	private TextView tv_money;
	private ImageView iv_back;

	private TextView tv_title;

	private TextView tv_forget;
	private Context context;

	public PaymoneyDialog(Context context, final String content){
		super(context, R.style.CustomDialog);
		this.content=content;
		this.context = context;
		initView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes every key; back dismisses only while showing, and all other keys
		// are swallowed.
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

		// Alpha 0.9 on the window params, which take effect only after setAttributes.
		params.alpha = (float) 0.9;
		getWindow().setAttributes(params);
		// Coming after setCanceledOnTouchOutside(true), which turns cancelable on, this call
		// leaves the dialog not cancelable.
		setCancelable(false);

		pwd_edit = (PasswordInputView) findViewById(R.id.trader_pwd_set_pwd_tixain);
		tv_money = (TextView) findViewById(R.id.tv_pay_money);

		iv_back = (ImageView) findViewById(R.id.iv_pay_delete);

		tv_forget = (TextView) findViewById(R.id.tv_pay_forget);

		// Looked up here because the empty-content check below hides it.
		tv_title = (TextView) findViewById(R.id.pay_dialog_title);

		// content must not be null. When it is empty, title and amount are hidden and setMode
		// gets "" instead of "dialog". The amount text is still set below.
		if (content.equals("")){
			tv_title.setVisibility(View.GONE);
			tv_money.setVisibility(View.GONE);
		}

		if (content.equals("")){
			pwd_edit.setMode(context,"");
		}else{
			pwd_edit.setMode(context,"dialog"); //弹窗标记
		}

		// For example, content "8" is shown as "¥ 8".
		tv_money.setText("¥ " + content);

		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Notifies before dismissing, so the listener runs while the dialog is still
				// showing.
				onItemClickListener.onCancel();
				dismiss();
			}
		});
		tv_forget.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				// No dismiss here; the listener decides whether the dialog stays.
				onItemClickListener.onConfirm();
			}
		});
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}


	public interface OnItemClickListener {
		void onCancel();
		void onConfirm();
	}
}
