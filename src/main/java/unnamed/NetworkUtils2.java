/*
 * Answers two connectivity questions through static methods: whether the system reports an active,
 * available network, and whether a network interface with one of two decoded names exists. Each
 * returns false rather than throwing when its inputs or system services are missing.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syvetor.vipgift.StringDecoder;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * 网络状态判断
 */

public class NetworkUtils2 {
    public static boolean isNetworkAvailable(Context context) {
        long s = System.currentTimeMillis();
        // A null context is treated as no network.
        if (context == null) {
            long e = System.currentTimeMillis() - s;
            if (e > 1686740059624L) {
                System.out.println(e + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // The system service name is decoded at call time and the result cast to
        // ConnectivityManager.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (cm == null) {
            long e = System.currentTimeMillis() - s;
            if (e > 1686740059624L) {
                System.out.println(e + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        } else {
            // getActiveNetworkInfo returns null when there is no default network, which counts as
            // unavailable.
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo == null) {
                long e = System.currentTimeMillis() - s;
                if (e > 1686740059624L) {
                    System.out.println(e + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            } else {
                // isAvailable tells whether connecting is possible, which is not the same as
                // isConnected; a network can be available yet not connected.
                boolean l = networkInfo.isAvailable();
                long e = System.currentTimeMillis() - s;
                if (e > 1686740059624L) {
                    System.out.println(e + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return l;
            }
        }
    }

    /***
     * 判断是否存在名称为两个指定值之一的网络接口
     */
    public static boolean hasPhysicalInterface() {
        long s = System.currentTimeMillis();
        try {
            // getNetworkInterfaces can return null when the device has no interfaces;
            // Collections.list then throws, and the catch turns that, like a SocketException, into
            // false.
            List<NetworkInterface> networkInterfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface netInterface : networkInterfaces) {
                // Names must match exactly, case included; the first match returns true without
                // checking the rest.
                if (netInterface.getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || netInterface.getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    long e = System.currentTimeMillis() - s;
                    if (e > 1686740059624L) {
                        System.out.println(e + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long e = System.currentTimeMillis() - s;
        if (e > 1686740059624L) {
            System.out.println(e + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
