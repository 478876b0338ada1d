package com.telmeno.core.adcore.ad.loader;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.data.AdInfo;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.ad.view.style.BannerContainerRender;
import com.telmeno.core.adcore.ad.view.style.IAdStyleRender;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AbstractAdPresenter;
import unnamed.HandlerUtils;
import unnamed.Logger;

/**
 * The base of every network's loader: one source of one ad position.
 * <p>
 * The core calls {@link #load()}; a loader loads its network's ad in {@link #loadAd()} (the bases of the networks
 * enter it as {@link #startLoad()}, {@link #doLoad()} or {@link #loadNormal()}), then tells its listener
 * {@code onAdLoaded()}, or on a failed load calls {@link #loadNext()} and {@link #loadFailStat(String)}. The ad that
 * wins the position is shown through {@link #show(Activity)}, which calls {@link #doShow(Activity)}. A source with
 * property 5 bids: it learns its price before it loads, and hears after the decision whether it won
 * ({@link #biddingECPMWin}) or lost ({@link #biddingECPMLoss}), which sends the network's notices.
 */
public abstract class AdLoader {
    protected static final String AD_LOG_TAG = "AdLoader";
    protected static final int PROPERTY_BIDDING = 5;

    protected final Context context;
    protected final Context application;
    protected final AdSource source;
    protected final PositionConfigBean.PositionConfigItem positionConfigItem;
    protected IAdListener adListener;
    protected AdWorkerParams params;
    /** The network's id of this source. */
    protected String positionId;
    /** The app's ad position. */
    protected String sceneAdId;
    protected SceneAdRequest sceneAdRequest;
    protected int property;
    protected int positionType;
    protected int adStyle;
    /** 0: the network decides; 1: muted; 2: with sound. */
    protected int mutedConfig;
    /** Milliseconds the position waits for its sources. */
    protected long bestWaiting;
    protected StatisticsAdBean mStatisticsAdBean;
    protected AbstractAdPresenter<?> nativeAdData;

    protected volatile boolean isTimeOut;
    protected boolean loadSucceed;
    protected boolean mIsClick;
    protected boolean mIsNotifyShowEvent;

    // what a bid brought: the ad's token and price, and the notice urls
    protected String bidToken;
    protected String bidResponse;
    protected String S2SToken;
    protected Double S2SEcpm;
    protected String winNoticeUrl;
    protected String lossNoticeUrl;
    /** The prices in cents that the win notice (the best losing price) and the loss notice (the winner's) report. */
    protected String winNoticeParam;
    protected String lossNoticeParam;
    protected String bidUrl;
    protected String loadUrl;
    /** The notice urls as a JSON array (CSJ's bid sends several). */
    protected String winNoticeUrls;
    protected String lossNoticeUrls;
    /** The bid's price per thousand shows, in thousandths of a cent. */
    protected long bidPrice;
    /** CSJ: the ad id the traffic is to be served under, and the load's sequence number, when prime rit is on. */
    protected String targetCSJPrimeId;
    protected int randomCsjSeqId;

    // the decision: the loader that won against this one and its price in cents
    protected AdLoader parentLoader;
    protected AdLoader winnerLoader;
    protected AdLoader winningLoader;
    protected int winningPrice;
    /** The winner's price in cents, as a lost bid reports it. */
    protected int ecpm;

    private Double curAdSourceEcpmPrice;
    private StratifyGroup stratifyGroup;
    private boolean isShow;
    private boolean destroyed;

