/*
 * Loads a Sigmob ad position either through a server-side bid or through the normal path, and
 * reports bid and load outcomes to configured URLs. loadAfterInit chooses the path with
 * isBiddingMode. In bidding mode it asks AppDataRequest for a bid, then hops to the main thread
 * and either loads with the first bid or falls back to the next loader and calls sendLoadRequest.
 * sendBidRequest and sendLoadRequest fill placeholder tokens in bidUrl and loadUrl with encrypted
 * and computed values and fire a NetRequest whose callbacks only log. The shared isTimeOut flag
 * makes late bid results and failures do nothing, and each method prints its elapsed time when it
 * passes a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.StratifyGroup;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.ResponseListener;
import com.telmeno.core.sigmobcore.SigmobSource;
import com.sigmob.windad.WindAds;

import java.math.BigDecimal;
import java.util.List;

/**
 * Abstract, so instances come from subclasses, which inherit the bidding and reporting flow below.
 */
public abstract class SigmobBidAdLoader extends AdLoader {

    /**
     * Placeholder that sendBidRequest and sendLoadRequest replace with the encrypted ecpm, despite
     * its name; decoded once when the class loads.
     */
    private static final String appKeyToken = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Placeholder in loadUrl that sendLoadRequest replaces with the status code.
     */
    private static final String codeToken = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Placeholder in loadUrl that sendLoadRequest replaces with the level; it is also written into
     * that method's debug log.
     */
    private static final String levelToken = StringDecoder.decode(new byte[]{}, new byte[]{});

    public SigmobBidAdLoader(Context context, AdSource configSource, PositionConfigBean.PositionConfigItem item, IAdListener adListener,
                             AdWorkerParams adRequestParam, String adPositionKey) {
        super(context, configSource, item, adListener, adRequestParam, adPositionKey);
    }

