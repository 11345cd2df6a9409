// Stand-in for the app's backend server, which cannot be had here: retrofits (改造): tasks, households, old and new meters, pressure tests.
package backend;

public class RetrofitRoutes {

    static void register(Backend b) {
        // retrofits (改造): tasks, households, old and new meters, pressure tests
    }
}
