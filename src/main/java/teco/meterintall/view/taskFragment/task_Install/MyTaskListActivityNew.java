/*
 * Shows an installer's meter-installation tasks as two tabbed lists, incomplete and completed, and
 * on a toggle as a Baidu map with one marker per task plus the device's own location and heading.
 * setMeterIns receives the task counts for the tab labels, and setMeterInsNew receives the task
 * list and turns each task with coordinates into a marker. markerList, latLngs and dataLists stay
 * index-aligned so a marker click can find its task. A marker click opens an info window and a
 * bottom sheet that either launches external navigation or starts MeterInsActivity; for an
 * incomplete task it does so only when the last location fix lies within 100 m of the meter.
 * Location fixes arrive through MyLocationListenner about every 9000 ms and compass headings
 * through onSensorChanged, and both feed the same location dot.
 */
package teco.meterintall.view.taskFragment.task_Install;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.DistanceUtil;
import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.utils.XIntents;
import com.monians.xlibrary.utils.XToast;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import teco.meterintall.R;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.base.BaseActivity;
import teco.meterintall.bean.MeterTaskNewBean;
import teco.meterintall.utils.SharePrefer;
import teco.meterintall.utils.Utils;
import teco.meterintall.view.main.meterins.MeterInsContract;
import teco.meterintall.view.main.meterins.MeterInsPresenter;
import teco.meterintall.view.taskFragment.task_Install.fragment.FinishNOFragmnet;
import teco.meterintall.view.taskFragment.task_Install.fragment.FinishOKFragmnet;

/**
 地图信息页面
 */
public class MyTaskListActivityNew extends BaseActivity<MeterInsPresenter> implements MeterInsContract.View,SensorEventListener{

    /**
     * Number of incomplete tasks from the last setMeterIns, shown in the first tab label; 0 when
     * that list is null.
     */
    private int str_no;
    /**
     * Number of completed tasks, taken from the bean's second list and shown in the second tab
     * label.
     */
    private int str_ok;
    /**
     * Pager pages in tab order: index 0 is the incomplete list and index 1 the completed list,
     * filled once by setview.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab titles in the same order as fragments, so textViews[index] is the title of the page at
     * index.
     */
    private TextView [] textViews = new TextView[2];
    /**
     * Tab being switched to; setView22 reads it to pick which title to select and which page to
     * show.
     */
    private int index = 0;
    /**
     * Tab that was selected before the current switch; setView22 deselects it and then sets it to
     * index, and onPageSelected skips work when the two already match.
     */
    private int outindex = 0;
    /**
     * True while the map layout is shown and the list layout hidden; the rl_popu click flips it.
     */
    private boolean isPopu = false;

    public boolean isPopu() {
        return isPopu;
    }

    public void setPopu(boolean popu) {
        isPopu = popu;
    }

    @BindView(R.id.vp_install)
    ViewPager vp;
    @BindView(R.id.iv_back_taskInstall)
    ImageView iv_back;
    @BindView(R.id.install_title_one)
    TextView tv_no_title;
    @BindView(R.id.install_title_two)
    TextView tv_ok_title;
    @BindView(R.id.install_v1)
    View view_line_no;
    @BindView(R.id.install_v2)
    View view_line_ok;
    @BindView(R.id.ll_modelInsActivity)
    LinearLayout rl_install;
    @BindView(R.id.iv_popu)
    ImageView iv_type;
    @BindView(R.id.tv_popu)
    TextView tv_type;
    @BindView(R.id.rl_popu)
    RelativeLayout rl_popu;
    @BindView(R.id.rl_modelMapActivity)
    RelativeLayout rl_map;



    /**
     * Single info-window view, inflated once in onBindView and reused for every marker; each click
     * rewrites its status and address text before showing it.
     */
    private View view;
    private static String AddressNow = "";
    /**
     * dialog is the task detail sheet from showBottomDialog and dialog2 is the navigation-app
     * chooser from showMapDialog; each call replaces the field with a new Dialog.
     */
    private Dialog dialog,dialog2;
    private RelativeLayout rl_daoha;
    private TextView tv_address;
    private TextView tv_state;
    private TextView tv_doIt;
    private TextView tv_name;
    private TextView tv_install_name;
    private TextView tv_phone;
    private TextView tv_time1;
    private TextView tv_time2;
    /**
     * Latitude of the latest location fix, written by MyLocationListenner. Because it is static it
     * keeps its value across instances of this activity, and it is 0.0 before any fix in the
     * process. It is the origin for the 100 m check and for Baidu navigation.
     */
    private static double LATITUDE_A;
    private static double LONGTITUDE_A;
    /**
     * Root of whichever bottom sheet was inflated last; showBottomDialog and showMapDialog both
     * overwrite it.
     */
    private View inflate;
    /**
     * Raw, unconverted point of the marker most recently built by addCenterMarker, appended to
     * latLngs right after.
     */
    private LatLng llA;
    private MarkerOptions ooA;

