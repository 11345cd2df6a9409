/*
 * Shows a screen with a bar chart of six fixed values above a list of placeholder rows, plus a
 * header control that swaps the list layout for a map layout. onCreate binds the views and fills
 * listes. It then calls initView1 to wire the back button, the list/map toggle and the row
 * adapter. Next, initView11 configures a static chart and calls setData to turn listes into bars.
 * Last, getData pushes four strings into the adapter. The toggle handler reads and writes is_map.
 * Tapping a row opens FaweiDoitActivity.
 */
package teco.meterintall.view.taskFragment.jiankong.fawei;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.recycler.XRecyclerView;
import com.monians.xlibrary.recycler.adapter.BaseViewHolder;
import com.monians.xlibrary.recycler.adapter.RecyclerArrayAdapter;
import com.monians.xlibrary.utils.XIntents;
import com.monians.xlibrary.utils.XToast;

import java.util.ArrayList;
import java.util.List;

import teco.meterintall.R;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.view.taskFragment.jiankong.fawei.util.DayAxisValueFormatter;
import teco.meterintall.view.taskFragment.jiankong.fawei.util.MyAxisValueFormatter;
import teco.meterintall.view.taskFragment.jiankong.fawei.util.XYMarkerView;
import teco.meterintall.widget.ProgressBarDialog;
import teco.meterintall.widget.ShadowDrawable;

/**
 * Registers itself as the chart's value-selection listener in initView11, so the chart's highlight
 * events arrive at onValueSelected and onNothingSelected.
 */
public class FaweiActivity extends AutoActivity implements OnChartValueSelectedListener {

    ImageView iv_back;
    TextView tv_tv_fawei_title;
    RelativeLayout rl_sel_popu;
    TextView tv_jig_title_type;
    ImageView iv_jing_type_sel;
    RelativeLayout rl_map; //地图
    LinearLayout rl_list; //列表
    ScrollView scrollView;
    /**
     * false means the list layout is showing; the header click handler reads it to pick the next
     * layout and flips it through setIs_map.
     */
    private boolean is_map = false;
    private MyAdapter adapter;
    XRecyclerView xRecyclerView;
    List<String> stringList = new ArrayList<>();
    RelativeLayout rl_fawei_list_tishi; //列表 提示
    TextView tv_fawei_list_number;
    ImageView iv_fawei_list_delete;
    private ProgressBarDialog processDialog;
    private BarChart mChart;
    protected Typeface mTfRegular;
    protected Typeface mTfLight;
    protected String[] mMonths = new String[]{
            "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Okt", "Nov", "Dec"
    };

    protected String[] mParties = new String[]{
            "Party A", "Party B", "Party C", "Party D", "Party E", "Party F", "Party G", "Party H",
            "Party I", "Party J", "Party K", "Party L", "Party M", "Party N", "Party O", "Party P",
            "Party Q", "Party R", "Party S", "Party T", "Party U", "Party V", "Party W", "Party X",
            "Party Y", "Party Z"
    };
    /**
     * Reused by every onValueSelected call as the output buffer for getBarBounds, so no rectangle
     * is allocated per selection.
     */
    protected RectF mOnValueSelectedRectF = new RectF();
    /**
     * Bar heights in display order: element i becomes the bar at x = i + 1, so 230 is drawn at x 1
     * and 100 at x 6.
     */
    private List<Integer> listes = new ArrayList<>();

    public boolean isIs_map() {
        return is_map;
    }

    public void setIs_map(boolean is_map) {
        this.is_map = is_map;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fawei);
        iv_back = (ImageView) findViewById(R.id.iv_back_fawei);
        tv_tv_fawei_title = (TextView) findViewById(R.id.tv_fawei_title);
        rl_sel_popu = (RelativeLayout) findViewById(R.id.rl_fawei_map_select);
        tv_jig_title_type = (TextView) findViewById(R.id.map_tv_type_fawei);
        iv_jing_type_sel = (ImageView) findViewById(R.id.iv_fawei_select);
        rl_map = (RelativeLayout) findViewById(R.id.rl_fawei_map);
        rl_list = (LinearLayout) findViewById(R.id.rl_fawei_listdata);
        scrollView = (ScrollView) findViewById(R.id.scro_fawei);
        xRecyclerView = (XRecyclerView) findViewById(R.id.recyclerview_fawei);
        rl_fawei_list_tishi = (RelativeLayout) findViewById(R.id.rl_top_fawei_number);
        tv_fawei_list_number = (TextView) findViewById(R.id.tv_faweig_top_number);
        iv_fawei_list_delete = (ImageView) findViewById(R.id.iv_fawei_delete_top);

        processDialog = new ProgressBarDialog(mContext);
        processDialog.setMessage("加载中");
        // Filled before initView11 runs, because its setData call reads this list to build the
        // bars.
        listes.add(230);
        listes.add(200);
        listes.add(180);
        listes.add(110);
        listes.add(80);
        listes.add(100);
        // initView1 must run before getData: it creates adapter, and getData calls adapter.addAll,
        // which would throw a NullPointerException on a null adapter.
        initView1();

