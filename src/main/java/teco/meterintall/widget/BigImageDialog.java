/*
 * Shows one picture at full size in a dialog. The type string picks the source: a URL loaded
 * through Glide, or the same string handed to Utils.convertToBitmap. The constructor stores both
 * strings and builds the view at once, so they must be known before construction. The click
 * handlers call the listener without a null check, so it must be set before the user can tap.
 */
package teco.meterintall.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import teco.meterintall.R;
import teco.meterintall.utils.Utils;

/**
 * 查看大图
 */
public class BigImageDialog extends Dialog {

    private String content;
    private String picType;
    private ImageView iv_pic;
    private ImageView cancel;

    private OnItemClickListener onItemClickListener;

    /**
     * picType must not be null, because initView calls equals on it; any value other than "net"
     * takes the bitmap branch.
     */
    public BigImageDialog(Context context, String picUrl, String pict) {
        super(context, R.style.CustomDialog);
        this.content = picUrl;
        picType = pict;
        initView();
    }

    /**
     * Back dismisses without calling the listener, and returning true marks every key, not only
     * back, as handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isShowing()) {
            dismiss();
        }
        return true;
    }

    private void initView() {
        setContentView(R.layout.item_big_image_dialog);
        //点击Dialog外部消失
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // An alpha of 1.0 keeps the dialog window fully opaque.
        params.alpha = 1.0f;
        getWindow().setAttributes(params);
        setCancelable(false);

        cancel = (ImageView)findViewById(R.id.iv_item_big_back_pic);
        iv_pic = (ImageView)findViewById(R.id.iv_item_big_image);


        if (picType.equals("net")){
            // content must not be null here; an empty URL skips the Glide call, so the image view
            // stays blank.
            if (!content.equals("")){
                Glide.with(getContext()).load(content).into(iv_pic);
            }
        } else {
            // The bitmap is requested at 350 by 550, and whatever comes back is set on the image
            // view directly.
            Bitmap bitmap = Utils.convertToBitmap(content, 350,550);
            iv_pic.setImageBitmap(bitmap);
        }


        iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onCancel();
                dismiss();
            }
        });

        // The close icon reports onCancel first and only then dismisses the dialog.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onCancel();
                dismiss();
            }
        });

        iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
