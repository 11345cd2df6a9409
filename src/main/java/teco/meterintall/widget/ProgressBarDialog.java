/*
 * Lays out a padded horizontal row in code on the CustomDialog style: a 36 dp spinner followed by
 * a label that starts as 加载中... . setMessage changes only that label, and it works before or after
 * the dialog is shown because the label exists from the constructor.
 */
package teco.meterintall.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import teco.meterintall.R;

/**
 * 加载中弹窗: a spinner and one line of text, shown while a request runs.
 */
public class ProgressBarDialog extends Dialog {

    private TextView tv_message;

    public ProgressBarDialog(Context context) {
        super(context, R.style.CustomDialog);
        initView(context);
    }

    private void initView(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // 20 dp of padding: at density 2.0 that is 40 px around the row and 20 px between the
        // spinner and the text.
        int pad = (int) (20 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);

        ProgressBar progressBar = new ProgressBar(context);
        root.addView(progressBar, new LinearLayout.LayoutParams((int) (36 * density), (int) (36 * density)));

        tv_message = new TextView(context);
        tv_message.setTextSize(15);
        tv_message.setTextColor(Color.parseColor("#484848"));
        tv_message.setPadding(pad / 2, 0, 0, 0);
        tv_message.setText("加载中...");
        root.addView(tv_message);

        setContentView(root);
        // Only the caller closes it (dismiss), or the back key.
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(String message) {
        tv_message.setText(message);
    }
}
