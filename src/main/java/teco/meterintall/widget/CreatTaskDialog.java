/*
 * Shows one caller-supplied message with cancel and confirm buttons from the creat_gas_task_dialog
 * layout. It is wired the same way as CheckDataDialog but has one text line instead of three. The
 * text is set once in the constructor. Cancel calls onCancel and then dismisses, confirm calls
 * only onConfirm, and both handlers need the listener to be set beforehand.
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
 * 查看数据弹框 大的
 */
public class CreatTaskDialog extends Dialog {

    private String content1;
    private TextView tv_content;
    private TextView cancel;
    private TextView confirm;
    private Context context;

    private OnItemClickListener onItemClickListener;


    public CreatTaskDialog(Context context,String content) {
        super(context, R.style.CustomDialog);
        this.content1 = content;
        this.context = context;
        initView();
    }

    /**
     * Back dismisses with no callback, and every key is consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isShowing()) {
            dismiss();
        }
        return true;
    }

    private void initView() {
        setContentView(R.layout.creat_gas_task_dialog);
        //点击Dialog外部消失
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().setAttributes(params);
        setCancelable(false);


        // In this layout the message goes into the view with id tv_content3.
        tv_content = (TextView) findViewById(R.id.tv_content3);
        tv_content.setText(content1);

        cancel = (TextView) findViewById(R.id.btn_cancel1);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onCancel();
                dismiss();
            }
        });

        confirm = (TextView)findViewById(R.id.btn_confirm1);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is left open after confirm, so the caller closes it once its work is
                // done.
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
