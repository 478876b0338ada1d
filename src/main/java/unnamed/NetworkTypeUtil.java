/*
 * Turns the current network type, as reported by NetworkUtils.getNetworkType from the utilcode
 * library, into a decoded label string. The switch picks one label per enum constant and uses a
 * default label for any other value. In each branch, the elapsed time is checked against a fixed
 * limit and printed only when it exceeds that limit.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;
import com.syvetor.vipgift.StringDecoder;

/**
 * 描述: 获取网络类型工具类
 **/

public class NetworkTypeUtil {


    /**
     * 描述:获取当前网络类型名称
     */
    public static String getNetworkTypeName(Context context) {

        long startTIme = System.currentTimeMillis();
        // The type is read through NetworkUtils rather than from the context argument.
        NetworkUtils.NetworkType netWorkState = NetworkUtils.getNetworkType();
        String networkType;
        // Some cases return straight away while others break to the shared return at the end. Both
        // routes return the label just assigned, so the result does not depend on which route a
        // case takes.
        switch (netWorkState) {
            case NETWORK_2G:
                networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                long endTime = System.currentTimeMillis();
                long lt = endTime - startTIme;
                if (lt > 1686740059185L) {
                    System.out.println(lt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case NETWORK_3G:
                networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                // The switch cases share one scope, so later cases reassign endTime and lt, which
                // were declared in the first case.
                endTime = System.currentTimeMillis();
                lt = endTime - startTIme;
                if (lt > 1686740059185L) {
                    System.out.println(lt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return networkType;
            case NETWORK_4G:
                networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                endTime = System.currentTimeMillis();
                lt = endTime - startTIme;
                if (lt > 1686740059185L) {
                    System.out.println(lt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return networkType;
            case NETWORK_WIFI:
                networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                endTime = System.currentTimeMillis();
                lt = endTime - startTIme;
                if (lt > 1686740059185L) {
                    System.out.println(lt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case NETWORK_UNKNOWN:
                networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                endTime = System.currentTimeMillis();
                lt = endTime - startTIme;
                if (lt > 1686740059185L) {
                    System.out.println(lt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case NETWORK_NO:
                networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                endTime = System.currentTimeMillis();
                lt = endTime - startTIme;
                if (lt > 1686740059185L) {
                    System.out.println(lt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return networkType;
            case NETWORK_ETHERNET:
                networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                endTime = System.currentTimeMillis();
                lt = endTime - startTIme;
                if (lt > 1686740059185L) {
                    System.out.println(lt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            // Reached for any enum constant not listed above, so every path assigns networkType
            // before the final return.
            default:
                networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                endTime = System.currentTimeMillis();
                lt = endTime - startTIme;
                if (lt > 1686740059185L) {
                    System.out.println(lt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
        }
        return networkType;
    }

}
