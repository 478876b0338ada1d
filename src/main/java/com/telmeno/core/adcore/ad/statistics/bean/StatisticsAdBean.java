/*
 * Mutable record of one source's statistics. Most of the first block of fields has both a setter
 * and a getter; the fields from the position id on have getters only, so within this class they
 * keep their initial values: null, 0, false, or -1 for the four fields given that default. Three
 * price getters all return the same stored price, and the request take is not stored but worked
 * out from the start and finish times on each call.
 */
package com.telmeno.core.adcore.ad.statistics.bean;

import org.json.JSONObject;

import java.util.List;

/**
 * What the statistics know of one source of one ad position: where it was asked for, what it cost, how it
 * loaded and what the network said of the advertiser.
 */
public class StatisticsAdBean {
    private String adPosId;
    private String placementId;
    private String sourceId;
    private int adPositionType;
    private int adType;
    /**
     * The same field backs getAdEcpm, getTrueEcpm and getAdEcpmReveal, so setting it changes all
     * three readings at once.
     */
    private double adEcpm;
    /**
     * Start and finish of the source's request; the finish stays 0 until it is set, which
     * getAdRequestTake reads as no answer yet.
     */
    private long startRequestTime;
    private long finishRequestTime;
    private int configResultCode;
    private String configResultMessage;
    private String placementRequestId;
    private String csjRequestId;
    private String adAppName;
    private String adAppDeveloperName;
    private String adAppPackageName;
    private String adDesc;
    private String adTitle;
    private String adReflectionAbnormalClassName;
    /**
     * Boxed so that null means the check never ran; the setters take a primitive, so once a field
     * is set it cannot go back to null.
     */
    private Boolean isCilckSame;
    private Boolean isShowWithView;
    private Boolean isSameResource;
    private long mediaGetTime;
    private long mediaPrepareTime;
    private boolean install;
    /**
     * The limit's kind, strategy, and the ad ids and platforms it names; the two lists are held by
     * reference, not copied.
     */
    private int limitType;
    private String limitStg;
    private List<String> limitAdId;
    private List<String> limitPlatform;
    // sent by the statistics report as they stand: empty, or -1 for a price or time not known
    private String positionId;
    private String stgType;
    private String adPosDbId;
    private String adPosName;
    private String adPositionTypeName;
    private String vAdPosId;
    private String vAdPosName;
    private String stgId;
    private String stgName;
    private String crowdId;
    private String adModule;
    private String adModuleName;
    private String mediation;
    private String mediationId;
    private String aderIds;
    private String adFromId;
    private String advertiser;
    private String adStyleName;
    private String adSdkVersionName;
    private String fillAdpos;
    private String sessionId;
    private String reqSessionId;
    private String sourceSessionId;
    private String mSessionId;
    private String adpoolAdposId;
    private String cachePoolStrWhenAdShow;
    private String cachePlacementId;
    private String cacheSourceId;
    private String currentPlacementId;
    private String currentSourceId;
    private String predictEcpm;
    private String predictId;
    private int adStyle;
    private int adMode;
    private int priority;
    private int weight;
    private int adSdkVersionCode;
    private int fillType;
    private int fillCount;
    private int unitRequestNum;
    private int unitRequestType;
    private int showLimit;
    private int ecpmLimit;
    private int loadMode;
    private int preloadType;
    private int impressionType;
    private int impressionOrder;
    private int todayImpTimes;
    private int totalImpTimes;
    private int cachePlacementPriority;
    private int currentPlacementPriority;
    private int targetAdWorkerHashCode;
    private long adImpressionTake;
    private long adImpressingTake;
    private long adClickTake;
    private long adCloseTake;
    private long adRewardTake;
    private long adRewardCloseTake;
    private long cacheTake;
    private long s2SRequestPriceTake;
    private long s2SRequestMaterialTake;
    /**
     * These flags default to false, which reads the same as a flag that was turned off.
     */
    private boolean openShare;
    private boolean predict;
    private boolean sourceRequestUpload;
    private boolean useLocalStg;
    private long stratifyBestWaiting = -1;
    private double cachePlacementEcpm = -1;
    private double currentPlacementEcpm = -1;
    private double adPoolCachePlacementEcpm = -1;
    /**
     * Boxed, unlike the other prices, so an unknown value is null here rather than -1.
     */
    private Double promotionPrdEcpm;
    /**
     * Held and returned as the same object, so changes made through the getter land in this bean.
     */
    private JSONObject eventDataJsonObject;

