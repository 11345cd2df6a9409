package teco.meterintall.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import teco.meterintall.R;

/**
 * 压力标尺: a thin vertical bar beside the pressure chart, coloured by the same bands as the
 * reading (0-2 kPa yellow, 2-3 blue, above 3 red) over the chart's 0-5 scale, with a tick at
 * every whole unit.
 */
public class RulerView extends View {

    private static final float MAX_KPA = 5.0F;

    private int unitType;
    private Paint bandPaint;
    private Paint tickPaint;

    public RulerView(Context context) {
        super(context);
        initView(context);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        bandPaint = new Paint();
        tickPaint = new Paint();
        tickPaint.setColor(context.getResources().getColor(R.color.white));
        tickPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    /** 1 = kPa, the unit of the pressure chart (the only one the screens use). */
    public void setUnitType(int unitType) {
        this.unitType = unitType;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (unitType != 1) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        drawBand(canvas, 0.0F, 2.0F, R.color.colorRulerViewBackground, width, height);
        drawBand(canvas, 2.0F, 3.0F, R.color.bg_blue, width, height);
        drawBand(canvas, 3.0F, MAX_KPA, R.color.text_red, width, height);
        for (int i = 1; i < MAX_KPA; i++) {
            float y = valueToY(i, height);
            canvas.drawLine(width / 2f, y, width, y, tickPaint);
        }
    }

    private void drawBand(Canvas canvas, float from, float to, int color, int width, int height) {
        bandPaint.setColor(getResources().getColor(color));
        canvas.drawRect(0, valueToY(to, height), width, valueToY(from, height), bandPaint);
    }

    // 0 is at the bottom, MAX_KPA at the top.
    private float valueToY(float value, int height) {
        return height - value / MAX_KPA * height;
    }
}
