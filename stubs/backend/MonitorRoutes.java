// Stand-in for the app's backend server, which cannot be had here: well-lid (井盖) monitoring: alarms, handling records, their photos.
package backend;

public class MonitorRoutes {

    static void register(Backend b) {
        // well-lid (井盖) monitoring: alarms, handling records, their photos
    }
}
