package com.baidu.mobads.sdk.internal;

/**
 * Stand-in for an internal class of the Baidu ad SDK (see com.baidu.mobads.sdk.api.BaiduStandIn): the type of the
 * splash's inner ad, which the app reaches by reflection. The stand-in's splash has no such inner part.
 */
public class dn {
}
