// Stand-in for the Baidu map SDK, which no registry serves: a marker the BaiduMap keeps and its
// MapView draws.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker {

    private final BaiduMap map;
    private final LatLng position;
    private BitmapDescriptor icon;

    Marker(BaiduMap map, MarkerOptions options) {
        this.map = map;
        this.position = options.position;
        this.icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        map.redraw();
    }
}
