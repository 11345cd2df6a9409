/*
 * Shows the dialog_update layout with a fixed "提示" title above the content text, plus cancel and
 * confirm texts. Cancel reports onCancel and then dismisses, while confirm only reports onConfirm.
 * The listener must be set before either is tapped. setGone can hide the content line at any time
 * after construction, because initView runs in the constructor.
 */
package teco.meterintall.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import teco.meterintall.R;

public class UpdateDadlog extends Dialog {

	private String content;
	private OnItemClickListener onItemClickListener;

	private TextView cancel;
	private TextView confirm;

	private TextView tv_tishi2;

	public UpdateDadlog(Context context, final String content){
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
		setContentView(R.layout.dialog_update);
		setCanceledOnTouchOutside(true);
		WindowManager.LayoutParams params = getWindow().getAttributes();

		params.alpha = (float) 0.9;
		getWindow().setAttributes(params);
		// This follows setCanceledOnTouchOutside(true), which turns cancelable on, so the dialog
		// ends up not cancelable.
		setCancelable(false);


		TextView title = (TextView) findViewById(R.id.content_up);
		// The title is fixed here, whatever content holds.
		title.setText("提示");

		tv_tishi2 = (TextView) findViewById(R.id.content22_up);
		tv_tishi2.setText(content);

		cancel = (TextView) findViewById(R.id.cancel_up);

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Notifies before dismissing, so the listener runs while the dialog is still
				// showing.
				onItemClickListener.onCancel();
				dismiss();
			}
		});

		confirm = (TextView) findViewById(R.id.confirm_up);

		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// No dismiss here; the listener decides whether the dialog closes.
				onItemClickListener.onConfirm();

			}
		});

	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	/**
	 * Hides only the content line; the title and both buttons stay, and GONE also frees its layout
	 * space.
	 */
	public void setGone(){
		tv_tishi2.setVisibility(View.GONE);
	}

	public interface OnItemClickListener {
		void onCancel();
		void onConfirm();
	}
}
