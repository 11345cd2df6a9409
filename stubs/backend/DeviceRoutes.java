// Stand-in for the app's backend server, which cannot be had here: meters and base boxes: linking (关联底盒), heartbeat and flow look-ups, repairs.
package backend;

public class DeviceRoutes {

    static void register(Backend b) {
        // meters and base boxes: linking (关联底盒), heartbeat and flow look-ups, repairs
    }
}
