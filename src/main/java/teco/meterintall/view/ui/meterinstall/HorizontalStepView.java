/*
 * Draws a horizontal step indicator from the fields set by chained setters. Each setter
 * invalidates the view. onMeasure makes the view tall enough for one row of icons and one line of
 * text, and takes its width from the parent. onDraw splits the width into equal cells, one per
 * label, draws the connecting lines first and then each step's icon and label on top. All state is
 * read from the fields at draw time.
 */
package teco.meterintall.view.ui.meterinstall;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal step indicator: one icon per step on a line, its label below. The position is the
 * 1-based step in progress: the steps before it are drawn complete, it has the attention icon,
 * the later ones the default icon. Every setter returns the view, so calls can be chained.
 */
public class HorizontalStepView extends View {

    private List<String> texts = new ArrayList<>();
    /**
     * 1-based; the default 0 makes the internal index -1, so every step draws as not reached, and
     * a value past the last step draws every step as complete.
     */
    private int position;
    private int completedLineColor = Color.DKGRAY;
    private int unCompletedLineColor = Color.LTGRAY;
    private int completedTextColor = Color.DKGRAY;
    private int unCompletedTextColor = Color.LTGRAY;
    /**
     * Any of the three icons may stay null; that step is then drawn as a filled circle in the line
     * colour.
     */
    private Drawable completeIcon;
    private Drawable defaultIcon;
    private Drawable attentionIcon;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Fixed in pixels at construction (20 dp and 6 dp), so they do not follow later density
     * changes.
     */
    private final int iconSize;
    private final int gap;

    public HorizontalStepView(Context context) {
        this(context, null);
    }

    public HorizontalStepView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iconSize = dp(20);
        gap = dp(6);
        linePaint.setStrokeWidth(dp(2));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    public HorizontalStepView setStepsViewIndicatorComplectingPosition(int position) {
        this.position = position;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepViewTexts(List<String> texts) {
        // A null list becomes an empty one, so onDraw can always call size(). An empty list draws
        // nothing.
        this.texts = texts == null ? new ArrayList<String>() : texts;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorCompletedLineColor(int color) {
        completedLineColor = color;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorUnCompletedLineColor(int color) {
        unCompletedLineColor = color;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepViewComplectedTextColor(int color) {
        completedTextColor = color;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepViewUnComplectedTextColor(int color) {
        unCompletedTextColor = color;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorCompleteIcon(Drawable icon) {
        completeIcon = icon;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorDefaultIcon(Drawable icon) {
        defaultIcon = icon;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorAttentionIcon(Drawable icon) {
        attentionIcon = icon;
        invalidate();
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Height is padding, plus the icon, plus the gap, plus one text line (descent minus
        // ascent, rounded up).
        int height = getPaddingTop() + iconSize + gap + (int) Math.ceil(fm.descent - fm.ascent) + getPaddingBottom();
        // The width comes from getDefaultSize, so both wrap_content and match_parent take the
        // width the parent offers. resolveSize lets an exact parent height override the computed
        // one.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = texts.size();
        if (count == 0) {
            return;
        }
        int left = getPaddingLeft();
        // Example: width 300 with no padding and 3 labels gives cells of 100, so the icon centres
        // are at 50, 150 and 250.
        float cell = (float) (getWidth() - left - getPaddingRight()) / count;
        float iconY = getPaddingTop() + iconSize / 2f;
        // Converts to a 0-based index so it can be compared with the loop index i.
        int current = position - 1;

        // Lines between neighbouring icons; a line is complete once the step it leads to is reached
        for (int i = 0; i < count - 1; i++) {
            // The line runs from the right edge of icon i to the left edge of icon i+1. With cells
            // of 100 and a 20 px icon, the first line runs from 60 to 140, so it never passes
            // under an icon.
            float startX = left + cell * i + cell / 2 + iconSize / 2f;
            float endX = left + cell * (i + 1) + cell / 2 - iconSize / 2f;
            linePaint.setColor(i + 1 <= current ? completedLineColor : unCompletedLineColor);
            canvas.drawLine(startX, iconY, endX, iconY, linePaint);
        }

        // The ascent is negative, so subtracting it puts the top of the text one gap below the
        // icon.
        float textY = getPaddingTop() + iconSize + gap - textPaint.getFontMetrics().ascent;
        for (int i = 0; i < count; i++) {
            int centerX = (int) (left + cell * i + cell / 2);
            Drawable icon;
            if (i < current) {
                icon = completeIcon;
            } else if (i == current) {
                icon = attentionIcon;
            } else {
                icon = defaultIcon;
            }
            int iconLeft = centerX - iconSize / 2;
            int iconTop = getPaddingTop();
            if (icon != null) {
                icon.setBounds(iconLeft, iconTop, iconLeft + iconSize, iconTop + iconSize);
                icon.draw(canvas);
            } else {
                // Paint's default FILL style makes this a solid disc. The current step counts as
                // complete for its colour.
                linePaint.setColor(i <= current ? completedLineColor : unCompletedLineColor);
                canvas.drawCircle(centerX, iconY, iconSize / 2f, linePaint);
            }
            // The label of the step in progress uses the completed colour, just like the earlier
            // steps.
            textPaint.setColor(i <= current ? completedTextColor : unCompletedTextColor);
            canvas.drawText(texts.get(i), centerX, textY, textPaint);
        }
    }

    /**
     * Rounds to the nearest pixel, e.g. 2 dp at density 2.75 gives 5.5 + 0.5, which is 6.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