    /** The app's ad position. */
    public String getAdPosId() {
        return adPosId;
    }

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    /** The network's id of the source. */
    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    /** The network (source type). */
    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    /** The price the source reported, per thousand shows. */
    public double getAdEcpm() {
        return adEcpm;
    }

    public void setAdEcpm(double adEcpm) {
        this.adEcpm = adEcpm;
    }

    public long getStartRequestTime() {
        return startRequestTime;
    }

    public void setStartRequestTime(long startRequestTime) {
        // Set this before the request goes out; getAdRequestTake measures from it.
        this.startRequestTime = startRequestTime;
    }

    /**
     * A value of 0 means the source has not answered, which is the test getAdRequestTake uses.
     */
    public long getFinishRequestTime() {
        return finishRequestTime;
    }

    public void setFinishRequestTime(long finishRequestTime) {
        // Until this is set above 0, getAdRequestTake gives 0 whatever the start time.
        this.finishRequestTime = finishRequestTime;
    }

    public int getConfigResultCode() {
        return configResultCode;
    }

    public void setConfigResultCode(int configResultCode) {
        this.configResultCode = configResultCode;
    }

    /**
     * When no source of a group loads, StratifyGroup appends each failed loader and this message
     * to its failure text; a null message shows there as the word null.
     */
    public String getConfigResultMessage() {
        return configResultMessage;
    }

    public void setConfigResultMessage(String configResultMessage) {
        this.configResultMessage = configResultMessage;
    }

    public String getPlacementRequestId() {
        return placementRequestId;
    }

    public void setPlacementRequestId(String placementRequestId) {
        this.placementRequestId = placementRequestId;
    }

    public String getCsjRequestId() {
        return csjRequestId;
    }

    public void setCsjRequestId(String csjRequestId) {
        this.csjRequestId = csjRequestId;
    }

    public String getAdAppName() {
        return adAppName;
    }

    public void setAdAppName(String adAppName) {
        this.adAppName = adAppName;
    }

    public String getAdAppDeveloperName() {
        return adAppDeveloperName;
    }

    public void setAdAppDeveloperName(String adAppDeveloperName) {
        this.adAppDeveloperName = adAppDeveloperName;
    }

    public String getAdAppPackageName() {
        return adAppPackageName;
    }

    public void setAdAppPackageName(String adAppPackageName) {
        this.adAppPackageName = adAppPackageName;
    }

    public String getAdDesc() {
        return adDesc;
    }

    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public String getAdReflectionAbnormalClassName() {
        return adReflectionAbnormalClassName;
    }

    public void setAdReflectionAbnormalClassName(String adReflectionAbnormalClassName) {
        this.adReflectionAbnormalClassName = adReflectionAbnormalClassName;
    }

    /**
     * Null until setIsCilckSame runs; unboxing the result into a boolean while it is null throws
     * NullPointerException.
     */
    public Boolean getIsCilckSame() {
        return isCilckSame;
    }

    /**
     * Takes a primitive, so the value can be true or false but can never be reset to null.
     */
    public void setIsCilckSame(boolean isCilckSame) {
        this.isCilckSame = isCilckSame;
    }

    /**
     * Same null-until-set rule as getIsCilckSame.
     */
    public Boolean getIsShowWithView() {
        return isShowWithView;
    }

