// Stand-in for the RxPermissions library (0.9 API on RxJava 1), which no registry serves: the
// answer for one permission as RxPermissions.requestEach emits it.
package com.tbruyelle.rxpermissions;

public class Permission {

    public final String name;
    public final boolean granted;
    /**
     * True when the permission was denied but may be asked for again (not "never ask again").
     */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
