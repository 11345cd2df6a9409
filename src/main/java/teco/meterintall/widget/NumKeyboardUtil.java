/*
 * Drives a custom number keyboard for a password screen. The constructor loads the number layout,
 * binds it to the activity's keyboard view and registers listener. The listener's onKey writes
 * each digit into the PasswordInputView and also keeps a copy of it in strlist. When strlist
 * reaches six digits, it is passed to SetPasswordActivity.setPassword and reset, so the next six
 * keys start a new password. Delete removes the character before the cursor and the last copied
 * digit together. The show, hide and clearData methods work only on the view and the field's text.
 */
package teco.meterintall.widget;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;

import teco.meterintall.R;
import teco.meterintall.view.mineFragment.activity.password.SetPasswordActivity;

public class NumKeyboardUtil {

	private PasswordInputView passwordInput;
	private SetPasswordActivity activity;
	private Keyboard k;// 键盘
	private KeyboardView keyboardView;// 对应的键盘View
	/**
	 * Its length, not the field's text, decides when six digits are complete, so the two can
	 * differ after a reset.
	 */
	private String strlist = ""; // 存放已输入的密码
	private Context context;


	/**
	 * @Title: NumKeyboardUtil
	 * @Description: 绑定键盘View并设置键盘事件的监听
	 */
	public NumKeyboardUtil(SetPasswordActivity activity, Context mContext,
						   PasswordInputView edit) {
		this.passwordInput = edit;
		this.activity = activity;
		this.context=mContext;
		k = new Keyboard(mContext, R.xml.number);
		// The activity's current layout must contain keyboard_view; otherwise findViewById returns
		// null and setKeyboard throws.
		keyboardView = (KeyboardView) activity.findViewById(R.id.keyboard_view);  // 找到XML里面的keyboard_view
		keyboardView.setKeyboard(k);  // 给键盘View设置键盘
		keyboardView.setEnabled(true);
		keyboardView.setPreviewEnabled(true);  // 预览
		// listener is a field initializer, so it already exists when the constructor body runs.
		keyboardView.setOnKeyboardActionListener(listener);  // 设置键盘监听类

	}

	/**
	 * @Title: showKeyboard
	 * @Description: 显示键盘
	 * @param
	 * @return void
	 * @throws
	 */
	public void showKeyboard() {
		int visibility = keyboardView.getVisibility();
		// It switches to VISIBLE only from INVISIBLE or GONE, so calling it while the keyboard is
		// shown does nothing.
		if (visibility == View.INVISIBLE || visibility == View.GONE)
			keyboardView.setVisibility(View.VISIBLE);
	}

	/**
	 * @Title: hideKeyboard
	 * @Description: 隐藏键盘
	 * @param
	 * @return void
	 * @throws
	 */
	public void hideKeyboard() {
		// GONE also frees the keyboard's layout space; showKeyboard brings it back from either
		// hidden state.
		keyboardView.setVisibility(View.GONE);
	}

	/**
	 * @Title: 获取键盘，当前所存在的状态，GONE 隐藏  VISIBLE  显示
	 * @param
	 * @return int
	 * @throws
	 */
	public int getKeyboardVisible() {
		return keyboardView.getVisibility();
	}

	//键盘监听事件
	private Editable editable;
	/**
	 * Only onKey acts; the other callbacks are empty. editable is read again from the field on
	 * every key, so it never holds stale text.
	 */
	private KeyboardView.OnKeyboardActionListener listener = new KeyboardView.OnKeyboardActionListener() {//键盘中的按钮的操作
		@Override
		public void swipeUp() {
		}
		@Override
		public void swipeRight() {
		}
		@Override
		public void swipeLeft() {
		}
		@Override
		public void swipeDown() {
		}
		@Override
		public void onText(CharSequence text) {
		}

		@Override
		public void onRelease(int primaryCode) {
		}

		@Override
		public void onPress(int arg0) {//点击相关
		}

		//主要的方法
		@Override
		public void onKey(int primaryCode, int[] keyCodes) {
			editable = passwordInput.getText();  // 返回Editable
			// The cursor position decides where a digit goes and which character delete removes.
			int start = passwordInput.getSelectionStart();  // 获取光标位置
			if (primaryCode == Keyboard.KEYCODE_DELETE) { // -5  删除
				if (editable != null && editable.length() > 0) { // 当前不为空的时候走这里
					// With the cursor at 0 there is nothing before it, so delete leaves both the
					// text and strlist unchanged.
					if (start > 0) {
						editable.delete(start - 1, start);
						if (strlist.length() > 0) {
							// Drops the last copied digit, whichever character was removed from
							// the field, so the count of typed digits stays in step.
							strlist = strlist.substring(0, strlist.length() - 1);
						}
					}
				}

			} else if (primaryCode == Keyboard.KEYCODE_CANCEL) { // -3 完成，不做处理
			} else { // 输入了的话，皆走这里
				// 把数字键的字符码转换成对应的数字
				switch (primaryCode) {
					// Keys 48 to 57 become digit values 0 to 9; for example, the '7' key sends 55
					// and becomes 7. Codes outside that range pass through unchanged.
					case 49:
						primaryCode=1;
						break;
					case 50:
						primaryCode=2;
						break;
					case 51:
						primaryCode=3;
						break;
					case 52:
						primaryCode=4;
						break;
					case 53:
						primaryCode=5;
						break;
					case 54:
						primaryCode=6;
						break;
					case 55:
						primaryCode=7;
						break;
					case 56:
						primaryCode=8;
						break;
					case 57:
						primaryCode=9;
						break;
					case 48:
						primaryCode=0;
						break;
				}

				// Once strlist reaches six it is cleared in the same call, so this guard blocks
				// input only if strlist already holds six digits on entry.
				if (strlist.length() != 6) {
					// Inserts at the cursor the character whose code equals the digit value (7
					// gives char code 7), while strlist gets the decimal text "7".
					editable.insert(start, Character.toString((char) primaryCode)); // 调用插入的方法
					strlist += String.valueOf(primaryCode);
					// 满6位时交给页面处理并重新开始
					if (strlist.length() == 6) {
						// After the sixth digit, for example "123456", the activity receives the
						// string and strlist empties. The field's text stays; clearData removes
						// it.
						activity.setPassword(strlist);
						strlist = "";


					}
				}
			}
		}
	};




	/**
	 * Reads the current Editable from the input and removes all of its text. strlist is left as
	 * it is.
	 */
	public void clearData(){
		editable = passwordInput.getText();
		editable.delete(0, editable.length());
	}

}
