/*
 * Shows the fixed tips_home_dialog layout fully opaque. Its only button, cancel_cc, calls onCancel
 * and then dismisses. setOnItemClickListener must be called before that tap, because the listener
 * is used without a null check.
 */
package teco.meterintall.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import teco.meterintall.R;

public class TipHomeDialogs extends Dialog {

	private OnItemClickListener onItemClickListener;

	private Context context;
	private TextView tvcancle;

	public TipHomeDialogs(Context context, String title) {
		super(context, R.style.CustomDialog);
		this.context = context;
		initView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes every key; back dismisses only while showing.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			if(this.isShowing())
				this.dismiss();
		}
		return true;

	}

	private void initView() {
		setContentView(R.layout.tips_home_dialog);
		setCanceledOnTouchOutside(true);
		WindowManager.LayoutParams params = getWindow().getAttributes();

		// Alpha 1.0 keeps the window fully opaque; the params take effect only through
		// setAttributes.
		params.alpha = (float) 1.0;
		getWindow().setAttributes(params);
		// This follows setCanceledOnTouchOutside(true), which turns cancelable on, so the dialog
		// ends up not cancelable.
		setCancelable(false);

		tvcancle = (TextView) findViewById(R.id.cancel_cc);

		tvcancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// onCancel runs before dismiss, so the listener sees the dialog still showing.
				onItemClickListener.onCancel();
				dismiss();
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
