// Stand-in for the Baidu map SDK, which no registry serves: a plain view of the BaiduMap's state.
// It draws no tiles: each marker's icon (or a dot) at its position, the user's position with its
// accuracy circle, and the info window's view above its point, on a Web Mercator projection
// centred on the map status target (else the user, else the middle of the markers). A tap near a
// marker delivers a marker click. The lifecycle calls have nothing to do.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {

    private static final double EARTH_CIRCUMFERENCE = 2 * Math.PI * 6378137; // metres

    private final BaiduMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new BaiduMap(this);
        density = getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    // Width of the world in pixels at the current zoom.
    private double worldSize() {
        return 256 * density * Math.pow(2, map.mapStatus.zoom);
    }

    private LatLng centre() {
        if (map.mapStatus.target != null) {
            return map.mapStatus.target;
        }
        if (map.myLocationEnabled && map.myLocationData != null) {
            return new LatLng(map.myLocationData.latitude, map.myLocationData.longitude);
        }
        if (map.markers.isEmpty()) {
            return new LatLng(0, 0);
        }
        double lat = 0;
        double lon = 0;
        for (Marker m : map.markers) {
            lat += m.getPosition().latitude;
            lon += m.getPosition().longitude;
        }
        return new LatLng(lat / map.markers.size(), lon / map.markers.size());
    }

    private static double worldX(LatLng p, double size) {
        return (p.longitude + 180) / 360 * size;
    }

    private static double worldY(LatLng p, double size) {
        double sin = Math.sin(Math.toRadians(p.latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size;
    }

    // Screen point of a position.
    PointF toScreen(LatLng p) {
        double size = worldSize();
        LatLng c = centre();
        return new PointF((float) (worldX(p, size) - worldX(c, size) + getWidth() / 2.0),
                (float) (worldY(p, size) - worldY(c, size) + getHeight() / 2.0));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        InfoWindow window = map.infoWindow;
        if (window != null && window.view.getParent() == this) {
            PointF p = toScreen(window.position);
            int w = window.view.getMeasuredWidth();
            int h = window.view.getMeasuredHeight();
            int l = Math.round(p.x - w / 2f);
            int b = Math.round(p.y) + window.yOffset;
            window.view.layout(l, b - h, l + w, b);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xF2, 0xEF, 0xE9));
        for (Marker m : map.markers) {
            PointF p = toScreen(m.getPosition());
            Bitmap icon = m.getIcon() != null ? m.getIcon().getBitmap(getResources()) : null;
            if (icon != null) {
                canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight(), null);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.RED);
                canvas.drawCircle(p.x, p.y, 6 * density, paint);
            }
        }
        MyLocationData me = map.myLocationData;
        if (map.myLocationEnabled && me != null) {
            LatLng pos = new LatLng(me.latitude, me.longitude);
            PointF p = toScreen(pos);
            double metresPerPixel = EARTH_CIRCUMFERENCE * Math.cos(Math.toRadians(me.latitude)) / worldSize();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0x330078FF);
            canvas.drawCircle(p.x, p.y, (float) (me.accuracy / metresPerPixel), paint);
            paint.setColor(0xFF0078FF);
            canvas.drawCircle(p.x, p.y, 6 * density, paint);
            if (map.myLocationConfiguration != null && map.myLocationConfiguration.enableDirection) {
                double a = Math.toRadians(me.direction);
                paint.setStrokeWidth(2 * density);
                canvas.drawLine(p.x, p.y, (float) (p.x + 16 * density * Math.sin(a)),
                        (float) (p.y - 16 * density * Math.cos(a)), paint);
            }
        }
    }

    // A tap within 24 dp of a marker clicks the nearest one.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        Marker nearest = null;
        float best = 24 * density;
        for (Marker m : map.markers) {
            PointF p = toScreen(m.getPosition());
            float d = (float) Math.hypot(p.x - event.getX(), p.y - event.getY());
            if (d <= best) {
                best = d;
                nearest = m;
            }
        }
        if (nearest != null) {
            map.performMarkerClick(nearest);
        }
        return true;
    }
}
