/*
 * Draws a pressure gauge: a 270° coloured ring with a grey gap at the bottom, 61 tick marks
 * labelled 0 to 6 with a kPa caption, and a needle bitmap turned about the view centre.
 * onSizeChanged must run before onDraw, because it stores the size, rescales the needle to fill
 * the view and builds the ring's bounds. onDraw paints the ring, then the ticks, then the needle,
 * so the needle stays on top. setData moves the needle at once. notifyData starts a ValueAnimator
 * whose animatedValue and distance let drawPoint sweep the needle from the old value to the new
 * one.
 */
package teco.meterintall.view.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import teco.meterintall.R;

public class PressureGrapherView extends View {

    private Context mContext;
    private float mDensity;

    /**
     * Decoded once in init, then replaced by a copy stretched to the view size on every
     * onSizeChanged.
     */
    private Bitmap needleBitmap; //指针的图片

    private Paint mPaint;
    private Paint mMetalPaint;
    private Paint mBlodMetalPaint;

    /**
     * Kept in dp and multiplied by mDensity wherever it is used. It also sets how far the ticks
     * and labels sit inside the ring.
     */
    private int circleStrokeWidth = 10; //圆环的宽度 10dp

    private int width;
    private int height;

    private RectF rectBGCircle; //用于画圆圈的Rectf

    /**
     * The needle turns data / maxData * 360 degrees, so 8 kPa is one full turn and 2 kPa is 90°.
     */
    private float maxData = 8.0f; //表针最大的数值(kPa)

    private float data; //数据

    private ValueAnimator animator;
    /**
     * Runs from 1 down to 0 during an animation. drawPoint subtracts distance * animatedValue from
     * data.
     */
    private float animatedValue;
    /**
     * New value minus previous value while an animation runs. It is 0 when no animation is
     * pending.
     */
    private float distance;

    /**
     * This is the only constructor that calls init. The other two reach it through this(...).
     */
    public PressureGrapherView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public PressureGrapherView(Context context) {
        this(context, null);
        mContext = context;
    }

