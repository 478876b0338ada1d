/*
 * Adapts the Baidu express interstitial ad to the shared BaseAdLoader flow. loadAfterInit creates
 * the ad, attaches a listener and starts the request, and that listener turns Baidu callbacks into
 * calls on the shared IAdListener or into failure handling. A load counts as successful when the
 * video download callback fires, at which point a bidding price is also recorded. doShow displays
 * the ad once it is ready, and biddingECPMLoss reports a lost auction back to Baidu. All of these
 * methods share the expressAd field, so loadAfterInit must run before showing, loss reporting or
 * fetchAdObject can act on an ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;

public class ExpressInterstitialWorker extends BaseAdLoader {

    /**
     * Stays null until loadAfterInit runs; doShow and biddingECPMLoss check for null before using
     * it.
     */
    private ExpressInterstitialAd expressAd;

    /**
     * Returns the base class answer unchanged, so ECPM support is decided in BaseAdLoader.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
          boolean r = super.isSupportCalculateECPM();
long duration = System.currentTimeMillis() - startTime;
if(duration>1686740060013L)
{
    System.out.println(duration+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return r;}


    /**
     * Passes every argument straight to BaseAdLoader; no ad is created until loadAfterInit.
     */
    public ExpressInterstitialWorker(Context ctx, AdSource adConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(ctx, adConfig, positionConfigItem, adListener,adWorkerParams, sceneAdId);
    }

    /**
     * Builds a new ExpressInterstitialAd on each call, replacing any earlier instance, using the
     * inherited application and positionId.
     */
    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
          expressAd = new ExpressInterstitialAd(application, positionId);
        // The Baidu app id comes from the global AdCoreConfig singleton rather than from this
        // position's config.
        expressAd.setAppSid(AdCoreConfig.getInstance().getBaiduAppSid());
        // The listener must be attached before load() below so that no callback from the request
        // is missed.
        expressAd.setLoadListener(new ExpressInterstitialListener() {
            @Override
            public void onADLoaded() {
                // Loading the ad data is only logged here; the shared listener is told of a load
                // later, in onVideoDownloadSuccess.
                long startTime = System.currentTimeMillis();
                  AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
long duration = System.currentTimeMillis() - startTime;
if(duration>1686740060013L)
{
    System.out.println(duration+ StringDecoder.decode(new byte[]{}, new byte[]{}));}}

            @Override
            public void onAdFailed(int code, String reason) {
                // Records the failure statistics before handing control to loadNext, so the stats
                // describe this source and not the next one.
                long startTime = System.currentTimeMillis();
                  AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadFailStat(code, reason);
                loadNext();
long duration = System.currentTimeMillis() - startTime;
if(duration>1686740060013L)
{
    System.out.println(duration+ StringDecoder.decode(new byte[]{}, new byte[]{}));}}


            @Override
            public void onNoAd(int code, String reason) {
                // Handled exactly like onAdFailed: the no-fill code and reason are recorded, then
                // loadNext is called.
                long startTime = System.currentTimeMillis();
                  AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadFailStat(code, reason);
                loadNext();
long duration = System.currentTimeMillis() - startTime;
if(duration>1686740060013L)
{
    System.out.println(duration+ StringDecoder.decode(new byte[]{}, new byte[]{}));}}


            @Override
            public void onAdCacheSuccess() {
                // Cache success is only logged; the load result is reported from the video
                // download callbacks instead.
                long startTime = System.currentTimeMillis();
                  AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
long duration = System.currentTimeMillis() - startTime;
if(duration>1686740060013L)
{
    System.out.println(duration+ StringDecoder.decode(new byte[]{}, new byte[]{}));}}


            @Override
            public void onAdCacheFailed() {
                long startTime = System.currentTimeMillis();
                  AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
long duration = System.currentTimeMillis() - startTime;
if(duration>1686740060013L)
{
    System.out.println(duration+ StringDecoder.decode(new byte[]{}, new byte[]{}));}}


            @Override
            public void onADExposed() {
                // The exposure callback is what reports the ad as shown, guarded because
                // adListener may be null.
                long startTime = System.currentTimeMillis();
                  AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
long duration = System.currentTimeMillis() - startTime;
if(duration>1686740060013L)
{
    System.out.println(duration+ StringDecoder.decode(new byte[]{}, new byte[]{}));}}


            @Override
            public void onADExposureFailed() {
                long startTime = System.currentTimeMillis();
                // A failed exposure is reported with the same -100 code that doShow uses when the
                // ad is not ready.
                notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
long duration = System.currentTimeMillis() - startTime;
if(duration>1686740060013L)
{
    System.out.println(duration+ StringDecoder.decode(new byte[]{}, new byte[]{}));}}


            @Override
            @Deprecated
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                  // In bidding mode the price is read from Baidu's ECPM level and stored before
                  // onAdLoaded fires, so the listener already sees this source's price when it is
                  // told the load finished.
                  if (isBidding()) {
                    double ecpm = parseEcpm(expressAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }

                // Unlike the failure paths, success is not announced when adListener is null,
                // though the price above is still stored.
                if (adListener != null) {
                    AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adListener.onAdLoaded();
                }
long duration = System.currentTimeMillis() - startTime;
if(duration>1686740060013L)
{
    System.out.println(duration+ StringDecoder.decode(new byte[]{}, new byte[]{}));}}

// 百度视频缓存成功

            @Override
            @Deprecated
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                  // A failed video download is only logged, so neither loadNext nor loadFailStat
                  // runs and the load is not reported as failed here.
                  AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
long duration = System.currentTimeMillis() - startTime;
if(duration>1686740060013L)
{
    System.out.println(duration+ StringDecoder.decode(new byte[]{}, new byte[]{}));}}
// 百度视频缓存失败

            @Override
            public void onAdClick() {
                long startTime = System.currentTimeMillis();
                  // Clicks are passed to the shared listener only when one is set.
                  AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
long duration = System.currentTimeMillis() - startTime;
if(duration>1686740060013L)
{
    System.out.println(duration+ StringDecoder.decode(new byte[]{}, new byte[]{}));}}


            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                  // Closing the landing page is only logged and sends nothing to adListener.
                  AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
long duration = System.currentTimeMillis() - startTime;
if(duration>1686740060013L)
{
    System.out.println(duration+ StringDecoder.decode(new byte[]{}, new byte[]{}));}}
        });
        // Request parameters come from the shared Baidu builder in the base class and are set just
        // before the request starts.
        expressAd.setRequestParameters(buildBaiduRequestParams().build());
        expressAd.load();
