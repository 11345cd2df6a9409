/*
 * Shows the fixed press_failer_dialog layout with cancel and confirm texts that only notify an
 * OnItemClickListener. Neither handler dismisses, so the dialog closes only through the listener
 * or the back key. The listener must be set before either text is tapped.
 */
package teco.meterintall.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import teco.meterintall.R;

/**
 * 压力测试失败弹窗
 */
public class PressFailerDialog extends Dialog {

	private TextView cancle;
	private String content;
	private OnItemClickListener onItemClickListener;

	private TextView confirm;

	public PressFailerDialog(Context context, final String content){
		super(context, R.style.CustomDialog);
		this.content=content;
		initView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes every key; only back has an effect, dismissing while showing.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			if(this.isShowing())
				this.dismiss();
		}
		return true;

	}

	private void initView() {
		setContentView(R.layout.press_failer_dialog);
		setCanceledOnTouchOutside(true);
		WindowManager.LayoutParams params = getWindow().getAttributes();

		// Alpha 0.9, written back through setAttributes.
		params.alpha = (float) 0.9;
		getWindow().setAttributes(params);
		// This follows setCanceledOnTouchOutside(true), which turns cancelable on, so the dialog
		// ends up not cancelable.
		setCancelable(false);

		cancle = (TextView) findViewById(R.id.press_cancle);
		confirm = (TextView) findViewById(R.id.press_confirm);

		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Called directly, so a tap before setOnItemClickListener throws a
				// NullPointerException.
				onItemClickListener.onConfirm();

			}
		});

		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onItemClickListener.onCancel();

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