    public AdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                    IAdListener adListener, AdWorkerParams params, String positionId) {
        this.context = context;
        this.application = context == null ? AdCoreConfig.getContext() : context.getApplicationContext();
        this.source = source;
        this.positionConfigItem = positionConfigItem;
        this.adListener = adListener;
        this.params = params;
        this.positionId = positionId;
        if (positionConfigItem != null) {
            this.property = positionConfigItem.getProperty();
            this.positionType = positionConfigItem.getAdPositionType();
            this.adStyle = positionConfigItem.getAdStyle();
        }
        this.mStatisticsAdBean = new StatisticsAdBean();
        mStatisticsAdBean.setPlacementId(positionId);
        mStatisticsAdBean.setSourceId(source == null ? null : source.getSourceType());
        mStatisticsAdBean.setAdPositionType(positionType);
        mStatisticsAdBean.setAdType(positionConfigItem == null ? 0 : positionConfigItem.getAdType());
    }

    // ================= what the core calls =================

    /** Joins the loader to the position it loads for and to the group that decides between its sources. */
    void attach(SceneAdRequest request, StratifyGroup group, long bestWaiting) {
        this.sceneAdRequest = request;
        this.sceneAdId = request == null ? null : request.getAdProductId();
        this.stratifyGroup = group;
        this.bestWaiting = bestWaiting;
        mStatisticsAdBean.setAdPosId(sceneAdId);
    }

    public void load() {
        mStatisticsAdBean.setStartRequestTime(System.currentTimeMillis());
        try {
            loadAfterInit();
        } catch (Throwable e) {
            Logger.logWarn(AD_LOG_TAG, "load of " + positionId + " failed: " + e);
            loadFailStat(e.toString());
            loadNext();
        }
    }

    public void show(Activity activity) {
        isShow = true;
        try {
            doShow(activity);
        } catch (Throwable e) {
            Logger.logWarn(AD_LOG_TAG, "show of " + positionId + " failed: " + e);
            showFailStat(e.toString());
            tellShowFailed(-1, e.toString());
        }
    }

    public void destroy() {
        destroyed = true;
        if (nativeAdData != null) {
            nativeAdData.loadAd();
        }
        onDestroy();
        if (stratifyGroup != null) {
            stratifyGroup.onDestroy(this);
        }
    }

    // ================= the load hook, as the networks enter it =================

    protected void loadAfterInit() {
        loadNormal();
    }

    protected void loadNormal() {
        loadAd();
    }

    protected void startLoad() {
        loadAd();
    }

    protected void doLoad() {
        loadAd();
    }

    protected void loadAd() {
    }

    protected abstract void doShow(Activity activity);

    /**
     * A failed load: the position moves on to its next source; a source whose bid came back tells the network it
     * loaded no ad ({@link #biddingS2sHadLoadGetNoAD}). The loaders record why they failed
     * ({@link #loadFailStat}) just after this call, so the group hears of it once the loader's callback is over.
     */
    protected void loadNext() {
        if (S2SToken != null) {
            biddingS2sHadLoadGetNoAD();
        }
        if (stratifyGroup != null && !destroyed) {
            HandlerUtils.runOnMain(() -> stratifyGroup.onLoaderFailed(this), true);
        }
    }

    protected void loadFailStat(String msg) {
        loadFailStat(-1, msg);
    }

    protected void loadFailStat(int code, String msg) {
        mStatisticsAdBean.setFinishRequestTime(System.currentTimeMillis());
        mStatisticsAdBean.setConfigResultCode(code);
        mStatisticsAdBean.setConfigResultMessage(msg);
        Logger.logInfo(AD_LOG_TAG, "source " + positionId + " failed: " + code + " " + msg);
    }

    protected void showFailStat(String msg) {
        Logger.logInfo(AD_LOG_TAG, "source " + positionId + " failed to show: " + msg);
    }

    private void tellShowFailed(int code, String msg) {
        if (adListener instanceof IAdListener2) {
            ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, msg));
        } else if (adListener != null) {
            adListener.onAdShowFailed();
        }
    }

    /**
     * Marks the load done and records the ad's advertiser; the core calls it when the loader tells its listener
     * {@code onAdLoaded()}.
     */
    void markLoaded() {
        loadSucceed = true;
        mStatisticsAdBean.setFinishRequestTime(System.currentTimeMillis());
        setAdvertisersEvent();
    }

    void markTimeOut() {
        isTimeOut = true;
    }

    // ================= the source and its price =================

    public AdSource getSource() {
        return source;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getSceneAdId() {
        return sceneAdId;
    }

    public SceneAdRequest getSceneAdRequest() {
        return sceneAdRequest;
    }

    public int getPositionType() {
        return positionType;
    }

    public StatisticsAdBean getStatisticsAdBean() {
        return mStatisticsAdBean;
    }

    public boolean isBiddingMode() {
        return property == PROPERTY_BIDDING;
    }

    protected boolean isBiddingModeS2s() {
        return false;
    }

    /** The price the network reported for the loaded ad, per thousand shows. */
    protected void setCurADSourceEcpmPrice(Double price) {
        curAdSourceEcpmPrice = price;
        mStatisticsAdBean.setAdEcpm(price == null ? 0 : price);
    }

    /** The price that decides between sources: what the network reported, or else the configured price. */
    public double getEcpmByProperty() {
        if (curAdSourceEcpmPrice != null && curAdSourceEcpmPrice > 0) {
            return curAdSourceEcpmPrice;
        }
        return positionConfigItem == null ? 0 : positionConfigItem.getEcpm();
    }

    public double getEcpm() {
        return getEcpmByProperty();
    }

    /** Whether the network reports the price of its ad, so that it can bid. */
    public boolean isSupportCalculateECPM() {
        return false;
    }

    public boolean isSupportCache() {
        return true;
    }

    protected boolean isVideo() {
        return false;
    }

    public boolean isShow() {
        return isShow;
    }

    protected AdSourceType getAdSourceType() {
        return AdSourceTypeHelper.getAdSourceType(this);
    }

    public AdInfo getAdInfo() {
        AdInfo info = new AdInfo();
        info.setSourceType(source == null ? null : source.getSourceType());
        info.setPlacementId(positionId);
        info.setAdSourceType(getAdSourceType());
        info.setEcpm(getEcpmByProperty());
        return info;
    }

    /** The loader as the preload cache keeps it, detached from the worker that loaded it. */
    public AdLoader toCache() {
        return this;
    }

    public StratifyGroup getParentAdLoaderStratifyGroup() {
        return stratifyGroup;
    }

    // ================= bidding =================

    /**
     * A bid came back (Sigmob): the request id, its price per thousand shows, the notice url and the ad markup
     * that the network loads the ad from.
     */
    protected void loadWithBid(String requestId, Double price, String noticeUrl, String adm) {
        mStatisticsAdBean.setPlacementRequestId(requestId);
        setBidResult(adm, price, noticeUrl, noticeUrl);
        loadNormal();
    }

    /** A bid came back as the other networks hand it: token, price, win and loss notice urls. */
    protected void loadWithBidResult(String token, Double price, String winUrl, String lossUrl) {
        setBidResult(token, price, winUrl, lossUrl);
        loadNormal();
    }

    /** Keeps what the bid brought and lets the loader put its price into the ad's request ({@link #prepareBidRequest}). */
    private void setBidResult(String token, Double price, String winUrl, String lossUrl) {
        bidToken = token;
        bidResponse = token;
        S2SToken = token;
        S2SEcpm = price;
        winNoticeUrl = winUrl;
        lossNoticeUrl = lossUrl;
        bidUrl = winUrl;
        loadUrl = lossUrl;
        winNoticeUrls = winUrl;
        lossNoticeUrls = lossUrl;
        bidPrice = price == null ? 0 : Math.round(price * 100 * 1000);
        setCurADSourceEcpmPrice(price);
        prepareBidRequest();
    }

    /** This source won the position; {@code maxLossLoader} is the best of the others, or null. */
    protected void biddingECPMWin(AdLoader maxLossLoader) {
        winningPrice = (int) Math.round(getEcpmByProperty() * 100);
        winNoticeParam = String.valueOf(maxLossLoader == null ? 0 : Math.round(maxLossLoader.getEcpmByProperty() * 100));
        sendWinNotice();
        reportWinNotices();
        sendBidRequest();
    }

    /** This source lost the position to {@code winner}. */
    protected void biddingECPMLoss(AdLoader winner) {
        parentLoader = winner;
        winnerLoader = winner;
        winningLoader = winner;
        winningPrice = winner == null ? 0 : (int) Math.round(winner.getEcpmByProperty() * 100);
        ecpm = winningPrice;
        lossNoticeParam = String.valueOf(winningPrice);
        sendLossNotice();
        reportLossNotices();
        reportAdEvent();
        sendLoadRequest();
    }

    protected void prepareBidRequest() {
    }

    protected void sendWinNotice() {
    }

    protected void sendLossNotice() {
    }

    protected void reportWinNotices() {
    }

    protected void reportLossNotices() {
    }

    protected void sendBidRequest() {
    }

    protected void sendLoadRequest() {
    }

    protected void biddingS2sHadLoadGetNoAD() {
    }

    // ================= statistics =================

    protected void setAdvertisersEvent() {
    }

    protected Object getAdvertisersInformation() throws Throwable {
        return null;
    }

    protected void reportAdEvent() {
    }

    // ================= the data the networks send back to the app's server with a reward =================

    protected String makeRewardCallbackUserid() {
        return AdCoreConfig.getUserInfo().getUserId();
    }

    protected String makeRewardCallbackExtraData() {
        return makeRewardCallbackExtraData(false);
    }

    /** The position, source and request of a reward, as JSON; url-encoded when {@code encode} is set. */
    protected String makeRewardCallbackExtraData(boolean encode) {
        JSONObject json = new JSONObject();
        try {
            json.put("adPosId", sceneAdId);
            json.put("sourceId", source == null ? null : source.getSourceType());
            json.put("placementId", positionId);
            json.put("requestId", sceneAdRequest == null ? null : sceneAdRequest.getRequestId());
            json.put("userId", makeRewardCallbackUserid());
        } catch (JSONException ignored) {
            // every value is a string
        }
        String data = json.toString();
        return encode ? Uri.encode(data) : data;
    }

    // ================= native ads =================

    protected INativeAdRender wrapperRender(INativeAdRender render) {
        return render;
    }

    protected IAdStyleRender wrapperRender(IAdStyleRender render) {
        return render;
    }

    /** Draws the native ad into the caller's container. */
    protected void renderNativeView() {
        ViewGroup container = params == null ? null : params.getBannerContainer();
        if (container == null || nativeAdData == null) {
            tellShowFailed(-1, "no container for the native ad");
            return;
        }
        render(container);
    }

    /** Shows the native ad as a pop-up over the activity; closing it closes the ad. */
    protected void renderNativeInteraction(Activity activity) {
        if (activity == null || activity.isFinishing() || nativeAdData == null) {
            tellShowFailed(-1, "no activity for the native ad");
            return;
        }
        FrameLayout container = new FrameLayout(activity);
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(container);
        INativeAdRender render = render(container);
        render.getCloseView().setOnClickListener(v -> dialog.dismiss());
        dialog.setOnDismissListener(d -> {
            if (adListener != null) {
                adListener.onAdClosed();
            }
        });
        dialog.show();
    }

    /** Draws the native ad; its presenter keeps the listener that the loader gave it (some wrap the caller's). */
    private INativeAdRender render(ViewGroup container) {
        INativeAdRender render = wrapperRender(new BannerContainerRender(context, container));
        render.render(nativeAdData);
        ViewGroup root = render.getRootView();
        if (root.getParent() == null) {
            container.addView(root);
        }
        nativeAdData.attachView(container, render.getClickView());
        return render;
    }

    protected void debugToast(String msg) {
        if (AdCoreConfig.isDebug()) {
            Toast.makeText(application, msg, Toast.LENGTH_SHORT).show();
        }
    }

    // ================= the life cycle of the page that shows the ad =================

    protected void onResume() {
    }

    protected void onStop() {
    }

    protected void onDestroy() {
    }

    /** The page that shows the ad is back in front. */
    public void resume() {
        onResume();
    }

    @Override
    public String toString() {
        return (source == null ? "" : source.getSourceType()) + ":" + positionId + (TextUtils.isEmpty(sceneAdId) ? "" : "@" + sceneAdId);
    }
}
