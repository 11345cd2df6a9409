// Stand-in for the app's backend server, which cannot be had here: quick installs and quick retrofits (快速安装, 快速改造): building addresses and their meters.
package backend;

public class QuickRoutes {

    static void register(Backend b) {
        // quick installs and quick retrofits (快速安装, 快速改造): building addresses and their meters
    }
}
