/*
 * Shows three caller-supplied lines of text with cancel and confirm buttons and reports the user's
 * choice through OnItemClickListener. The constructor inflates the layout and fills in the texts
 * immediately, so the strings are fixed at construction. Cancel reports onCancel and then closes
 * the dialog, while confirm only reports onConfirm and leaves closing to the listener. Neither
 * handler checks for null, so setOnItemClickListener must run before the user can tap.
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
 * 查看数据弹框1
 */
public class CheckDataDialog extends Dialog {

    private String content1;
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
     * content1 goes into the view with id tv_title, and content2 and content3 go into tv_content2
     * and tv_content3; TextView shows a null string as empty text.
     */
    public CheckDataDialog(Context context,String content1,String content2,String content3) {
        super(context, R.style.CustomDialog);
        this.content1 = content1;
        this.content2 = content2;
        this.content3 = content3;
        this.context = context;
        initView();
    }

    /**
     * Back closes the dialog without telling the listener, and returning true consumes every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isShowing()) {
            dismiss();
        }
        return true;
    }

    private void initView() {
        setContentView(R.layout.check_data_dialog);
        //点击Dialog外部消失
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().setAttributes(params);
        setCancelable(false);

        tv_content = (TextView) findViewById(R.id.tv_title);
        tv_content.setText(content1);

        tv_content2 = (TextView) findViewById(R.id.tv_content2);
        tv_content2.setText(content2);

        tv_content3 = (TextView) findViewById(R.id.tv_content3);
        tv_content3.setText(content3);

        cancel = (TextView) findViewById(R.id.btn_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onCancel();
                dismiss();
            }
        });

        confirm = (TextView)findViewById(R.id.btn_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open after confirm, so the listener must call dismiss if the
                // dialog should close.
                onItemClickListener.onConfirm();
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 点击事件的接口回调
     */
    public interface OnItemClickListener {
        void onConfirm();
        void onCancel();
    }

}