    /**
     * Sigmob竞价专用
     */
    private String getSdkToken() {
        // Times the WindAds SDK token lookup; the token goes with the bid request in
        // loadAfterInit.
        long startTime = System.currentTimeMillis();
        String token = WindAds.sharedAds().getSDKToken();
        long elapsed = (System.currentTimeMillis() - startTime);
        // The same timing guard closes every method here: the elapsed milliseconds and a suffix
        // are printed only when they exceed the fixed threshold.
        if (elapsed > 1686740060277L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return token;
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        if (isBiddingMode()) {
            // The cast assumes the source is a SigmobSource, and any other AdSource throws
            // ClassCastException. The anonymous listener's helpers reach the loader through
            // SigmobBidAdLoader.this.
            AppDataRequest.getInstance().requestBid(((SigmobSource) getSource()).getAppId(), positionId, getSdkToken(), new ResponseListener() {

                @Override
                public void onResponse(Object result) {
                    long startTime = System.currentTimeMillis();
                    // The cast assumes the response object is a BidResponse, and any other type
                    // throws ClassCastException.
                    onBidSuccess((BidResponse) result);
                    long elapsed = (System.currentTimeMillis() - startTime);
                    if (elapsed > 1686740060277L)
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                /**
                 * 竞价成功回调
                 */
                public void onBidSuccess(BidResponse result) {
                    long startTime = System.currentTimeMillis();
                    // Posts processing to the main thread, so onBidSuccess returns at once and its
                    // timing covers only the posting.
                    HandlerUtils.runOnMainThread(() -> {
                        processBidResult(result);
                    });
                    long elapsed = (System.currentTimeMillis() - startTime);
                    if (elapsed > 1686740060277L)
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                private void processBidResult(BidResponse result) {
                    long startTime = System.currentTimeMillis();
                    // isTimeOut is read when the posted task runs; after a timeout the result is
                    // dropped, with no load and no fallback.
                    if (isTimeOut) {
                        long elapsed = (System.currentTimeMillis() - startTime);
                        if (elapsed > 1686740060277L)
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    String reqId = result.requestId;
                    List<BidResponse.Seat> bids = result.seats;
                    // Only the first seat and its first bid are used. A null or empty list or an
                    // empty price drops to the failure call below.
                    if (bids != null && !bids.isEmpty()) {
                        List<BidResponse.Seat.Bid> adBids = bids.get(0).bids;
                        if (adBids != null && !adBids.isEmpty()) {
                            BidResponse.Seat.Bid bid = adBids.get(0);
                            String ecpmStr = bid.price;
                            if (!TextUtils.isEmpty(ecpmStr)) {
                                try {
                                    // For example, a price of "12.5" parses to 12.5 and goes to
                                    // loadWithBid with the request id, nurl and adm. The catch
                                    // also covers exceptions thrown by loadWithBid itself, and
                                    // those lead to the failure path too.
                                    double ecpm = Double.parseDouble(ecpmStr);
                                    SigmobBidAdLoader.this.loadWithBid(reqId, ecpm, bid.nurl, bid.adm);
                                    long elapsed = (System.currentTimeMillis() - startTime);
                                    if (elapsed > 1686740060277L)
                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    return;
                                } catch (Exception e) {
                                    // an unusable price falls through to the failure path
                                }

                            }
                        }
                    }

                    // Passes result.message as the error code and a decoded constant as the
                    // message, so an empty or unparsable bid is reported as a failure.
                    notifyBidFailure(result.message, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = (System.currentTimeMillis() - startTime);
                    if (elapsed > 1686740060277L)
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onError(String code) {
                    long startTime = System.currentTimeMillis();
                    // Transport errors are always reported with code "504", and the listener's
                    // code string becomes the message.
                    String errCode = String.valueOf(504);
                    notifyBidFailure(errCode, code);
                    long elapsed = (System.currentTimeMillis() - startTime);
                    if (elapsed > 1686740060277L)
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                private void notifyBidFailure(String errCode, String errMsg) {
                    long startTime = System.currentTimeMillis();
                    // Fallback runs on the main thread, like bid processing, so both read
                    // isTimeOut and change loader state on one thread.
                    HandlerUtils.runOnMainThread(() -> {
                        fallbackToNext(errCode, errMsg);
                    });
                    long elapsed = (System.currentTimeMillis() - startTime);
                    if (elapsed > 1686740060277L)
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                private void fallbackToNext(String errCode, String errMsg) {
                    long startTime = System.currentTimeMillis();
                    // A failure that arrives after the timeout is dropped, so no further loader is
                    // started and nothing is reported.
                    if (isTimeOut) {
                        long elapsed = (System.currentTimeMillis() - startTime);
                        if (elapsed > 1686740060277L)
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    // Order matters: the next loader starts first, then the failure is recorded as
                    // code plus separator plus message, then sendLoadRequest reports the outcome
                    // to loadUrl.
                    SigmobBidAdLoader.this.loadNext();
                    loadFailStat(errCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);
                    SigmobBidAdLoader.this.sendLoadRequest();
                    long elapsed = (System.currentTimeMillis() - startTime);
                    if (elapsed > 1686740060277L)
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        } else {
            // Outside bidding mode the bid request is skipped and loading goes straight to the
            // normal path.
            loadNormal();
        }
        long elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1686740060277L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void sendBidRequest() {
        long startTime = System.currentTimeMillis();
        // Nothing is sent unless a bid URL is set and the loader is in bidding mode.
        if (bidUrl != null && isBiddingMode()) {
            AdLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Scales the configured ecpm by 100, so 1.23 becomes 123.0, and BigDecimal.valueOf
            // turns that into the text "123.0".
            double ecpmStd = getEcpmByProperty() * 100.0;
            String ecpmStr = BigDecimal.valueOf(ecpmStd).toString();
            AdLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmStr);
            // The scaled value is encrypted with the Sigmob app key before it is placed in the
            // URL.
            String encryptEcpm = AesCipher.encrypt(((SigmobSource) getSource()).getSigmobAppKey(), ecpmStr);
            // The result is written back to the field, so later calls see the already-filled URL
            // and have no placeholder left to replace.
            bidUrl = bidUrl.replace(appKeyToken, encryptEcpm);
            AdLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + bidUrl);
            // The lambdas call through this captured reference.
            SigmobBidAdLoader finalLoader = this;
            NetRequest netRequest = NetRequest.builder(AdCoreConfig.getContext()).url(bidUrl)
                    .success((Response.Listener<String>) response -> {
                        finalLoader.onBidResponse(response);
                    })
                    .fail((Response.ErrorListener) error -> {
                        finalLoader.onBidError(error);
                    })
                    .build();
            // The request is asynchronous, so the method returns before either callback runs.
            netRequest.request();
        }
        long elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1686740060277L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Only writes a debug log when the bid report succeeds; loader state is unchanged and the
     * response text is not read.
     */
    private void onBidResponse(String response) {
        long startTime = System.currentTimeMillis();
        AdLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1686740060277L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Only writes a debug log when the bid report fails; nothing is retried.
     */
    private void onBidError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        AdLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1686740060277L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void sendLoadRequest() {
        long startTime = System.currentTimeMillis();
        // Reporting happens only when a load URL is set and the loader is in bidding mode.
        if (loadUrl != null && isBiddingMode()) {
            AdLogger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The code starts at 2 and becomes 2000 if the parent's stratify group is ready or the
            // loader has timed out. For example, a timed-out loader reports 2000 even without a
            // parent group.
            int code = 2;
            StratifyGroup stratifyGroup = this.getParentAdLoaderStratifyGroup();
            if (stratifyGroup != null && stratifyGroup.isReady()) {
                code = 2000;
            }
            if (isTimeOut) {
                code = 2000;
            }
            // 10001 remains when there is no parent loader or when its source type matches none of
            // the six constants.
            int level = 10001;
            if (parentLoader != null) {
                // level reported for the source type of parentLoader
                String sourceType = parentLoader.getSource().getSourceType();
                // The constants are checked in order and the first match sets the level. A null
                // source type from the parent throws here.
                if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    level = 1;
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    level = 6;
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    level = 2;
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    level = 3;
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    level = 5;
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    level = 4;
                }
            }

            AdLogger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + code + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + SigmobBidAdLoader.levelToken + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + level);
            // Unlike sendBidRequest, this reports the integer ecpm field as it is, without scaling
            // it by 100.
            int ecpm = SigmobBidAdLoader.this.ecpm;
            AdLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
            String encryptEcpm = AesCipher.encrypt(((SigmobSource) getSource()).getSigmobAppKey(), String.valueOf(ecpm));
            // All three placeholders are replaced in one chain and written back to loadUrl, so the
            // placeholders are gone after the first report.
            loadUrl = loadUrl.replace(appKeyToken, encryptEcpm).replace(codeToken, String.valueOf(code)).replace(SigmobBidAdLoader.levelToken, String.valueOf(level));
            AdLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loadUrl);
            SigmobBidAdLoader finalLoader = this;
            NetRequest netRequest = NetRequest.builder(AdCoreConfig.getContext()).url(loadUrl)
                    .success((Response.Listener<String>) response -> {
                        finalLoader.onLoadResponse(response);
                    })
                    .fail((Response.ErrorListener) error -> {
                        finalLoader.onLoadError(error);
                    })
                    .build();
            // Fires the report asynchronously, and its callbacks only log.
            netRequest.request();
        }
        long elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1686740060277L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Only writes a debug log when the load report succeeds.
     */
    private void onLoadResponse(String response) {
        long startTime = System.currentTimeMillis();
        AdLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1686740060277L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Only writes a debug log when the load report fails, with no retry.
     */
    private void onLoadError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        AdLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1686740060277L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        // ECPM calculation is claimed exactly when the loader is in bidding mode.
        boolean ret = isBiddingMode();
        long elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1686740060277L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }
}
