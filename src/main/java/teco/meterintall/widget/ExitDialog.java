/*
 * Builds a confirmation dialog entirely in code on the CustomDialog style: a centred message, a
 * one-pixel rule, then a row of two equal-width text buttons split by a one-pixel bar. The
 * constructor lays everything out, so the message has to be passed there. setOnItemClickListener
 * must be called before either button can be tapped, because both click handlers call the listener
 * directly. Sizes are dp values multiplied by the screen density.
 */
package teco.meterintall.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import teco.meterintall.R;

/**
 * 确认弹窗: a message with 取消 and 确定. Both buttons only report to the listener, which
 * closes the dialog itself.
 */
public class ExitDialog extends Dialog {

    private String content;
    private OnItemClickListener onItemClickListener;

    public ExitDialog(Context context, String content) {
        super(context, R.style.CustomDialog);
        this.content = content;
        initView(context);
    }

    private void initView(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Base padding is 20 dp. At density 3.0 that is 60 px, so the message gets 60 px at the
        // sides and 90 px (pad + pad / 2) above and below.
        int pad = (int) (20 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Keeps the dialog at least 270 dp wide, even for a short message.
        root.setMinimumWidth((int) (270 * density));

        TextView tv_content = new TextView(context);
        tv_content.setText(content);
        tv_content.setTextSize(16);
        tv_content.setTextColor(context.getResources().getColor(R.color.bg_48));
        tv_content.setGravity(Gravity.CENTER);
        tv_content.setPadding(pad, pad + pad / 2, pad, pad + pad / 2);
        root.addView(tv_content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(context.getResources().getColor(R.color.select_no));
        // A height of 1 is in raw pixels, so the rule stays one pixel thin at any density.
        root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = makeButton(context, "取消", R.color.text_9);
        TextView confirm = makeButton(context, "确定", R.color.bg_blue);
        // Width 0 with weight 1 on both buttons gives them equal halves of the space left after
        // the 1 px split bar.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, (int) (46 * density), 1));
        View split = new View(context);
        split.setBackgroundColor(context.getResources().getColor(R.color.select_no));
        buttons.addView(split, new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, (int) (46 * density), 1));
        root.addView(buttons);

        setContentView(root);
        // A tap outside does not dismiss the dialog, so the user answers through a button; the
        // back key is not blocked here.
        setCanceledOnTouchOutside(false);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onCancel();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onConfirm();
            }
        });
    }

    private TextView makeButton(Context context, String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(context.getResources().getColor(color));
        button.setGravity(Gravity.CENTER);
        return button;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onConfirm();
        void onCancel();
    }
}
