/*
 * Finds the device's current IPv4 address as a string, choosing the method by the active network's
 * type. getIpAddress2 sends mobile connections to getMobileIpAddress, which scans network
 * interfaces, and converts the Wi-Fi connection's integer address through intToIp. Both look up
 * services from PermissionHelper's application, so that application must be available before
 * either is called. Null means no connected network of a handled type, or no address found.
 */
package com.syvetor.business.utils;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.syvetor.vipgift.StringDecoder;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetworkUtils2 {

    // 方法一：根据网络类型获取IP地址
    public static String getIpAddress2() {
        ConnectivityManager connectivityManager = (ConnectivityManager) PermissionHelper.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // A network that exists but is not connected, or is neither mobile nor Wi-Fi, falls
        // through to null.
        if (activeNetwork != null && activeNetwork.isConnected()) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                // 移动网络
                return getMobileIpAddress();
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                // Wi-Fi网络
                WifiManager wifiManager = (WifiManager) PermissionHelper.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
                return intToIp(ipAddress);
            }
        }

        return null;
    }

    // 方法二：获取移动网络IP地址
    public static String getMobileIpAddress() {
        ConnectivityManager connectivityManager = (ConnectivityManager) PermissionHelper.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // The connection checks are repeated here so a direct call on a non-mobile network returns
        // null.
        if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
            try {
                Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                while (en.hasMoreElements()) {
                    NetworkInterface networkInterface = en.nextElement();
                    Enumeration<InetAddress> enumIpAddr = networkInterface.getInetAddresses();
                    while (enumIpAddr.hasMoreElements()) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        // Interfaces are not filtered by name, so the first non-loopback IPv4
                        // address on any interface, in enumeration order, is returned.
                        if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                            return inetAddress.getHostAddress();
                        }
                    }
                }
            } catch (SocketException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    // 将整型IP地址转换为字符串形式
    public static String intToIp(int ipAddress) {
        return (ipAddress & 0xFF) + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                ((ipAddress >> 8) & 0xFF) + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                ((ipAddress >> 16) & 0xFF) + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                ((ipAddress >> 24) & 0xFF);
    }
}
