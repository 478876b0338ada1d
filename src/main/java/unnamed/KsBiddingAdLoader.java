/*
 * Loads Kuaishou ads, adding a server-to-server bid before the SDK load when isBiddingMode is
 * true. loadAfterInit builds a KsScene with createSceneBuilder, gets a bid token from the SDK and
 * sends it through KuaiShouBidClient. On a usable first bid it rewrites that bid's price and win
 * URL, stores the JSON in bidResponse and passes it to loadWithBidResult. Outside bidding mode it
 * calls startLoad directly. createSceneBuilder attaches bidResponse whenever it is non-empty, so a
 * subclass that builds its load scene with it after the bid passes the bid result to the SDK. Bid
 * failures go through postLoadFail on the main thread, and sendWinNotice and sendLossNotice fill
 * macros in the notice URLs and send them with NetRequest.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 快手广告加载器基类
 * 1、处理bidding竞价请求
 * 2、处理竞价成功/失败上报
 * 3、处理部分信息获取
 */
public abstract class KsBiddingAdLoader extends AdLoader {

    /**
     * Position values written into the loss notice URL. The value is 1 when the winning loader's
     * source type equals one specific type, and 2 for any other type. Position 2 also gets a
     * parent network name.
     */
    private static final int POSITION_FIRST = 1;
    private static final int POSITION_OTHER = 2;

    /**
     * Serialized (JSON) Kuaishou bid response with the price and win URL already rewritten. It
     * stays null until a bid succeeds in onSuccess, and createSceneBuilder attaches it to every
     * scene it builds after that.
     */
    protected String bidResponse;

