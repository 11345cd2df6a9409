/*
 * Shows content in the time_dialog layout and starts a 30-second CountDown that updates the public
 * time view every second. The countdown starts in the constructor, when the dialog is created
 * rather than when it is shown. The dialog passes itself to CountDown.
 */
package teco.meterintall.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.TextView;

import teco.meterintall.R;
import teco.meterintall.utils.CountDown;

/**
 * 带30秒倒计时的弹窗
 */
public class TimeDialog extends Dialog {

	private String content;

	private TextView tv_content;

	/**
	 * Handed to the CountDown created in initView.
	 */
	public TextView time;

	private OnItemClickListener onItemClickListener;

	public TimeDialog(Context context, final String content){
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
		setContentView(R.layout.time_dialog);
		setCanceledOnTouchOutside(true);

		WindowManager.LayoutParams params = getWindow().getAttributes();
		// Alpha 0.9 on the window, applied through setAttributes.
		params.alpha = (float) 0.9;
		getWindow().setAttributes(params);
		setCancelable(false);

		tv_content= (TextView) findViewById(R.id.content_time_dialog);
		tv_content.setText(content);

		time= (TextView) findViewById(R.id.time_dialog_time);

		CountDown countDown=new CountDown(30000,1000,time,this);
		// onTick is called directly with the full 30000 ms before start, so the time view is
		// filled at once. start then runs on 1000 ms steps.
		countDown.onTick(30000);
		countDown.start();

	}

	/**
	 * Replaces the content text set in initView. It overloads Dialog.setTitle(CharSequence), so
	 * only String arguments reach this version.
	 */
	public void setTitle(String title){
		tv_content.setText(title);
	}


	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}


	public interface OnItemClickListener {
		void onCancel();
		void onConfirm();
	}
}
