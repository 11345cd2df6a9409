/*
 * Shows the well lids of the unit ID stored in SharePrefer in two switchable views: Baidu map
 * markers and a list. onCreate binds the views, starts the location client and asks for the lid
 * list. getJingGG then fills dataLists, adds one marker per record through addCenterMarker and
 * builds the list adapter. markerList, latLngs and dataLists are appended in the same order, so
 * index i refers to the same lid in all three. Tapping a marker or a list row highlights that
 * marker, opens an info window and requests the lid's detail, which opens a bottom sheet offering
 * to submit handling, open the handling screen when within 100 m, show history or navigate.
 * Location updates and the orientation sensor feed the position layer, and the last position is
 * kept in static fields for the distance check and Baidu navigation.
 */
package teco.meterintall.view.taskFragment.jiankong.jinggai;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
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
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.DistanceUtil;
import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.okhttp.OkHttpUtils;
import com.monians.xlibrary.okhttp.callback.FastjsonCallback;
import com.monians.xlibrary.okhttp.request.GetRequest;
import com.monians.xlibrary.recycler.XRecyclerView;
import com.monians.xlibrary.recycler.adapter.BaseViewHolder;
import com.monians.xlibrary.recycler.adapter.RecyclerArrayAdapter;
import com.monians.xlibrary.utils.XToast;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import teco.meterintall.R;
import teco.meterintall.api.API;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.base.BaseBean;
import teco.meterintall.utils.MarketBean;
import teco.meterintall.utils.NetWorkUtil;
import teco.meterintall.utils.SharePrefer;
import teco.meterintall.utils.Utils;
import teco.meterintall.view.taskFragment.jiankong.adapter.SubBiaoQianAdapter;
import teco.meterintall.view.taskFragment.jiankong.bean.JinGGDetailBean;
import teco.meterintall.widget.ProgressBarDialog;
import teco.meterintall.widget.ShadowDrawable;

/**
 * Implements SensorEventListener so compass readings can rotate the position arrow, and also
 * builds the list rows, the dialogs and all network calls, so the map, the list and the dialogs
 * all share its fields.
 */
public class JingGaiMapActivity extends AutoActivity implements SensorEventListener {

    /**
     * Records from the last successful list request. Starts empty so that a tap before the
     * response finds nothing. Index i must match markerList and latLngs index i, because the
     * marker and list code both look up records by the marker's index.
     */
    private List<MarketBean.DataList> dataLists;
    private RelativeLayout rl_map;
    private LinearLayout rl_list;
    private RelativeLayout rl_null_data;
    private XRecyclerView xRecyclerView;
    private MyAdapter adapter;
    /**
     * Shown when the list request starts and dismissed when it returns res_code 1 or 0, or fails.
     */
    private ProgressBarDialog processDialog;
    private SwipeRefreshLayout refresh_layout = null;
    /**
     * Number of records with state "1", added up by getJingGG; a count above zero makes the alarm
     * banner visible.
     */
    int num = 0;

    /**
     * First alarm banner: getJingGG shows it and writes the count into tv_baojing_num, and its
     * close icon hides it.
     */
    private RelativeLayout rl_baoing;
    private TextView tv_baojing_num;
    private ImageView iv_baojing_back;
    private RelativeLayout rl_baoing2;
    private TextView tv_baojing_num2;
    private ImageView iv_baojing_back2;

    /**
     * Title bar: tapping rl_jinggpopu switches between map and list, and tv_jig_title_type and
     * iv_jing_type_sel show which of the two is currently on screen.
     */
    private RelativeLayout rl_jingg_title;
    private ImageView iv_jing_back;
    private RelativeLayout rl_jinggpopu;
    private TextView tv_jig_title_type;
    private ImageView iv_jing_type_sel;

    /**
     * True while the map panel is the visible one; the title toggle and a list-row tap change it.
     */
    private boolean is_map=false;
    private boolean isShow=false;
    /**
     * True when the last list request returned at least one record; when switching back from the
     * map it decides between the list and the empty-data view.
     */
    private boolean is_have=false;

    public boolean isIs_map() {
        return is_map;
    }