    public void setIsShowWithView(boolean isShowWithView) {
        this.isShowWithView = isShowWithView;
    }

    /**
     * Same null-until-set rule as getIsCilckSame.
     */
    public Boolean getIsSameResource() {
        return isSameResource;
    }

    public void setIsSameResource(boolean isSameResource) {
        this.isSameResource = isSameResource;
    }

    /** The price the source's ad really brought, per thousand shows. */
    public double getTrueEcpm() {
        // Reads adEcpm directly, so after setAdEcpm(12.5) this, getAdEcpm and getAdEcpmReveal all
        // return 12.5.
        return adEcpm;
    }

    /** When the page got the ad. */
    public void setMediaGetTime(long mediaGetTime) {
        this.mediaGetTime = mediaGetTime;
    }

    /** When the page prepared the ad's place. */
    public void setMediaPrepareTime(long mediaPrepareTime) {
        this.mediaPrepareTime = mediaPrepareTime;
    }

    /** How long the source took to answer its request, once it has. */
    public long getAdRequestTake() {
        // For example, a start of 1000 and a finish of 1350 give 350; while the finish is still 0
        // the result is 0 even if the start is set, so a request with no answer never shows a
        // large negative take.
        return finishRequestTime > 0 ? finishRequestTime - startRequestTime : 0;
    }

    /** The price as the report shows it: the source's own. */
    public double getAdEcpmReveal() {
        // Same stored field as getAdEcpm; no adjustment is applied here.
        return adEcpm;
    }

    /** Whether the app the ad advertised got installed after its click. */
    public boolean isInstall() {
        // False until setInstall(true) is called; no other method here changes it.
        return install;
    }

    public void setInstall(boolean install) {
        this.install = install;
    }

    /** 7 when the position's config limits what it delivers, else 0. */
    public int getLimitType() {
        return limitType;
    }

    public void setLimitType(int limitType) {
        this.limitType = limitType;
    }

    public String getLimitStg() {
        return limitStg;
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
    }