    private SensorManager mSensorManager;
    private ImageView iv_tolocation;
    MapView mMapView;
    BaiduMap mBaiduMap;
    LocationClient mLocClient;
    public MyLocationListenner myListener = new MyLocationListenner();
    private LocationMode mCurrentMode;
    BitmapDescriptor mCurrentMarker;
    private static final int accuracyCircleFillColor = 0xAAFFFF88;
    private static final int accuracyCircleStrokeColor = 0xAA00FF00;
    /**
     * Last fix from the location SDK, or null until one arrives; the locate button centers on it.
     */
    private BDLocation mlocation;
    private MyLocationData locData;
    /**
     * Accuracy radius of the last fix, reused by onSensorChanged so that a heading update keeps
     * the same accuracy circle.
     */
    private float mCurrentAccracy;
    /**
     * lastX is the last heading pushed to the map, not simply the previous compass reading.
     * onSensorChanged compares each new reading against it.
     */
    private Double lastX = 0.0;
    /**
     * Heading in whole degrees passed to the location dot; onReceiveLocation reuses it so that a
     * new fix keeps the last heading.
     */
    private int mCurrentDirection = 0;
    /**
     * Coordinates of the last fix, reused by onSensorChanged when it redraws the dot with a new
     * heading.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private Marker mMarkerA;
    private boolean isShow = false;
    /**
     * Cleared by the first location fix, so only that fix recenters and zooms the map; later fixes
     * move only the dot.
     */
    boolean isFirstLoc = true;
    BitmapDescriptor bdA = BitmapDescriptorFactory.fromResource(R.mipmap.map_red_nocl);


    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    /**
     * Wires the back button, the map/list toggle, the tabs and the pager, then sets up the map:
     * location client, location layer, flat overlook, locate button and marker clicks. Markers are
     * added later by setMeterInsNew, so the click listener reads the lists at click time.
     */
    @Override
    public void onBindView(View view, Bundle savedInstanceState) {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // setview and setListener below use these title, underline and pager views, so they are
        // assigned before those calls.
        tv_no_title = (TextView) view.findViewById(R.id.install_title_one);
        tv_ok_title = (TextView) view.findViewById(R.id.install_title_two);
        view_line_no = (View) view.findViewById(R.id.install_v1);
        view_line_ok = (View) view.findViewById(R.id.install_v2);
        vp = (ViewPager) view.findViewById(R.id.vp_install);

        rl_popu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The page starts in list mode with isPopu false. The first tap shows the map
                // layout, hides the list and sets the map label; the next tap reverses all three.
                if(!isPopu) {
                    rl_map.setVisibility(View.VISIBLE);
                    iv_type.setImageResource(R.mipmap.task_map_icon);
                    if(AutoActivity.yuyan.equals("zh")) {
                        tv_type.setText("地图");
                    }else {
                        tv_type.setText("Map");
                    }
                    rl_install.setVisibility(View.GONE);
                    setPopu(true);
                } else {
                    rl_map.setVisibility(View.GONE);
                    rl_install.setVisibility(View.VISIBLE);
                    iv_type.setImageResource(R.mipmap.task_list_icon);
                    if(AutoActivity.yuyan.equals("zh")) {
                        tv_type.setText("列表");
                    }else {
                        tv_type.setText("List");
                    }
                    setPopu(false);
                }
            }
        });
        // setview must run before setListener and before any setView22 call, since it fills
        // textViews and the adapter that both rely on.
        setview();
        setListener();

//        初始化地图标注弹窗
        this.view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.map_infowindow, null);
        // Inflated with a null parent so it can be handed to an InfoWindow later; the same
        // instance serves every marker.
        this.view.setMinimumHeight(200);

