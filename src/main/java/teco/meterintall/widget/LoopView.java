/*
 * Scroll state is two numbers: positon, the index shown at the centre when totalScrollY is 0, and
 * totalScrollY, a pixel offset in rows of itemHeight pixels. The selected index is not stored;
 * getSelectItem works it out from these two each time. A drag changes totalScrollY directly, while
 * a fling or tap hands the wheel to a timer task running every 10 ms, and any new touch cancels
 * that task. onScrollStopped snaps the offset to a whole row and posts message 3000, and
 * onSelectMessage reports getSelectItem to the listener.
 */
package teco.meterintall.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import teco.meterintall.R;

/**
 * Wheel of strings: the middle row is the selected item. Drag or fling to turn it (LoopTimerTask),
 * tap a row to roll to it (MyTimerTask); when it stops it settles on a row and tells the
 * LoopListener.
 */
public class LoopView extends View {

    private static final int VISIBLE_ITEMS = 5;

    // Read and written by LoopTimerTask, MyTimerTask and MessageHandler.
    Handler handler;
    int totalScrollY;
    boolean isLoop = false; // the picker lists do not wrap around
    int positon;
    float lineSpacing = 2.0F;
    int textHeight;
    List<String> arrayList = new ArrayList<>();
    // MyTimerTask reads the row height as l * h: the same values as lineSpacing and textHeight.
    float l;
    int h;

    private Paint paintOuter;
    private Paint paintCenter;
    private Paint paintLine;
    private GestureDetector gestureDetector;
    private Timer timer;
    private LoopListener loopListener;

    public LoopView(Context context) {
        super(context);
        initView(context);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        handler = new MessageHandler(this);
        float density = context.getResources().getDisplayMetrics().density;
        paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintOuter.setTextSize(16 * density);
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintOuter.setColor(context.getResources().getColor(R.color.text_9));
        paintCenter = new Paint(paintOuter);
        paintCenter.setTextSize(18 * density);
        paintCenter.setColor(context.getResources().getColor(R.color.bg_48));
        paintLine = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintLine.setColor(context.getResources().getColor(R.color.select_no));
        paintLine.setStrokeWidth(density);

        Paint.FontMetrics fm = paintCenter.getFontMetrics();
        // Rows are sized from the larger centre font so the selected text fits. With textHeight 40
        // and lineSpacing 2.0, each row is 80 px.
        textHeight = (int) Math.ceil(fm.descent - fm.ascent);
        h = textHeight;
        l = lineSpacing;

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops any fling or roll in progress. Returning true makes the
                // detector go on reporting scrolls, flings and taps for this gesture.
                cancelTimer();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the previous Y minus the current Y, so dragging up makes it
                // positive and moves toward later items. clamp keeps the offset between the first
                // and last item.
                totalScrollY = clamp(totalScrollY + (int) distanceY);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                cancelTimer();
                timer = new Timer();
                // Cancelling first leaves only one task moving the wheel at a time. The task gets
                // the fling velocity and its own timer.
                timer.schedule(new LoopTimerTask(LoopView.this, velocityY, timer), 0L, 10L);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Counts whole rows from the centre to the tap. With a 400 px view and 80 px rows,
                // a tap at y = 300 gives round(100 / 80) = 1, one row below the selection; the
                // target is then held inside the list.
                int rows = Math.round((e.getY() - getHeight() / 2f) / itemHeight());
                int target = Math.max(0, Math.min(arrayList.size() - 1, getSelectItem(LoopView.this) + rows));
                cancelTimer();
                timer = new Timer();
                timer.schedule(new MyTimerTask(LoopView.this, target, timer), 0L, 10L);
                return true;
            }
        });
    }

    public void setArrayList(List<String> list) {
        arrayList = list;
        // positon and totalScrollY are kept as they were, and getSelectItem still holds the index
        // to the new list's range.
        invalidate();
    }

    /** Selects the item at index before the wheel is turned. */
    public void setPosition(int index) {
        positon = index;
        totalScrollY = 0;
        invalidate();
    }

    public void setListener(LoopListener loopListener) {
        this.loopListener = loopListener;
    }

    private float itemHeight() {
        return lineSpacing * textHeight;
    }

    private int clamp(int scrollY) {
        // Offsets run from the first item (-positon rows) to the last. With positon 2, ten items
        // and 80 px rows, the range is -160 to 560. On an empty list, max falls below min and the
        // result is min.
        int min = (int) (-positon * itemHeight());
        int max = (int) ((arrayList.size() - 1 - positon) * itemHeight());
        return Math.max(min, Math.min(max, scrollY));
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    static int getSelectItem(LoopView loopView) {
        // The division is in float and rounds to the nearest row. With positon 2 and a 130 px
        // offset, 1.625 rounds to 2, giving index 4. The result stays in 0..size-1, and is 0 for
        // an empty list.
        int index = loopView.positon + Math.round(loopView.totalScrollY / loopView.itemHeight());
        return Math.max(0, Math.min(loopView.arrayList.size() - 1, index));
    }

    /** Settles on the nearest row, then reports it (message 3000). */
    static void onScrollStopped(LoopView loopView) {
        float item = loopView.itemHeight();
        // Rounds to a whole row, so 130 px becomes 160 px. It then clamps again in case rounding
        // passed an end.
        loopView.totalScrollY = loopView.clamp((int) (Math.round(loopView.totalScrollY / item) * item));
        loopView.invalidate();
        loopView.handler.sendEmptyMessage(3000);
    }

    void onSelectMessage() {
        if (loopListener != null && !arrayList.isEmpty()) {
            loopListener.onItemSelect(getSelectItem(this));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        // A drag that ends without a fling settles here; a fling settles when its task ends.
        if (!handled && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)) {
            onScrollStopped(this);
        }
        // Always claims the event so the view keeps receiving the rest of the gesture.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Exactly five rows tall, so 80 px rows give a 400 px view; the width is whatever the
        // parent offers.
        setMeasuredDimension(width, (int) (itemHeight() * VISIBLE_ITEMS));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float item = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - item / 2, getWidth(), centerY - item / 2, paintLine);
        canvas.drawLine(0, centerY + item / 2, getWidth(), centerY + item / 2, paintLine);
        int selected = getSelectItem(this);
        for (int i = 0; i < arrayList.size(); i++) {
            // Rows lying more than one row outside the view are skipped.
            float y = centerY + (i - positon) * item - totalScrollY;
            if (y < -item || y > getHeight() + item) {
                continue;
            }
            Paint paint = i == selected ? paintCenter : paintOuter;
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Subtracting the mean of ascent and descent centres the glyphs vertically on y.
            canvas.drawText(arrayList.get(i), centerX, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }
}
