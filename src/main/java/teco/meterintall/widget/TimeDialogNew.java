/*
 * Shows the time_dialog_new layout and starts a 60-second CountDownNew that updates the public
 * time view every second. The countdown begins in the constructor, when the dialog is created
 * rather than when it is shown. The dialog passes itself to CountDownNew.
 */
package teco.meterintall.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.TextView;

import teco.meterintall.R;
import teco.meterintall.utils.CountDownNew;

/**
 * 带60秒倒计时的弹窗
 */
public class TimeDialogNew extends Dialog {

	private String content;

	/**
	 * Handed to the CountDownNew created in initView.
	 */
	public TextView time;

	private OnItemClickListener onItemClickListener;

	public TimeDialogNew(Context context, final String content){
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
		setContentView(R.layout.time_dialog_new);
		setCanceledOnTouchOutside(true);

		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = (float) 0.9;
		getWindow().setAttributes(params);
		// This follows setCanceledOnTouchOutside(true), which turns cancelable on, so the dialog
		// ends up not cancelable.
		setCancelable(false);

		time= (TextView) findViewById(R.id.time_dialog_time_new);

		CountDownNew countDown=new CountDownNew(60000,1000,time,this);
		// onTick is called directly with the full 60000 ms so the view is filled before start
		// begins the 1000 ms steps.
		countDown.onTick(60000);
		countDown.start();

	}


	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}


	public interface OnItemClickListener {
		void onCancel();
		void onConfirm();
	}
}
