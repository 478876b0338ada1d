/*
 * Read-only view of one session: every field has a getter and none has a setter, so nothing in
 * this class changes a value after construction. Fields left unset keep the Java defaults, null
 * for the strings and the extra info and 0 for the numbers, except the two cost codes, which start
 * at -1.
 */
package com.telmeno.core.adcore.ad.statistics.bean;

/**
 * One ad position's session as the statistics report it: the position, the source that filled it, how its request
 * went and how often the ad was shown and clicked.
 */
public class AdSessionInfo {
    private String sessionId;
    private String adPosId;
    private String adPosDbId;
    private String adPosName;
    private String vAdPosId;
    private String vAdPosName;
    private int adPositionType;
    private String adPositionTypeName;
    private String stgId;
    private String stgName;
    private String stgType;
    private String adModule;
    private String adModuleName;
    private String crowdId;
    private String sourceId;
    private String placementId;
    private int adType;
    /**
     * Price of the session's ad as a double, 0.0 when it was never filled in.
     */
    private double adEcpm;
    private long adTake;
    /**
     * Both counts stay 0 when unset, which reads the same as an ad never shown or clicked.
     */
    private int showTimes;
    private int clickTimes;
    /**
     * Starts at -1 rather than 0, so a reader can tell a code never given from a real code of 0;
     * the click code below does the same.
     */
    private int costCodeBeforeShow = -1;
    private int costCodeBeforeClick = -1;
    /**
     * The result stays 0 and the message null when the request outcome was never filled in.
     */
    private int requestResult;
    private String requestMessage;
    /**
     * Typed as Object, so a reader must check its type before casting; null when unset.
     */
    private Object adExtraInfo;

    public String getSessionId() {
        return sessionId;
    }

    public String getAdPosId() {
        return adPosId;
    }

    public String getAdPosDbId() {
        return adPosDbId;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public String getVAdPosId() {
        return vAdPosId;
    }

    public String getVAdPosName() {
        return vAdPosName;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public String getStgId() {
        return stgId;
    }

    public String getStgName() {
        return stgName;
    }

    public String getStgType() {
        return stgType;
    }

    public String getAdModule() {
        return adModule;
    }

    public String getAdModuleName() {
        return adModuleName;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public int getAdType() {
        return adType;
    }

    public double getAdEcpm() {
        return adEcpm;
    }

    /** How long the session's ad took, in milliseconds. */
    public long getAdTake() {
        return adTake;
    }

    public int getShowTimes() {
        return showTimes;
    }

    public int getClickTimes() {
        return clickTimes;
    }

    public int getCostCodeBeforeShow() {
        return costCodeBeforeShow;
    }

    public int getCostCodeBeforeClick() {
        return costCodeBeforeClick;
    }

    public int getRequestResult() {
        return requestResult;
    }

    public String getRequestMessage() {
        return requestMessage;
    }

    public Object getAdExtraInfo() {
        return adExtraInfo;
    }
}
