// Plain stand-in for ShareSDK (cn.sharesdk): it fronts WeChat sharing, an outside service that is not on
// this device, and no registry serves the SDK.
// A share target.
package cn.sharesdk.framework;

public class Platform {

    /** The action a share reports to its listener. */
    public static final int ACTION_SHARE = 1;
}
