// Stand-in for the Baidu map SDK, which no registry serves: the map's state behind a MapView. It
// keeps the markers, the info window, the map status, the user's position and the marker click
// listener; status changes apply at once (no animation) and the MapView redraws.
package com.baidu.mapapi.map;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView view;
    final List<Marker> markers = new ArrayList<>();
    MapStatus mapStatus = new MapStatus(null, 12f, 0f);
    InfoWindow infoWindow;
    boolean myLocationEnabled;
    MyLocationConfiguration myLocationConfiguration;
    MyLocationData myLocationData;
    private OnMarkerClickListener onMarkerClickListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public Marker addOverlay(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        redraw();
        return marker;
    }

    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    // Delivers a click on the marker, as a tap on it in the MapView does. True when the listener
    // handled it.
    public boolean performMarkerClick(Marker marker) {
        return onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker);
    }

    // Shows the window's view over the map, in place of any window shown before.
    public void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        infoWindow = window;
        if (window.view.getParent() instanceof ViewGroup) {
            ((ViewGroup) window.view.getParent()).removeView(window.view);
        }
        view.addView(window.view, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    public void hideInfoWindow() {
        if (infoWindow != null) {
            view.removeView(infoWindow.view);
            infoWindow = null;
        }
    }

    public InfoWindow getInfoWindow() {
        return infoWindow;
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.applyTo(mapStatus);
        redraw();
    }

    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        redraw();
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
        redraw();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        redraw();
    }

    public MyLocationData getMyLocationData() {
        return myLocationData;
    }

    void redraw() {
        view.requestLayout();
        view.invalidate();
    }
}
