// Plain stand-in for ShareSDK (cn.sharesdk): it fronts WeChat sharing, an outside service that is not on
// this device, and no registry serves the SDK.
// A share target, named as the app names it in setPlatform.
package cn.sharesdk.framework;

public class Platform {

    /** The action a share reports to its listener. */
    public static final int ACTION_SHARE = 1;

    private final String name;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
