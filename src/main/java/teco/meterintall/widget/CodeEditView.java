/*
 * A segmented code input. A transparent EditText fills the frame and receives the touches and
 * keyboard input, while the frame draws nine boxes itself from that EditText's text in onDraw.
 * Every text change triggers a redraw and is reported to the optional listener. The enabled and
 * focusable states are passed on to the inner EditText, so they apply to the actual input.
 */
package teco.meterintall.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;

import teco.meterintall.R;

/**
 * 燃气表号输入框: nine boxes, one character each, over a hidden EditText that takes the typing.
 */
public class CodeEditView extends FrameLayout {

    /**
     * Sets both the length filter on the input and the number of boxes drawn, so the text can
     * never outgrow the boxes.
     */
    private static final int CODE_LENGTH = 9;

    private EditText editText;
    private inputEndListener listener;
    private Paint boxPaint;
    private Paint textPaint;
    private RectF box = new RectF();

    public CodeEditView(Context context) {
        super(context);
        initView(context);
    }

    public CodeEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // A FrameLayout skips onDraw by default, and the boxes are drawn there, so drawing has to
        // be switched on.
        setWillNotDraw(false);
        setMinimumHeight((int) (40 * density));

        editText = new EditText(context);
        editText.setBackground(null);
        // Transparent text and a hidden cursor leave only the drawn boxes visible. The EditText
        // still covers the whole frame, so a tap anywhere focuses it.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setGravity(Gravity.CENTER);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Redraws on every change. The listener receives the full text here and then again
                // in afterTextChanged.
                invalidate();
                if (listener != null) {
                    listener.input(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.afterTextChanged(s.toString());
                }
            }
        });

        boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(density);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(18 * density);
        textPaint.setColor(context.getResources().getColor(R.color.bg_48));
    }

    public String getText() {
        return editText.getText().toString();
    }

    /** null shows nothing; longer text keeps its first nine characters. */
    public void setText(String text) {
        editText.setText(text == null ? "" : text);
        // Moves the caret to the end so that typing appends and backspace removes the last
        // character.
        editText.setSelection(editText.getText().length());
    }

    public void clearText() {
        editText.setText("");
    }

    public void setOnInputEndCallBack(inputEndListener listener) {
        this.listener = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Also affects drawing: while disabled, onDraw highlights no box.
        editText.setEnabled(enabled);
    }

    @Override
    public void setFocusable(boolean focusable) {
        super.setFocusable(focusable);
        editText.setFocusable(focusable);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float gap = getResources().getDisplayMetrics().density * 4;
        // The box side is the smaller of the width share and the height minus 2, so the boxes stay
        // square and fit both ways. Example: width 400 px and height 40 at density 1 give a gap of
        // 4, (400 - 32) / 9 = 40.9 against 38, so the side is 38.
        float size = Math.min((getWidth() - gap * (CODE_LENGTH - 1)) / CODE_LENGTH, getHeight() - 2);
        // Centres the row horizontally. With the numbers above, left is (400 - 342 - 32) / 2 = 13.
        float left = (getWidth() - size * CODE_LENGTH - gap * (CODE_LENGTH - 1)) / 2;
        float top = (getHeight() - size) / 2;
        String text = getText();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = 0; i < CODE_LENGTH; i++) {
            box.set(left, top, left + size, top + size);
            // The box for the next character is blue, the others grey.
            boxPaint.setColor(getResources().getColor(i == text.length() && isEnabled() ? R.color.bg_blue : R.color.select_no));
            canvas.drawRoundRect(box, 4, 4, boxPaint);
            if (i < text.length()) {
                // Shifting the baseline by half of ascent plus descent centres the glyph
                // vertically in its box.
                canvas.drawText(text.substring(i, i + 1), box.centerX(), box.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
            }
            left += size + gap;
        }
    }

    /**
     * input fires from onTextChanged and afterTextChanged right after it, both with the whole
     * current text.
     */
    public interface inputEndListener {
        void input(String str);

        void afterTextChanged(String str);
    }
}
