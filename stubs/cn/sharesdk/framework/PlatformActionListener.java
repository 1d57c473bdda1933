// Plain stand-in for ShareSDK (cn.sharesdk): it fronts WeChat sharing, an outside service that is not on
// this device, and no registry serves the SDK.
// Hears how a share ended, on the main thread.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
