/*
 * Draws a time-series line chart on a white canvas. setCoordinateValue parses an HH:mm:ss start
 * and end time into six Y labels (0.0 to 5.0) and seven time labels, setDatas supplies the Point
 * list, and each call requests a redraw. onDraw sizes the grid from the view's width, height and
 * label counts, draws it through drawTable, then calls drawData, which picks an X scale and time
 * span for the points and joins them with a dashed line. onDraw sets the shared fields Xpoint,
 * Ypoint, Xscale and Yscale before drawTable and drawData read them, and drawData may overwrite
 * Xscale.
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

public class MyChartView extends View {
    /**
     * Pixel inset on each side of the grid; it also becomes the origin's x (Xpoint) and the gap
     * between the origin's y (Ypoint) and the bottom edge.
     */
    private int Margin = 40;
    private int Xpoint;//原点x坐标
    private int Ypoint;//原点y坐标
    /**
     * Pixel width of one X step; onDraw recomputes it from the view width, and drawData may
     * replace it before mapping points.
     */
    private int Xscale = 30;//X刻度长度
    private int Yscale = 30;//Y刻度长度
    private List<String> Xlabel;//x刻度值
    private List<String> Ylabel;//y刻度值
    private int mTotalWidth;
    private int mTotalHeight;
    /**
     * Points in the order they are joined; x is measured from startTime in milliseconds and y is
     * plotted on the 0–5 label scale.
     */
    List<MyChartView.Point> mPoints = new ArrayList<>();

    public MyChartView(Context context) {
        super(context);
    }

    public MyChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Milliseconds of the parsed start and end times; drawData measures each point's x from
     * startTime and derives the grid's time span from both.
     */
    private long startTime;//查询开始时间
    private long endTimes;//查询结束时间
    /**
     * 设置坐标系XY轴的值
     *
     * @param startDate 开始时间
     * @param endDate   结束时间
     */
    public void setCoordinateValue(String startDate, String endDate) {
        // Fresh lists are built on each call, and labels are added only after both times parse, so
        // a parse failure leaves both lists empty and onDraw then skips the grid.
        Xlabel = new ArrayList<>();
        Ylabel = new ArrayList<>();
        try {
            // Only the time of day is parsed, so startTime and endTimes are millisecond values for
            // that time alone, and Point.x values must be on the same basis to land on the grid.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            Date dd = sdf.parse(endDate);
            endTimes=dd.getTime();
            Date d = sdf.parse(startDate);
            startTime = d.getTime();//开始时间
            // The span is split into five steps; e.g. 10:00:00 to 10:05:00 gives 300000 / 5 =
            // 60000 ms per step.
            long singleTime = (endTimes- startTime) / 5;//每一份的时间间隔
            Log.d("-----", startTime + "");
            String singleY = "0";
            // Six Y labels, "0.0" through "5.0", one per horizontal grid line.
            for (int k = 0; k < 6; k++) {
                singleY = String.valueOf(k) + ".0";
                Ylabel.add(singleY);
            }
            // Seven labels step from the start by singleTime, so the last lies one step past the
            // end; in the example they run 10:00:00, 10:01:00 … 10:06:00.
            for (int i = 0; i < 7; i++) {
                Date f = new Date(d.getTime() + singleTime * i);
                String date = sdf.format(f);
                Xlabel.add(date);
            }
        } catch (ParseException e) {
            // startTime falls back to 0, while endTimes keeps whatever value it held when parsing
            // stopped.
            startTime = 0;
            e.printStackTrace();
        }
        invalidate();
    }
    //设置曲线的Y轴的值

    public void setDatas(List<MyChartView.Point> mPoints) {
        // Keeps the caller's list itself, so later changes to it appear on the next redraw.
        this.mPoints = mPoints;
        invalidate();
    }

        /**
         * Records the new size in mTotalWidth and mTotalHeight; the drawing code reads getWidth()
         * and getHeight() instead.
         */
        @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mTotalWidth = w;
        mTotalHeight = h;
    }

    /**
     * 把画布的颜色先设置成白色，然后首先是画表格，其次是画表格上的坐标数据
     *
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        // Xlabel is empty until setCoordinateValue parses, so the grid and its label lists are used
        // only after that. The curve is drawn either way.
        if (Xlabel != null && !Xlabel.isEmpty()) {//如果坐标已设置，开始画图，这里是为了增加设置曲线的值时重画refresh
            // With width 1080 and height 600: Xscale = (1080 - 80) / 6 = 166, Yscale = (600 - 80)
            // / 5 = 104 and Ypoint = 560, so the top row sits at 560 - 5 * 104 = 40.
            Xpoint = Margin;
            Ypoint = getHeight() - Margin;
            Xscale = (getWidth() - Margin * 2) / (Xlabel.size() - 1);
            Yscale = (getHeight() - Margin * 2) / (Ylabel.size() - 1);
            drawTable(canvas);
        }
        // Runs even without labels; drawData then maps points from the Xpoint and startTime left
        // by earlier calls, which are zero before any.
        drawData(canvas);
    }

    /**
     * 画曲线的数据
     *
     * @param canvas
     */
    private void drawData(Canvas canvas) {
        XLog.d("自定义折线数据= " + "two=" + mPoints.size()+"===");
        // The connecting line and the point circles share this dash pattern.
        DashPathEffect pathEffect = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
        Paint paintLine = new Paint();
        paintLine.setPathEffect(pathEffect);
        paintLine.setAntiAlias(true);
        paintLine.setColor(Color.parseColor("#1bb731"));
        paintLine.setTextSize(Margin / 1);
        paintLine.setStrokeWidth(8);
        paintLine.setStrokeCap(Paint.Cap.ROUND);
        paintLine.setStyle(Paint.Style.STROKE);//空心

        Paint paintPoint = new Paint();
        paintPoint.setPathEffect(pathEffect);
        paintPoint.setAntiAlias(true);
        paintPoint.setColor(Color.parseColor("#1bb731"));
        paintPoint.setTextSize(Margin / 1);
        paintPoint.setStrokeWidth(15);

        Paint paintNumber = new Paint();
        paintNumber.setAntiAlias(true);
        paintNumber.setColor(Color.parseColor("#494949"));//字体颜色
        DisplayMetrics metric = new DisplayMetrics();
        int width = getContext().getResources().getDisplayMetrics().widthPixels; // 屏幕宽度（像素）
        // Value text is 20 px only when the screen is exactly 720 pixels wide, and 35 px
        // otherwise.
        if (width == 720) {
            paintNumber.setTextSize(20);
        } else {
            paintNumber.setTextSize(35);
        }

        // Defaults kept when no case below applies: 25000 ms per step over 20 px.
        long singleTime=25000;//每一份的时间间隔
        Xscale=20;
        // An empty list draws nothing; a single point draws nothing either, because the loop needs
        // a pair.
        if (mPoints.size()==0){
            return;
        }
        if (mPoints != null) {
            // Special spacing applies only to exactly three points; it is chosen from the first
            // gap (point 1 minus point 0) and how the second gap compares with it.
            if ((mPoints.size()!=1)&&(mPoints.size()==3)){
                // A first gap strictly between 15 s and 10 min is resolved by comparing the two
                // gaps.
                if (mPoints.get(1).x-mPoints.get(0).x>15000&&mPoints.get(1).x-mPoints.get(0).x<10*60*1000){
                    XLog.d("走了这个方法......1");
                    if (mPoints.size()==4){
                        XLog.d("走了这个方法......2");
                        singleTime=25000*40;
                    }else if (mPoints.size()>=3) {
                        XLog.d("走了这个方法......3");
                        //后一段时间间隔比前一段短
                        if ((mPoints.get(2).x - mPoints.get(1).x) < (mPoints.get(1).x - mPoints.get(0).x)) {
                            // Second gap shorter than the first: 25000 ms per step, with Xscale 20
                            // on a 720-pixel-wide screen; otherwise the gap difference is
                            // negative, so it always reaches Xscale 10.
                            singleTime = 25000;
                            XLog.d("走了这个方法......4");
                            width = getContext().getResources().getDisplayMetrics().widthPixels; // 屏幕宽度（像素）
                            if (width == 720) {
                                Xscale=20;
                                XLog.d("走了这个方法.....5");
                            } else {
                                XLog.d("走了这个方法.....6");
                                if (((mPoints.get(2).x - mPoints.get(1).x) - (mPoints.get(1).x - mPoints.get(0).x) < 10000) &&
                                        ((mPoints.get(2).x - mPoints.get(1).x) - (mPoints.get(1).x - mPoints.get(0).x) > 0)) {
                                    Xscale = 40;
                                    XLog.d("走了这个方法.....7");
                                }else if (((mPoints.get(2).x - mPoints.get(1).x) - (mPoints.get(1).x - mPoints.get(0).x))<0){
                                    Xscale = 10;
                                    XLog.d("走了这个方法.....-7");
                                } else{
                                    XLog.d("走了这个方法......8");
                                    Xscale = 70;
                                }
                            }

                        }else if ((mPoints.get(2).x - mPoints.get(1).x) > (mPoints.get(1).x - mPoints.get(0).x)){
                            // Second gap longer than the first; e.g. gaps of 20000 and 30000 ms
                            // differ by 10000, which falls in [10000, 50000) and gives Xscale 20
                            // with a 40000 ms step.
                            XLog.d("走了这个方法......9");
                            //后一段时间间隔比前一段长
                            if ((((mPoints.get(2).x - mPoints.get(1).x) - (mPoints.get(1).x - mPoints.get(0).x)) >= 10000) &&
                                    (((mPoints.get(2).x - mPoints.get(1).x) - (mPoints.get(1).x - mPoints.get(0).x)) < 50000) ){
                                Xscale=20;
                                singleTime=40000 ;
                                XLog.d("走了这个方法......10");
                            }else if ((((mPoints.get(2).x - mPoints.get(1).x) - (mPoints.get(1).x - mPoints.get(0).x)) >= 50000) &&
                                    (((mPoints.get(2).x - mPoints.get(1).x) - (mPoints.get(1).x - mPoints.get(0).x)) < 110000) ){
                                Xscale=8;
                                singleTime=25000;
                                XLog.d("走了这个方法......11");
                            }else {
                                XLog.d("走了这个方法......12");
                                Xscale=28;
                                singleTime=60000;
                            }

                        } else if ((mPoints.get(2).x - mPoints.get(1).x) == (mPoints.get(1).x - mPoints.get(0).x)){
                            // Equal gaps use Xscale 28 with the default step.
                            XLog.d("走了这个方法......13");
                            Xscale=28;
                            singleTime=25000;
                        }
                    }else {
                        XLog.d("走了这个方法......14");
                        Xscale=28;
                        singleTime=25000;
                    }
                }else
                if ((mPoints.get(1).x-mPoints.get(0).x>=10*60*1000)&&(mPoints.get(1).x-mPoints.get(0).x<=58*10*10000)) {
                    // A first gap of at least 10 minutes uses Xscale 1; the step rises to 70000 ms
                    // only above 5800000 ms, since a gap of exactly 5800000 ms takes this first
                    // branch.
                    Xscale=1;
                    XLog.d("走了这个方法......15");
                    singleTime=25000;
                }else if (mPoints.get(1).x-mPoints.get(0).x>=58*10*10000){
                    Xscale=1;
                    XLog.d("走了这个方法......16");
                    singleTime=70000;
                }else if (mPoints.get(1).x-mPoints.get(0).x<15000){
                    XLog.d("走了这个方法......17");
                    // A first gap under 15 s shortens the step to 9000 ms; a gap of exactly 15000
                    // ms falls through to the 50000 ms step.
                    singleTime=9000;
                }else  {
                    XLog.d("走了这个方法......18");
                    singleTime=50000;
                }
            }

            // When the grid is set, map points with the grid spacing and the X label step.
            long gridTime = (endTimes - startTime) / 5 * 6;
            // gridTime is the six-step span covered by the seven X labels, e.g. 60000 * 6 = 360000
            // ms, truncated at the division by 5. When it applies it overrides every choice made
            // above; empty labels or equal start and end times keep those choices.
            if (Xlabel != null && !Xlabel.isEmpty() && gridTime != 0) {
                Xscale = (getWidth() - Margin * 2) / (Xlabel.size() - 1);
                singleTime = gridTime;
            }
        /* 画上折线  */
            for (int i = 0; i < mPoints.size() - 1; i++) {
                // x advances Xscale*6 pixels per singleTime ms after startTime; with the grid
                // above, a point 60000 ms after the start lands at 40 + 166 * 6 * 60000 / 360000 =
                // 206, on the second vertical line.
                int x1 = (int) (Xpoint + Xscale * 6 * (mPoints.get(i).x - startTime)/singleTime);
                int x2 =  (int) (Xpoint + Xscale *6* (mPoints.get(i + 1).x - startTime )/singleTime);
                // y is measured down from Xpoint, which equals Margin after onDraw: value 5 lands
                // at 40, and value 0 at 40 + 5 * 104 = 560, the bottom row in the example.
                int y1 = (int) (Xpoint + Yscale * 5 * (1 - (mPoints.get(i).y) / (5)));
                int y2 = (int) (Xpoint + Yscale * 5 * (1 - (mPoints.get(i + 1).y) / (5)));
                XLog.d("初始的 X位置"+"===="+x1+"，，"+"结束的 X位置=="+x2);
                canvas.drawLine(x1, y1, x2, y2, paintLine);
                // Each interior point gets a circle from both segments it joins.
                canvas.drawCircle(x1, y1, 10, paintPoint);
                canvas.drawCircle(x2, y2, 10, paintPoint);
                // Only the first point's value is written, 13 px left of the point and 10 px above
                // it.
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
        // One Path collects every vertical and horizontal segment, and each drawPath repaints all
        // segments gathered so far in the paint's current color.
        Paint paintY = new Paint();
        paintY.setStyle(Paint.Style.STROKE);//空心
        paintY.setColor(Color.GRAY);
        Path PathY = new Path();
        //画竖向网格线
        for (int i = 0; Xscale * i <= (getWidth() - Margin); i++) {//从原点画x轴的刻度
            int x = Xpoint + Xscale * i;
            int y1 = Ypoint;//原点
            // Lines rise to the top label's row, (labels - 1) Yscale steps above the origin.
            int y2 = Ypoint - (Ylabel.size() - 1) * Yscale;
            PathY.moveTo(x, y1);
            PathY.lineTo(x, y2);
            canvas.drawPath(PathY, paintY);
        }


        // Rows stop once they would rise above Margin; 560 - 104 * 5 = 40 still draws, so i runs 0
        // to 5, one per label read by Ylabel.get(i).
        for (int i = 0; (Ypoint - Yscale * i) >= Margin; i++) {//从原点开始画y轴的刻度
            //画横线，与竖线共用同一路径和画笔
            int x1 = Xpoint;//横线起点
            int y = Ypoint - Yscale * i;
            // Rows end at the last vertical line, (labels - 1) steps right of the origin.
            int x2 = Xlabel.size() * Xscale + Xpoint - Xscale;
            PathY.moveTo(x1, y);
            PathY.lineTo(x2, y);
            // The line color has to be set again before drawing, because the previous label
            // switched the paint to black.
            paintY.setColor(Color.parseColor("#bdbdbd"));
            canvas.drawPath(PathY, paintY);
            //画数字，字体颜色
            paintY.setColor(Color.parseColor("#000000"));
            DisplayMetrics metric = new DisplayMetrics();
            int width = getContext().getResources().getDisplayMetrics().widthPixels; // 屏幕宽度（像素）
            if (width == 720) {
                paintY.setTextSize(20);
            } else {
                paintY.setTextSize(35);
            }
            // Labels start at x = Margin / 100 = 0, 8 px below their row.
            canvas.drawText(Ylabel.get(i), Margin / 100, y + (Margin / 5), paintY);//画y轴的标签
        }

        //X轴标签画笔
        Paint paintNumber = new Paint();
        paintNumber.setAntiAlias(true);
        paintNumber.setColor(Color.parseColor("#494949"));
        DisplayMetrics metric = new DisplayMetrics();

        int width = getContext().getResources().getDisplayMetrics().widthPixels; //屏幕宽度（像素）
        if (width == 720) {
            paintNumber.setTextSize(20);
        } else {
            paintNumber.setTextSize(35);
        }
        //画X轴数字
        for (int i = 0; Xscale * i <= (getWidth() - Margin ); i++) {
            // Same bound as the vertical lines, so i runs 0 to 6 in the example; each label starts
            // at Xpoint / 30 = 1 plus i steps, 10 px above the bottom edge.
            int x1 = Xpoint/30 + Xscale * i;
            canvas.drawText(Xlabel.get(i), x1 - Margin / 40, getHeight() - Margin / 4, paintNumber);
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