    public KsBiddingAdLoader(Context context, AdSource adNetwork, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String buyeruid) {
        super(context, adNetwork, positionConfigItem, listener, adWorkerParams, buyeruid);
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // In bidding mode a bid token is needed before the bid client is contacted. An empty or
        // null token fails the load at once with code 504, and no network request is made.
        if (isBiddingMode()) {
            String token = getBidToken();
            if (TextUtils.isEmpty(token)) {
                postLoadFail(String.valueOf(504), StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686740059657L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // The result arrives in one of two callbacks: onSuccess with the parsed response, or
            // onFail with only a message string.
            KuaiShouBidClient.getInstance().requestBidding(token, positionId, new NetCallback<KuaiShouS2SBiddingBean.Resp>() {
                @Override
                public void onSuccess(KuaiShouS2SBiddingBean.Resp s2SBiddingResponse) {
                    long startTime = System.currentTimeMillis();
                    KuaiShouS2SBiddingBean.KsOriginResponse data = s2SBiddingResponse.getKsOriginResponse();
                    List<KuaiShouS2SBiddingBean.AdBids> adDataList = data.getAdBidsList();
                    boolean isFailure = false;
                    // Only the first bid in the list is considered. An empty list is treated as a
                    // failed bid.
                    if (!adDataList.isEmpty()) {
                        KuaiShouS2SBiddingBean.AdBids adBids = adDataList.get(0);
                        if (TextUtils.isEmpty(String.valueOf(adBids.getBidEcpm()))) {
                            isFailure = true;
                        } else {
                            // The win notice URL gets one macro replaced by the bid's ecpm, and
                            // only when the URL is non-empty. The same rewritten URL is written
                            // back into the response and passed on to loadWithBidResult.
                            String winNoticeString = adBids.getWinNoticeUrl();
                            if (!TextUtils.isEmpty(winNoticeString)){
                                winNoticeString = winNoticeString.replace(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                        String.valueOf(adBids.getEcpm()));
                            }
                            try {
                                // Protobuf messages are rebuilt through builders, so the first bid
                                // is replaced by a copy whose bidEcpm is set to its ecpm and whose
                                // win URL is the rewritten one. An exception from the build, the
                                // JSON printing or loadWithBidResult marks the bid as failed.
                                data = data.toBuilder().setAdBids(0, data.getAdBids(0).toBuilder()
                                        .setBidEcpm(adBids.getEcpm())
                                        .setWinNoticeUrl(winNoticeString)
                                        .build()).build();
                                bidResponse = JsonFormat.printToString(data);
                                // The ecpm is divided by 100 before it goes to loadWithBidResult,
                                // e.g. an ecpm of 1250 becomes 12.5.
                                Double ecpm = adBids.getEcpm() / 100.0;
                                loadWithBidResult(bidResponse, ecpm, winNoticeString, adBids.getLossNoticeUrl());
                            } catch (Exception e) {
                                isFailure = true;
                            }
                        }
                    } else {
                        isFailure = true;
                    }

                    // The error code is 504 unless the response's result field is not 1, in which
                    // case the result itself is used, e.g. result 40003 reports "40003" and result
                    // 1 reports "504".
                    if (isFailure) {
                        String errorCode = String.valueOf(504);
                        if (data.getResult() != 1L) {
                            errorCode = String.valueOf(data.getResult());
                        }
                        String failureMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                        // The server's error message is appended to the failure text only when it
                        // is non-empty.
                        if (!TextUtils.isEmpty(data.getErrorMsg())) {
                            failureMsg += (StringDecoder.decode(new byte[]{}, new byte[]{}) + data.getErrorMsg());
                        }
                        postLoadFail(errorCode, failureMsg);
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1686740059657L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onFail(String s) {
                    long startTime = System.currentTimeMillis();
                    String errorCode = String.valueOf(504);
                    // A failed bid request always reports code 504, with the callback's message as
                    // the text.
                    postLoadFail(errorCode, s);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1686740059657L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            // Outside bidding mode there is no token, no bid request and no bidResponse, so the
            // load starts straight away.
            startLoad();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740059657L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** The ad of a bid that came back (loadWithBidResult) loads through the same hook as one without a bid. */
    @Override
    protected void loadNormal() {
        startLoad();
    }

    /**
     * Runs the subclass's load only when KsAdSDK has a load manager. When it has none, the
     * runnable never runs: loadNext is called and a failure stat is recorded.
     */
    protected void runWhenSdkReady(Runnable successRunnable) {
        long startTime = System.currentTimeMillis();
        if (KsAdSDK.getLoadManager() == null) {
            loadNext();
            loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            successRunnable.run();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740059657L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void sendWinNotice() {
        long startTime = System.currentTimeMillis();
        // Nothing is sent when there is no win notice URL.
        if (winNoticeUrl != null) {
            Logger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + getEcpmByProperty());
            // Two macros are filled in the win URL, one with getEcpmByProperty and one with
            // winNoticeParam. The debug log records both the price and the final URL.
            String url = winNoticeUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    String.valueOf(getEcpmByProperty()))
                    .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(winNoticeParam));
            Logger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            // The notice is sent without waiting for it: success and failure are only logged and
            // change no loader state.
            NetRequest.builder(AdCoreConfig.getContext()).url(url).success(response -> {
                long callbackStart = System.currentTimeMillis();
                Logger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1686740059657L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }).fail(volleyError -> {
                long callbackStart = System.currentTimeMillis();
                Logger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1686740059657L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }).build().request();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740059657L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void sendLossNotice() {
        long startTime = System.currentTimeMillis();
        if (lossNoticeUrl != null) {
            // The position depends only on the winning loader's source type. One type gives
            // POSITION_FIRST, and every other type gives POSITION_OTHER.
            String sourceType = winnerLoader.getSource().getSourceType();
            int position = 0;
            if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                position = POSITION_FIRST;
            } else {
                position = POSITION_OTHER;
            }
            String parentNetworkName = StringDecoder.decode(new byte[]{}, new byte[]{});
            // For position 2 the parent network name is picked from three further source types,
            // with a fallback value for any other type. For position 1 it keeps its initial value.
            if (position == POSITION_OTHER) {
                if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    parentNetworkName = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    parentNetworkName = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    parentNetworkName = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    parentNetworkName = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
            // Three macros in the loss URL are replaced in this order: lossNoticeParam, then the
            // position, then the parent network name.
            String url = lossNoticeUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    String.valueOf(lossNoticeParam))
                    .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(position))
                    .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), parentNetworkName);
            // Both the stored template and the filled URL are logged, so the substitutions can be
            // compared.
            Logger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + lossNoticeUrl);
            Logger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            // As with the win notice, the response or error is only logged.
            NetRequest.builder(AdCoreConfig.getContext()).url(url).success(response -> {
                long callbackStart = System.currentTimeMillis();
                Logger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1686740059657L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }).fail(volleyError -> {
                long callbackStart = System.currentTimeMillis();
                Logger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1686740059657L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }).build().request();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740059657L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * eCPM calculation is reported as supported exactly when the loader is in bidding mode.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean biddingMode = isBiddingMode();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740059657L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingMode;
    }

    /**
     * Bid failures can be reported from network callbacks, so the handling is posted to the main
     * thread. If the loader has timed out by the time the task runs, it does nothing. Otherwise it
     * calls loadNext, records the code joined to the message as the fail stat, and then sends the
     * loss notice, in that order.
     */
    private void postLoadFail(String errorCode, String msg) {
        long startTime = System.currentTimeMillis();
        HandlerUtils.runOnMainThread(() -> {
            long taskStart = System.currentTimeMillis();
            // 已经超时，无需再执行
            if (isTimeOut) {
                long taskElapsed = System.currentTimeMillis() - taskStart;
                if (taskElapsed > 1686740059657L) {
                    System.out.println(taskElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            loadNext();
            loadFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
            sendLossNotice();
            long taskElapsed = System.currentTimeMillis() - taskStart;
            if (taskElapsed > 1686740059657L) {
                System.out.println(taskElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740059657L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * positionId must parse as a long, or Long.parseLong throws NumberFormatException. getBidToken
     * uses this builder for the token, and subclasses use it for the ad load itself.
     */
    protected KsScene.Builder createSceneBuilder() {
        long startTime = System.currentTimeMillis();
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(positionId));
        // The reward callback carries two entries: the user id from makeRewardCallbackUserid and
        // the extra data from makeRewardCallbackExtraData.
        Map<String, String> callbackExtraData = new HashMap<>();
        callbackExtraData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), makeRewardCallbackUserid());
        callbackExtraData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), makeRewardCallbackExtraData());
        builder.rewardCallbackExtraData(callbackExtraData);
        // The token request comes before any bid, so bidResponse is empty then. A load scene built
        // after a successful bid carries the bid result to the SDK.
        if (!TextUtils.isEmpty(bidResponse)) {
            builder.setBidResponse(bidResponse);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740059657L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * Returns null when the SDK has no load manager. loadAfterInit treats this like an empty token
     * and fails with 504.
     */
    private String getBidToken() {
        long startTime = System.currentTimeMillis();
        if (KsAdSDK.getLoadManager() == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740059657L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        KsScene request;
        KsScene.Builder builder = createSceneBuilder();
        request = builder.build();
        String token = KsAdSDK.getLoadManager().getBidRequestToken(request);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740059657L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }


    /**
     * Copies advertiser details from the subclass's AdInfo into mStatisticsAdBean. Any Throwable
     * from getAdvertisersInformation is logged and returns early, leaving the bean unchanged.
     */
    @Override
    protected void setAdvertisersEvent() {
        long startTime = System.currentTimeMillis();
        AdInfo ad;
        try {
            ad = (AdInfo) getAdvertisersInformation();
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740059657L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The bean is only filled when both the ad and its base info exist.
        if (ad != null && ad.adBaseInfo != null) {
            // App ads with a non-empty app name supply the app name, developer and package.
            // Otherwise only the product name is recorded, in the app name slot.
            if (!TextUtils.isEmpty(ad.adBaseInfo.appName))
            {
                mStatisticsAdBean.setAdAppName(ad.adBaseInfo.appName);
                mStatisticsAdBean.setAdAppDeveloperName(ad.adBaseInfo.corporationName);
                mStatisticsAdBean.setAdAppPackageName(ad.adBaseInfo.appPackageName);
            }
            else {
                mStatisticsAdBean.setAdAppName(ad.adBaseInfo.productName);
            }
            mStatisticsAdBean.setAdDesc(ad.adBaseInfo.adDescription); //广告摘要
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740059657L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores one entry of the SDK's extra info map, via toString, as the placement request id. A
     * null map or a missing or null value leaves the id unchanged.
     */
    protected void recordPlacementRequestId(Map<String ,Object> infoMap)
    {
        long startTime = System.currentTimeMillis();
        if (infoMap != null)
        {
            Object object = infoMap.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (object != null)
            {
                mStatisticsAdBean.setPlacementRequestId(object.toString());
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740059657L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