        initView11();

        mTfRegular = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        mTfLight = Typeface.createFromAsset(getAssets(), "OpenSans-Light.ttf");
        getData();
    }

    /**
     * Makes the chart a static display: touch, drag, zoom and scaling are turned off, the right
     * axis is hidden and the left axis starts at zero. It then loads the bars through setData.
     */
    private void initView11() {
        mChart = (BarChart) findViewById(R.id.bar_chart);
        mChart.setOnChartValueSelectedListener(this);
        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);
        mChart.getDescription().setEnabled(false);
        // Value labels are drawn only while fewer than 60 entries are visible; the six bars stay
        // well under that, so each bar shows its value above it.
        mChart.setMaxVisibleValueCount(60);
        // 缩放引擎
        mChart.setPinchZoom(false);
        mChart.setDrawGridBackground(false);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setDragEnabled(false);
        // 设置X-Y可否放大
        mChart.setScaleXEnabled(false);
        mChart.setScaleYEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.setTouchEnabled(false);

        DayAxisValueFormatter xAxisFormatter = new DayAxisValueFormatter(mChart);


        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(mTfLight);
        // 不绘制纵向网格线
        xAxis.setDrawGridLines(false);
        // Keeps labels on whole x values, matching the integer positions 1 to 6 that setData
        // assigns.
        xAxis.setGranularity(1f); // only intervals of 1 day
        xAxis.setLabelCount(7);
        xAxis.setValueFormatter(xAxisFormatter);
        xAxis.setTextColor(getResources().getColor(R.color.bg_468));
        xAxis.setTextSize(13.0f);

        MyAxisValueFormatter custom = new MyAxisValueFormatter();

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTypeface(mTfLight);
        // At most six labels, not forced, so the library may use fewer to land on round step
        // values.
        leftAxis.setLabelCount(6, false);
        leftAxis.setValueFormatter(custom);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // 设置顶点距离表格顶部高度设置
        leftAxis.setSpaceTop(20f);
        leftAxis.setTextColor(getResources().getColor(R.color.bg_468));
        leftAxis.setTextSize(13.0f);
        // 原点
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setTypeface(mTfLight);
        rightAxis.setLabelCount(8, false);
        rightAxis.setValueFormatter(custom);
        rightAxis.setSpaceTop(15f);
        rightAxis.setAxisMinimum(0f);
        // The right axis is set up like the left one but disabled, so only the left labels are
        // drawn.
        rightAxis.setEnabled(false);

        Legend l = mChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        // With form NONE and the empty data set label from setData, the legend shows no swatch and
        // no text.
        l.setForm(Legend.LegendForm.NONE);
        l.setFormSize(9f);
        l.setTextSize(11f);
        l.setXEntrySpace(4f);
        XYMarkerView mv = new XYMarkerView(this, xAxisFormatter);
        mv.setChartView(mChart); // For bounds control
        mChart.setMarker(mv); // Set the marker to the chart
        setData(5, 150);
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // A null entry is ignored: nothing is measured or logged.
        if (e == null)
            return;

        RectF bounds = mOnValueSelectedRectF;
        // Writes the pixel rectangle of the selected bar into the shared mOnValueSelectedRectF.
        mChart.getBarBounds((BarEntry) e, bounds);
        // Uses the left axis transform, the axis a BarDataSet is plotted against unless told
        // otherwise.
        MPPointF position = mChart.getPosition(e, YAxis.AxisDependency.LEFT);

        Log.i("bounds", bounds.toString());
        Log.i("position", position.toString());

        Log.i("x-index",
                "low: " + mChart.getLowestVisibleX() + ", high: "
                        + mChart.getHighestVisibleX());

        // position comes from MPPointF's object pool, so it is handed back here and must not be
        // used after this line.
        MPPointF.recycleInstance(position);
    }

    @Override
    public void onNothingSelected() {
    }

    /**
     * Builds one BarEntry per value in listes at x = index + 1. If the chart already holds a data
     * set, its values are replaced in place and the chart is told to recompute. Otherwise a new
     * data set with MATERIAL_COLORS, 10f value text and 0.6 bar width is attached.
     */
    private void setData(int count, float range) {
        ArrayList<BarEntry> values = new ArrayList<>();
        for (int i = 0; i < listes.size(); i++) {
            int val = i + 1;
            values.add(new BarEntry(val, listes.get(i)));

        }

        // On the first call from initView11 the chart has no data yet, so the else branch runs.
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            BarData data = new BarData(set1);
            data.setBarWidth(0.6f);
            // notifyDataChanged recomputes the data's min and max; notifyDataSetChanged then makes
            // the chart recompute its axes before the next draw.
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {

            BarDataSet barDataSet = new BarDataSet(values, "");
            barDataSet.setDrawIcons(false);
            // Colors are applied by entry index and repeat when entries outnumber colors; six
            // colors against six values gives each bar its own.
            barDataSet.setColors(MATERIAL_COLORS);
            List<IBarDataSet> datasets = new ArrayList<>();
            datasets.add(barDataSet);
            BarData data = new BarData(datasets);
            data.setValueTextSize(10f);
            data.setValueTypeface(mTfLight);
            // Width is in x-axis units; with bars one unit apart, each bar fills 60% of its slot
            // and leaves 0.4 as gap.
            data.setBarWidth(0.6f);
            mChart.setData(data);
        }

    }


    /**
     * Initialised when the activity object is constructed, before onCreate, through the static rgb
     * below. The order matches listes, so the first bar gets the first color.
     */
    public final int[] MATERIAL_COLORS = {
            rgb("#26CE84"),
            rgb("#FFB148"),
            rgb("#FF9348"),
            rgb("#FF8148"),
            rgb("#FF6648"),
            rgb("#FF5748")
    };

    /**
     * Parses a hex color with or without a leading '#'. For "#26CE84" the value is 0x26CE84,
     * giving r 38, g 206, b 132, and Color.rgb returns it fully opaque. An alpha byte in an
     * eight-digit string is dropped by the masks, and non-hex text throws NumberFormatException.
     */
    public static int rgb(String hex) {
        // Parsed as a long because an eight-digit value such as FF000000 exceeds Integer.MAX_VALUE
        // and would make Integer.parseInt throw.
        int color = (int) Long.parseLong(hex.replace("#", ""), 16);
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = (color >> 0) & 0xFF;
        return Color.rgb(r, g, b);
    }

    /**
     * Needs adapter from initView1. stringList is never cleared, so a second call would append
     * eight more rows: the first four again plus the four new ones.
     */
    private void getData() {
        stringList.add("示例公司");
        stringList.add("示例公司");
        stringList.add("示例公司");
        stringList.add("示例公司");
        adapter.addAll(stringList);
    }


    private void initView1() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 列表 地图 切换
        rl_sel_popu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // true means the map is showing, so this branch returns to the list. The list
                // container and its scroll view are always toggled together, and the header text
                // and icon follow the new mode.
                if (is_map) {// 列表
                    XToast.showShort(mContext, "显示 列表");
                    setIs_map(false);
                    // 列表 布局
                    rl_list.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.VISIBLE);
                    // 地图布局
                    rl_map.setVisibility(View.GONE);
                    tv_jig_title_type.setText("列表");
                    iv_jing_type_sel.setImageResource(R.mipmap.task_list_icon);

                } else {// 显示地图
                    XToast.showShort(mContext, "显示 地图");
                    setIs_map(true);
                    // 列表 布局
                    rl_list.setVisibility(View.GONE);
                    scrollView.setVisibility(View.GONE);
                    // 地图布局
                    rl_map.setVisibility(View.VISIBLE);
                    tv_jig_title_type.setText("地图");
                    iv_jing_type_sel.setImageResource(R.mipmap.task_map_icon);

                }
            }
        });
        // 设置界面
        adapter = new MyAdapter(mContext);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        xRecyclerView.setAdapterWithProgress(adapter);
        // Every row opens the same FaweiDoitActivity with no extras; the clicked position is only
        // logged.
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                XLog.d("点击了--" + position + "阀位任务列表");
                XIntents.startActivity(mContext, FaweiDoitActivity.class);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Binds one row of item_fawei_list; the bound string is not written into any of the row's
     * views.
     */
    public class MyViewHolder extends BaseViewHolder<String> {
        LinearLayout ll_item;
        TextView address;// 地址
        TextView time;//时间
        TextView data1;//阀位
        TextView data2;//开阀
        TextView state;// 状态
        TextView do_it;//处理

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_fawei_list);
            ll_item = $(R.id.ll_item_fawei_lsit);
            address = $(R.id.tv_item_fawei_address);
            time = $(R.id.tv_item_fawei_time1);
            data1 = $(R.id.tv_item_fawei_jiandata);
            data2 = $(R.id.tv_item_fawei_subdata);
            state = $(R.id.tv_item_fawei_state);
            do_it = $(R.id.tv_item_fawei_doit);
        }

        @Override
        public void setData(String data) {
            // Applies the ShadowDrawable background with dpToPx sizes on every bind, so recycled
            // rows get it too.
            ShadowDrawable.setShadowDrawable(ll_item, Color.parseColor("#ffffff"), dpToPx(8), Color.parseColor("#99dddddd"), dpToPx(6), 0, dpToPx(0));
            if (do_it.getText().toString().equals("开始处理")) {
                XIntents.startActivity(mContext, FaweiDoitActivity.class);
            } else if (do_it.getText().toString().equals("处理")) {

            }
        }
    }

    /**
     * Adapter over the string rows that creates a MyViewHolder for every view type.
     */
    public class MyAdapter extends RecyclerArrayAdapter<String> {
        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(parent);
        }
    }

    /**
     * 将dp值转换为px值
     */
    private int dpToPx(int dp) {
        // Uses the system-wide display density, not the activity's resources, and rounds to the
        // nearest pixel: at density 2.75, 6dp gives 16.5 + 0.5 = 17 px.
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }


}