    public void setIs_map(boolean is_map) {
        this.is_map = is_map;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public boolean isIs_have() {
        return is_have;
    }

    public void setIs_have(boolean is_have) {
        this.is_have = is_have;
    }

    /**
     * All setup runs inside one try block, so an exception at any step skips every later step,
     * such as the marker listener, and is only printed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Must come before init1 and every findViewById below, which look up views in this
            // layout.
            setContentView(R.layout.activity_jing_gai_map);
            dataLists=new ArrayList<>();
            init1();
            // Created before getJingGG, which shows this dialog as soon as it is called.
            processDialog=new ProgressBarDialog(mContext);
            // When yuyan equals "zh" the Chinese text is used, otherwise English; the same choice
            // is made for every text in this class.
            if (yuyan.equals("zh")){
                processDialog.setMessage("加载中");
            }else {
                processDialog.setMessage("loading");
            }
            // The request is asynchronous, so its callback runs after onCreate has finished and
            // finds the map, the info window view and mBaiduMap ready.
            getJingGG(SharePrefer.readUnitID(mContext));
            // A single info window view is inflated once and reused for every highlighted marker;
            // each highlight overwrites its two texts before showing it again.
            view = LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.map_infowindow, null);
            view.setMinimumHeight(200);
            XLog.d("井盖地图界面==UnitId=="+SharePrefer.readUnitID(mContext));
            // A missing network only produces a warning; the list request has already been sent
            // and will end in onError.
            if (NetWorkUtil.getNetState((Activity) mContext)==null){
                if (yuyan.equals("zh")){
                    XToast.showShort(mContext,"请检查网络状态") ;
                }else {
                    XToast.showShort(mContext,"Please check the network") ;
                }
            }

            // Used in onResume to register for orientation readings and in onStop to unregister.
            mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            iv_tolocation = (ImageView) findViewById(R.id.iv_to_location);
            // 地图初始化
            mMapView = (MapView) findViewById(R.id.bmapView);
            mBaiduMap = mMapView.getMap();
            // The position layer must be enabled for the MyLocationData pushed by the listener and
            // by onSensorChanged to be drawn.
            mBaiduMap.setMyLocationEnabled(true);
            // 定位初始化
            mLocClient = new LocationClient(this);
            mLocClient.registerLocationListener(myListener);
            // GPS is enabled and results are requested in bd09ll, the map's own system, so
            // positions can be drawn and compared with converted lid coordinates without further
            // conversion; a scan span of 9000 ms asks for a new position about every 9 seconds.
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);// 打开gps
            option.setCoorType("bd09ll"); // 设置坐标类型
            option.setScanSpan(9000);
            mLocClient.setLocOption(option);
            mLocClient.start();
            // Hides the map view's second child only when it is an ImageView or ZoomControls; any
            // other child type is left as it is.
            View child = mMapView.getChildAt(1);
            if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
                child.setVisibility(View.INVISIBLE);
            }

            // 设置自定义图标
            mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
            // The true flag enables direction display, so the heading set in onSensorChanged turns
            // the position icon.
            mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker));
            //移动位置的视角
            MapStatus.Builder builder = new MapStatus.Builder();
            // An overlook of 0 keeps the map flat, without tilt.
            builder.overlook(0);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                    .newMapStatus(builder.build()));
            //移动到当前位置
            iv_tolocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // requestLocation answers asynchronously through myListener, so the move below
                    // uses mlocation from the previous update, not from this request.
                    mLocClient.requestLocation();
                    // 尚未定位成功时不移动
                    if (mlocation == null) {
                        return;
                    }
                    // Centers on the last known position and then zooms to level 16.
                    MapStatusUpdate status = MapStatusUpdateFactory
                            .newLatLng(new LatLng(mlocation.getLatitude(), mlocation.getLongitude()));
                    mBaiduMap.animateMapStatus(status);
                    mBaiduMap.setMapStatus(status);
                    MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo((float) 16.0);
                    mBaiduMap.animateMapStatus(msu);
                }
            });

            //点击地图覆盖物事件
            mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                // Walks every marker: the tapped one gets its selected icon, the info window and a
                // detail request, and every other marker goes back to its unselected icon, so only
                // one stays highlighted. The tapped marker is found by identity, and its index
                // picks the record in dataLists and the coordinate in latLngs.
                @Override
                public boolean onMarkerClick(Marker marker) {
                    for (int i=0;i<markerList.size();i++) {
                        if (marker.equals(markerList.get(i))) {
                            if (mBaiduMap != null) {
                                // State "1" uses the red icon, "2" the in-progress icon and "0"
                                // the green icon; a tapped marker with any other state code gets
                                // no highlight, info window or detail request.
                                if (dataLists.get(i).getDeviceState().equals("1")) {
                                    BitmapDescriptor bdA = BitmapDescriptorFactory
                                            .fromResource(R.mipmap.map_red_cl);
                                    marker.setIcon(bdA);
                                    TextView tv_title = (TextView) view.findViewById(R.id.tv_map_status);
                                    final TextView tv_address = (TextView) view.findViewById(R.id.tv_map_address);
                                    if (yuyan.equals("zh")) {
                                        tv_title.setText("状态：异常");
                                    } else {
                                        tv_title.setText("Status：Unusual");
                                    }
                                    tv_address.setText(dataLists.get(i).getAddressDesc());
                                    //坐标转换
                                    CoordinateConverter converter = new CoordinateConverter();
                                    converter.from(CoordinateConverter.CoordType.GPS);
                                    // sourceLatLng待转换坐标
                                    converter.coord(latLngs.get(i));
                                    // latLngs holds the lid's raw GPS coordinates, so each display
                                    // converts them again to map coordinates; the -200 y offset
                                    // places the window above the marker.
                                    LatLng desLatLng = converter.convert();
                                    InfoWindow mInfoWindow = new InfoWindow(view, desLatLng, -200);
                                    mBaiduMap.showInfoWindow(mInfoWindow);
                                    // The bottom sheet opens only if this detail request returns
                                    // res_code 1.
                                    getJingGGDetail(dataLists.get(i).getWellLidID());

                                } else if (dataLists.get(i).getDeviceState().equals("2")) {
                                    BitmapDescriptor bdA = BitmapDescriptorFactory
                                            .fromResource(R.mipmap.doing_cl);
                                    marker.setIcon(bdA);
                                    TextView tv_title = (TextView) view.findViewById(R.id.tv_map_status);
                                    final TextView tv_address = (TextView) view.findViewById(R.id.tv_map_address);
                                    if (yuyan.equals("zh")) {
                                        tv_title.setText("状态：处理中");
                                    } else {
                                        tv_title.setText("Status：Processing");
                                    }
                                    tv_address.setText(dataLists.get(i).getAddressDesc());
                                    //坐标转换
                                    CoordinateConverter converter = new CoordinateConverter();
                                    converter.from(CoordinateConverter.CoordType.GPS);
                                    // sourceLatLng待转换坐标
                                    converter.coord(latLngs.get(i));
                                    LatLng desLatLng = converter.convert();
                                    InfoWindow mInfoWindow = new InfoWindow(view, desLatLng, -200);
                                    mBaiduMap.showInfoWindow(mInfoWindow);
                                    getJingGGDetail(dataLists.get(i).getWellLidID());
                                } else if (dataLists.get(i).getDeviceState().equals("0")) {
                                    BitmapDescriptor bdA = BitmapDescriptorFactory
                                            .fromResource(R.mipmap.map_green_cl);
                                    marker.setIcon(bdA);
                                    TextView tv_title = (TextView) view.findViewById(R.id.tv_map_status);
                                    final TextView tv_address = (TextView) view.findViewById(R.id.tv_map_address);
                                    if (yuyan.equals("zh")) {
                                        tv_title.setText("状态：正常");
                                    } else {
                                        tv_title.setText("Status：normal");
                                    }
                                    tv_address.setText(dataLists.get(i).getAddressDesc());
                                    //坐标转换
                                    CoordinateConverter converter = new CoordinateConverter();
                                    converter.from(CoordinateConverter.CoordType.GPS);
                                    // sourceLatLng待转换坐标
                                    converter.coord(latLngs.get(i));
                                    LatLng desLatLng = converter.convert();
                                    InfoWindow mInfoWindow = new InfoWindow(view, desLatLng, -200);
                                    mBaiduMap.showInfoWindow(mInfoWindow);
                                    getJingGGDetail(dataLists.get(i).getWellLidID());
                                }
                            }
                        } else {
                            // Untapped markers fall back to the green unselected icon for every
                            // state other than "1" and "2".
                            if (dataLists.get(i).getDeviceState().equals("1")) {
                                BitmapDescriptor bdA1 = BitmapDescriptorFactory
                                        .fromResource(R.mipmap.map_red_nocl);
                                markerList.get(i).setIcon(bdA1);

                            } else if (dataLists.get(i).getDeviceState().equals("2")) {
                                BitmapDescriptor bdA1 = BitmapDescriptorFactory
                                        .fromResource(R.mipmap.doing_nocl);
                                markerList.get(i).setIcon(bdA1);

                            } else {
                                BitmapDescriptor bdA1 = BitmapDescriptorFactory
                                        .fromResource(R.mipmap.map_green_nocl);
                                markerList.get(i).setIcon(bdA1);
                            }
                        }
                    }
                    // Returning true consumes the tap so the map does nothing further with it.
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests every lid of unitCode and, on success, rebuilds the alarm count, the markers and
     * the list from the returned records.
     */
    private void getJingGG(String unitCode) {
        processDialog.show();
        XLog.d("获取UnitID==="+unitCode);

        GetRequest marketBeanGetRequest = OkHttpUtils.get(API.JingGGG).params("UnitCode", unitCode);
        marketBeanGetRequest.execute(new FastjsonCallback<MarketBean>(MarketBean.class) {
            @Override
            public void onResponse(boolean isFromCache, MarketBean userBaseInfo, Request request, Response response) {
                // Only res_code 1 and res_code 0 are handled in this callback.
                if (userBaseInfo.getRes_code()==1){
                    processDialog.dismiss();
                    // Replaces the empty list from onCreate; the markers added below are appended
                    // in the same order, keeping the indexes in step.
                    dataLists = userBaseInfo.getDataList();
					// An empty result shows the empty-data view and clears is_have, so the title
					// toggle also returns to the empty view later.
					if (dataLists.size()==0){
						rl_list.setVisibility(View.GONE);
						rl_null_data.setVisibility(View.VISIBLE);
						setIs_have(false);
					}else {
						rl_list.setVisibility(View.VISIBLE);
						rl_null_data.setVisibility(View.GONE);
						setIs_have(true);
					}
                    //遍历，得到未完成的井盖数量
                    for (int i=0;i<dataLists.size();i++){
                        if (dataLists.get(i).getDeviceState().equals("1")){
                            num++;
                        }
                    }
                    // The banner is only made visible here; a count of zero leaves it as the
                    // layout sets it.
                    if (num>0){
                        rl_baoing.setVisibility(View.VISIBLE);
                    }
                    if (yuyan.equals("zh")){
                        tv_baojing_num.setText("今日报警"+num+"起");
                    }else {

                        // The count text is written even when num is 0.
                        tv_baojing_num.setText(num+" police today");
                    }
                    List<LatLng> points = new ArrayList<>();
                    // getX is used as latitude and getY as longitude; Double.valueOf throws
                    // NumberFormatException if either text is not a number. Markers are added in
                    // record order, so marker i belongs to record i.
                    for (int i=0;i<userBaseInfo.getDataList().size();i++) {
                        addCenterMarker(new LatLng(Double.valueOf(userBaseInfo.getDataList().get(i).getX()), Double.valueOf(userBaseInfo.getDataList().get(i).getY())), userBaseInfo.getDataList().get(i).getDeviceState());
                    }
                    // The list receives the same records, so list rows and markers describe the
                    // same lids.
                    setAdapterMap(dataLists);
                }else if (userBaseInfo.getRes_code()==0){
					setIs_have(false);
                    XLog.d("井盖信息 获取失败");
                    processDialog.dismiss();
                    rl_list.setVisibility(View.GONE);
                    rl_null_data.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                XLog.d("井盖新消息 获取失败 222");
				setIs_have(false);
				rl_list.setVisibility(View.GONE);
				rl_null_data.setVisibility(View.VISIBLE);
                processDialog.dismiss();
            }
        });
    }

    /**
     * Each call creates a new adapter and attaches it to the recycler view, so the list shows only
     * the records passed in this call.
     */
    private void setAdapterMap(List<MarketBean.DataList> list){//初始化数据适配器
        adapter=new MyAdapter(mContext);
        xRecyclerView = (XRecyclerView) findViewById(R.id.recyclerview_jinggg);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        xRecyclerView.setLayoutManager(mLayoutManager);
        xRecyclerView.setAdapterWithProgress(adapter);
        adapter.addAll(list);
        // The item click only logs; the row's own click listener in MyViewHolder moves to the map
        // and highlights the lid.
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                XLog.d("点击了--" + position + "未完成任务列表");

            }
        });
    }


    /**
     * Row holder that binds one record's address, alarm time, coordinates and state, and wires the
     * row and its action button.
     */
    public class MyViewHolder extends BaseViewHolder<MarketBean.DataList> {
        LinearLayout ll_item;
        TextView address;
        TextView time;
        TextView location;
        TextView state;
        TextView do_it;

        /**
         * Looks up the row's views in the item layout once, when the holder is created.
         */
        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_jingg_map_list);
            ll_item=$(R.id.ll_item_jingg2_lsit);
            address=$(R.id.tv_item_jingg_address);
            time=$(R.id.tv_item_jingg_time1);
            location=$(R.id.tv_item_jingg_location);
            state=$(R.id.tv_item_jingg_state);
            do_it=$(R.id.tv_item_jingg_doit);
        }

        @Override
        public void setData(final MarketBean.DataList billlist) {
            address.setText(billlist.getAddressDesc());
            // A null or empty time both show the no-alarm text in the normal color; any other text
            // is shown exactly as sent.
            if (billlist.getTime()==null){
                if (yuyan.equals("zh")){
                    time.setText("暂无报警");
                }else {
                    time.setText("No alarm");
                }
                time.setTextColor(getContext().getResources().getColor(R.color.normal));
            }else {
                if (billlist.getTime().equals("")){
                    if (yuyan.equals("zh")){
                        time.setText("暂无报警");
                    }else {
                        time.setText("No alarm");
                    }
                    time.setTextColor(getContext().getResources().getColor(R.color.normal));
                }else {
                    time.setText(billlist.getTime());
                }

            }
            // Y is labelled longitude and X latitude, matching the LatLng(X, Y) order used for
            // markers.
            if (yuyan.equals("zh")){
                location.setText("经度："+billlist.getY()+"  纬度："+billlist.getX());
            }else {
                location.setText("longitude："+billlist.getY()+"  latitude："+billlist.getX());
            }

            // State "1" shows untreated in red with a process button, "2" shows processing in
            // yellow with a dispose button, and the last branch covers "0" and any other code as
            // normal in green.
            if (billlist.getDeviceState().equals("1")){
                if (yuyan.equals("zh")){
                    state.setText("未处理");
                    do_it.setText("进行处理");
                }else {
                    state.setText("Untreated");
                    do_it.setText("Process");
                }
                state.setTextColor(getContext().getResources().getColor(R.color.text_redpacket));
                do_it.setBackgroundResource(R.drawable.dialog_red_bg);
            }else if (billlist.getDeviceState().equals("2")){
                if (yuyan.equals("zh")){
                    state.setText("处理中");
                    do_it.setText("处理");
                }else{
                    state.setText("Processing");
                    do_it.setText("Dispose");
                }
                state.setTextColor(getContext().getResources().getColor(R.color.colorRulerViewBackground));
                do_it.setBackgroundResource(R.drawable.dialog_yellow);
            }else {
                if (yuyan.equals("zh")){
                    state.setText("正常");
                    do_it.setText("历史报警");
                }else {
                    state.setText("Normal");
                    do_it.setText("Alarm history");
                }
                state.setTextColor(getContext().getResources().getColor(R.color.color_main_green_normal));
                do_it.setBackgroundResource(R.drawable.dialog_green_bg);
            }

            // Rows with state "0" are collapsed, so the list shows only alarm and in-progress lids
            // even though every record stays in the adapter.
            if (billlist.getDeviceState().equals("0")){
                ll_item.setVisibility(View.GONE);
            }else {
                ll_item.setVisibility(View.VISIBLE);
            }

            // The button chooses its action from its own text in either language. Example: an
            // untreated row submits handling through start_doit2; on success the record becomes
            // state "2", the rebind turns the text into Dispose, and the next tap opens
            // JingGGDoTwoActivity.
            do_it.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (do_it.getText().toString().equals("历史报警") ||do_it.getText().toString().equals("Alarm history")){
                        Intent intent=new Intent(mContext,JingGRecordActivity.class);
                        intent.putExtra("wellId",billlist.getWellLidID());
                        intent.putExtra("address",billlist.getAddressDesc());
                        // The static typeId in SubBiaoQianAdapter is reset to empty before the
                        // next screen starts.
                        SubBiaoQianAdapter.typeId="";
                        startActivity(intent);
                    }else if (do_it.getText().toString().equals("处理") ||do_it.getText().toString().equals("Dispose")){
                        Intent intent=new Intent(mContext,JingGGDoTwoActivity.class);
                        intent.putExtra("wellId",billlist.getWellLidID());
                        startActivity(intent);
                        SubBiaoQianAdapter.typeId="";
                    }else {
                        // Reached for the untreated text, in Chinese or English, and submits
                        // handling for this record.
                        start_doit2(billlist);
                    }
                }
            });
            // Draws the row's shadowed background, with every size converted from dp by dpToPx.
            ShadowDrawable.setShadowDrawable(ll_item, Color.parseColor("#ffffff"), dpToPx(8), Color.parseColor("#99dddddd"), dpToPx(6), 0, dpToPx(3));
            // A row tap switches to map mode, centers on the lid at zoom 18 and highlights its
            // marker exactly as a marker tap would.
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setIs_map(true);
                    rl_list.setVisibility(View.GONE);
                    rl_map.setVisibility(View.VISIBLE);
                    if (yuyan.equals("zh")){
                        tv_jig_title_type.setText("地图");
                    }else {

                        tv_jig_title_type.setText("Map");
                    }
                    iv_jing_type_sel.setImageResource(R.mipmap.task_map_icon);
                    // The coordinate goes through the same GPS conversion used for markers, so the
                    // map centers on the marker.
                    LatLng gpsLatLng = new LatLng(Double.valueOf(billlist.getX()), Double.valueOf(billlist.getY()));
                    CoordinateConverter converter = new CoordinateConverter();
                    converter.from(CoordinateConverter.CoordType.GPS);
                    // sourceLatLng待转换坐标
                    converter.coord(gpsLatLng);
                    LatLng desLatLng = converter.convert();
                    MapStatus mMapStatus = new MapStatus.Builder()
                            .target(desLatLng)
                            .zoom(18)
                            .build();
                    MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
                            .newMapStatus(mMapStatus);
                    //给地图设置状态
                    mBaiduMap.setMapStatus(mMapStatusUpdate);
                    showListDialog(billlist);
                }
            });
        }
    }

    /**
     * Adds one marker for a record. The marker is placed at the converted position, but latLngs
     * keeps the unconverted input, so later highlights convert it again. Marker and raw coordinate
     * are appended together, so both lists grow in step with dataLists.
     */
    private void addCenterMarker(LatLng x, String state) {
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(x);
        LatLng desLatLng = converter.convert();
        // State "1" gets the red icon, "2" the in-progress icon and any other code the green icon,
        // all unselected variants.
        if (state.equals("1")){
            llA = new LatLng(x.latitude, x.longitude);
            ooA = new MarkerOptions().position(desLatLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_red_nocl));
            mMarkerA = (Marker) mBaiduMap.addOverlay(ooA);
        }else if (state.equals("2")){
            llA = new LatLng(x.latitude, x.longitude);
            ooA = new MarkerOptions().position(desLatLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.doing_nocl));
            mMarkerA = (Marker) mBaiduMap.addOverlay(ooA);
        }else {
            llA = new LatLng(x.latitude, x.longitude);
            ooA = new MarkerOptions().position(desLatLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_green_nocl));
            mMarkerA = (Marker) mBaiduMap.addOverlay(ooA);
        }
        markerList.add(mMarkerA);
        latLngs.add(llA);
    }

    /**
     * Creates the same row holder for every view type.
     */
    public class MyAdapter extends RecyclerArrayAdapter<MarketBean.DataList> {
        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(parent);
        }
    }
    /**
     * Binds the layout's views and their fixed click handlers; it requires setContentView to have
     * run.
     */
    private void init1() {
        rl_map = (RelativeLayout) findViewById(R.id.rl_jinggg_map);
        rl_list = (LinearLayout) findViewById(R.id.rl_jing_listdata);
        rl_null_data = (RelativeLayout) findViewById(R.id.null_data_activity);
        rl_baoing = (RelativeLayout) findViewById(R.id.ll_top_jingg_number);
        tv_baojing_num = (TextView) findViewById(R.id.tv_jinggg_top_number);
        iv_baojing_back = (ImageView) findViewById(R.id.iv_baojing_back_top);
        rl_jingg_title = (RelativeLayout) findViewById(R.id.bottom_installList_jinggg);
        iv_jing_back = (ImageView) findViewById(R.id.iv_back_jing_list);
        rl_jinggpopu = (RelativeLayout) findViewById(R.id.rl_jingg_map);
        tv_jig_title_type = (TextView) findViewById(R.id.map_tv_type_jingg);
        iv_jing_type_sel = (ImageView) findViewById(R.id.iv_jingg_select);
        rl_baoing2 = (RelativeLayout) findViewById(R.id.ll_top_jingg_number2);
        tv_baojing_num2 = (TextView) findViewById(R.id.tv_jinggg_top_number2);
        iv_baojing_back2 = (ImageView) findViewById(R.id.iv_baojing_back_top2);
        xRecyclerView = (XRecyclerView) findViewById(R.id.recyclerview_jinggg);



        iv_jing_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each close icon hides only its own banner.
        iv_baojing_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_baoing.setVisibility(View.GONE);

            }
        });
        iv_baojing_back2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_baoing2.setVisibility(View.GONE);
            }
        });

        // Switches between views. From the map it shows the list when is_have is true, otherwise
        // the empty-data view; from the list or empty view it hides both and shows the map. The
        // title label and icon name the view now on screen.
        rl_jinggpopu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is_map){
                    setIs_map(false);
                    if (isIs_have()){
                        rl_list.setVisibility(View.VISIBLE);
                        rl_null_data.setVisibility(View.GONE);
                    }else {
                        rl_list.setVisibility(View.GONE);
                        rl_null_data.setVisibility(View.VISIBLE);
                    }

                    rl_map.setVisibility(View.GONE);
                    if (yuyan.equals("zh")){
                        tv_jig_title_type.setText("列表");
                    }else {
                        tv_jig_title_type.setText("List");
                    }
                    iv_jing_type_sel.setImageResource(R.mipmap.task_list_icon);
                }else {
                    setIs_map(true);
                    rl_list.setVisibility(View.GONE);
                    rl_null_data.setVisibility(View.GONE);
                    rl_map.setVisibility(View.VISIBLE);
                    if (yuyan.equals("zh")){
                        tv_jig_title_type.setText("地图");
                    }else {

                        tv_jig_title_type.setText("Map");
                    }
                    iv_jing_type_sel.setImageResource(R.mipmap.task_map_icon);
                }

            }
        });


    }
    /**
     * Highlights the lid of a tapped list row with the same icon, info window and detail-request
     * logic as a marker tap, but matches by WellLidID. The loop runs to markerList.size() while
     * reading dataLists, so it relies on both having the same length.
     */
    private void showListDialog(MarketBean.DataList billlist) {
        for (int i=0;i<markerList.size();i++){
            // If several records share this WellLidID, each match is highlighted and requested in
            // turn, and the last window and response win.
            if (billlist.getWellLidID().equals(dataLists.get(i).getWellLidID())){
                if (mBaiduMap!=null){
                    MarkerOptions ooA1 = new MarkerOptions();
                    if (dataLists.get(i).getDeviceState().equals("1")) {
                        BitmapDescriptor bdA1 = BitmapDescriptorFactory
                                .fromResource(R.mipmap.map_red_cl);
                        markerList.get(i).setIcon(bdA1);
                        TextView tv_title = (TextView) view.findViewById(R.id.tv_map_status);
                        TextView tv_address = (TextView) view.findViewById(R.id.tv_map_address);
                        if (yuyan.equals("zh")) {
                            tv_title.setText("状态：异常");
                        } else {
                            tv_title.setText("Status：Unusual");
                        }
                        tv_address.setText(dataLists.get(i).getAddressDesc());
                        //坐标转换
                        CoordinateConverter converter = new CoordinateConverter();
                        converter.from(CoordinateConverter.CoordType.GPS);
                        // sourceLatLng待转换坐标
                        converter.coord(latLngs.get(i));
                        LatLng desLatLng = converter.convert();
                        InfoWindow mInfoWindow = new InfoWindow(view, desLatLng, -200);
                        mBaiduMap.showInfoWindow(mInfoWindow);
                        getJingGGDetail(dataLists.get(i).getWellLidID());

                    } else if (dataLists.get(i).getDeviceState().equals("2")) {
                        BitmapDescriptor bdA1 = BitmapDescriptorFactory
                                .fromResource(R.mipmap.doing_cl);
                        markerList.get(i).setIcon(bdA1);
                        TextView tv_title = (TextView) view.findViewById(R.id.tv_map_status);
                        TextView tv_address = (TextView) view.findViewById(R.id.tv_map_address);
                        if (yuyan.equals("zh")) {
                            tv_title.setText("状态：处理中");
                        } else {
                            tv_title.setText("Status：Processing");
                        }
                        tv_address.setText(dataLists.get(i).getAddressDesc());
                        //坐标转换
                        CoordinateConverter converter = new CoordinateConverter();
                        converter.from(CoordinateConverter.CoordType.GPS);
                        // sourceLatLng待转换坐标
                        converter.coord(latLngs.get(i));
                        LatLng desLatLng = converter.convert();
                        InfoWindow mInfoWindow = new InfoWindow(view, desLatLng, -200);
                        mBaiduMap.showInfoWindow(mInfoWindow);
                        getJingGGDetail(dataLists.get(i).getWellLidID());
                    }
                    else if (dataLists.get(i).getDeviceState().equals("0")) {
                        BitmapDescriptor bdA1 = BitmapDescriptorFactory
                                .fromResource(R.mipmap.map_green_cl);
                        markerList.get(i).setIcon(bdA1);
                        TextView tv_title = (TextView) view.findViewById(R.id.tv_map_status);
                        TextView tv_address = (TextView) view.findViewById(R.id.tv_map_address);
                        if (yuyan.equals("zh")) {
                            tv_title.setText("状态：正常");
                        } else {
                            tv_title.setText("Status：Normal");
                        }

                        tv_address.setText(dataLists.get(i).getAddressDesc());
                        //坐标转换
                        CoordinateConverter converter = new CoordinateConverter();
                        converter.from(CoordinateConverter.CoordType.GPS);
                        // sourceLatLng待转换坐标
                        converter.coord(latLngs.get(i));
                        LatLng desLatLng = converter.convert();
                        InfoWindow mInfoWindow = new InfoWindow(view, desLatLng, -200);
                        mBaiduMap.showInfoWindow(mInfoWindow);
                        getJingGGDetail(dataLists.get(i).getWellLidID());
                    }
                }
            }else {
                if (dataLists.get(i).getDeviceState().equals("1")) {
                    BitmapDescriptor bdA1 = BitmapDescriptorFactory
                            .fromResource(R.mipmap.map_red_nocl);
                    markerList.get(i).setIcon(bdA1);

                } else if (dataLists.get(i).getDeviceState().equals("2")) {
                    BitmapDescriptor bdA1 = BitmapDescriptorFactory
                            .fromResource(R.mipmap.doing_nocl);
                    markerList.get(i).setIcon(bdA1);

                } else {
                    BitmapDescriptor bdA1 = BitmapDescriptorFactory
                            .fromResource(R.mipmap.map_green_nocl);
                    markerList.get(i).setIcon(bdA1);
                }
            }
        }


    }

    /**
     * Submits handling for a lid from the list. On success the item turns to the in-progress
     * state and the rows are redrawn.
     */
    private void start_doit2(final MarketBean.DataList billlist) {
        // The lid's WellLidID is sent as the DeviceID parameter.
        GetRequest baseBeanGetRequest = OkHttpUtils.get(API.JingStartDoit).params("DeviceID", billlist.getWellLidID());
        baseBeanGetRequest.execute(new FastjsonCallback<BaseBean>(BaseBean.class) {
            @Override
            public void onResponse(boolean isFromCache, BaseBean userBaseInfo, Request request, Response response) {
                // Only the local record changes on success, and notifyDataSetChanged rebinds every
                // row so this one shows the processing text and yellow style.
                if (userBaseInfo.getRes_code()==1){
                    billlist.setDeviceState("2");
                    adapter.notifyDataSetChanged();
                    if (yuyan.equals("zh")){
                        XToast.showShort(mContext,"提交处理成功") ;
                    }else { XToast.showShort(mContext,"Submit successfully") ;
                    }

                    XLog.d("提交处理完成");
                }else if (userBaseInfo.getRes_code()==0){
                    if (yuyan.equals("zh")){
                        XToast.showShort(mContext,"提交处理 失败") ;
                    }else {
                        XToast.showShort(mContext,"Submit failure") ;
                    }

                    XLog.d("提交处理 失败");
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                XLog.d("提交处理 失败22");
            }
        });
    }

    /**
     * Rounds to the nearest pixel using the system display density. Example: dp 6 at density 2.75
     * gives 16.5, plus 0.5 is 17.0, truncated to 17.
     */
    private int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }


    /**
     * Only the first position update animates the map to it at zoom 16; later updates just move
     * the position icon.
     */
    boolean isFirstLoc = true;// 是否首次定位
    private MyLocationData locData;
    /**
     * Accuracy radius of the last update, kept so heading updates can rebuild the location data
     * without a new position.
     */
    private float mCurrentAccracy;
    MapView mMapView;
    BaiduMap mBaiduMap;
    private ImageView iv_tolocation;

    // 定位相关
    LocationClient mLocClient;
    /**
     * Registered with the location client in onCreate, where it receives every position update.
     */
    public MyLocationListenner myListener = new MyLocationListenner();

    private MyLocationConfiguration.LocationMode mCurrentMode;
    BitmapDescriptor mCurrentMarker;

    private static final int accuracyCircleFillColor = 0xAAFFFF88;
    private static final int accuracyCircleStrokeColor = 0xAA00FF00;
    private SensorManager mSensorManager;
    /**
     * Heading last applied to the position layer, starting at 0.0; onSensorChanged compares new
     * readings with it.
     */
    private Double lastX = 0.0;
    private int mCurrentDirection = 0;
    /**
     * Last position, reused by onSensorChanged; both stay 0.0 until the first update arrives.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;



    /**
     * Info window content shared by every highlight; inflated in onCreate.
     */
    private View view;
    private LinearLayout ll_bottom_state_ok;
    private LinearLayout ll_bottom_state_no;
    private TextView tv_address;
    private TextView tv_state;
    private TextView tv_jingwei;
    private TextView tv_time;
    private TextView tv_daohang;
    private TextView tv_doIt;
    private RelativeLayout rl_daoha;
    /**
     * Latest bottom sheet; each successful detail response creates a new one and overwrites this
     * field, and dialog2 holds the navigation chooser.
     */
    private Dialog dialog;
    private Dialog dialog2;
    private View inflate;

    /**
     * Null until the first update, and while it is null the locate button does not move the map.
     */
    private BDLocation mlocation;
    /**
     * Static copy of the last position in bd09ll, shared by every instance of this activity; it is
     * the origin for the 100 m distance check and for Baidu navigation, and stays 0 until the
     * first update.
     */
    private static double LATITUDE_A=0;
    private static double LONGTITUDE_A=0;
    private static String AddressNow="";

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null)
                return;
            // Copies the update into the instance fields and the static origin before drawing, so
            // the distance check and navigation always use the newest position.
            mlocation = location;
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            LATITUDE_A = mCurrentLat;
            LONGTITUDE_A = mCurrentLon;
            XLog.d("井盖界面 获取的百度地图定位信息==经纬度=" + mCurrentLon + "," + mCurrentLat+",地址=="+location.getCity()+","+location.getAddrStr());
            mCurrentAccracy = location.getRadius();
            // The heading stored by onSensorChanged is sent along with each new position, so the
            // arrow keeps its direction.
            locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(mCurrentDirection).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(16.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }

        /**
         * POI results are not used; the method is empty.
         */
        public void onReceivePoi(BDLocation poiLocation) {
        }
    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        // DATA_X is index 0, which for the orientation sensor registered in onResume is the
        // azimuth in degrees.
        double x = event.values[SensorManager.DATA_X];
        // Compares with the last applied heading, not with the previous reading. A slow turn made
        // of steps of 1 degree or less updates the arrow once the total turn passes 1 degree.
        // Example: readings 10.0, 10.8, 11.6 update it at 11.6.
        if (Math.abs(x - lastX) > 1.0) {
            // The cast drops the fraction, so 11.6 becomes 11. The stored position and accuracy
            // are reused; before the first update they are 0.0 and 0.
            mCurrentDirection = (int) x;
            locData = new MyLocationData.Builder()
                    .accuracy(mCurrentAccracy)
                    .direction(mCurrentDirection).latitude(mCurrentLat)
                    .longitude(mCurrentLon).build();
            mBaiduMap.setMyLocationData(locData);
            lastX = x;
        }
    }

    /**
     * Accuracy changes are ignored.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    protected void onPause() {
        // The map view is paused before the activity itself.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        // Readings start at UI rate here and stop only in onStop, so the heading keeps updating
        // while the activity is paused but still visible.
        mSensorManager.registerListener(this,
                mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onStop() {
        // Pairs with the registration in onResume.
        mSensorManager.unregisterListener(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        mLocClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        // Clearing mMapView after destroying it makes the location listener return early for any
        // update that arrives later.
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }
    // 标记点
    private Marker mMarkerA;
    /**
     * Only appended to, one entry per addCenterMarker call; latLngs holds the unconverted GPS
     * coordinate at the same index.
     */
    private List<Marker>markerList=new ArrayList<>();
    private List<LatLng>latLngs=new ArrayList<>();
    // 初始化全局 bitmap 信息，不用时及时 recycle
    BitmapDescriptor bdA = BitmapDescriptorFactory
            .fromResource(R.mipmap.map_red_nocl);
    /**
     * Scratch values written by addCenterMarker for the marker being added.
     */
    private LatLng llA;
    private MarkerOptions ooA;


    /**
     * Builds the bottom sheet from the first detail record only, so the detail's DataList must
     * contain at least one record or get(0) throws. The action button's text and color depend on
     * the state and decide later what a tap does.
     */
    private void showBottomDialog(final JinGGDetailBean userBaseInfo) {
        XLog.d("点击的井盖设备编号=="+userBaseInfo.getDataList().get(0).getWellLidID());
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        inflate = LayoutInflater.from(this).inflate(R.layout.map_bottom_dialog, null);
        rl_daoha = (RelativeLayout) inflate.findViewById(R.id.rl_map_daoha);
        tv_address = (TextView) inflate.findViewById(R.id.tv_map_address);
        tv_state = (TextView) inflate.findViewById(R.id.tv_map_state);
        tv_jingwei = (TextView) inflate.findViewById(R.id.tv_item_jingg_location_dialog);
        tv_time = (TextView) inflate.findViewById(R.id.tv_map_time);
        tv_daohang = (TextView) inflate.findViewById(R.id.tv_map_daohang);
        tv_doIt = (TextView) inflate.findViewById(R.id.tv_map_doIt);
        ll_bottom_state_ok = (LinearLayout) inflate.findViewById(R.id.ll_bottom_jing_map_OK);
        ll_bottom_state_no = (LinearLayout) inflate.findViewById(R.id.ll_bottom_jing_map_no);
        tv_address.setText(userBaseInfo.getDataList().get(0).getAddressDesc());
        if (userBaseInfo.getDataList().get(0).getDeviceState().equals("1")) {
            if (yuyan.equals("zh")){
                tv_state.setText("异常");
                tv_doIt.setText("进行处理");
            }else {
                tv_state.setText("Unusual");
                tv_doIt.setText("Process");
            }

            tv_state.setBackgroundResource(R.drawable.dialog_red_bg2);
            tv_doIt.setBackgroundResource(R.drawable.dialog_red_bg);
            // Only null counts as no alarm here; an empty string is shown after the alarm time
            // label.
            if (userBaseInfo.getDataList().get(0).getTime()==null){
                if (yuyan.equals("zh")){
                    tv_time.setText("暂无报警");
                }else {
                    tv_time.setText("No alarm");
                }
                tv_time.setTextColor(mContext.getResources().getColor(R.color.normal));
            }else {
                if (yuyan.equals("zh")){
                    tv_time.setText("报警时间：" + userBaseInfo.getDataList().get(0).getTime());
                }else {
                    tv_time.setText("Alarm time："+userBaseInfo.getDataList().get(0).getTime());
                }
            }
        } else if (userBaseInfo.getDataList().get(0).getDeviceState().equals("2")) {
            if (yuyan.equals("zh")){
                tv_state.setText("处理中");
                tv_doIt.setText("处理");
            }else {
                tv_state.setText("Processing");
                tv_doIt.setText("Dispose");
            }

            tv_state.setBackgroundResource(R.drawable.dialog_yellow2);
            tv_doIt.setBackgroundResource(R.drawable.dialog_yellow);
            if (userBaseInfo.getDataList().get(0).getTime()==null){
                if (yuyan.equals("zh")){
                    tv_time.setText("暂无报警");
                }else {
                    tv_time.setText("No alarm");
                }
                tv_time.setTextColor(mContext.getResources().getColor(R.color.normal));
            }else {
                if (yuyan.equals("zh")){
                tv_time.setText("报警时间：" + userBaseInfo.getDataList().get(0).getTime());
                }else {
                    tv_time.setText("Alarm time："+userBaseInfo.getDataList().get(0).getTime());
                }
            }

        } else {
            if (yuyan.equals("zh")){
                tv_state.setText("正常");
                tv_doIt.setText("历史报警");
            }else {
                tv_state.setText("Normal");
                tv_doIt.setText("Alarm history");
            }

            // Normal lids show "-" as the time and swap the two bottom sections; for the alarm
            // states the sections keep their layout visibility.
            if (yuyan.equals("zh")){
                tv_time.setText("报警时间：" + "-");
            }else {
                tv_time.setText("Alarm time："+"-");
            }
            ll_bottom_state_no.setVisibility(View.GONE);
            ll_bottom_state_ok.setVisibility(View.VISIBLE);
            tv_state.setBackgroundResource(R.drawable.dialog_green_bg2);
            tv_doIt.setBackgroundResource(R.drawable.dialog_green_bg);

        }
        if (yuyan.equals("zh")){
            tv_jingwei.setText("经度" + userBaseInfo.getDataList().get(0).getY() + " 纬度" + userBaseInfo.getDataList().get(0).getX());
        }else {
            tv_jingwei.setText("Longitude" + userBaseInfo.getDataList().get(0).getY() + " Latitude" + userBaseInfo.getDataList().get(0).getX());
        }

        //将布局设置给Dialog
        dialog.setContentView(inflate);
        //获取当前Activity所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 0;//设置Dialog距离底部的距离
        //将属性设置给窗体
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        dialogWindow.setAttributes(lp);
        dialog.show();//显示对话框
        // The navigation row closes the sheet before opening the app chooser for the same lid.
        rl_daoha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showMapDialog(userBaseInfo.getDataList().get(0));
            }
        });
        // The action follows the button text: the process text submits handling, the dispose text
        // checks the distance, and anything else opens the history screen.
        tv_doIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv_doIt.getText().toString().equals("进行处理") || tv_doIt.getText().toString().equals("Process")){
                    start_doit(userBaseInfo.getDataList().get(0).getWellLidID(), tv_doIt, tv_state);
                    XLog.d("处理的 井盖编号==="+userBaseInfo.getDataList().get(0).getWellLidID());
                }else if (tv_doIt.getText().toString().equals("处理") || tv_doIt.getText().toString().equals("Dispose") ){

                    // The origin is the last position in bd09ll and the lid is converted from GPS,
                    // so both are in map coordinates when DistanceUtil measures the distance in
                    // meters.
                    LatLng gpsLatLng = new LatLng(LATITUDE_A, LONGTITUDE_A);




                    LatLng gpsLatLng2 = new LatLng(Double.valueOf(userBaseInfo.getDataList().get(0).getX()),Double.valueOf( userBaseInfo.getDataList().get(0).getY()));
                    CoordinateConverter converter2 = new CoordinateConverter();
                    converter2.from(CoordinateConverter.CoordType.GPS);
                    // sourceLatLng待转换坐标
                    converter2.coord(gpsLatLng2);
                    LatLng desLatLng2 = converter2.convert();
                    double distance = DistanceUtil.getDistance(gpsLatLng, desLatLng2);
                    XLog.d("距离 井盖位置 =="+distance);
                     // Example: 80 m opens the handling screen and 150 m only shows the
                     // out-of-range toast. Before the first update the origin is (0,0), so the
                     // distance is far above 100.
                     if (distance>100){
                         if (yuyan.equals("zh")){
                             XToast .showShort(mContext,"未进入可处理距离范围") ;
                         }else {
                             XToast .showShort(mContext,"Not in range of treatable distance") ;
                         }

                     }else {
                         Intent intent = new Intent(mContext, JingGGDoTwoActivity.class);
                         intent.putExtra("wellId",userBaseInfo.getDataList().get(0).getWellLidID());
                         startActivity(intent);
                         SubBiaoQianAdapter.typeId="";
                         dialog.dismiss();
                     }
                }else {
                    Intent intent = new Intent(mContext, JingGRecordActivity.class);
                    intent.putExtra("wellId",userBaseInfo.getDataList().get(0).getWellLidID());
                    intent.putExtra("address", userBaseInfo.getDataList().get(0).getAddressDesc());
                    startActivity(intent);
                    SubBiaoQianAdapter.typeId="";
                    dialog.dismiss();
                }
            }
        });
        // Closing the sheet also closes the marker's info window; the marker keeps its selected
        // icon.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mBaiduMap.hideInfoWindow();
            }
        });

    }

    /**
     * Submits handling for one lid and, on success, restyles the two sheet views passed in.
     * Because tv_doIt then reads Dispose, the next tap takes the distance-check branch. dataLists
     * and the marker icon are not touched here.
     */
    private void start_doit(String wellLidID, final TextView tv_doIt, final TextView tv_state) {
        GetRequest baseBeanGetRequest = OkHttpUtils.get(API.JingStartDoit).params("DeviceID", wellLidID);
        baseBeanGetRequest.execute(new FastjsonCallback<BaseBean>(BaseBean.class) {
            @Override
            public void onResponse(boolean isFromCache, BaseBean userBaseInfo, Request request, Response response) {
                if (userBaseInfo.getRes_code()==1){

                    tv_state.setBackgroundResource(R.drawable.dialog_yellow);
                    tv_doIt.setBackgroundResource(R.drawable.dialog_yellow);
                    if (yuyan.equals("zh")){
                        tv_state.setText("处理中");
                        tv_doIt.setText("处理");
                        XToast.showShort(mContext,"提交处理成功") ;
                    }else {
                        tv_state.setText("Processing");
                        tv_doIt.setText("Dispose");
                        XToast.showShort(mContext,"Submit successfully") ;
                    }

                    XLog.d("提交处理完成");
                }else if (userBaseInfo.getRes_code()==0){
                    if (yuyan.equals("zh")){
                        XToast.showShort(mContext,"提交处理 失败") ;
                    }else {
                        XToast.showShort(mContext,"Submit failure") ;
                    }

                    XLog.d("提交处理 失败");
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                XLog.d("提交处理 失败22");
            }
        });
    }

    /**
     * res_code 0 and network errors are only logged, so no sheet appears for them.
     */
    private void getJingGGDetail(String wellId) {//获取井盖详情并弹出底部对话框
        GetRequest baseBeanGetRequest = OkHttpUtils.get(API.JingGGDe).params("WellLidID", wellId);
        baseBeanGetRequest.execute(new FastjsonCallback<JinGGDetailBean>(JinGGDetailBean.class) {
            @Override
            public void onResponse(boolean isFromCache, JinGGDetailBean userBaseInfo, Request request, Response response) {
                if (userBaseInfo.getRes_code()==1){
                    showBottomDialog(userBaseInfo);
                    XLog.d("井盖详情 获取成功");
                }else if (userBaseInfo.getRes_code()==0){
                    XLog.d("井盖详情 获取失败");

                }
            }
            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                XLog.d("井盖详情 获取失败 222");
            }
        });
    }


    /**
     * Bottom chooser for the navigation app: each choice either launches the app for the lid, or
     * shows a toast and opens the store page when Utils.isAvilible reports the app as missing.
     */
    private void showMapDialog(final JinGGDetailBean.DataList userBaseInfo) {
        dialog2 = new Dialog(this, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        inflate = LayoutInflater.from(this).inflate(R.layout.item_map_bottomm, null);
        TextView tv_bai = (TextView) inflate.findViewById(R.id.tv_choose_bai);
        TextView tv_gao = (TextView) inflate.findViewById(R.id.tv_choose_gao);
        TextView tv_cancle = (TextView) inflate.findViewById(R.id.tv_map_cancle);
        //将布局设置给Dialog
        dialog2.setContentView(inflate);
        //获取当前Activity所在的窗体
        Window dialogWindow = dialog2.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Lifts the chooser 20 px above the bottom edge, while the detail sheet uses 0.
        lp.y = 20;//设置Dialog距离底部的距离
        //将属性设置给窗体
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        dialogWindow.setAttributes(lp);
        dialog2.show();//显示对话框
        tv_bai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market URI opens the app's page in whatever store app handles it.
                if (Utils.isAvilible(mContext, "com.baidu.BaiduMap")) {
//调用百度地图app
                    openBaiduNavi(userBaseInfo.getX(), userBaseInfo.getY(), userBaseInfo.getAddressDesc());
                } else {
                    if (yuyan.equals("zh")){
                        XToast.showShort(mContext, "请下载百度地图");
                    }else {
                        XToast.showShort(mContext, "Please download baidu map");
                    }

                    Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                    startActivity(intent);
                }
            }
        });
        tv_gao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isAvilible(mContext, "com.autonavi.minimap")) {
//调用高德地图app
                    openGaoDeNavi(userBaseInfo.getX(), userBaseInfo.getY(), userBaseInfo.getAddressDesc());
                } else {
                    if (yuyan.equals("zh")){
                        XToast.showShort(mContext, "请下载高德地图");
                    }else {
                        XToast.showShort(mContext, "Please download the map of autonavi");
                    }

                    Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                    startActivity(intent);
                }
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog2.dismiss();
            }
        });
    }

    /**
     * Builds an intent URI for a driving route whose origin is the last position and whose
     * destination is the record's X then Y, in latitude,longitude order; only the place name is
     * URI-encoded. A parse error is printed and nothing is started.
     */
    private void openBaiduNavi(String x, String y, String desp) {//打开百度地图导航
        XLog.d("调用百度地图经纬度=="+x+",,,"+y+",,"+desp);
        try {
            Intent intent = Intent.getIntent("intent://map/direction?" +
                    "origin=latlng:"+LATITUDE_A+","+LONGTITUDE_A+"|name:"+AddressNow+
                    "&destination=latlng:"+x+","+y+"|name:"+Uri.encode(desp)+
                    "&mode=driving&" + "src=yourCompanyName|yourAppName#Intent;" +
                    "scheme=bdapp;package=com.baidu.BaiduMap;end");
            startActivity(intent);

        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a route URI with dlat taken from x and dlon from y, and the start point named as the
     * user's position in Chinese. Intent.getIntent parses it before launch.
     */
    private void openGaoDeNavi(String x,String y,String desp) {//打开高德手机导航
        String data = "androidamap://route?" +
                "sourceApplication=softname" +
                "&sname="+"我的位置"+//起点的名字
                "&dlat="+x+//终点纬度
                "&dlon="+y+//终点经度
                "&dname="+desp+//终点地址
                "&dev=0"+
                "&m=0"+
                "&t=1";
        Intent intent = null;
        try {
            intent = Intent.getIntent(data);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        startActivity(intent);

    }


}
