/*
 * Shows a title and two further lines of text with cancel and confirm buttons. The constructor
 * stores the three strings and builds the view immediately. When the title matches one of two
 * fixed names, the confirm button is relabelled and recoloured; otherwise it keeps its label from
 * the layout. Cancel calls onCancel and then dismisses, while confirm only calls onConfirm.
 * Neither handler checks for null, so the listener must be set before any tap.
 */
package teco.meterintall.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import teco.meterintall.R;

public class CustomDialog extends Dialog {

    private String content;
    private String content2;
    private String content3;
    private TextView tv_content;
    private TextView tv_content2;
    private TextView tv_content3;
    private TextView cancel;
    private TextView confirm;
    private Context context;

    private OnItemClickListener onItemClickListener;


    /**
     * title must not be null, because initView calls equals on it; contents and contents2 fill the
     * second and third text views.
     */
    public CustomDialog(Context context,String title,String contents,String contents2) {
        super(context, R.style.CustomDialog);
        this.content = title;
        this.content2 = contents;
        this.content3 = contents2;
        this.context = context;
        initView();
    }

    /**
     * Back dismisses without a callback, and every key is reported as handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isShowing()) {
            dismiss();
        }
        return true;
    }

    private void initView() {
        setContentView(R.layout.custom_item_dialog);
        //点击Dialog外部消失
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 0.9 leaves the whole dialog window slightly see-through.
        params.alpha = 0.9f;
        getWindow().setAttributes(params);
        setCancelable(false);

        tv_content = (TextView) findViewById(R.id.content);
        tv_content.setText(content);

        tv_content2 = (TextView) findViewById(R.id.content22);
        tv_content2.setText(content2);


        tv_content3 = (TextView) findViewById(R.id.content32);
        tv_content3.setText(content3);

        cancel = (TextView) findViewById(R.id.cancel_cc);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onCancel();
                dismiss();
            }
        });

        confirm = (TextView)findViewById(R.id.confirm_cc);
        // Only an exact match on either name changes the button; any other title, even one with
        // extra spaces, keeps the default label and colour.
        if (content.equals("支付宝")||content.equals("微信")){
            confirm.setText("绑定");
            confirm.setTextColor(context.getResources().getColor(R.color.color_317CB8));
        }
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onConfirm();
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setGone(){
    }

    /**
     * 点击事件的接口回调
     */
    public interface OnItemClickListener {
        void onConfirm();
        void onCancel();
    }

}
