/*
 * Wraps the SDK's full-screen video ad for the bidding loader base class. getBidToken builds a
 * bidding token from the slot, and loadAd requests the ad; on success it stores the ad and one
 * interaction listener, and doShow later attaches them and presents the ad on an activity. A load
 * failure hands over to loadNext and records a failure stat. Show, click, skip, completion and
 * close are forwarded to adListener and switch the video tips overlay on or off. The ad field is
 * shared by the load callback, doShow, destroy and getAdExtraInfo, so showing and reading extra
 * info depend on an earlier successful load.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.VideoTipsController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 穿山甲 全屏广告相关实现
 */
public class FullScreenVideoAdWorker extends CsjBiddingAdLoader {


    /**
     * Set only in onFullScreenVideoAdLoad and cleared in destroy. Null means nothing has loaded or
     * the worker was destroyed; doShow checks for this, but getAdExtraInfo does not.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built once per successful load and attached again in doShow, so every show reports through
     * the same forwarding callbacks.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenInteractionListener;

	/**
	 * Returns whatever getAdExtraInfo gives. It throws if no ad has been loaded or the reflective
	 * lookup fails, which is why it declares Throwable.
	 */
	@Override
	protected Object getAdvertisersInformation() throws Throwable{
        Object object;
        long __cs_var_info_start_time = System.currentTimeMillis();
		object = getAdExtraInfo();
		long __cs_var_info_end_time = System.currentTimeMillis()-__cs_var_info_start_time;
		if(__cs_var_info_end_time>1686740061134L){
			System.out.println(__cs_var_info_end_time+StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return object;
	}
    /**
     * Every argument is passed straight to the base class; no ad is requested until loadAd runs.
     */
    public FullScreenVideoAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sourceConfig){
        super(ctx,adSource,positionConfigItem,adListener, params, sourceConfig);
    }

    /**
     * Asks the SDK's ad manager for a bidding token, built from the same slot that buildAdSlot
     * gives loadAd; the remaining arguments are passed as given.
     */
    @Override
    protected String getBidToken() {
        long __cs_var_bt_start_time = System.currentTimeMillis();
        String tmp = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(),true, 8);
        long __cs_var_bt_end_time = System.currentTimeMillis()-__cs_var_bt_start_time;
        if(__cs_var_bt_end_time>1686740061134L){
            System.out.println(__cs_var_bt_end_time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }

    /**
     * The request is asynchronous, so this method returns right after handing the listener to the
     * SDK; the load outcome arrives later through the callbacks below.
     */
    @Override
    protected void loadAd() {
        long __cs_var_ad_start_time = System.currentTimeMillis();
        createAdNative2().loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                long __cs_var_ad_start_time = System.currentTimeMillis();
                AdLogger.logError(AD_LOG_TAG,toString()+StringDecoder.decode(new byte[]{}, new byte[]{})+sceneAdId+StringDecoder.decode(new byte[]{}, new byte[]{})+positionId+StringDecoder.decode(new byte[]{}, new byte[]{})+i+StringDecoder.decode(new byte[]{}, new byte[]{})+s);
                // Hands over to the next source before the failure is recorded. The error code and
                // message are joined into one string for the stat.
                loadNext();
                loadFailStat(i+StringDecoder.decode(new byte[]{}, new byte[]{})+s);
                long __cs_var_ad_end_time = System.currentTimeMillis()-__cs_var_ad_start_time;
                if(__cs_var_ad_end_time>1686740061133L){
                    System.out.println(__cs_var_ad_end_time+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long __cs_var_ad_start_time = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG,toString()+StringDecoder.decode(new byte[]{}, new byte[]{})+sceneAdId+StringDecoder.decode(new byte[]{}, new byte[]{})+positionId);
                // Stored first because setRequestIds, doShow, destroy and getAdExtraInfo all read
                // this field.
                fullScreenVideoAd = ad;
                // Request ids are taken from the ad's media extra info right after load, before
                // onAdLoaded tells the caller.
                setRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                // A download tracker bound to this worker is attached at load, and a fresh one is
                // attached again in doShow.
                fullScreenVideoAd.setDownloadListener(new AppDownloadTracker(FullScreenVideoAdWorker.this));
                fullScreenInteractionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long __cs_var_ad_start_time = System.currentTimeMillis();
                        AdLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})+sceneAdId+StringDecoder.decode(new byte[]{}, new byte[]{})+positionId);
                        // Every forwarding callback checks adListener for null, so a worker with
                        // no listener still shows and closes without error.
                        if(adListener != null )
                            adListener.onAdShowed();
                        //提示
                        VideoTipsController.getInstance(application).showTips(params!= null ? params.getVideoTips():"");

                        long __cs_var_ad_end_time = System.currentTimeMillis()-__cs_var_ad_start_time;
                        if(__cs_var_ad_end_time>1686740061133L){
                            System.out.println(__cs_var_ad_end_time+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long __cs_var_ad_start_time = System.currentTimeMillis();
                        AdLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null )
                            adListener.onAdClicked();

                        long __cs_var_ad_end_time = System.currentTimeMillis()-__cs_var_ad_start_time;
                        if(__cs_var_ad_end_time>1686740061133L){
                            System.out.println(__cs_var_ad_end_time+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long __cs_var_ad_start_time = System.currentTimeMillis();
                        AdLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // On close, onRewardFinish fires before onAdClosed whenever a listener
                        // exists, whether the video was completed or skipped.
                        if(adListener != null ) {
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        // Tips are hidden on close, completion and skip, so hideTips can run more
                        // than once per show, for example on completion and then on close.
                        VideoTipsController.getInstance(application).hideTips();

                        long __cs_var_ad_end_time = System.currentTimeMillis()-__cs_var_ad_start_time;
                        if(__cs_var_ad_end_time>1686740061133L){
                            System.out.println(__cs_var_ad_end_time+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long __cs_var_ad_start_time = System.currentTimeMillis();
                        AdLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null )
                            adListener.onVideoFinish();

                        // Hides the tips as soon as playback ends, without waiting for the close
                        // callback.
                        VideoTipsController.getInstance(application).hideTips();

                        long __cs_var_ad_end_time = System.currentTimeMillis()-__cs_var_ad_start_time;
                        if(__cs_var_ad_end_time>1686740061133L){
                            System.out.println(__cs_var_ad_end_time+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long __cs_var_ad_start_time = System.currentTimeMillis();
                        AdLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null )
                            adListener.onSkippedVideo();
                        // A skip hides the tips here as well; close will hide them again.
                        VideoTipsController.getInstance(application).hideTips();
                        long __cs_var_ad_end_time = System.currentTimeMillis()-__cs_var_ad_start_time;
                        if(__cs_var_ad_end_time>1686740061133L){
                            System.out.println(__cs_var_ad_end_time+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The listener is attached before onAdLoaded fires, so a caller that shows at once
                // already has its callbacks in place.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(fullScreenInteractionListener);
                // The caller is only told about the load after the ad, request ids, download
                // tracker and listener are all set.
                if(adListener != null ) {
                    adListener.onAdLoaded();
                }

                long __cs_var_ad_end_time = System.currentTimeMillis()-__cs_var_ad_start_time;
                if(__cs_var_ad_end_time>1686740061133L){
                    System.out.println(__cs_var_ad_end_time+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The caching callback without an ad argument only logs.
            @Override
            public void onFullScreenVideoCached() {
                long __cs_var_ad_start_time = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG,toString() +StringDecoder.decode(new byte[]{}, new byte[]{}));

                long __cs_var_ad_end_time = System.currentTimeMillis()-__cs_var_ad_start_time;
                if(__cs_var_ad_end_time>1686740061133L){
                    System.out.println(__cs_var_ad_end_time+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            // This overload ignores the cached ad; only the elapsed-time check runs.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                long __cs_var_ad_start_time = System.currentTimeMillis();


                long __cs_var_ad_end_time = System.currentTimeMillis()-__cs_var_ad_start_time;
                if(__cs_var_ad_end_time>1686740061133L){
                    System.out.println(__cs_var_ad_end_time+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        // Measures only the synchronous part of the request, not the wait for the callback.
        long __cs_var_ad_end_time = System.currentTimeMillis()-__cs_var_ad_start_time;
        if(__cs_var_ad_end_time>1686740061134L){
            System.out.println(__cs_var_ad_end_time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports false for this full-screen video worker; nothing here inspects the ad.
     */
    @Override
    protected boolean isVideo() {
        long __cs_var_iv_start_time = System.currentTimeMillis();

        long __cs_var_iv_end_time = System.currentTimeMillis()-__cs_var_iv_start_time;
        if(__cs_var_iv_end_time>1686740061134L){
            System.out.println(__cs_var_iv_end_time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Does nothing when no ad has loaded or activity is null, with no callback or error. Otherwise
     * it re-attaches a new download tracker and the stored listener, then shows with the
     * GAME_GIFT_BONUS scene and a null scene name.
     */
    @Override
    protected void doShow(Activity activity) {
        long __cs_var_do_start_time = System.currentTimeMillis();
        if(fullScreenVideoAd != null && activity != null) {
            fullScreenVideoAd.setDownloadListener(new AppDownloadTracker(this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(fullScreenInteractionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }

        long __cs_var_do_end_time = System.currentTimeMillis()-__cs_var_do_start_time;
        if(__cs_var_do_end_time>1686740061134L){
            System.out.println(__cs_var_do_end_time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long __cs_var_de_start_time = System.currentTimeMillis();
        // The base class is torn down first, then the ad reference is dropped; the listener field
        // is kept.
        super.destroy();
        // After this, doShow skips showing, and getAdExtraInfo fails on the null field.
        if(fullScreenVideoAd != null) {
            fullScreenVideoAd = null;
        }

        long __cs_var_de_end_time = System.currentTimeMillis()-__cs_var_de_start_time;
        if(__cs_var_de_end_time>1686740061134L){
            System.out.println(__cs_var_de_end_time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports INTERACTION as the source type for this full-screen worker.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long __cs_var_ast_start_time = System.currentTimeMillis();
        long __cs_var_ast_end_time = System.currentTimeMillis()-__cs_var_ast_start_time;
        if(__cs_var_ast_end_time>1686740061134L){
            System.out.println(__cs_var_ast_end_time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return AdSourceType.INTERACTION;
    }
    // Reads the loaded ad's internal JSON data through reflection
    protected JSONObject getAdExtraInfo() throws Throwable {
        long __cs_var_ad_start_time = System.currentTimeMillis();
        // The field and method names are produced by StringDecoder at run time rather than written
        // in the source.
        String fName = StringDecoder.decode(new byte[]{}, new byte[]{});
        // getDeclaredField searches only the ad's own runtime class, not its superclasses. It
        // throws NoSuchFieldException if the name is absent, and NullPointerException if no ad was
        // loaded.
        Field field = fullScreenVideoAd.getClass().getDeclaredField(fName);
        // setAccessible lets the private field be read; without it, get throws
        // IllegalAccessException.
        field.setAccessible(true);
        Object internalAd= field.get(fullScreenVideoAd);

        String method = StringDecoder.decode(new byte[]{}, new byte[]{});
        // With no parameter types given, getDeclaredMethod matches only a no-argument method
        // declared on the inner object's own class.
        Method infoMethod = internalAd.getClass().getDeclaredMethod(method);
        Object obj = infoMethod.invoke(internalAd);
        // The cast throws ClassCastException if the method returns anything but a JSONObject; a
        // null result passes through and is returned as null.
        JSONObject tmp = (JSONObject)obj;
        long __cs_var_ad_end_time = System.currentTimeMillis()-__cs_var_ad_start_time;
        if(__cs_var_ad_end_time>1686740061134L){
            System.out.println(__cs_var_ad_end_time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }


}
