package com.telmeno.core.deviceActivate;

/** The ad core's prejudgement of the install's channel: whether it came without a paid channel. */
public class PrejudgeNatureBean {
    public boolean isNatureChannel;
}
