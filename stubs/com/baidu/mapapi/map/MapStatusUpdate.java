// Stand-in for the Baidu map SDK, which no registry serves: a change of map status; only the values
// it sets replace the current ones.
package com.baidu.mapapi.map;

public class MapStatusUpdate {

    private final MapStatus change;

    MapStatusUpdate(MapStatus change) {
        this.change = change;
    }

    MapStatus applyTo(MapStatus current) {
        return new MapStatus(change.target != null ? change.target : current.target,
                Float.isNaN(change.zoom) ? current.zoom : change.zoom,
                Float.isNaN(change.overlook) ? current.overlook : change.overlook);
    }
}
