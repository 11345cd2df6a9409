/*
 * Paints the input itself instead of the EditText text: a bordered strip cut into six equal boxes,
 * with one filled dot per character entered. A length filter keeps the text to six characters, and
 * the input type asks for a numeric password keyboard. setMode supplies both the mode and the
 * screen. Reaching six characters calls isPwd_Ok with the text, but only when the mode is "dialog"
 * and that screen is the withdrawal screen.
 */
package teco.meterintall.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

import teco.meterintall.R;
import teco.meterintall.view.mineFragment.activity.redPacket.TixianMoneyActivity;

/**
 * 六位密码输入框: six boxes with a dot for each character typed.
 * In "dialog" mode (the withdrawal dialog) six digits are checked at once through the
 * withdrawal screen's isPwd_Ok; in "setPassWord" mode NumKeyboardUtil collects them.
 */
public class PasswordInputView extends EditText {

    private static final int PASSWORD_LENGTH = 6;

    private Context context;
    private String mode;
    private Paint borderPaint;
    private Paint dotPaint;
    private RectF rect = new RectF();

    public PasswordInputView(Context context) {
        super(context);
        initView();
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        float density = getResources().getDisplayMetrics().density;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // With no cursor and no background, only what onDraw paints is visible.
        setCursorVisible(false);
        setBackground(null);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(getResources().getColor(R.color.select_no));
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(getResources().getColor(R.color.bg_48));
    }

    /** mode: "setPassWord", "dialog" (弹窗) or "". */
    public void setMode(Context context, String mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // The check fires each time the text reaches exactly six characters, so deleting one and
        // typing again calls isPwd_Ok again.
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Also called from the EditText constructor, before mode is set.
        if ("dialog".equals(mode) && text.length() == PASSWORD_LENGTH && context instanceof TixianMoneyActivity) {
            ((TixianMoneyActivity) context).isPwd_Ok(text.toString());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // There is no super.onDraw call, so the typed digits themselves are never painted; sizes
        // exclude the padding.
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float boxWidth = width / PASSWORD_LENGTH;
        float half = borderPaint.getStrokeWidth() / 2;
        // Insetting by half the stroke width keeps the whole border line inside the content area.
        rect.set(getPaddingLeft() + half, getPaddingTop() + half, getPaddingLeft() + width - half, getPaddingTop() + height - half);
        canvas.drawRect(rect, borderPaint);
        for (int i = 1; i < PASSWORD_LENGTH; i++) {
            // Separators fall on the box edges. With 600 px inside the padding, boxes are 100 px
            // wide and lines fall at 100, 200 … 500.
            float x = getPaddingLeft() + boxWidth * i;
            canvas.drawLine(x, rect.top, x, rect.bottom, borderPaint);
        }
        // With 100 px boxes and a 100 px height, the radius is 12.5 px, and each dot is centred in
        // its box.
        float radius = Math.min(boxWidth, height) / 8;
        int count = Math.min(length(), PASSWORD_LENGTH);
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(getPaddingLeft() + boxWidth * i + boxWidth / 2, getPaddingTop() + height / 2, radius, dotPaint);
        }
    }
}
