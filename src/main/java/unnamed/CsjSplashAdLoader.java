/*
 * Loads, shows and tracks a splash ad through the ByteDance ad SDK (com.bytedance.sdk.openadsdk)
 * for the surrounding bidding loader. When the position config item enables the icon flag, it also
 * supports shrinking the ad into a small floating window. loadAd builds a slot with buildAdSlot10
 * and asks the SDK to load it. When rendering succeeds, it stores the ad in splashAd, reports it
 * loaded and wires show, click and close callbacks to adListener; when loading or rendering fails,
 * it moves on through loadNext. doShow only works after a successful render; in icon mode it
 * registers a ClickEyeHandler and hands the ad and its views to the shared SplashClickEyeManager
 * singleton, which the close callbacks later clear.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class CsjSplashAdLoader extends CsjBiddingAdLoader {

    /**
     * Copied from the config item at construction and never changed. It selects the custom slot in
     * buildAdSlot10, the floating-window setup in doShow, the toast in showAdStatusToast and the
     * singleton cleanup on close.
     */
    private final boolean useIcon;
    /**
     * Null until onSplashRenderSuccess runs. doShow does nothing while it is null, but
     * getMediaExtraJson dereferences it without a check.
     */
    private CSJSplashAd splashAd;
    private CsjSplashAdLoader.ClickEyeHandler clickEyeHandler;
    /**
     * Set only by setupClickEye, so showAdStatusToast does nothing in icon mode until doShow has
     * reached that step.
     */
    private com.telmeno.core.adcore.ad.utils.SplashClickEyeManager adUtils;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long timeInterval=System.currentTimeMillis();
        JSONObject mediaExtra = getMediaExtraJson();
        long timeCost=System.currentTimeMillis()-timeInterval;
        if(timeCost >1686740061138L)
            System.out.println(timeCost+StringDecoder.decode(new byte[]{}, new byte[]{}));

        return mediaExtra;
    }

    public CsjSplashAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item, IAdListener listener, AdWorkerParams params, String extra) {
        super(context, source, item, listener, params, extra);

        // Dereferences item after the superclass constructor has run, so a null config item fails
        // construction at this point.
        useIcon = item.isUseIcon();
    }

    @Override
    protected String getBidToken() {
        long timeInterval=System.currentTimeMillis();
        // Builds the token from the same slot builder that loadAd uses, so the token and the later
        // load share the same icon and size settings.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot10(), true, 3);
        long timeCost=System.currentTimeMillis()-timeInterval;
        if(timeCost >1686740061138L)
            System.out.println(timeCost+StringDecoder.decode(new byte[]{}, new byte[]{}));

        return biddingToken;
    }

    @Override
    protected void loadAd() {
        long timeInterval=System.currentTimeMillis();

        // The slot is built when the load starts, so in icon mode it uses the container size as
        // laid out at that moment.
        AdSlot adSlot = buildAdSlot10();

        // The last argument to loadSplashAd is the load timeout in milliseconds, here 5000.
        createAdNative2().loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess() {
                long timeInterval=System.currentTimeMillis();

                long timeCost=System.currentTimeMillis()-timeInterval;
                if(timeCost >1686740061138L)
                    System.out.println(timeCost+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                long timeInterval=System.currentTimeMillis();
                // Moves on to the next source first, then records a failure stat: the error code
                // and message joined by a decoded string.
                loadNext();
                loadFailStat(csjAdError.getCode()+StringDecoder.decode(new byte[]{}, new byte[]{}) + csjAdError.getMsg());
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long timeCost=System.currentTimeMillis()-timeInterval;
                if(timeCost >1686740061138L)
                    System.out.println(timeCost+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                long timeInterval=System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The ad is stored before onAdLoaded fires, so a listener that shows the ad right
                // away finds splashAd already set for doShow.
                splashAd = ad;
                // Request ids are taken from the SDK's media extra info for this rendered ad.
                setRequestIds(ad.getMediaExtraInfo());
                if (null != adListener) {
                    adListener.onAdLoaded();
                }

                // Only ads whose interaction type is 4 get an AppDownloadTracker bound to this
                // loader.
                if (ad.getInteractionType() == 4) {
                    ad.setDownloadListener(new AppDownloadTracker(CsjSplashAdLoader.this));
                }

                // Show, click and close events are forwarded to adListener, each guarded by a null
                // check, so a loader without a listener still logs but reports nothing.
                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                        long timeInterval=System.currentTimeMillis();
                        Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (null != adListener) {
                            adListener.onAdShowed();
                        }
                        long timeCost=System.currentTimeMillis()-timeInterval;
                        if(timeCost >1686740061137L)
                            System.out.println(timeCost+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                        long timeInterval=System.currentTimeMillis();
                        Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (null != adListener) {
                            adListener.onAdClicked();
                        }
                        long timeCost=System.currentTimeMillis()-timeInterval;
                        if(timeCost >1686740061137L)
                            System.out.println(timeCost+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                        long timeInterval=System.currentTimeMillis();
                        Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + closeType);
                        // The status log and debug toast run before the listener is told, using
                        // adUtils as set by the last doShow.
                        showAdStatusToast();

                        if (closeType == 1) {
                            Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (null != adListener) {
                                adListener.onAdClosed();
                            }
                        } else if (closeType == 2 || closeType == 4) {
                            Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (null != adListener) {
                                adListener.onVideoFinish();
                            }
                        } else if (closeType == 3) {
                            Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (null != adListener) {
                                adListener.onAdClosed();
                            }
                        } else {
                            if (null != adListener) {
                                adListener.onAdClosed();
                            }
                        }

                        // In icon mode the singleton is cleared here only when no floating window
                        // was offered. If one was offered, the handler's close or shrink-end path
                        // clears it instead, so the info is not dropped while the window still
                        // needs it.
                        boolean showing = com.telmeno.core.adcore.ad.utils.SplashClickEyeManager.getInstance().isClickEyeOffered();
                        if (useIcon && !showing) {
                            com.telmeno.core.adcore.ad.utils.SplashClickEyeManager.getInstance().clearSplashInfo();
                        }
                        long timeCost=System.currentTimeMillis()-timeInterval;
                        if(timeCost >1686740061137L)
                            System.out.println(timeCost+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
                long timeCost=System.currentTimeMillis()-timeInterval;
                if(timeCost >1686740061138L)
                    System.out.println(timeCost+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError csjAdError) {
                long timeInterval=System.currentTimeMillis();
                loadNext();
                loadFailStat(csjAdError.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + csjAdError.getMsg());
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long timeCost=System.currentTimeMillis()-timeInterval;
                if(timeCost >1686740061138L)
                    System.out.println(timeCost+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, 5000);
        long timeCost=System.currentTimeMillis()-timeInterval;
        if(timeCost >1686740061138L)
            System.out.println(timeCost+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * In icon mode the slot starts at 1080x1920. If a container exists, its laid-out size replaces
     * that, or the app screen size is used when either side is 0. For example, a 720x0 container
     * yields the screen size, and with no container 1080x1920 stays. Bid markup is added when
     * present, and the shared builder settings are applied last. Without icon mode the base
     * class's buildAdSlot is used.
     */
    private AdSlot buildAdSlot10() {
        long timeInterval=System.currentTimeMillis();
        AdSlot mAdslot;
        if (useIcon) {
            AdSlot.Builder builder = new AdSlot.Builder()
                    .setCodeId(positionId)
                    .setImageAcceptedSize(1080, 1920);

            // 根据广告容器的尺寸设置宽高
            ViewGroup adContainerLayout = params.getBannerContainer();
            if (null != adContainerLayout) {
                int width = adContainerLayout.getWidth();
                int height = adContainerLayout.getHeight();

                if (width > 0 && height > 0) {
                    builder.setImageAcceptedSize(width, height);
                } else {
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }
            if (!TextUtils.isEmpty(adMarkup)) {
                builder.withBid(adMarkup);
            }

            configureAdSlotBuilder(builder);

            mAdslot = builder.build();
        } else {
            mAdslot = buildAdSlot();
        }
        long timeCost=System.currentTimeMillis()-timeInterval;
        if(timeCost >1686740061138L)
            System.out.println(timeCost+StringDecoder.decode(new byte[]{}, new byte[]{}));

        return mAdslot;
    }

    /**
     * Without icon mode this only logs. In icon mode it logs a warning with the floating-window
     * flag appended, and in debug builds it also shows a short toast when no window was offered.
     */
    private void showAdStatusToast() {
        long timeInterval=System.currentTimeMillis();
        if (!useIcon) {
            Logger.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long timeCost=System.currentTimeMillis()-timeInterval;
            if(timeCost >1686740061138L)
                System.out.println(timeCost+StringDecoder.decode(new byte[]{}, new byte[]{}));

            return;
        }

        if (adUtils != null) {
            boolean showing = adUtils.isClickEyeOffered();
            String tip = StringDecoder.decode(new byte[]{}, new byte[]{}) + showing;
            Logger.logWarn(null, tip);

            boolean debugVersion = com.telmeno.core.adcore.core.AdCoreConfig.isDebug();
            if (debugVersion && !showing) {
                Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
            }
        }
        long timeCost=System.currentTimeMillis()-timeInterval;
        if(timeCost >1686740061138L)
            System.out.println(timeCost+StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    @Override
    protected AdSourceType getAdSourceType() {
        long timeInterval=System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.SPLASH;
        long timeCost=System.currentTimeMillis()-timeInterval;
        if(timeCost >1686740061138L)
            System.out.println(timeCost+StringDecoder.decode(new byte[]{}, new byte[]{}));

        return adSourceType;
    }

    @Override
    protected void doShow(Activity activity) {
        long timeInterval=System.currentTimeMillis();

        if (null != splashAd && null != params && null != params.getBannerContainer()) {
            splashAd.showSplashView(params.getBannerContainer());

            if (useIcon) {
                Logger.logWarn(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                setupClickEye(activity, splashAd, splashAd.getSplashView());
            } else {
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long timeCost=System.currentTimeMillis()-timeInterval;
        if(timeCost >1686740061138L)
            System.out.println(timeCost+StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    /**
     * Returns without registering anything when the ad or its view is null. Otherwise it registers
     * a new handler with the ad and records the ad, its splash view and the activity's decor view
     * in the singleton, where the shrink and clear steps read them later. The activity must be
     * non-null because its window is read here.
     */
    private void setupClickEye(Activity activity, CSJSplashAd ad, View splashView) {
        long timeInterval=System.currentTimeMillis();
        if (ad != null && splashView != null) {
            clickEyeHandler = new CsjSplashAdLoader.ClickEyeHandler(activity, ad, params.getBannerContainer(), splashView, params.isShouldShowTTSplashAnim());
            ad.setSplashClickEyeListener(clickEyeHandler);

            adUtils = com.telmeno.core.adcore.ad.utils.SplashClickEyeManager.getInstance();
            adUtils.setSplashInfo(ad, splashView, activity.getWindow().getDecorView());
        }else{
            long timeCost=System.currentTimeMillis()-timeInterval;
            if(timeCost >1686740061138L)
                System.out.println(timeCost+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        long timeCost=System.currentTimeMillis()-timeInterval;
        if(timeCost >1686740061138L)
            System.out.println(timeCost+StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    /**
     * Reads a field declared on the superclass of the ad's runtime class, then invokes a
     * no-argument method declared on the class of that field's value and casts the result to
     * JSONObject. A missing name throws NoSuchFieldException or NoSuchMethodException, and a
     * result of another type throws ClassCastException. getDeclaredMethod finds only methods
     * declared directly on that class, not inherited ones.
     */
    protected JSONObject getMediaExtraJson() throws Throwable {
        long timeInterval=System.currentTimeMillis();
        // 通过反射读取父类中声明的字段
        Field f = splashAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Needed to read the field when it is not accessible from this package.
        f.setAccessible(true);
        Object object = f.get(splashAd);
        // 再对取到的对象反射调用方法，得到 JSONObject
        Method m = object.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object invoke = m.invoke(object);
        long timeCost=System.currentTimeMillis()-timeInterval;
        if(timeCost >1686740061138L)
            System.out.println(timeCost+StringDecoder.decode(new byte[]{}, new byte[]{}));

        return (JSONObject) invoke;

    }

    @Override
    protected Object getReflectedAdObject() {
        long timeInterval=System.currentTimeMillis();
        // Returns the stored ad, which is null before any render succeeds.
        CSJSplashAd splashAd2 = splashAd;
        long timeCost=System.currentTimeMillis()-timeInterval;
        if(timeCost >1686740061138L)
            System.out.println(timeCost+StringDecoder.decode(new byte[]{}, new byte[]{}));

        return splashAd2;
    }

    /**
     * Receives the SDK's floating-window callbacks for one shown ad. The activity is held through
     * a SoftReference, so each use checks that it is still reachable. The container and splash
     * view are kept for the shrink animation.
     */
    public static class ClickEyeHandler implements CSJSplashAd.SplashClickEyeListener {

        private static final String TAG =StringDecoder.decode(new byte[]{}, new byte[]{});
        private ViewGroup container;
        private SoftReference<Activity> activityRef;
        private CSJSplashAd splashAd;
        private boolean showAnim = false;
        private View view;

        public ClickEyeHandler(Activity activity, CSJSplashAd ad, ViewGroup container, View splashView, boolean showAnim) {
            activityRef = new SoftReference<>(activity);
            splashAd = ad;
            this.container = container;
            view = splashView;
            this.showAnim = showAnim;
        }

        /**
         * Finishes the activity if it is still reachable and otherwise does nothing.
         */
        private void finishActivity() {
            long timeInterval=System.currentTimeMillis();
            if (activityRef.get() == null) {
                long timeCost=System.currentTimeMillis()-timeInterval;
                if(timeCost >1686740061138L)
                    System.out.println(timeCost+StringDecoder.decode(new byte[]{}, new byte[]{}));

                return;
            }
            activityRef.get().finish();
            long timeCost=System.currentTimeMillis()-timeInterval;
            if(timeCost >1686740061138L)
                System.out.println(timeCost+StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd ad) {
            long timeInterval=System.currentTimeMillis();
            Logger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            com.telmeno.core.adcore.ad.utils.SplashClickEyeManager.getInstance().setClickEyeOffered(true);
            showClickEye(ad);
            long timeCost=System.currentTimeMillis()-timeInterval;
            if(timeCost >1686740061138L)
                System.out.println(timeCost+StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

        @Override
        public void onSplashClickEyeClick() {
            long timeInterval=System.currentTimeMillis();
            Logger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long timeCost=System.currentTimeMillis()-timeInterval;
            if(timeCost >1686740061138L)
                System.out.println(timeCost+StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

        @Override
        public void onSplashClickEyeClose() {
            long timeInterval=System.currentTimeMillis();
            Logger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            com.telmeno.core.adcore.ad.utils.SplashClickEyeManager utils = com.telmeno.core.adcore.ad.utils.SplashClickEyeManager.getInstance();
            utils.isClickEyeOffered();
            utils.clearSplashInfo();
            long timeCost=System.currentTimeMillis()-timeInterval;
            if(timeCost >1686740061138L)
                System.out.println(timeCost+StringDecoder.decode(new byte[]{}, new byte[]{}));

        }


        /**
         * Returns early if the activity is gone, no ad or container was stored, or animation is
         * off. Otherwise the singleton shrinks the splash view into the container. When the shrink
         * ends, the SDK's floating view is shown for the callback's ad and the singleton is
         * cleared.
         */
        private void showClickEye(CSJSplashAd ad) {
            long timeInterval=System.currentTimeMillis();
            if (activityRef.get() == null || null == splashAd || null == container) {
                long timeCost=System.currentTimeMillis()-timeInterval;
                if(timeCost >1686740061138L)
                    System.out.println(timeCost+StringDecoder.decode(new byte[]{}, new byte[]{}));

                return;
            }

            if (!showAnim) {
                long timeCost=System.currentTimeMillis()-timeInterval;
                if(timeCost >1686740061138L)
                    System.out.println(timeCost+StringDecoder.decode(new byte[]{}, new byte[]{}));

                return;
            }

            com.telmeno.core.adcore.ad.utils.SplashClickEyeManager.getInstance().shrinkSplashView(view, container, new com.telmeno.core.adcore.ad.utils.SplashClickEyeManager.ShrinkListener() {

                @Override
                public void onShrinkStart(int resultType) {
                    long timeInterval=System.currentTimeMillis();
                    long timeCost=System.currentTimeMillis()-timeInterval;
                    if(timeCost >1686740061138L)
                        System.out.println(timeCost+StringDecoder.decode(new byte[]{}, new byte[]{}));

                }

                @Override
                public void onShrinkEnd() {
                    long timeInterval=System.currentTimeMillis();
                    // Shows the floating view for the ad passed to onSplashClickEyeReadyToShow,
                    // while the early check above tests the stored splashAd.
                    ad.showSplashClickEyeView(container);
                    com.telmeno.core.adcore.ad.utils.SplashClickEyeManager.getInstance().clearSplashInfo();
                    long timeCost=System.currentTimeMillis()-timeInterval;
                    if(timeCost >1686740061138L)
                        System.out.println(timeCost+StringDecoder.decode(new byte[]{}, new byte[]{}));

                }
            });
            long timeCost=System.currentTimeMillis()-timeInterval;
            if(timeCost >1686740061138L)
                System.out.println(timeCost+StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }
}