long duration = System.currentTimeMillis() - startTime;
if(duration>1686740060013L)
{
    System.out.println(duration+ StringDecoder.decode(new byte[]{}, new byte[]{}));}}


    @Override
    protected Object fetchAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();
          // Reads two private fields in turn through reflection, first from the ad and then from
          // the object that read returns; if a field is missing, the Throwable reaches the caller.
          Object providerObject = ReflectUtils.reflect(expressAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        Object hlsObject = ReflectUtils.reflect(providerObject).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
long duration = System.currentTimeMillis() - startTime;
if(duration>1686740060013L)
{
    System.out.println(duration+ StringDecoder.decode(new byte[]{}, new byte[]{}));}        return hlsObject;}


    @Override
    protected void biddingECPMLoss(AdLoader biddingWinner) {
        long startTime = System.currentTimeMillis();
          // The base class handles its own loss work first, then the loss is reported to Baidu if
          // an ad exists.
          super.biddingECPMLoss(biddingWinner);
        if (expressAd != null) {
            String result = getEcpmStatus();
            // The extras map is built from the winning loader and goes unchanged both to the debug
            // log and to Baidu.
            HashMap extras = buildReportMap(biddingWinner);
            AdLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + result + StringDecoder.decode(new byte[]{}, new byte[]{}) + extras.toString());
            expressAd.biddingFail(result, extras);
        }
long duration = System.currentTimeMillis() - startTime;
if(duration>1686740060013L)
{
    System.out.println(duration+ StringDecoder.decode(new byte[]{}, new byte[]{}));}}


    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
          // The isReady check keeps show from being called on an ad whose load has not finished or
          // has failed, and reports a show failure instead.
          if (expressAd != null && expressAd.isReady()) {
            expressAd.show(activity);
        } else {
            notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
long duration = System.currentTimeMillis() - startTime;
if(duration>1686740060013L)
{
    System.out.println(duration+ StringDecoder.decode(new byte[]{}, new byte[]{}));}}


    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
          // Marks this worker as an interaction-type source for the rest of the ad core.
          AdSourceType r = AdSourceType.INTERACTION;
long duration = System.currentTimeMillis() - startTime;
if(duration>1686740060013L)
{
    System.out.println(duration+ StringDecoder.decode(new byte[]{}, new byte[]{}));}        return r;}
}
