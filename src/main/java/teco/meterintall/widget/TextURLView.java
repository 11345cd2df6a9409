/*
 * A custom view that inflates its own layout into itself and exposes its one text view as an
 * underlined, clickable link. Both constructors call initView first, so the text view is already
 * found before setText or setUrlOnclickListener use it.
 */
package teco.meterintall.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import teco.meterintall.R;

public class TextURLView extends LinearLayout{
	private  Context mContext;
	private TextView url;
	public TextURLView(Context context) {
		super(context);
        mContext=context;
        initView();
	}
	public TextURLView(Context context,AttributeSet attrs) {
		super(context, attrs);
        mContext=context;
        initView();
	}
	private void initView(){
		LayoutInflater.from(mContext).inflate(R.layout.common_url_textview, this);
		url=(TextView)findViewById(R.id.tv_url_view);
	}
	public void setText(int text){
		// OR-ing in the underline flag keeps the paint's existing flags, such as anti-aliasing,
		// instead of replacing them.
		url.getPaint().setFlags(url.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG );
		url.setText(text);
	}
	public void setUrlOnclickListener(android.view.View.OnClickListener listener){
		url.setOnClickListener(listener);
	}
}
