/*
 * Runs one ad request against the bytedance openadsdk in either server-to-server bidding mode or
 * direct mode, and sends the follow-up HTTP notices for a win, a loss or a no-fill. In bidding
 * mode, loadAfterInit sends the subclass's bid token through BiddingNetClient and switches the
 * answer onto the main thread. applyBiddingResponse stores the returned markup in adMarkup and
 * hands price and notice URL lists to loadWithBidResult; any failure goes through
 * handleBidFailure. buildAdSlot later attaches that same adMarkup with withBid, and
 * prepareBidRequest writes the price into it first unless AdLoaderConfig says to skip this. The
 * notice URL lists move between these steps as JSON string arrays in winNoticeUrls and
 * lossNoticeUrls.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.protobuf.ProtocolStringList;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 穿山甲竞价广告加载：发起 S2S 竞价请求，并上报竞价胜出、失败及无填充通知
 */
public abstract class CsjBiddingAdLoader extends com.telmeno.core.adcore.ad.loader.AdLoader {
    /**
     * Bid markup taken from the S2S response in applyBiddingResponse; it stays null or empty in
     * direct mode, which is what keeps buildAdSlot from calling withBid.
     */
    protected String adMarkup;
    /**
     * When a subclass sets this to true, buildAdSlot calls supportRenderControl on the builder;
     * nothing in this class sets it.
     */
    protected boolean renderControlEnabled;