    public List<String> getLimitAdId() {
        return limitAdId;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show through
     * getLimitAdId.
     */
    public void setLimitAdId(List<String> limitAdId) {
        this.limitAdId = limitAdId;
    }

    public List<String> getLimitPlatform() {
        return limitPlatform;
    }

    /**
     * Same by-reference rule as setLimitAdId.
     */
    public void setLimitPlatform(List<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getAdPosDbId() {
        return adPosDbId;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    /**
     * Spelled getvAdPosId with a lowercase v, unlike the getVAdPosId of AdSessionInfo; code that
     * copies between the two must use each name as it stands.
     */
    public String getvAdPosId() {
        return vAdPosId;
    }

    public String getvAdPosName() {
        return vAdPosName;
    }

    public String getStgId() {
        return stgId;
    }

    public String getStgName() {
        return stgName;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public String getAdModule() {
        return adModule;
    }

    public String getAdModuleName() {
        return adModuleName;
    }

    public String getMediation() {
        return mediation;
    }

    public String getMediationId() {
        return mediationId;
    }

    public String getAderIds() {
        return aderIds;
    }

    public String getAdFromId() {
        return adFromId;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public String getAdStyleName() {
        return adStyleName;
    }

    public String getAdSdkVersionName() {
        return adSdkVersionName;
    }

    public String getFillAdpos() {
        return fillAdpos;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Several session ids live side by side here; each getter returns its own field and none falls
     * back to another when its own is null.
     */
    public String getReqSessionId() {
        return reqSessionId;
    }

    public String getSourceSessionId() {
        return sourceSessionId;
    }

    public String getMSessionId() {
        return mSessionId;
    }

    public String getAdpoolAdposId() {
        return adpoolAdposId;
    }

    public String getCachePoolStrWhenAdShow() {
        return cachePoolStrWhenAdShow;
    }

    public String getCachePlacementId() {
        return cachePlacementId;
    }

    public String getCacheSourceId() {
        return cacheSourceId;
    }

    public String getCurrentPlacementId() {
        return currentPlacementId;
    }

    public String getCurrentSourceId() {
        return currentSourceId;
    }

    /**
     * The predicted price is kept as a string, unlike the other prices, so comparing it with
     * adEcpm needs a parse first.
     */
    public String getPredictEcpm() {
        return predictEcpm;
    }

    public String getPredictId() {
        return predictId;
    }

    public String getStgType() {
        return stgType;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public int getAdMode() {
        return adMode;
    }

    public int getPriority() {
        return priority;
    }

    public int getWeight() {
        return weight;
    }

    public int getAdSdkVersionCode() {
        return adSdkVersionCode;
    }

    public int getFillType() {
        return fillType;
    }

    public int getFillCount() {
        return fillCount;
    }

    public int getUnitRequestNum() {
        return unitRequestNum;
    }

    public int getUnitRequestType() {
        return unitRequestType;
    }

    public int getShowLimit() {
        return showLimit;
    }

    public int getEcpmLimit() {
        return ecpmLimit;
    }

    public int getLoadMode() {
        return loadMode;
    }

    public int getPreloadType() {
        return preloadType;
    }

    public int getImpressionType() {
        return impressionType;
    }

    public int getImpressionOrder() {
        return impressionOrder;
    }

    /**
     * Show counts for today and in all; both are 0 when unset.
     */
    public int getTodayImpTimes() {
        return todayImpTimes;
    }

    public int getTotalImpTimes() {
        return totalImpTimes;
    }

    public int getCachePlacementPriority() {
        return cachePlacementPriority;
    }

    public int getCurrentPlacementPriority() {
        return currentPlacementPriority;
    }

    /**
     * Returns 0 when unset, which cannot be told apart from a hash code that really is 0.
     */
    public int getTargetAdWorkerHashCode() {
        return targetAdWorkerHashCode;
    }

    /**
     * The takes are longs that stay 0 when unset, the same as a take of zero.
     */
    public long getAdImpressionTake() {
        return adImpressionTake;
    }

    public long getAdImpressingTake() {
        return adImpressingTake;
    }

    public long getAdClickTake() {
        return adClickTake;
    }

    public long getAdCloseTake() {
        return adCloseTake;
    }

    public long getAdRewardTake() {
        return adRewardTake;
    }

    public long getAdRewardCloseTake() {
        return adRewardCloseTake;
    }

    public long getCacheTake() {
        return cacheTake;
    }

    public long getS2SRequestPriceTake() {
        return s2SRequestPriceTake;
    }

    public long getS2SRequestMaterialTake() {
        return s2SRequestMaterialTake;
    }

    public boolean isOpenShare() {
        return openShare;
    }

    public boolean isPredict() {
        return predict;
    }

    public boolean isSourceRequestUpload() {
        return sourceRequestUpload;
    }

    public boolean isUseLocalStg() {
        return useLocalStg;
    }

    /**
     * Unlike getAdRequestTake, this returns a stored wait rather than deriving one from two times.
     */
    public long getStratifyBestWaiting() {
        return stratifyBestWaiting;
    }

    /**
     * These three pool prices default to -1, so a test for a known price should compare against
     * -1, not 0, since 0 can be a real price.
     */
    public double getCachePlacementEcpm() {
        return cachePlacementEcpm;
    }

    public double getCurrentPlacementEcpm() {
        return currentPlacementEcpm;
    }

    public double getAdPoolCachePlacementEcpm() {
        return adPoolCachePlacementEcpm;
    }

    /**
     * Null, not -1, when unknown; unboxing it without a check throws NullPointerException.
     */
    public Double getPromotionPrdEcpm() {
        return promotionPrdEcpm;
    }

    /**
     * Returns the bean's own JSONObject, so a put through it changes what the bean holds; null
     * when unset.
     */
    public JSONObject getEventDataJsonObject() {
        return eventDataJsonObject;
    }
}
