// Stand-in for the Umeng share SDK (com.umeng.socialize): takes the platform keys; no platform SDK is
// reached here (shares go to the platform's chooser), so they are not kept.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
