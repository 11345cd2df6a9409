/*
 * Draws a time-series chart with a grid of six value rows and seven time columns and a dashed line
 * through the points. The paints are created once in the constructors by initPaint and reused on
 * every draw. setCoordinateValue builds the labels and setDatas the points, each triggering a
 * redraw. onDraw lays out the grid from the view size, drawTable draws it and drawData maps the
 * points onto it.
 */
package teco.meterintall.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.monians.xlibrary.log.XLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewChartView extends View {
    /**
     * Inset on each side; the origin sits 30 px further in, at 60, and the Y labels are drawn to
     * its left.
     */
    private int Margin = 30;
    private int Xpoint;//原点x坐标
    private int Ypoint;//原点y坐标
    private int Xscale = 30;//X刻度长度
    private int Yscale = 20;//Y刻度长度
    private List<String> Xlabel;//x刻度值
    private List<String> Ylabel;//y刻度值
    List<NewChartView.Point> mPoints = new ArrayList<>();
    private Context mContext;
    private long startTime;//查询开始时间
    private long endTimes;//查询结束时间
    /**
     * Built once by initPaint; drawTable and drawData change colors and text sizes as they go, so
     * each use sets what it needs first.
     */
    private Paint paintX, paintY, paintLine, paintPoint, paintNumber;//横线及标签，竖线，折线，点，点数值


    public NewChartView(Context context) {
        super(context);
        mContext = context;

        initPaint();
    }

    public NewChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        initPaint();
    }

    private void initPaint() {
        // The line and the point circles share one dash pattern.
        DashPathEffect pathEffect = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
        paintX = new Paint();//x 轴颜色
        paintX.setStyle(Paint.Style.STROKE);//空心
        paintX.setAntiAlias(true);

        paintY = new Paint();
        paintY.setStyle(Paint.Style.STROKE);//空心
        paintY.setColor(Color.GRAY);
        paintY.setAntiAlias(true);

        paintLine = new Paint();
        paintLine.setPathEffect(pathEffect);
        paintLine.setAntiAlias(true);
        paintLine.setColor(Color.parseColor("#1bb731"));
        paintLine.setTextSize(Margin / 1);
        paintLine.setStrokeWidth(8);
        paintLine.setStrokeCap(Paint.Cap.ROUND);
        paintLine.setStyle(Paint.Style.STROKE);//空心

        paintPoint = new Paint();
        paintPoint.setPathEffect(pathEffect);
        paintPoint.setAntiAlias(true);
        paintPoint.setColor(Color.parseColor("#1bb731"));
        paintPoint.setTextSize(Margin / 1);
        paintPoint.setStrokeWidth(15);

        paintNumber = new Paint();//点数之值颜色
        paintNumber.setAntiAlias(true);
        paintNumber.setColor(Color.parseColor("#494949"));//字体颜色
        DisplayMetrics metric = new DisplayMetrics();
        // Text is 20 px only on a screen exactly 720 pixels wide and 35 px otherwise; drawData
        // repeats this check on every draw.
        int width = getContext().getResources().getDisplayMetrics().widthPixels; // 屏幕宽度（像素）
        if (width == 720) {
            paintNumber.setTextSize(20);
        } else {
            paintNumber.setTextSize(35);
        }
    }


    /**
     * 设置坐标系XY轴的值
     *
     * @param startDate 开始时间
     * @param endDate   结束时间
     */
    public void setCoordinateValue(String startDate, String endDate) {
        // Labels are added only after both times parse, so any failure leaves both lists empty and
        // onDraw skips the grid, while startTime keeps its earlier value.
        Xlabel = new ArrayList<>();
        Ylabel = new ArrayList<>();
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            Date dd = sdf.parse(endDate);
            endTimes = dd.getTime();
            Date d = sdf.parse(startDate);
            startTime = d.getTime();//开始时间
            // Five equal steps; 08:00:00 to 08:30:00 gives 360000 ms, so the seven X labels run
            // 08:00:00, 08:06:00 … 08:36:00, one step past the end.
            long singleTime = (endTimes - startTime) / 5;//每一份的时间间隔
            Log.d("-----", startTime + "");
            String singleY = "0";
            for (int k = 0; k < 6; k++) {
                singleY = String.valueOf(k) + ".0";
                Ylabel.add(singleY);
            }
            for (int i = 0; i < 7; i++) {
                Date f = new Date(d.getTime() + singleTime * i);
                String date = sdf.format(f);
                Xlabel.add(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        invalidate();
    }

    //设置曲线的Y轴的值
    public void setDatas(List<NewChartView.Point> mPoints) {
        // Keeps the caller's list itself, so later changes to it appear on the next redraw.
        this.mPoints = mPoints;
        invalidate();
    }

    /**
     * 把画布的颜色先设置成白色，然后首先是画表格，其次是画表格上的坐标数据
     *
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        if (Xlabel != null && !Xlabel.isEmpty()) {//如果坐标已设置，开始画图，这里是为了增加设置曲线的值时重画refresh
            // With width 1080 and height 600: Xscale = (1080 - 60) / 6 = 170, Yscale = (600 - 60)
            // / 5 = 108 and Ypoint = 570, so the top row is at 570 - 540 = 30.
            Xpoint = Margin + 30;
            Ypoint = getHeight() - Margin;
            Xscale = (getWidth() - Margin * 2) / (Xlabel.size() - 1);
            Yscale = (getHeight() - Margin * 2) / (Ylabel.size() - 1);
            drawTable(canvas);
        }
        // Runs even without labels, using the origin and startTime from earlier calls, which are
        // zero before any.
        drawData(canvas);
    }


    /**
     * 画曲线的数据
     *
     * @param canvas
     */
    private void drawData(Canvas canvas) {
        DisplayMetrics metric = new DisplayMetrics();
        int width = getContext().getResources().getDisplayMetrics().widthPixels; // 屏幕宽度（像素）
        if (width == 720) {
            paintNumber.setTextSize(20);
        } else {
            paintNumber.setTextSize(35);
        }
        // Defaults: 25000 ms per step over 20 px, used only when the grid below does not apply.
        long singleTime = 25000;//每一份的时间间隔
        Xscale = 20;
        // An empty list draws nothing, and one point draws nothing either, since lines need a
        // pair.
        if (mPoints.size() == 0) {
            return;
        }
        if (mPoints != null) {
            XLog.d("增加了 TestNum==" + mPoints.size());
            // Exactly three points whose first x is at least 10000000 switch to 80000 ms per 10 px
            // step.
            if ((mPoints.size() == 3)) {
                if ((mPoints.get(0).x) >= 10000000) {
                    singleTime = 80000;
                    Xscale = 10;
                    XLog.d("增加了 TestNum");
                } else {
                    XLog.d("没有改变 TestNum");
                }
            }
            // When the grid is set, map points with the grid spacing and the X label step.
            long gridTime = (endTimes - startTime) / 5 * 6;
            // In the label example the span is 1800000 / 5 * 6 = 2160000 ms; it replaces any
            // choice above unless the labels are empty or the start equals the end.
            if (Xlabel != null && !Xlabel.isEmpty() && gridTime != 0) {
                Xscale = (getWidth() - Margin * 2) / (Xlabel.size() - 1);
                singleTime = gridTime;
            }
        /* 画上折线  */
            for (int i = 0; i < mPoints.size() - 1; i++) {
                // A point 360000 ms after the start lands at 60 + 170 * 6 * 360000 / 2160000 =
                // 230, on the second vertical line.
                int x1 = (int) (Xpoint + Xscale * 6 * (mPoints.get(i).x - startTime) / singleTime);
                int x2 = (int) (Xpoint + Xscale * 6 * (mPoints.get(i + 1).x - startTime) / singleTime);
                // Value 0 maps to pixel Ypoint and value 5 maps to Ypoint - 5*Yscale, so y is
                // drawn against the 0.0–5.0 labels.
                int y1 = (int) (Ypoint - Yscale * 5 * ((mPoints.get(i).y) / (5)));

                int y2 = (int) (Ypoint - Yscale * 5 * ((mPoints.get(i + 1).y) / (5)));
                XLog.d("初始的 X位置" + "====" + x1 + "，，" + "结束的 X位置==" + x2);
                // Interior points get a circle from both segments they join; only the first
                // point's value is written, 13 px left of it and 10 px up.
                canvas.drawLine(x1, y1, x2, y2, paintLine);
                canvas.drawCircle(x1, y1, 10, paintPoint);
                canvas.drawCircle(x2, y2, 10, paintPoint);
                if (i == 0) {
                    canvas.drawText(String.valueOf(mPoints.get(i).y), x1 - 13, y1 - 10, paintNumber);
                }
            }
        }
    }

    /**
     * 画表格本身
     *
     * @param canvas
     */
    private void drawTable(Canvas canvas) {
        // A single Path gathers all segments and each drawPath repaints all of them, so the row
        // loop repaints the vertical lines with paintX, which is set to gray before each draw.
        Path PathY = new Path();
        //画竖向网格线
        paintY.setColor(Color.GRAY);
        // In the example 170 * 6 = 1020 ≤ 1050, so i runs 0 to 6 and the last line is at 60 + 1020
        // = 1080, the view's right edge.
        for (int i = 0; Xscale * i <= (getWidth() - Margin); i++) {//从原点画x轴的刻度
            int x = Xpoint + Xscale * i;
            int y1 = Ypoint;//原点
            int y2 = Ypoint - (Ylabel.size() - 1) * Yscale;
            PathY.moveTo(x, y1);
            PathY.lineTo(x, y2);
            canvas.drawPath(PathY, paintY);
        }

        // 570 - 108 * 5 = 30 still meets the bound, so rows i = 0 to 5 match the six labels read
        // by Ylabel.get(i).
        for (int i = 0; (Ypoint - Yscale * i) >= Margin; i++) {//从原点开始画y轴的刻度
            //画横线，与竖线共用同一路径
            paintX.setColor(Color.GRAY);
            int x1 = Xpoint;//横线起点
            int y = Ypoint - Yscale * i;
            // Rows end at the last vertical line, (labels - 1) steps right of the origin.
            int x2 = Xlabel.size() * Xscale + Xpoint - Xscale;
            XLog.d("显示Y轴高度变化==" + i + ",,," + y);
            PathY.moveTo(x1, y);
            PathY.lineTo(x2, y);

            canvas.drawPath(PathY, paintX);
            //画数字，字体颜色
            paintX.setColor(Color.parseColor("#000000"));
            DisplayMetrics metric = new DisplayMetrics();
            int width = getContext().getResources().getDisplayMetrics().widthPixels; // 屏幕宽度（像素）
            if (width == 720) {
                paintX.setTextSize(20);
            } else {
                paintX.setTextSize(35);
            }
            paintX.setColor(Color.BLACK);
            // Labels start at x = Margin / 150 = 0, 6 px below their row.
            canvas.drawText(Ylabel.get(i), Margin / 150, y + (Margin / 5), paintX);//画y轴的标签
        }

        //X轴标签
        paintX.setAntiAlias(true);
        paintX.setColor(Color.parseColor("#494949"));
        DisplayMetrics metric = new DisplayMetrics();

        int width = getContext().getResources().getDisplayMetrics().widthPixels; //屏幕宽度（像素）
        if (width == 720) {
            paintX.setTextSize(20);
        } else {
            paintX.setTextSize(35);
        }
        //画X轴数字
        for (int i = 0; Xscale * i <= (getWidth() - Margin - 30); i++) {
            // The bound is the view width less 60, 1020 in the example, so labels i = 0 to 6 are
            // drawn at Xpoint / 50 = 1 plus i steps, with the baseline 1 px above the bottom edge.
            int x1 = Xpoint / 50 + Xscale * i;
            paintX.setColor(Color.BLACK);
            canvas.drawText(Xlabel.get(i), x1 - Margin / 40, getHeight() - Margin / 20, paintX);
        }
    }


    /**
     * One sample: x is milliseconds on startTime's basis, and y is read against the 0.0–5.0
     * labels.
     */
    public static class Point {
        public double y;
        public long x;

        public Point(long x, double y) {
            this.x = x;
            this.y = y;
        }
    }

}
