/*
 * Base for GDT loaders that adds bidding on top of BaseAdLoader. The bidding mode, read once from
 * AdLoaderConfig, picks the path. In mode 1 (server-to-server), loadAfterInit fetches a buyer id
 * from the GDT SDK, asks GdtBidClient for a bid, and either loads with the returned token and
 * price or falls to the next loader. Otherwise it clears the S2S token and price and loads
 * directly. Client bidding reports win and loss through subclass hooks, while mode 1 fills in and
 * fetches the notice URLs the bid supplied.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.AdSourceTypeHelper;
import com.telmeno.core.adcore.ad.loader.BaseAdLoader;
import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.IAdStyleRender;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.gdtcore.GDTSource;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class GdtBiddingAdLoader extends BaseAdLoader {

    /**
     * Read once in the constructor, so a config change reaches only loaders built afterwards; the
     * value 1 means server-to-server bidding everywhere in this class.
     */
    protected final int biddingMode;
    /**
     * The activity the context belongs to, else the top activity; it may still be null, in which
     * case isSupportCache answers false.
     */
    protected Activity activity;
    /**
     * The three placeholders replaced in the notice URLs: the price (in both win and loss), the
     * winning source and the ad type (loss only).
     */
    private final static String countPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final static String valuePlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final static String indexPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});

    public GdtBiddingAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String unitUuid) {
        super(context, source, positionConfigItem, adListener, adWorkerParams, unitUuid);
        this.biddingMode = AdLoaderConfig.getInstance().getBiddingMode();
        activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
    }

    @Override
    protected boolean isBiddingModeS2s() {
        return this.biddingMode == 1;
    }

    @Override
    protected void loadAfterInit() {
        if (property == PROPERTY_BIDDING) {
            if (biddingMode == 1) {
                // An empty buyer id means no bid can be asked for, so the load is recorded as
                // failed and the next loader is tried at once.
                java.lang.String str = GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap<>());
                if (TextUtils.isEmpty(str)) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    return;
                } else {
                    // The bid request uses the GDT app id (so the source must be a GDTSource),
                    // this loader's positionId and the buyer id; both outcomes are moved to the
                    // main thread before they are handled.
                    GdtBidClient.getInstance().requestBid(getGdtAppId(), positionId, str, new NetCallback<GDTS2SBiddingBean.Resp>() {
                        @Override
                        public void onSuccess(GDTS2SBiddingBean.Resp resp) {
                            HandlerUtils.runOnMainThread(() -> processBid(resp));
                        }

                        private void processBid(GDTS2SBiddingBean.Resp resp) {
                            // First check for timeout
                            if (isTimeOut) {
                                return;
                            }

                            // Process bid if conditions are met
                            String token = resp.getToken();
                            // Only the first bid of the first seat is used; an empty seat or bid
                            // list goes to the no-bid path below, with code 504 unless the
                            // response carries its own nbr.
                            List<GDTS2SBiddingBean.SeatBid> seatbidList = resp.getSeatbidList();
                            if (!seatbidList.isEmpty()) {
                                List<GDTS2SBiddingBean.Bid> bidList = seatbidList.get(0).getBidList();
                                if (!bidList.isEmpty()) {
                                    GDTS2SBiddingBean.Bid bid = bidList.get(0);
                                    if (String.valueOf(bid.getPrice()) != null) {
                                        try {
                                            // The bid price is divided by 100 for the eCPM, so a
                                            // price of 1250 gives 12.5. On success the method
                                            // returns before the error path; an exception thrown
                                            // while loading falls through to that path.
                                            Double ecpm = bid.getPrice() / 100d;
                                            loadWithBidResult(token, ecpm, bid.getNurl(), bid.getLurl());
                                            return;
                                        } catch (Exception ignored) {
                                            // Fall through to process error
                                        }
                                    }
                                }
                            }

                            // Process error cases
                            String nbrCode = String.valueOf(504);
                            String nbrDescription = StringDecoder.decode(new byte[]{}, new byte[]{});
                            // A non-empty nbr from the server replaces the default code 504, and a
                            // matching entry appends its text to the description; an nbr that
                            // matches none keeps only the base description.
                            if (!TextUtils.isEmpty(resp.getNbr())) {
                                nbrCode = resp.getNbr();
                                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(nbrCode)) {
                                    nbrDescription += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(nbrCode)) {
                                    nbrDescription += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(nbrCode)) {
                                    nbrDescription += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(nbrCode)) {
                                    nbrDescription += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(nbrCode)) {
                                    nbrDescription += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(nbrCode)) {
                                    nbrDescription += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(nbrCode)) {
                                    nbrDescription += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(nbrCode)) {
                                    nbrDescription += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(nbrCode)) {
                                    nbrDescription += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(nbrCode)) {
                                    nbrDescription += StringDecoder.decode(new byte[]{}, new byte[]{});
                                }
                            }
                            postResult(nbrCode, nbrDescription);
                        }

                        @Override
                        public void onFail(String error) {
                            // A transport failure is reported with the same code 504 as an empty
                            // bid, with the network error as the message.
                            postResult(String.valueOf(504), error);
                        }

                        private void postResult(String errorCode, String message) {
                            HandlerUtils.runOnMainThread(() -> handleResult(errorCode, message));
                        }

                        private void handleResult(String errorCode, String message) {
                            // Don't proceed if request timed out
                            if (isTimeOut) {
                                return;
                            }

                            // Handle error case
                            loadNext();
                            loadFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                            // Fires the loss notice with no winning source, price 0 (so the price
                            // placeholder becomes empty) and ad type 4, which keeps this no-bid
                            // outcome apart from the type 1 that reportAdEvent sends.
                            sendTrackingRequest("", 0, 4);
                        }
                    });
                }
            } else {
                // Outside mode 1, any S2S token and price left from an earlier load are cleared,
                // so a later load cannot reuse them.
                S2SToken = null;
                S2SEcpm = null;
                startLoad();
            }
        } else {
            S2SToken = null;
            S2SEcpm = null;
            startLoad();
        }
    }


    /**
     * Sets the source's eCPM by mode. In mode 1 the arguments are ignored and the price from the
     * S2S bid is used, if there is one. In client bidding, ecpm is divided by 100 (350 gives 3.5)
     * unless it is Codes.MINUS_ONE. Outside bidding, ecpmString is parsed, and a string that is
     * not a number leaves the price unchanged.
     */
    protected void applyEcpmPrice(int ecpm, String ecpmString) {
        if (property == PROPERTY_BIDDING) {
            if (biddingMode == 1) {
                if (S2SEcpm != null) {
                    setCurADSourceEcpmPrice(S2SEcpm);
                }
            } else {
                if (ecpm != Codes.MINUS_ONE) {
                    setCurADSourceEcpmPrice(ecpm / 100d);
                }
            }
        } else {
            try {
                setCurADSourceEcpmPrice(Double.valueOf(ecpmString));
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceTypeHelper.getAdSourceType(this);
    }

    /**
     * The cast is unchecked, so calling this on a loader whose source is not a GDTSource throws
     * ClassCastException.
     */
    public String getGdtAppId() {
        return ((GDTSource) getSource()).getAppId();
    }

    @Override
    public boolean isSupportCache() {
        // Caching is offered only when the constructor found an activity.
        return activity != null;
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        return new NativeAdWrapper(render);
    }

    @Override
    protected IAdStyleRender wrapperRender(IAdStyleRender render) {
        return new StyleViewDecorator(render);
    }

    protected RewardVideoAD createRewardVideoAd(Context context, String str, RewardVideoADListener rewardVideoADListener, String s2sToken) {
        // mutedConfig 0 leaves the flag unset, 1 gives false and any other non-zero value gives
        // true. Without a token the flag is passed only when it is set; the constructors that take
        // a token also need the flag, so an unset flag becomes true there.
        Boolean mutedValue = null;
        if (mutedConfig != 0) {
            mutedValue = !(mutedConfig == 1);
        }
        RewardVideoAD rewardAD;
        if (TextUtils.isEmpty(s2sToken)) {
            if (mutedValue == null) {
                rewardAD = new RewardVideoAD(context, str, rewardVideoADListener);
            } else {
                rewardAD = new RewardVideoAD(context, str, rewardVideoADListener, mutedValue);
            }
        } else {
            if (mutedValue != null) {
                rewardAD = new RewardVideoAD(context, str, rewardVideoADListener, mutedValue, s2sToken);
            } else {
                rewardAD = new RewardVideoAD(context, str, rewardVideoADListener, true, s2sToken);
            }
        }

        // Every reward ad, with or without a token, gets server-side verification options that
        // carry the reward callback's user id and extra data.
        rewardAD.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder()
                .setUserId(makeRewardCallbackUserid())
                .setCustomData(makeRewardCallbackExtraData()) //设置服务端验证的自定义信息
                .build());
        return rewardAD;
    }

    protected void applyRequestIdFromMap(Map<String, Object> map) {
        if (map != null) {
            // Only a String value under the looked-up key sets the placement request id; a null
            // map, a missing key or a value of another type changes nothing.
            Object str = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (str instanceof java.lang.String) {
                mStatisticsAdBean.setPlacementRequestId((String) str);
            }
        }
    }

    @Override
    protected void setAdvertisersEvent() {
        JSONObject jSONObject = null;
        try {
            // The cast expects getAdvertisersInformation to return a JSONObject; any other type
            // throws and is caught below.
            JSONObject advertisersInformation = (JSONObject) getAdvertisersInformation();
            if (advertisersInformation != null) {
                jSONObject = new JSONObject();
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisersInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisersInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisersInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                // A nested object is parsed from one string field. If that parse fails, the three
                // fields already copied stay in jSONObject, and the finally block still writes
                // them to the statistics bean with the rest left unset.
                JSONObject jSONObject3 = new JSONObject(advertisersInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jSONObject3.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jSONObject3.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        } catch (Throwable th) {
            th.printStackTrace();
            AdLogger.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            // Runs even after an exception, so whatever part of the advertiser fields was gathered
            // is recorded; when no information was available, nothing is set.
            if (jSONObject != null) {
                mStatisticsAdBean.setAdAppName(jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppDeveloperName(jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppPackageName(jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdDesc(jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdTitle(jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        }
    }

    @Override
    protected void biddingECPMWin(AdLoader adLoader) {
        super.biddingECPMWin(adLoader);
        // Win and loss go to the subclass hooks only in client bidding; in mode 1 they are sent
        // through the notice URLs instead.
        if (isBiddingMode() && !isBiddingModeS2s()) {
            reportWin();
        }

    }

    protected abstract void reportWin();

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);
        if (isBiddingMode() && !isBiddingModeS2s()) {
            // The loss reason depends on whether the winner's source type equals one given type;
            // the price reported is the winning price held by the base class.
            String source = adLoader.getSource().getSourceType().equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
            reportLoss(source, winningPrice);
        }
    }

    protected abstract void reportLoss(String lossReason, int winningBidPrice);

    @Override
    protected void sendBidRequest() {
        // The win notice is fetched only when the bid supplied a URL, the item's property is 5 and
        // the mode is 1.
        if (winNoticeUrl == null) {
            return;
        }
        if (property != 5) {
            return;
        }
        if (biddingMode != 1) {
            return;
        }
        // The price placeholder becomes the bid price, or nothing when the price is 0. The field
        // is overwritten with the filled URL, so a second call finds no placeholder left to
        // replace.
        winNoticeUrl = winNoticeUrl.replace(countPlaceholder, bidPrice == 0 ? "" : String.valueOf(bidPrice));
        NetRequest.builder(AdCoreConfig.getApplication()).url(winNoticeUrl)
                .success((Response.Listener<String>) this::logBidResponse)
                .fail(this::logBidError)
                .build()
                .request();
    }

    private void logBidResponse(String response) {
        AdLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void logBidError(VolleyError e) {
        AdLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void reportAdEvent() {
        // Sends the loss notice with the hashed source type of the winning loader, its price and
        // ad type 1.
        sendTrackingRequest(HashUtils.getStringHash(winnerLoader.getSource().getSourceType()), winningPrice, 1);
    }

    protected void sendTrackingRequest(String winnerResource, int winPrice, int adType) {
        if (lossNoticeUrl == null) {
            return;
        }
        if (property != 5) {
            return;
        }
        if (biddingMode != 1) {
            return;
        }
        // Fills all three placeholders and keeps the result in the field. For instance, winPrice
        // 0, an empty winnerResource and adType 4 leave the price and source empty and put 4 in
        // the type slot.
        this.lossNoticeUrl = lossNoticeUrl.replace(countPlaceholder, winPrice == 0 ? "" : String.valueOf(winPrice))
                .replace(valuePlaceholder, winnerResource).replace(indexPlaceholder, String.valueOf(adType));
        AdLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + lossNoticeUrl);
        NetRequest.builder(AdCoreConfig.getApplication()).url(lossNoticeUrl)
                .success(this::logTrackingSuccess)
                .fail(this::logTrackingError)
                .build()
                .request();
    }


    /**
     * Of these, only MINUS_ONE is read in this class, as the no-price value of client bidding in
     * applyEcpmPrice.
     */
    public interface Codes {
        int ONE = 1;
        int TWO = 2;
        int THREE = 3;
        int FOUR = 4;
        int FIVE = 5;
        int MINUS_ONE = -1;
    }

    private void logTrackingSuccess(String response) {
        AdLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void logTrackingError(VolleyError e) {
        AdLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Listeners that implement IAdListener2 receive the code and message in an ErrorInfo; plain
     * listeners get the callback without them, and a null listener hears nothing.
     */
    protected void notifyShowFailed(int code, String message) {
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, message));
            } else {
                adListener.onAdShowFailed();
            }
        }
    }

}
