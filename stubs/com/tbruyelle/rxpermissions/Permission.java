// Stand-in for RxPermissions' Permission (com.tbruyelle.rxpermissions, rxjava 1 line): not served by any
// reachable registry. One answer of Android to a runtime permission request; the app reads the fields.
package com.tbruyelle.rxpermissions;

public class Permission {

    public final String name;
    public final boolean granted;
    /** false together with granted == false: denied with "don't ask again". */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