    public PressureGrapherView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        mContext = context;
    }

    private void init() {
        mDensity = getContext().getResources().getDisplayMetrics().density;
        needleBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.needle);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        // The width is converted to pixels: 10 dp at density 2 gives a 20 px ring.
        mPaint.setStrokeWidth(circleStrokeWidth * mDensity);

        mMetalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mMetalPaint.setStyle(Paint.Style.FILL);
        mMetalPaint.setStrokeWidth(1.0f * mDensity);
        mMetalPaint.setColor(Color.parseColor("#494949"));

        mBlodMetalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBlodMetalPaint.setStyle(Paint.Style.FILL);
        mBlodMetalPaint.setStrokeWidth(3.0f * mDensity);
        mBlodMetalPaint.setColor(Color.parseColor("#494949"));
        // Text size is 40 raw pixels and is not scaled by density.
        mBlodMetalPaint.setTextSize(40);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCircleRing(canvas);
        drawMetal(canvas);
        drawPoint(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        needleBitmap = scaleImage(needleBitmap, w, h);
        // Inset by half the stroke, because the stroke is centred on the oval's edge. At density 2
        // this is a 10 px inset on each side, which keeps the ring inside the view.
        rectBGCircle = new RectF(circleStrokeWidth * mDensity / 2, circleStrokeWidth * mDensity / 2, width - circleStrokeWidth * mDensity / 2, height - circleStrokeWidth * mDensity / 2);
    }

    /**
     * 画圆环
     */
    private void drawCircleRing(Canvas canvas) {
        // Android measures angles clockwise from 3 o'clock, so -225 is bottom-left. Yellow covers
        // 90°, green 45° and red 135°, ending at 45 (bottom-right). Grey fills 45 to 135 across
        // the bottom.
        canvas.save();
        mPaint.setColor(Color.parseColor("#fdd931"));
        canvas.drawArc(rectBGCircle, -225, 90, false, mPaint);

        mPaint.setColor(Color.parseColor("#5cd05f"));
        canvas.drawArc(rectBGCircle, -225 + 90, 45, false, mPaint);

        mPaint.setColor(Color.parseColor("#f5473a"));
        canvas.drawArc(rectBGCircle, -225 + 90 + 45, 135, false, mPaint);

        mPaint.setColor(Color.parseColor("#f1f2f2"));
        canvas.drawArc(rectBGCircle, 45, 90, false, mPaint);

        canvas.restore();
    }

    /**
     * 刻度
     */
    private void drawMetal(Canvas canvas) {
        canvas.save();
        // The first pass turns the canvas -135° from 12 o'clock, and each later pass turns it 4.5°
        // more. The 60 steps cover 270°, matching the coloured arc. The turns build up on the
        // canvas until restore.
        for (int i = 0; i < 61; i++) {
            if (i == 0) {
                canvas.rotate(-135, width / 2, height / 2);
            } else {
                //每个小刻度4.5°
                canvas.rotate(4.5f, width / 2, height / 2);
            }
            canvas.drawLine(width / 2, (circleStrokeWidth + 2) * mDensity, width / 2, (circleStrokeWidth + 8) * mDensity, mMetalPaint);

            // Every tenth tick (i = 0, 10, …, 60) gets a longer bold mark and the label i / 10,
            // which gives 0 to 6.
            if (i % 10 == 0) {
                canvas.drawLine(width / 2, (circleStrokeWidth + 8) * mDensity, width / 2, (circleStrokeWidth + 14) * mDensity, mBlodMetalPaint);
                String text = String.valueOf(i / 10);
                // Shifted left by half the width of "0" so a one-digit label is centred on its
                // tick.
                canvas.drawText(text, width / 2 - mBlodMetalPaint.measureText("0") / 2, (circleStrokeWidth + 30) * mDensity, mBlodMetalPaint);
            }
        }
        canvas.restore();
        // Drawn after restore, so the caption is upright, centred and placed at 65% of the height.
        String text = "kPa";
        canvas.drawText(text, width / 2 - mBlodMetalPaint.measureText(text) / 2, 0.65f * height, mBlodMetalPaint);
    }

    /**
     * 指针
     */
    private void drawPoint(Canvas canvas) {
        canvas.save();
        // distance is 0 before any animation and after one ends, so the needle sits at data.
        if (distance == 0) {
            canvas.rotate(data / maxData * 360, width / 2, height / 2);
        } else {
            // animatedValue falls from 1 to 0. For an old value of 2 and a new value of 5,
            // distance is 3. The needle starts at 5 − 3 = 2 (90°) and ends at 5 (225°).
            canvas.rotate((data - (distance) * animatedValue) / maxData * 360, width / 2, height / 2);
        }
        try {
            // The bitmap covers the whole view from the origin, so turning the canvas about the
            // centre spins the needle in place. Any drawing exception is printed, and the needle
            // is skipped for that frame.
            canvas.drawBitmap(needleBitmap, 0, 0, mPaint);
        }catch (Exception e){
            e.printStackTrace();
        }
        canvas.restore();
    }

    /**
     * 改变图片的大小
     */
    public static Bitmap scaleImage(Bitmap bitmap, int dstWidth, int dstHeight) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix m = new Matrix();
        // Each axis is scaled on its own, so the aspect ratio is not kept. A 100×50 bitmap sized
        // to 400×400 is scaled 4× and 8×.
        m.postScale((float) dstWidth / width, (float) dstHeight / height);
        Bitmap newbm = Bitmap.createBitmap(bitmap, 0, 0, width, height, m, true);
        // createBitmap may hand back the source itself, which must not be recycled then
        if (newbm != bitmap & !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return newbm;
    }

    /**
     * 直接设置数值并重绘，无动画
     */
    public void setData(float data){
        this.data = data;
        invalidate();
    }

    /**
     * 以动画方式更新数值
     */
    public void notifyData(float data){
        // Measured from the previous target this.data, not from the angle the needle is currently
        // showing.
        this.distance = data - this.data;
        this.data = data;
        initAnimator(2000);
    }

    private void initAnimator(long time) {
        // cancel fires onAnimationEnd, which sets distance to 0. Saving and restoring distance
        // lets the restarted run keep its offset. start resets animatedValue to 1.
        if (animator != null && animator.isRunning()) {
            float pendingDistance = distance;
            animator.cancel();
            distance = pendingDistance;
            animator.start();
        } else {
            // Listeners are attached only when a new animator is built, so a restart reuses them.
            animator = ValueAnimator.ofFloat(1, 0);
            animator.setInterpolator(new AccelerateInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    animatedValue = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Once the run ends, drawPoint goes back to showing data alone.
                    distance = 0;
                }
            });
            animator.setDuration(time);
            animator.start();
        }
    }
}
