// Stand-in for the app's backend server, which cannot be had here: new-build installs (新装): tasks, building addresses, households, install and test.
package backend;

public class NewInstallRoutes {

    static void register(Backend b) {
        // new-build installs (新装): tasks, building addresses, households, install and test
    }
}
