// Stand-in for blankj utilcode's NetworkUtils (com.blankj.utilcode.util): the served 1.30.7 needs AndroidX,
// which cannot load beside the support library. Only the members the app calls; reads WifiManager and
// the network interfaces. Both return "" when there is no address, and change nothing.
package com.blankj.utilcode.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;

public final class NetworkUtils {

    private NetworkUtils() {
    }

    /** The IPv4 address of the Wi-Fi connection as "a.b.c.d", or "" when not connected. */
    public static String getIpAddressByWifi() {
        WifiManager wifi = (WifiManager) ToastUtils.application().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        int ip = info == null ? 0 : info.getIpAddress();
        if (ip == 0) {
            return "";
        }
        // WifiInfo holds the address with its first byte lowest.
        return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
    }

    /** The first address of an active, non-loopback interface, IPv4 or IPv6 as asked, or "". */
    public static String getIPAddress(boolean useIPv4) {
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            if (nis == null) {
                return "";
            }
            for (NetworkInterface ni : Collections.list(nis)) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address.isLoopbackAddress() || (address instanceof Inet4Address) != useIPv4) {
                        continue;
                    }
                    String text = address.getHostAddress();
                    int scope = text.indexOf('%');
                    return scope < 0 ? text : text.substring(0, scope);
                }
            }
        } catch (SocketException e) {
            return "";
        }
        return "";
    }
}
