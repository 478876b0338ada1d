package com.telmeno.core.deviceActivate;

/**
 * The server's answer to a device activation: {@code code} 200 when the device is activated, whether it came
 * through the natural channel, the channel of the campaign that brought it, how often it was attributed and the
 * winning creative. Any other code (or the HTTP status, or -1 without an answer) is a failed activation.
 */
public class DeviceActivateBean {
    public int code;
    public boolean isNatureChannel;
    public String activityChannel;
    public int attributionCount;
    public String winningIdea;

    public boolean isNature() {
        return isNatureChannel;
    }
}