//---------------------------------------百度地图定位及放大缩小
        //获取传感器管理服务
        mSensorManager = (SensorManager)getSystemService(Context.SENSOR_SERVICE);
        // The locate button and map view are looked up from the activity's content view, not from
        // the bound view.
        iv_tolocation = findViewById(R.id.iv_to_location_install);
        mMapView = (MapView) findViewById(R.id.bmapView_install);

        mBaiduMap = mMapView.getMap();
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);

        // 定位初始化
        mLocClient = new LocationClient(this);
        // Fixes go to myListener, which updates the location dot and the static coordinates and,
        // on the first fix, the camera.
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // A scan span of 9000 ms asks the SDK for a fix about every nine seconds instead of a
        // single one.
        option.setScanSpan(9000);
        mLocClient.setLocOption(option);
        mLocClient.start();
        // Hides the map view's second child, but only when it is an ImageView or ZoomControls; a
        // missing child or any other type is left as it is.
        View child = mMapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        // NORMAL mode only draws the dot; this code moves the camera itself on the first fix and
        // when the locate button is pressed.
        mCurrentMode = LocationMode.NORMAL;
        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(
                mCurrentMode, true, mCurrentMarker));

        //设置地图俯视角度为0
        MapStatus.Builder builder  = new MapStatus.Builder();
        // An overlook of 0 gives a flat, top-down view.
        builder.overlook(0);
        //对地图设置状态
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        iv_tolocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // requestLocation asks for a fresh fix, but the result arrives later through
                // myListener, so this click centers on the previous fix in mlocation; with no fix
                // yet it does nothing.
                mLocClient.requestLocation();
                if (mlocation == null) {
                    return;
                }
                // Centers on the fix first and then zooms to 16, as two separate map updates.
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(new LatLng(mlocation.getLatitude(),mlocation.getLongitude()));
                mBaiduMap.animateMapStatus(u);
                //设置地图显示位置
                mBaiduMap.setMapStatus(u);
                //这里使用地图位置缩放,大小为16
                MapStatusUpdate l = MapStatusUpdateFactory.zoomTo(16.0f);
                //设置地图缩放大小
                mBaiduMap.animateMapStatus(l);
            }
        });
        // Each marker click walks all markers. The clicked one gets a selected icon, the info
        // window and the detail sheet, and every other marker is reset to its unselected icon, so
        // at most one marker looks selected. Returning true consumes the click.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Index i is shared by markerList, dataLists and latLngs, because setMeterInsNew
                // adds markers in dataLists order and addCenterMarker appends to markerList and
                // latLngs together.
                for(int i = 0 ; i < markerList.size() ; i ++ )
                {
                    if(marker.equals(markerList.get(i)))
                    {
                        if(null != mBaiduMap)
                        {
                            // Colour here follows the state description, where either of the two
                            // completed descriptions gives green, while addCenterMarker picks
                            // colour by stateID equal to "1".
                            if (dataLists.get(i).getStateDesc().equals("开通完成")||dataLists.get(i).getStateDesc().equals("已完成")){
                                marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.map_green_cl));
                                TextView tv_map_status = (TextView) MyTaskListActivityNew.this.view.findViewById(R.id.tv_map_status);
                                TextView tv_map_address = (TextView) MyTaskListActivityNew.this.view.findViewById(R.id.tv_map_address);
                                if(AutoActivity.yuyan.equals("zh")) {
                                    tv_map_status.setText("状态："+"已完成");
                                }else {
                                    tv_map_status.setText("Status："+"Completed");
                                }
                                tv_map_address.setText(dataLists.get(i).getAddress());


                                //将GPS设备采集的原始GPS坐标转换成百度坐标
                                CoordinateConverter converter  = new CoordinateConverter();
                                // latLngs holds raw GPS points, so each one is converted to Baidu
                                // coordinates again here to place the info window on the marker;
                                // the -200 offset lifts the window above the marker icon.
                                converter.from(CoordinateConverter.CoordType.GPS);
                                // sourceLatLng待转换坐标
                                converter.coord(latLngs.get(i));
                                LatLng desLatLng = converter.convert();

                                //将View添加至Marker上
                                InfoWindow mInfoWindow = new InfoWindow(MyTaskListActivityNew.this.view,desLatLng,-200);
                                //显示、更新InfoWindow
                                mBaiduMap.showInfoWindow(mInfoWindow);
                                // Opens the detail sheet for the same task; dismissing that sheet
                                // hides this info window.
                                getJingGGDetail(dataLists.get(i));
                            }else {
                                // Any other state description gets the red selected icon and the
                                // incomplete status text.
                                marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.map_red_cl));
                                TextView tv_map_status = (TextView) MyTaskListActivityNew.this.view.findViewById(R.id.tv_map_status);
                                TextView tv_map_address = (TextView) MyTaskListActivityNew.this.view.findViewById(R.id.tv_map_address);
                                if(AutoActivity.yuyan.equals("zh")) {
                                    tv_map_status.setText("状态："+"未完成");
                                }else {
                                    tv_map_status.setText("Status："+"Incomplete");
                                }
                                tv_map_address.setText(dataLists.get(i).getAddress());
                                //将GPS设备采集的原始GPS坐标转换成百度坐标
                                CoordinateConverter converter  = new CoordinateConverter();
                                converter.from(CoordinateConverter.CoordType.GPS);
                                // sourceLatLng待转换坐标
                                converter.coord(latLngs.get(i));
                                LatLng desLatLng = converter.convert();

                                //将View添加至Marker上
                                InfoWindow mInfoWindow = new InfoWindow(MyTaskListActivityNew.this.view,desLatLng,-200);
                                //显示、更新InfoWindow
                                mBaiduMap.showInfoWindow(mInfoWindow);
                                getJingGGDetail(dataLists.get(i));
                            }

                        }
                    }else {
                        // Markers that were not clicked go back to the unselected green or red
                        // icon, chosen by the same state-description test.
                        if (dataLists.get(i).getStateDesc().equals("开通完成")||dataLists.get(i).getStateDesc().equals("已完成")){
                            markerList.get(i).setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.map_green_nocl));
                        }else {
                            markerList.get(i).setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.map_red_nocl));
                        }

                    }
                }
                return true;
            }
        });
    }
    /**
     * Keeps tab titles and pager in step: a swipe reports its page through onPageSelected, a title
     * tap sets index directly, and both paths go through setView22.
     */
    private void setListener() {
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                index = position;
                // When a title tap calls setView22, outindex already equals index by the time
                // setCurrentItem reports the page here, so setView22 does not run a second time.
                if(index!=outindex){
                    setView22();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //点击title切换页面
        tv_no_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the title that is already selected does nothing, which keeps setView22
                // from selecting and then deselecting the same title.
                if (!tv_no_title.isSelected()) {
                    index = 0;
                    setView22();
                }
            }
        });
        tv_ok_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!tv_ok_title.isSelected()) {
                    index = 1;
                    setView22();
                }
            }
        });

    }

    /**
     * Moves the selection from the outindex title to the index title, shows that pager page, and
     * recolours the titles and underline. Only the newly selected title's label is rewritten with
     * its count. Any exception is printed and swallowed, and the rest of the update is then
     * skipped.
     */
    private void setView22() {
        try {

            // Selects first and then deselects; if index equaled outindex, this order would leave
            // the title deselected, which the callers' guards avoid.
            textViews[index].setSelected(true);
            textViews[outindex].setSelected(false);
            // Records the new tab so that the onPageSelected call triggered by setCurrentItem sees
            // no change.
            outindex = index;
            vp.setCurrentItem(index);
            // Tab 0 gets the blue title and visible underline on the incomplete side; the else
            // branch does the same for the completed tab.
            if (index==0){

                view_line_no.setVisibility(View.VISIBLE);
                view_line_ok.setVisibility(View.GONE);

                tv_no_title.setTextColor(mContext.getResources().getColor(R.color.text_blue_new));
                tv_ok_title.setTextColor(mContext.getResources().getColor(R.color.text_10));
                if(AutoActivity.yuyan.equals("zh")) {
                    tv_no_title.setText("未完成" + "(" + str_no + ")");
                }else {
                    tv_no_title.setText("Incomplete" + "(" + str_no + ")");
                }

            }else {
                view_line_ok.setVisibility(View.VISIBLE);
                view_line_no.setVisibility(View.GONE);

                tv_ok_title.setTextColor(mContext.getResources().getColor(R.color.text_blue_new));
                tv_no_title.setTextColor(mContext.getResources().getColor(R.color.text_10));
                if(AutoActivity.yuyan.equals("zh")) {
                    tv_ok_title.setText("已完成" + "(" + str_ok + ")");
                }else {
                    tv_ok_title.setText("Completed" + "(" + str_ok + ")");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Builds the two pages and the adapter, then shows the tab in index, which is 0 on the first
     * call, and marks its title selected. outindex starts equal to index so that the first switch
     * deselects the right title.
     */
    private void setview() {
        fragments.add(new FinishNOFragmnet());
        fragments.add(new FinishOKFragmnet());
        textViews[0] = tv_no_title;
        textViews[1] = tv_ok_title;
        // The adapter hands out the fragment instances held in fragments rather than creating new
        // ones.
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        vp.setCurrentItem(index);
        textViews[index].setSelected(true);
        outindex = index;
    }

    @Override
    public void onBindData() {
        // getMeterIns fills the tab counts through setMeterIns, and getMeterInsNew fills the map
        // markers through setMeterInsNew; both use the login ID read from SharePrefer.
        getPresenter().getMeterIns(SharePrefer.readLoginID(getContext()));
        getPresenter().getMeterInsNew(SharePrefer.readLoginID(getContext()));
        XLog.d("用户登录login=="+SharePrefer.readLoginID(getContext()));
    }

    /**
     * Tasks that have coordinates, in the same order as markerList and latLngs.
     */
    private List<MeterTaskListBean.DataList> dataLists = new ArrayList<>();
    /**
     * Markers added by addCenterMarker, index-aligned with dataLists.
     */
    private List<Marker> markerList = new ArrayList<>();
    /**
     * Raw GPS points of the markers, converted again on each click.
     */
    private List<LatLng> latLngs = new ArrayList<>();

    @Override
    public void setMeterIns(MeterTaskNewBean bean) {
        // A null list counts as 0, so a bean with null lists labels both tabs with (0), for
        // example "Incomplete(0)".
        if(bean.getDataList()==null){
            str_no=0;
        }else
            str_no = bean.getDataList().size();
        if(bean.getDataLis2()==null){
            str_ok = 0;
        }else
            str_ok = bean.getDataLis2().size();

        // Rewrites both tab labels at once with the new counts; counts of 3 and 5 give
        // "Incomplete(3)" and "Completed(5)".
        if(AutoActivity.yuyan.equals("zh")) {
            tv_no_title.setText("未完成" + "(" + str_no + ")");
            tv_ok_title.setText("已完成" + "(" + str_ok + ")");
        }else {
            tv_no_title.setText("Incomplete" + "(" + str_no + ")");
            tv_ok_title.setText("Completed" + "(" + str_ok + ")");
        }
    }

    @Override
    public void setMeterInsNew(MeterTaskListBean bean) {
        // The bean's own list is filtered in place and kept as dataLists.
        dataLists = bean.getDataList();
        //delete没经纬度的数据
        for(int i = 0 ; i < dataLists.size() ; i++ ){
            // Entries with an empty X or Y have no usable position and are dropped before any
            // marker is added.
            if(dataLists.get(i).getY().equals("") || dataLists.get(i).getX().equals("")){
                dataLists.remove(i);
                // Stepping i back after a removal re-checks the element that shifted into slot i.
                // With empty entries at 2 and 3, removing 2 moves 3 into slot 2, and i-- followed
                // by i++ checks slot 2 again instead of skipping it.
                i--;
            }
        }
        for(int i = 0 ; i < dataLists.size() ; i++ ) {
            if (!dataLists.get(i).getX().equals("")){
                // X is read as latitude and Y as longitude, the same order used by the distance
                // check and by both navigation URIs.
                addCenterMarker(new LatLng(Double.valueOf(dataLists.get(i).getX()),Double.valueOf(dataLists.get(i).getY())),dataLists.get(i).getStateID());
            }
        }
    }

    @Override
    public void showNull() {
        // Called when there is no task data; shows a short toast in the active language.
        if(AutoActivity.yuyan.equals("zh")) {
            XToast.showShort(mContext, "安装列表数据为空");
        }else {
            XToast.showShort(mContext, "The current data is empty");
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }




    //弹出地址信息
    private void getJingGGDetail(MeterTaskListBean.DataList dataListBean) {
        showBottomDialog(dataListBean);

    }

    /**
     * Builds a new bottom sheet for one task on each call. It fills the task fields, picks the
     * state text and button label by stateID, and shows the dialog full width at the bottom. It
     * then wires navigation, the main action and info-window hiding on dismiss.
     */
    private void showBottomDialog(MeterTaskListBean.DataList dataListBean) {

        //1、使用Dialog、设置style
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);

        //2、设置布局
        inflate = LayoutInflater.from(this).
                inflate(R.layout.map_bottom_install_dialog, null);

        rl_daoha = inflate.findViewById(R.id.rl_map_daoha_install);
        tv_address = (TextView) inflate.findViewById(R.id.tv_map_address_install);
        tv_state = (TextView) inflate.findViewById(R.id.tv_map_state_install);
        tv_name = (TextView) inflate.findViewById(R.id.tv_item_finish_userName_map);
        tv_install_name = (TextView) inflate.findViewById(R.id.tv_item_finish_install_name_map);
        tv_phone = (TextView) inflate.findViewById(R.id.tv_item_finish_phone_map);
        tv_time1 = (TextView) inflate.findViewById(R.id.tv_item_finish_install_time1_map);
        tv_time2 = (TextView) inflate.findViewById(R.id.tv_item_finish_install_time2_map);
        tv_doIt = (TextView) inflate.findViewById(R.id.tv_map_doIt_install);

        tv_address.setText(dataListBean.getAddress());
        tv_name.setText(dataListBean.getUserName());
        tv_install_name.setText(dataListBean.getInstallMan());
        tv_phone.setText(dataListBean.getTel1());
        tv_time1.setText(dataListBean.getInstallDate());
        tv_time2.setText(dataListBean.getActualInstallDate());
        // Here stateID "1" means completed, with a green badge and a view label; any other ID
        // gives the red badge and the start label that the button click later tests for.
        if(dataListBean.getStateID().equals("1")){
            if(AutoActivity.yuyan.equals("zh")) {
                tv_state.setText("已完成");
                tv_doIt.setText("查看");
            }else {
                tv_state.setText("Completed");
                tv_doIt.setText("check");
            }
            tv_state.setBackgroundResource(R.drawable.dialog_green_bg2);
            tv_doIt.setBackgroundResource(R.drawable.dialog_green_bg);
        }else {
            if(AutoActivity.yuyan.equals("zh")) {
                tv_state.setText("未完成");
                tv_doIt.setText("开始安装");
            }else {
                tv_state.setText("Incomplete");
                tv_doIt.setText("Start Installation");
            }
            tv_state.setBackgroundResource(R.drawable.dialog_red_bg2);
            tv_doIt.setBackgroundResource(R.drawable.dialog_green_bg);
        }
        //3、将布局设置给Dialog
        dialog.setContentView(inflate);

        //4、获取当前Activity所在的窗体
        Window dialogWindow = dialog.getWindow();
        // Bottom gravity with y 0 and MATCH_PARENT width makes the sheet span the bottom edge of
        // the screen.
        dialogWindow.setGravity(Gravity.BOTTOM);
        //5、设置Dialog的宽高
        WindowManager.LayoutParams p = dialogWindow.getAttributes();  //获取对话框当前的参数值
        p.y = 0;    //新位置Y坐标
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;   //宽度
        dialogWindow.setAttributes(p);

        //6、显示Dialog
        dialog.show();




        rl_daoha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first also hides the info window, through the dismiss listener,
                // before the map-app chooser appears.
                dialog.dismiss();
                showMapDialog(dataListBean);
            }
        });
        tv_doIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's own label picks the branch, so only the start label, set for a
                // stateID other than "1", runs the distance check; a completed task goes straight
                // to MeterInsActivity.
                if (tv_doIt.getText().toString().equals("开始安装")||tv_doIt.getText().toString().equals("Start Installation") ){
                    //算出当前位置与燃气表的距离，超过100米不允许安装
                    LatLng myWeiZhi = new LatLng(LATITUDE_A, LONGTITUDE_A);
                    // The current fix is already bd09ll (setCoorType), so only the meter point
                    // goes through the GPS-to-Baidu conversion. The distance compares two points in
                    // one coordinate system.

                    LatLng MeterA = new LatLng(Double.valueOf(dataListBean.getX()), Double.valueOf(dataListBean.getY()));
                    CoordinateConverter converter  = new CoordinateConverter();
                    converter.from(CoordinateConverter.CoordType.GPS);
                    // sourceLatLng待转换坐标
                    converter.coord(MeterA);
                    LatLng MeterAValue = converter.convert();

                    //百度地图 百度 返回相隔距离
                    double distance = DistanceUtil.getDistance(myWeiZhi, MeterAValue);
                    XLog.d("距离 用户燃气表位置 =="+distance);
                    // The limit is inclusive: 100.0 m is allowed and 100.5 m is refused. A refused
                    // task leaves the sheet open, since dismiss is only called after
                    // MeterInsActivity is started.
                    if(distance>100){
                        if(AutoActivity.yuyan.equals("zh")) {
                            XToast.showShort(mContext, "未进入可处理距离范围");
                        }else {
                            XToast.showShort(mContext, "Not in range of treatable distance");
                        }

                    }else {
                        // Copies the task fields into a MeterTaskNewBean.DataList, the
                        // serializable type passed under the "Class" key; the "dataList" key
                        // carries "one".
                        MeterTaskNewBean.DataList dataList = new MeterTaskNewBean.DataList();
                        dataList.setActualInstallDate(dataListBean.getActualInstallDate());
                        dataList.setAddrID(dataListBean.getAddrID());
                        dataList.setDTUNo(dataListBean.getDTUNo());
                        dataList.setFinishDate(dataListBean.getFinishDate());
                        dataList.setInstallMan(dataListBean.getInstallMan());
                        dataList.setIsNorC(dataListBean.getIsNorC());
                        dataList.setMeterState(dataListBean.getMeterState());
                        dataList.setSerialNo(dataListBean.getSerialNo());
                        dataList.setStartTime(dataListBean.getStartTime());
                        dataList.setStateDesc(dataListBean.getStateDesc());
                        dataList.setTel1(dataListBean.getTel1());
                        dataList.setTel1(dataListBean.getTel1());
                        dataList.setTestState(dataListBean.getTestState());
                        dataList.setUserId(dataListBean.getUserId());
                        dataList.setUserName(dataListBean.getUserName());
                        dataList.setAddress(dataListBean.getAddress());
                        dataList.setX(dataListBean.getX());
                        dataList.setY(dataListBean.getY());
                        Bundle mBundle = new Bundle();
                        mBundle.putString("dataList", "one");
                        mBundle.putSerializable("Class", dataList);
                        XIntents.startActivity(mContext, MeterInsActivity.class,mBundle);
                        dialog.dismiss();   //设置Dialog弹窗关闭
                    }

                }else {
                    // Completed tasks skip the distance check and open MeterInsActivity with the
                    // same copied fields and extras.
                    MeterTaskNewBean.DataList dataList = new MeterTaskNewBean.DataList();
                    dataList.setActualInstallDate(dataListBean.getActualInstallDate());
                    dataList.setAddrID(dataListBean.getAddrID());
                    dataList.setDTUNo(dataListBean.getDTUNo());
                    dataList.setFinishDate(dataListBean.getFinishDate());
                    dataList.setInstallMan(dataListBean.getInstallMan());
                    dataList.setIsNorC(dataListBean.getIsNorC());
                    dataList.setMeterState(dataListBean.getMeterState());
                    dataList.setSerialNo(dataListBean.getSerialNo());
                    dataList.setStartTime(dataListBean.getStartTime());
                    dataList.setStateDesc(dataListBean.getStateDesc());
                    dataList.setTel1(dataListBean.getTel1());
                    dataList.setTel1(dataListBean.getTel1());
                    dataList.setTestState(dataListBean.getTestState());
                    dataList.setUserId(dataListBean.getUserId());
                    dataList.setUserName(dataListBean.getUserName());
                    dataList.setAddress(dataListBean.getAddress());
                    dataList.setX(dataListBean.getX());
                    dataList.setY(dataListBean.getY());
                    Bundle mBundle = new Bundle();
                    mBundle.putString("dataList", "one");
                    mBundle.putSerializable("Class", dataList);
                    XIntents.startActivity(mContext, MeterInsActivity.class,mBundle);
                    dialog.dismiss();   //设置Dialog弹窗关闭
                }

            }
        });
        //监听消除
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Every way of closing the sheet removes the marker's info window.
                mBaiduMap.hideInfoWindow();
            }
        });

    }

    /**
     * Shows a bottom chooser for navigating to the task, with two map apps and a cancel button;
     * the chooser is not dismissed when an app is chosen.
     */
    private void showMapDialog(MeterTaskListBean.DataList dataList) {
        //1、使用Dialog、设置style
        dialog2 = new Dialog(this, R.style.ActionSheetDialogStyle);

        //2、设置布局
        inflate = LayoutInflater.from(this).
                inflate(R.layout.item_map_bottomm, null);

        TextView tv_choose_bai = inflate.findViewById(R.id.tv_choose_bai);
        TextView tv_choose_gao = (TextView) inflate.findViewById(R.id.tv_choose_gao);
        TextView tv_map_cancle = (TextView) inflate.findViewById(R.id.tv_map_cancle);

        //3、将布局设置给Dialog
        dialog2.setContentView(inflate);

        //4、获取当前Activity所在的窗体
        Window dialogWindow = dialog2.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);

        //5、设置Dialog的宽高
        WindowManager.LayoutParams p = dialogWindow.getAttributes();  //获取对话框当前的参数值
        p.y = 20;    //新位置Y坐标
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;   //宽度
        dialogWindow.setAttributes(p);

        //6、显示Dialog
        dialog2.show();


        tv_choose_bai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否有对应的百度地图
                if(Utils.isAvilible(mContext,"com.baidu.BaiduMap")){
                    openBaiduNavi(dataList.getX(),dataList.getY(),dataList.getAddress());
                }else {
                    if(AutoActivity.yuyan.equals("zh")) {
                        XToast.showShort(mContext, "请下载百度地图");
                    }else {
                        XToast.showShort(mContext, "Please download baidu map");
                    }
                    Uri uri = Uri.parse("market://details?id="+"com.baidu.BaiduMap");
                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                    startActivity(intent);
                }
            }
        });
        tv_choose_gao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern for the second map app, using its package name and openGaoDeNavi.
                if(Utils.isAvilible(mContext,"com.autonavi.minimap")){
                    openGaoDeNavi(dataList.getX(),dataList.getY(),dataList.getAddress());
                }else {
                    if(AutoActivity.yuyan.equals("zh")) {
                        XToast.showShort(mContext, "请下载高德地图");
                    }else {
                        XToast.showShort(mContext, "Please download gaode map");
                    }
                    Uri uri = Uri.parse("market://details?id="+"com.autonavi.minimap");
                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                    startActivity(intent);
                }

            }
        });
        tv_map_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog2.dismiss();
            }
        });
    }

    /**
     * Builds an intent URI for driving directions from the last fix in LATITUDE_A and LONGTITUDE_A
     * to the task's X, Y point, with the address URL-encoded as the destination name. A
     * URISyntaxException is printed and no activity is started.
     */
    private void openBaiduNavi(String x,String y,String address) {
        Intent intent = null;
        try {
            intent = Intent.getIntent("intent://map/direction?" +
                    "origin=latlng:"+LATITUDE_A+","+ LONGTITUDE_A+"|name:"+ AddressNow+
                    "&destination=latlng:"+ x+
                    ","+y+"|name:"+Uri.encode(address)+        //终点
                    "&mode=driving&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
            startActivity(intent); //启动调用
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    private void openGaoDeNavi(String x,String y,String address) {
        Intent intent = null;
        try {
            // Route URI with the task's X as dlat, Y as dlon and the address as destination name;
            // the dev, m and t values are fixed.
            intent = Intent.getIntent("androidamap://route?" +
                    "sourceApplication=" + "softname" +
                    "&sname=我的位置" +
                    "&dlat=" + x +
                    "&dlon=" + y +
                    "&dname=" + address +
                    "&dev=" + 0 +
                    "&m=" + 0 +
                    "&t=" + 1);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        startActivity(intent);
    }


    /**
     * Places one marker: the raw GPS point is converted to Baidu coordinates for display, green
     * for stateID "1" and red otherwise, while latLngs keeps the unconverted point. markerList and
     * latLngs grow together, so callers must add tasks in dataLists order.
     */
    private void addCenterMarker(LatLng center,String stateID) {
        CoordinateConverter converter  = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(center);
        LatLng desLatLng = converter.convert();
        if (stateID.equals("1")){
            llA = new LatLng(center.latitude,center.longitude);
            ooA = new MarkerOptions().position(desLatLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_green_nocl));
            mMarkerA = (Marker) mBaiduMap.addOverlay(ooA);

        } else {
            llA = new LatLng(center.latitude,center.longitude);
            ooA = new MarkerOptions().position(desLatLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_red_nocl));
            mMarkerA = (Marker) mBaiduMap.addOverlay(ooA);

        }
        markerList.add(mMarkerA);
        latLngs.add(llA);
    }



    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        /**
         * Handles each fix by storing it in the instance fields and the static coordinates and
         * pushing a new location dot with the current heading; only the first fix also centers the
         * map at zoom 16.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null)
                return;
            // mlocation feeds the locate button, and LATITUDE_A and LONGTITUDE_A feed the distance
            // check and Baidu navigation.
            mlocation = location;
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            LATITUDE_A = mCurrentLat;
            LONGTITUDE_A =mCurrentLon;
            XLog.d("我的任务列表 获取的百度地图定位信息==经纬度="+mCurrentLon+","+mCurrentLat+",地址=="+location.getCity()+","+location.getAddrStr());
            mCurrentAccracy = location.getRadius();

            // 构造定位数据
            locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            // 设置定位数据
            mBaiduMap.setMyLocationData(locData);

            // isFirstLoc is cleared before the camera moves, so later fixes never recenter; the
            // locate button is the way back to the user's position.
            if (isFirstLoc) {
                isFirstLoc = false;
                //设置并显示中心点
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(16.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }
    /**
     * Map view lifecycle calls are forwarded in step with the activity's own.
     */
    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }
    @Override
    protected void onResume() {
        // Registers for orientation events on each resume; onStop removes the listener, so
        // headings arrive only between resume and stop.
        mMapView.onResume();
        super.onResume();

        //注册传感器
        mSensorManager.registerListener(this,
                mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_UI);
    }
    @Override
    protected void onStop() {
        //取消注册传感器监听
        mSensorManager.unregisterListener(this);
        super.onStop();
    }
    /**
     * Stops the location client and disables the layer before destroying the map. mMapView is set
     * to null last so that onReceiveLocation ignores any fix that still arrives.
     */
    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        mLocClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        double x = sensorEvent.values[0];
        // values[0] is the heading in degrees. Only changes over 1 degree redraw the location dot.
        // Because lastX moves only on a redraw, a slow turn of 0.8 per event, such as 10.0 to 10.8
        // to 11.6, redraws once the total change passes 1 degree.
        if (Math.abs(x - lastX) > 1.0) {
            // The cast truncates, so 123.7 becomes 123; accuracy and position come from the last
            // fix, so only the heading arrow turns.
            mCurrentDirection = (int) x;
            locData = new MyLocationData.Builder()
                    .accuracy(mCurrentAccracy)
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection)
                    .latitude(mCurrentLat)
                    .longitude(mCurrentLon)
                    .build();
            mBaiduMap.setMyLocationData(locData);
            lastX = x;
        }
    }
    /**
     * Requests the counts again each time the activity becomes visible, so the tab labels refresh
     * after returning from MeterInsActivity; markers are not reloaded here.
     */
    @Override
    protected void onStart() {
        super.onStart();

        getPresenter().getMeterIns(SharePrefer.readLoginID(getContext()));

    }
    /**
     * Content layout shared by list mode and map mode.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_meterins;
    }
}
