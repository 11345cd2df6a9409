/*
 * Shows the fixed tip_press_dialog layout. Its only button, cancle_tip_press, reports onConfirm to
 * the listener and does not dismiss, so the dialog closes through the listener or the back key.
 * The listener must be set before the tap.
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
 * 压力测试提示弹窗
 */
public class TipPressDialog extends Dialog {

	private String content;

	private TextView cancle;
	private OnItemClickListener onItemClickListener;


	public TipPressDialog(Context context, final String content){
		super(context, R.style.CustomDialog);
		this.content=content;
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
		setContentView(R.layout.tip_press_dialog);
		setCanceledOnTouchOutside(true);
		WindowManager.LayoutParams params = getWindow().getAttributes();

		// Alpha 0.9 on the window, written back with setAttributes.
		params.alpha = (float) 0.9;
		getWindow().setAttributes(params);
		// This follows setCanceledOnTouchOutside(true), which turns cancelable on, so the dialog
		// ends up not cancelable.
		setCancelable(false);


		cancle = (TextView) findViewById(R.id.cancle_tip_press);

		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button reports onConfirm, not onCancel, despite the field's name.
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
