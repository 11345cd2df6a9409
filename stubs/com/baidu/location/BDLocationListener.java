// Stand-in for the Baidu location SDK, which no registry serves: receives the LocationClient's fixes.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
