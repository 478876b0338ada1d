/*
 * Opens a device-specific settings screen chosen by comparing the manufacturer string against a
 * series of decoded names. Each matching branch sets either an explicit component or an intent
 * action. When no name matches, the code falls back to an action plus a URI carrying this app's
 * package name. A successful launch is reported through JsCallbackSender. Any exception instead
 * starts a fallback intent.
 */
package com.syvetor.base.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

public class ManufacturerIntentLauncher {

    public static String getManufacturer(){
        return Build.MANUFACTURER;
    }

    /**
     * The branches are checked in order and the first exact, case-sensitive match wins.
     * componentName stays null for branches that only set an action.
     */
    public static void openManufacturerSettings(Context context) {

        ComponentName componentName = null;

        Intent intent = new Intent();
        try {
            // The flag is needed because context may not be an Activity, and starting an activity
            // from a non-Activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
                    + getManufacturer());
            if (getManufacturer().equals(
                    StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // In these branches the intent's action is never set, so the explicit component
                // alone decides which activity opens.
                componentName = new ComponentName(
                        StringDecoder.decode(new byte[]{22, 47, 24, 110, 24, 41, 0, 41, 91, 51, 16, 35, 0, 50, 28, 52, 12, 35, 16, 46, 1, 37, 7}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (getManufacturer().equals(
                    StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                intent.setAction(
                        StringDecoder.decode(new byte[]{116, 83, 122, 18, 123, 89, 99, 74, 57, 93, 121, 88, 101, 83, 126, 88, 57, 76, 114, 78, 122, 85, 100, 79, 126, 83, 121, 93, 98, 72, 120, 94, 120, 83, 99}, new byte[]{}));
            } else if (getManufacturer()
                    .equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // unflattenFromString parses a "package/class" string and returns null if the
                // string has no slash. In that case the intent would have no component.
                componentName = ComponentName.unflattenFromString(
                        StringDecoder.decode(new byte[]{0, -24, 14, -87, 16, -26, 14, -12, 22, -23, 4, -87, 2, -23, 7, -11, 12, -18, 7, -87, 16, -22, 76, -87, 2, -9, 19, -87, 7, -26, 16, -17, 1, -24, 2, -11, 7, -87, 48, -22, 2, -11, 23, -54, 2, -23, 2, -32, 6, -11, 39, -26, 16, -17, 33, -24, 2, -11, 7, -58, 0, -13, 10, -15, 10, -13, 26}, new byte[]{}));
            } else if (getManufacturer()
                    .equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = ComponentName.unflattenFromString(
                        StringDecoder.decode(new byte[]{-100, -117, -110, -54, -105, -111, -98, -109, -102, -115, -47, -105, -122, -105, -117, -127, -110, -119, -98, -118, -98, -125, -102, -106, -48, -54, -116, -112, -98, -106, -117, -111, -113, -119, -104, -106, -47, -111, -106, -54, -84, -112, -98, -106, -117, -111, -113, -86, -112, -106, -110, -123, -109, -91, -113, -108, -77, -115, -116, -112, -66, -121, -117, -115, -119, -115, -117, -99}, new byte[]{}));
            } else if (getManufacturer()
                    .equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = ComponentName.unflattenFromString(
                        StringDecoder.decode(new byte[]{-9, 40, -7, 105, -30, 46, -30, 40, -70, 55, -15, 53, -7, 46, -25, 52, -3, 40, -6, 42, -11, 41, -11, 32, -15, 53, -69, 105, -11, 36, -32, 46, -30, 46, -32, 62, -70, 5, -13, 20, -32, 38, -26, 51, -63, 55, -39, 38, -6, 38, -13, 34, -26, 6, -9, 51, -3, 49, -3, 51, -19}, new byte[]{}));
            } else if (getManufacturer()
                    .equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = ComponentName.unflattenFromString(
                        StringDecoder.decode(new byte[]{-118, 42, -124, 107, -124, 32, -128, 63, -100, 107, -102, 36, -113, 32, -58, 107, -103, 32, -101, 40, -128, 54, -102, 44, -122, 43, -57, 22, -124, 36, -101, 49, -85, 2, -88, 38, -99, 44, -97, 44, -99, 60}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = ComponentName.unflattenFromString(
                        StringDecoder.decode(new byte[]{33, 77, 47, 12, 33, 77, 46, 77, 48, 77, 49, 12, 49, 67, 36, 71, 33, 71, 44, 86, 39, 80, 109, 12, 49, 86, 35, 80, 54, 87, 50, 67, 50, 82, 108, 113, 54, 67, 48, 86, 55, 82, 3, 82, 50, 110, 43, 81, 54, 99, 33, 86, 43, 84, 43, 86, 59}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = new ComponentName(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                Log.e(StringDecoder.decode(new byte[]{107, 75, 114, 88, 112, 115, 81, 114, 68, 96, 79, 98}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the fallback branch adds data: a URI whose scheme comes from a decoded
                // string and whose scheme-specific part is this app's package name.
                intent.setAction(
                        StringDecoder.decode(new byte[]{88, -114, 93, -110, 86, -119, 93, -50, 74, -123, 77, -108, 80, -114, 94, -109, 23, -95, 105, -80, 117, -87, 122, -95, 109, -87, 118, -82, 102, -92, 124, -76, 120, -87, 117, -77, 102, -77, 124, -76, 109, -87, 119, -89, 106}, new byte[]{}));
                intent.setData(Uri.fromParts(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        context.getPackageName(), null));
            }

            // Setting a null component clears it, so action-only intents are resolved by the
            // system instead of pointing at a fixed class.
            intent.setComponent(componentName);
            // Throws, for example ActivityNotFoundException, when the chosen component or action
            // does not exist on the device. Control then jumps to the catch block and skips the
            // callback below.
            context.startActivity(intent);
            // Reached only after startActivity returns normally. An exception from send itself
            // also triggers the fallback launch.
            JsCallbackSender.send(context, StringDecoder.decode(new byte[]{57, 50, 98, 80, 92, 48, 58, 48, 79, 92, 96, 57, 52, 62, 118, 92, 76, 22, 57, 51, 116, -57}, new byte[]{}));
        } catch (Exception e) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getLocalizedMessage());
            // A fresh intent replaces the failed one, so none of the component, action or data set
            // above carries over.
            intent = new Intent(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // This call is outside any try, so if the fallback activity cannot be started either,
            // the exception propagates to the caller.
            context.startActivity(intent);
        }
    }
}
