// Plain stand-in for ShareSDK (cn.sharesdk): it fronts WeChat sharing, an outside service that is not on
// this device, and no registry serves the SDK.
// WeChat chats as a share target.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";
}
