package com.telmeno.core.adcore.ad.statistics.bean;

/**
 * A statistics record that the core sends as it is: its declared fields are the event's properties.
 */
public class StatisticsInfo {
}
