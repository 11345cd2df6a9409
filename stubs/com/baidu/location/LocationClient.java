// Stand-in for the Baidu location SDK, which no registry serves: fixes come from Android's
// LocationManager (the network provider, plus GPS when the option opens it), as the device gives
// them (WGS84, not converted to the option's coordinate type; the stand-in CoordinateConverter is
// a pass-through to match). start() also hands on the newest last known fix. Every fix reaches the
// registered listeners on the main thread. Without the location permission no fix comes, and
// nothing is thrown.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private static final String TAG = "LocationClient";

    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        for (String provider : providers()) {
            try {
                if (option.scanSpan >= 1000) {
                    locationManager.requestLocationUpdates(provider, option.scanSpan, 0, updates, Looper.getMainLooper());
                } else {
                    locationManager.requestSingleUpdate(provider, updates, Looper.getMainLooper());
                }
            } catch (SecurityException e) {
                Log.w(TAG, "no location permission for " + provider);
            }
        }
        requestLocation();
    }

    public void stop() {
        started = false;
        locationManager.removeUpdates(updates);
        handler.removeCallbacksAndMessages(null);
    }

    // Hands the newest last known fix to the listeners (later, on the main thread).
    public void requestLocation() {
        if (!started) {
            return;
        }
        Location newest = null;
        for (String provider : providers()) {
            try {
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null && (newest == null || last.getTime() > newest.getTime())) {
                    newest = last;
                }
            } catch (SecurityException e) {
                Log.w(TAG, "no location permission for " + provider);
            }
        }
        if (newest != null) {
            final Location fix = newest;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(fix);
                }
            });
        }
    }

    private List<String> providers() {
        List<String> providers = new ArrayList<>();
        List<String> all = locationManager.getAllProviders();
        if (option.openGps && all.contains(LocationManager.GPS_PROVIDER)) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (all.contains(LocationManager.NETWORK_PROVIDER)) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        return providers;
    }

    private void deliver(Location location) {
        if (!started) {
            return;
        }
        BDLocation fix = new BDLocation(location);
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(fix);
        }
    }
}
