package com.telmeno.core.adcore.core.bean;

/**
 * The extra reward a network grants on top of a rewarded video, handed to {@code IAdListener2.onAdExtraReward}.
 */
public class ExtraRewardInfo {
}
