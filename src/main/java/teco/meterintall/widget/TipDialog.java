/*
 * Fills the item_tip_dialog layout with a status title from content, an amount from money with a 元
 * suffix, and one of two fixed labels chosen by type. Only the confirm text is wired, and it calls
 * onConfirm without dismissing, so the listener must close the dialog and be set before the tap.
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
 * 提现结果弹窗
 */
public class TipDialog extends Dialog {

	private String content;
	private String money;
	private String type;
	private OnItemClickListener onItemClickListener;

	private TextView tv_title;
	private TextView tv_money;
	private TextView confirm;
	private TextView tv_type;

	/**
	 * type must not be null, because initView calls type.equals on it.
	 */
	public TipDialog(Context context, final String content, String money, final String type){
		super(context, R.style.CustomDialog);
		this.content = content;
		this.money = money;
		this.type = type;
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
		setContentView(R.layout.item_tip_dialog);
		setCanceledOnTouchOutside(true);
		WindowManager.LayoutParams params = getWindow().getAttributes();

		params.alpha = (float) 0.9;
		getWindow().setAttributes(params);
		// This follows setCanceledOnTouchOutside(true), so the dialog ends up not cancelable.
		setCancelable(false);

		tv_title = (TextView) findViewById(R.id.tv_tixain_status_dg);
		tv_money = (TextView) findViewById(R.id.tv_tixian_money_dg);
		tv_type = (TextView) findViewById(R.id.tv_tixian_type_dg);
		confirm = (TextView) findViewById(R.id.ti_okconfirm);

		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onItemClickListener.onConfirm();

			}
		});

		tv_title.setText(content);
		// For example, money "50" is shown as "50元".
		tv_money.setText(money + "元");
		// Only the exact string "1" picks the first label; every other value, "" included, falls
		// to the else label.
		if (type.equals("1")){
			tv_type.setText("支付宝");
		}else{
			tv_type.setText("微信");
		}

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