    /**
     * Only forwards all arguments to the AdLoader constructor; this class adds no setup of its
     * own.
     */
    protected CsjBiddingAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem mPositionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String positionConfig) {
        super(context, adSource, mPositionConfigItem, adListener, adWorkerParams, positionConfig);
    }

    /**
     * Turns bidPrice into the price written into the markup by dividing by 1000 and then by 100: a
     * bidPrice of 150000 gives 150000 / 1000 = 150.0, then 150.0 / 100 = 1.5, so "1.5" takes the
     * place of the placeholder text in adMarkup.
     */
    @Override
    protected void prepareBidRequest() {
        long startTimeMs = System.currentTimeMillis();
        // 竞价价格换算
        double tempPriceFinal = ((double) this.bidPrice / 1000f) / 100f;
        // The replacement runs only when AdLoaderConfig does not ask to skip it; in the other
        // branch the markup stays as received and only a log line is written.
        if (!AdLoaderConfig.getInstance().isSkipAdmPriceReplace()) {
            //需要替换
            adMarkup = adMarkup.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(tempPriceFinal));
            Logger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSceneAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + tempPriceFinal + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            Logger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSceneAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Called after the substitution, so whatever the base step does with the loader's state
        // sees adMarkup with the price already in it.
        super.prepareBidRequest();

        // This block and each like it below take the wall-clock milliseconds since the method
        // began and print them only when they pass the fixed threshold; they do not change the
        // result.
        long duration = System.currentTimeMillis() - startTimeMs;
        if (duration > 1686740061124L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the request slot for a single ad. It asks for screen size by default, lets
     * configureAdSlotBuilder and the flags add options, and for splash ads switches to the
     * container's size once that is known.
     */
    protected AdSlot buildAdSlot() {
        long startTimeMs = System.currentTimeMillis();
        // 屏幕宽度（px）
        int width = ScreenUtils.getAppScreenWidth();
        // 屏幕高度（px）
        int height = ScreenUtils.getAppScreenHeight();
        // Screen pixels are passed as the image size, and the same values converted to dp by
        // SizeUtils.px2dp as the express view size; the user id and media extra are the data the
        // ad platform hands back in its reward callback.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(this.positionId) //广告位ID
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量为1
                .setImageAcceptedSize(width, height)
                .setExpressViewAcceptedSize(
                        SizeUtils.px2dp(width),
                        SizeUtils.px2dp(height)
                )
                .setUserID(makeRewardCallbackUserid()) // 穿山甲回调时使用信息
                .setMediaExtra(makeRewardCallbackExtraData()) // 穿山甲回调时使用信息
                .setOrientation(1);
        // Hook called after the base setters and before the bid and splash steps, so an override
        // sees the defaults and its values can still be replaced by the splash sizing below.
        configureAdSlotBuilder(builder);
        if (this.renderControlEnabled) {
            //支持控制渲染
            builder.supportRenderControl();
        }

        // Only a non-empty adMarkup, that is a successful S2S bid, makes this a bid request; in
        // direct mode the slot is built without withBid.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }

        // Splash ads only: if there are no params or no banner container, the screen size set
        // above stays in place.
        if (getAdSourceType() == AdSourceType.SPLASH) {
            if (params != null) {
                ViewGroup bannerContainer = params.getBannerContainer();
                if (bannerContainer != null) {
                    //容器的宽、高
                    int bannerW = bannerContainer.getWidth();
                    int bannerH = bannerContainer.getHeight();
                    // A width or height of 0 means the container has not been laid out yet.
                    // Example: a 1080x0 container falls back to the screen size, while a 1080x1920
                    // container is used as it is for both sizes.
                    if (bannerW <= 0 || bannerH <= 0) {
                        //宽高等于0，表示未初始化
                        builder.setImageAcceptedSize(width, height);
                        builder.setExpressViewAcceptedSize(
                                SizeUtils.px2dp(width),
                                SizeUtils.px2dp(height)
                        );
                    } else {
                        //用已知的尺寸就行了
                        builder.setImageAcceptedSize(bannerW, bannerH);
                        builder.setExpressViewAcceptedSize(
                                SizeUtils.px2dp(bannerW),
                                SizeUtils.px2dp(bannerH)
                        );
                    }
                }
            }
        }

        // Builds the slot; it is returned as it is with nothing cached, so each call makes a new
        // AdSlot from the current field values.
        AdSlot adSlot = builder.build();

        long endTimeMs = System.currentTimeMillis();
        long duration = endTimeMs - startTimeMs;
        if (duration > 1686740061124L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


        return adSlot;
    }

    /**
     * Adds the prime rit and load sequence to the builder only when AdLoaderConfig turns this on;
     * otherwise it only logs the position id and leaves the builder unchanged.
     */
    protected void configureAdSlotBuilder(AdSlot.Builder adSlotBuilder) {
        long startTimeMs = System.currentTimeMillis();
        // The two values come from fields targetCSJPrimeId and randomCsjSeqId and go onto the same
        // builder in the order shown.
        if (AdLoaderConfig.getInstance().isPrimeRitEnabled()) {
            Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.targetCSJPrimeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.randomCsjSeqId);
            //分配的流量的专属广告位代码
            adSlotBuilder.setPrimeRit(this.targetCSJPrimeId)
                    //加载序号
                    .setAdloadSeq(this.randomCsjSeqId);
        } else {
            Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long duration = System.currentTimeMillis() - startTimeMs;
        if (duration > 1686740061124L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Makes a new TTAdNative from the SDK ad manager with this loader's context each time it is
     * called; it stores nothing.
     */
    protected TTAdNative createAdNative2() {
        long startTimeMs = System.currentTimeMillis();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(this.context);


        long endTimeMs = System.currentTimeMillis();
        long duration = endTimeMs - startTimeMs;
        if (duration > 1686740061124L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


        return adNative;
    }

    /**
     * Returns true every time; the timing lines around the return do not change this.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTimeMs = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTimeMs;
        if (duration > 1686740061124L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;

    }

    /**
     * Sends one GET-style request through NetRequest for each URL in winNoticeUrls, but only in
     * bidding mode and when the list string is not null. The list is the JSON array written by
     * applyBiddingResponse.
     */
    @Override
    protected void reportWinNotices() {
        long startTimeMs = System.currentTimeMillis();
        if (this.winNoticeUrls != null && isBiddingMode()) {
            // Parses the JSON text back into a list of strings; each URL is requested as stored,
            // with no placeholders replaced, unlike the loss notices.
            List<String> urlList = JSON.parseArray(this.winNoticeUrls, String.class);
            if (urlList != null) {
                for (String urlItem : urlList) {
                    NetRequest
                            .builder(AdCoreConfig.getContext())
                            .url(urlItem)
                            .success(this::onWinNoticeResult)
                            .fail(this::onWinNoticeError)
                            .build()
                            .request();
                }
            }
        }

        long duration = System.currentTimeMillis() - startTimeMs;
        if (duration > 1686740061124L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success callback for a win notice; it only writes a debug log, so a win notice gets no retry
     * and changes no state.
     */
    private void onWinNoticeResult(String response) {
        long startTimeMs = System.currentTimeMillis();
        Logger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));


        long endTimeMs = System.currentTimeMillis();
        long duration = endTimeMs - startTimeMs;
        if (duration > 1686740061124L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Failure callback for a win notice; the VolleyError is not looked at and only a fixed debug
     * line is logged.
     */
    private void onWinNoticeError(VolleyError error) {
        long startTimeMs = System.currentTimeMillis();
        Logger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));




        long endTimeMs = System.currentTimeMillis();
        long duration = endTimeMs - startTimeMs;
        if (duration > 1686740061124L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通知广告平台本次竞价失败
     */
    @Override
    protected void reportLossNotices() {
        // Runs only in bidding mode with a non-null lossNoticeUrls. It works out a name for the
        // winning source, then fills three placeholders in each loss URL before sending it.
        long startTimeMs = System.currentTimeMillis();
        if (this.lossNoticeUrls != null && isBiddingMode()) {
            //计算出赢得这次竞价的 name
            String topSource = "";
            // topSource starts empty and stays empty when there is no winningLoader or its source
            // type matches none of the six compared values; the empty string is then what goes
            // into the URL.
            if (this.winningLoader != null) {
                String sourceType = this.winningLoader.getSource().getSourceType();
                if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    topSource = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    topSource = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    topSource = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    topSource = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    topSource = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    topSource = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }


            // Same JSON list format as the win notices; each entry makes its own request, so two
            // URLs send two notices.
            List<String> urlList = JSON.parseArray(this.lossNoticeUrls, String.class);
            if (urlList != null) {
                for (String urlItem : urlList) {
                    // Replacements run in order on each URL: a fixed placeholder gets a fixed
                    // value, a second one gets winningPrice as text, and a third gets topSource. A
                    // placeholder that is missing from the URL is left as it is.
                    String finalUrl = urlItem
                            .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(this.winningPrice))
                            .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), topSource);
                    // Logs the price and source name that were just put into the URL, for each URL
                    // sent.
                    Logger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + String.valueOf(this.winningPrice) + StringDecoder.decode(new byte[]{}, new byte[]{}) + topSource);
                    NetRequest
                            .builder(AdCoreConfig.getContext())
                            .url(finalUrl)
                            .success(this::onLossNoticeResult)
                            .fail(this::onLossNoticeError)
                            .build()
                            .request();
                }
            }
        }

        long duration = System.currentTimeMillis() - startTimeMs;
        if (duration > 1686740061124L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success callback for a loss notice; only logs under the AD_LOG_TAG-based tag, with no retry
     * and no state change.
     */
    private void onLossNoticeResult(String response) {
        long startTimeMs = System.currentTimeMillis();
        Logger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        long endTimeMs = System.currentTimeMillis();
        long duration = endTimeMs - startTimeMs;
        if (duration > 1686740061124L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Failure callback for a loss notice; the error is ignored apart from a fixed debug line.
     */
    private void onLossNoticeError(VolleyError error) {
        long startTimeMs = System.currentTimeMillis();
        Logger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        long endTimeMs = System.currentTimeMillis();
        long duration = endTimeMs - startTimeMs;
        if (duration > 1686740061124L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 没有填充时通知服务
     */
    @Override
    protected void biddingS2sHadLoadGetNoAD() {
        // Sends a no-fill notice to each loss URL after the base handling. Unlike
        // reportLossNotices it does not check isBiddingMode or null first, and it replaces one
        // placeholder only.
        long startTimeMs = System.currentTimeMillis();
        // The base no-fill handling runs before any notice is sent.
        super.biddingS2sHadLoadGetNoAD();

        // Reuses the loss URL list set with the bid result, so no-fill notices go to the same
        // endpoints as loss notices.
        List<String> urlList = JSON.parseArray(this.lossNoticeUrls, String.class);
        if (urlList != null) {
            for (String urlItem : urlList) {
                // Only this one placeholder is filled; any price or source placeholders in the URL
                // are left unchanged.
                String finalUrl = urlItem.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + finalUrl);
                NetRequest
                        .builder(AdCoreConfig.getContext())
                        .url(finalUrl)
                        .success(this::onNoAdNotifyResult)
                        .fail(this::onNoAdNotifyError)
                        .build()
                        .request();
            }
        }

        long duration = System.currentTimeMillis() - startTimeMs;
        if (duration > 1686740061124L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success callback for a no-fill notice; logs only.
     */
    private void onNoAdNotifyResult(String response) {
        long startTimeMs = System.currentTimeMillis();
        Logger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));


        long endTimeMs = System.currentTimeMillis();
        long duration = endTimeMs - startTimeMs;
        if (duration > 1686740061124L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Failure callback for a no-fill notice; logs a fixed line and drops the error.
     */
    private void onNoAdNotifyError(VolleyError error) {
        long startTimeMs = System.currentTimeMillis();
        Logger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));



        long endTimeMs = System.currentTimeMillis();
        long duration = endTimeMs - startTimeMs;
        if (duration > 1686740061124L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Entry point after SDK init. In direct mode it calls doLoad at once. In bidding mode it first
     * needs a bid token and an S2S answer, and each result goes back to the main thread before
     * loading goes on or fails over.
     */
    @Override
    protected void loadAfterInit() {
        long startTimeMs = System.currentTimeMillis();

        if (isBiddingMode()) {
            // An empty or null token from the subclass ends bidding at once with status "504",
            // using the same failure path as a network error, so loadNext still runs.
            if (TextUtils.isEmpty(getBidToken())) {
                //没有 token
                postBidFailure(String.valueOf(504), StringDecoder.decode(new byte[]{}, new byte[]{}));

                long duration = System.currentTimeMillis() - startTimeMs;
                if (duration > 1686740061124L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // The request is asynchronous; loadAfterInit returns right after sending it, and all
            // further work happens in the callback methods below.
            BiddingNetClient.getInstance().
                    requestBidding(getBidToken(), sceneAdId, positionId, new com.telmeno.core.base.net.ResponseCallback() {
                                @Override
                                public void onBiddingSuccess(Object resp) {
                                    long startTimeMs = System.currentTimeMillis();

                                    // The response object is cast to CSJS2SBiddingBean.Resp; any
                                    // other type would throw a ClassCastException here, before
                                    // anything is posted to the main thread.
                                    postBiddingResponse((CSJS2SBiddingBean.Resp) resp);

                                    long endTimeMs = System.currentTimeMillis();
                                    long duration = endTimeMs - startTimeMs;
                                    if (duration > 1686740061124L) {
                                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }

                                public void postBiddingResponse(CSJS2SBiddingBean.Resp resp) {
                                    long startTimeMs = System.currentTimeMillis();

                                    // The response is applied on the main thread, so isTimeOut is
                                    // read and loadWithBidResult is called there, the same thread
                                    // handleBidFailure runs on.
                                    HandlerUtils.runOnMainThread(() -> {
                                        applyBiddingResponse(resp);
                                    });

                                    long duration = System.currentTimeMillis() - startTimeMs;
                                    if (duration > 1686740061124L) {
                                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }

                                private void applyBiddingResponse(CSJS2SBiddingBean.Resp resp) {
                                    long startTimeMs = System.currentTimeMillis();
                                    // A response that comes back after the loader timed out is
                                    // dropped with no load, no failure stat and no loss notice.
                                    if (isTimeOut) {
                                        //已经超时
                                        long duration = System.currentTimeMillis() - startTimeMs;
                                        if (duration > 1686740061124L) {
                                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                        return;
                                    }

                                    // adMarkup is assigned before the check, so on a failed bid it
                                    // still holds whatever the response carried.
                                    adMarkup = resp.getAdm();
                                    if (!TextUtils.isEmpty(adMarkup)) {
                                        //竞价成功
                                        try {
                                            // The price goes through String.valueOf and
                                            // Double.parseDouble; if that or the URL-list handling
                                            // throws, the catch below drops it and the code goes
                                            // on to the failure path.
                                            Double tempPrice = Double.parseDouble(String.valueOf(resp.getPrice()));
                                            ProtocolStringList winNoticeUrlList = resp.getWinNoticeUrlList();
                                            ProtocolStringList lossNoticeUrlList = resp.getLossNoticeUrlList();
                                            // Both URL lists are turned into JSON array text here;
                                            // reportWinNotices, reportLossNotices and
                                            // biddingS2sHadLoadGetNoAD parse that text back later.
                                            CsjBiddingAdLoader.this.loadWithBidResult(adMarkup, tempPrice, JSON.toJSONString(winNoticeUrlList), JSON.toJSONString(lossNoticeUrlList));

                                            long endTimeMs = System.currentTimeMillis();
                                            long duration = endTimeMs - startTimeMs;
                                            if (duration > 1686740061124L) {
                                                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                            }
                                            return;
                                        } catch (Exception e) {
                                            // 解析出错时按竞价失败处理
                                        }
                                    }

                                    // Reached when the markup is empty or building the bid result
                                    // threw; the response's status code and desc become the
                                    // failure reason.
                                    String statusCodeStr = String.valueOf(resp.getStatusCode());
                                    String desc = resp.getDesc();
                                    // An empty desc is replaced by a fixed default message so that
                                    // the stat always has text after the code.
                                    postBidFailure(statusCodeStr, TextUtils.isEmpty(desc) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : desc);

                                    long duration = System.currentTimeMillis() - startTimeMs;
                                    if (duration > 1686740061124L) {
                                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }

                                @Override
                                public void onBiddingError(String msg) {
                                    long startTimeMs = System.currentTimeMillis();
                                    // A transport error also uses status "504", with the client's
                                    // message as the description.
                                    postBidFailure(String.valueOf(504), msg);

                                    long duration = System.currentTimeMillis() - startTimeMs;
                                    if (duration > 1686740061124L) {
                                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }
                            }

                    );

        } else {
            // Direct mode never touches adMarkup, so buildAdSlot leaves out withBid.
            doLoad();
        }

        long duration = System.currentTimeMillis() - startTimeMs;
        if (duration > 1686740061124L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posts the failure to the main thread and returns at once; the real work, including the
     * timeout check, happens in handleBidFailure.
     */
    private void postBidFailure(String statusCodeStr, String tempDescVar) {
        long startTimeMs = System.currentTimeMillis();

        // Captures both strings for the posted task, so the status code and description reach
        // handleBidFailure unchanged.
        HandlerUtils.runOnMainThread(() -> {
            handleBidFailure(statusCodeStr, tempDescVar);
        });

        long duration = System.currentTimeMillis() - startTimeMs;
        if (duration > 1686740061124L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Handles a failed bid on the main thread: once the loader has timed out it does nothing,
     * otherwise it moves to the next loader, records the failure and sends loss notices.
     */
    private void handleBidFailure(String statusCodeStr, String tempDescVar) {
        long startTimeMs = System.currentTimeMillis();

        // Same timeout guard as applyBiddingResponse, so a late failure cannot call loadNext after
        // the loader's turn has already ended.
        if (isTimeOut) {
            long duration = System.currentTimeMillis() - startTimeMs;
            if (duration > 1686740061124L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        //竞价失败
        loadNext();
        // The stat text is the status code, a fixed separator, then the description, for example
        // "504" and the network message.
        loadFailStat(statusCodeStr + StringDecoder.decode(new byte[]{}, new byte[]{}) + tempDescVar);

        // reportLossNotices still checks bidding mode and lossNoticeUrls itself, so when no list
        // was set, for example when the token was missing, no notice is sent.
        reportLossNotices();
        long duration = System.currentTimeMillis() - startTimeMs;
        if (duration > 1686740061124L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies two request ids from the given map into mStatisticsAdBean; a null map or missing keys
     * change nothing apart from the log lines.
     */
    protected void setRequestIds(Map<String, Object> data) {
        long startTimeMs = System.currentTimeMillis();

        if (data != null) {
            Object placementRequestIdObj = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object csjRequestIdObj = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));

            Logger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + placementRequestIdObj);
            Logger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + csjRequestIdObj);

            // Only String values are stored; a value of any other type, or null, is logged but
            // ignored, so the bean keeps its earlier id.
            if (placementRequestIdObj instanceof String){
                mStatisticsAdBean.setPlacementRequestId((String) placementRequestIdObj);
            }
            if (csjRequestIdObj instanceof String){
                mStatisticsAdBean.setCsjRequestId((String) csjRequestIdObj);
            }
        }

        long duration = System.currentTimeMillis() - startTimeMs;
        if (duration > 1686740061124L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fills the advertiser fields of mStatisticsAdBean from getAdvertisersInformation. The outer
     * object carries a JSON string under one key, which is parsed, given two more fields from the
     * outer object, and then read into five bean setters.
     */
    @Override
    protected void setAdvertisersEvent() {
        long startTimeMs = System.currentTimeMillis();

        JSONObject tempJsonObject = null;
        try {

            // The cast is inside the try: a non-JSONObject result throws ClassCastException and
            // ends in the catch, and a null result just skips the block.
            JSONObject advertisers = (JSONObject) getAdvertisersInformation();
            //获取广告的基本信息
            if (advertisers != null && advertisers.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Falls back to a fixed default text when the key has no string value; the
                // JSONObject constructor on the next line throws for text that is not a JSON
                // object, which also ends in the catch.
                String tempData = advertisers.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                tempJsonObject = new JSONObject(tempData);
                // The two values are copied from the outer object into the parsed object, so the
                // five reads in the finally block can all be taken from one object.
                tempJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisers.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                tempJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisers.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        } catch (Throwable e) {
            // Any Throwable, whether a cast, parse or put error, is logged here and not thrown
            // again, so a bad advertiser payload never stops the caller.
            Logger.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // In this class getReflectedAdObject returns null, so the class name is recorded only
            // when a subclass overrides it.
            if (getReflectedAdObject() != null) {
                //上报反射对象的类名
                this.mStatisticsAdBean.setAdReflectionAbnormalClassName(getReflectedAdObject().getClass().getName());
            }
        } finally {
            // Runs after both success and failure; if the parse worked but a later put threw, the
            // fields that are present are still copied, and keys that are missing become null.
            if (tempJsonObject != null) {
                this.mStatisticsAdBean.setAdAppName(tempJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                this.mStatisticsAdBean.setAdAppDeveloperName(tempJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                this.mStatisticsAdBean.setAdAppPackageName(tempJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                this.mStatisticsAdBean.setAdDesc(tempJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                this.mStatisticsAdBean.setAdTitle(tempJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        }






        long endTimeMs = System.currentTimeMillis();
        long duration = endTimeMs - startTimeMs;
        if (duration > 1686740061124L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null here; subclasses can override it to supply the SDK ad object, whose class name
     * setAdvertisersEvent records on failure.
     */
    protected Object getReflectedAdObject() {
        long startTimeMs = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTimeMs;
        if (duration > 1686740061124L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Subclasses supply the token sent in the S2S bid request; loadAfterInit calls it twice, once
     * for the empty check and once for the request, so it should give the same value both times.
     */
    protected abstract String getBidToken();
}
