/*
 * Shows content in the tv_content view of the item_toast_dialog layout. Its single confirm text
 * calls onConfirm without dismissing, so the listener must close the dialog and must be set before
 * the tap. The back key still dismisses it.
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
 * 提示弹窗
 */
public class TostDialog extends Dialog {

	private String content;
	private OnItemClickListener onItemClickListener;

	private TextView confirm;

	private TextView tv_content;

	public TostDialog(Context context, final String content){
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
		setContentView(R.layout.item_toast_dialog);
		setCanceledOnTouchOutside(true);
		WindowManager.LayoutParams params = getWindow().getAttributes();

		// Alpha 0.9 on the window, written back with setAttributes.
		params.alpha = (float) 0.9;
		getWindow().setAttributes(params);
		// This follows setCanceledOnTouchOutside(true), which turns cancelable on, so the dialog
		// ends up not cancelable.
		setCancelable(false);

		tv_content = (TextView) findViewById(R.id.tv_content);
		// content is set once here; later changes to the field are not shown.
		tv_content.setText(content);
		confirm = (TextView) findViewById(R.id.confirm);

		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Called directly, so tapping before setOnItemClickListener throws a
				// NullPointerException.
				onItemClickListener.onConfirm();

			}
		});
	}

	public void setGone(){

	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}


	public interface OnItemClickListener {
		void onCancel();
		void onConfirm();
	}
}
