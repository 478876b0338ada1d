/*
 * Wraps one NativeUnifiedADData native ad as an AbstractAdPresenter. The accessors read title,
 * description, icon, images and pattern type straight from the ad data. onExposeViews binds the ad
 * to the host's views: it finds a NativeAdContainer among the host container's ancestors or adds
 * one, then registers an event listener. That listener forwards exposure and clicks to
 * dispatchShown and dispatchClick and reports errors tagged with slot, channel and scene. Video is
 * bound only if getAdView already created mediaView for a pattern-type-2 ad, so getAdView has to
 * run before onExposeViews for video playback to be attached. Every method times itself and prints
 * only when the elapsed milliseconds exceed a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.statistics.StatisticsReporter;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class TencentNativeAd extends AbstractAdPresenter<NativeUnifiedADData> {

    /**
     * Computed once at class load through DensityUtils.dpToPx(15). It is used as both the width
     * and the height of the proxy click view that onExposeViews adds when it has to create its own
     * container.
     */
    private static final int PADDING = DensityUtils.dpToPx(15.0F);

    /**
     * Stays null until getAdView runs for a video ad. onExposeViews checks it to decide whether to
     * bind video at all, so it is shared state between those two methods.
     */
    private MediaView mediaView;

    /**
     * slotId, channel and scene are used only to tag the error report sent from onADError.
     */
    private final String slotId;
    private final String channel;
    private final String scene;
    /**
     * Not final because it may arrive null from the constructor; the first bind with a media view
     * replaces null with a default-built option and keeps it for later binds.
     */
    private VideoOption videoOption;

    public TencentNativeAd(NativeUnifiedADData adData, VideoOption videoOption, String slotId, String channel, String scene, IAdListener listener) {
        super(adData, listener);
        this.slotId = slotId;
        this.channel = channel;
        this.scene = scene;
        this.videoOption = videoOption;
    }

    /**
     * Passes a null video option, which leaves onExposeViews to build a default VideoOption when a
     * media view is bound.
     */
    public TencentNativeAd(NativeUnifiedADData adData, String slotId, String channel, String scene, IAdListener listener) {
        this(adData, null, slotId, channel, scene, listener);
    }

    /**
     * Binds a single click view. A reflection lookup on AbstractAdPresenter decides whether this
     * method binds anything or leaves that to the base class.
     */
    @Override
    protected void onAttachView(ViewGroup adsContainer, View clickView) {
        long smeth_start = System.currentTimeMillis();
        boolean hasExposeView = false;
        try {
            // getDeclaredMethod finds only methods declared on AbstractAdPresenter itself, not
            // inherited ones, and it needs a (ViewGroup, List) signature. If the lookup succeeds,
            // the flag is set and this method does no binding.
            AbstractAdPresenter.class.getDeclaredMethod(StringDecoder.decode(new byte[]{},
                            new byte[]{}), android.view.ViewGroup.class, java.util.List.class);
            hasExposeView = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // Bind through the list variant only when the base class does not declare the looked-up method
        if (!hasExposeView) {
            AdLogger.logWarn(null, StringDecoder.decode(new byte[]{},
                            new byte[]{}));
            // The one view is wrapped in a list of size one, so in the no-container path of
            // onExposeViews it is the view that gets the forwarding click listener.
            List<View> clickViews = new ArrayList<>();
            clickViews.add(clickView);
            onExposeViews(adsContainer, clickViews);
        }
        long smeth_cost = System.currentTimeMillis() - smeth_start;
        // Elapsed time is printed only above the fixed threshold; otherwise the method returns
        // silently.
        if (smeth_cost > 1686740061153L) {
            System.out.println(smeth_cost + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
    }

    /**
     * Binds the ad to the host layout and registers the SDK event and media listeners. A null
     * container or a null or empty view list returns before anything is bound or registered.
     */
    @Override
    protected void onExposeViews(ViewGroup adsContainer, List<View> exposeViews) {
        long smeth_start = System.currentTimeMillis();
        if (adsContainer == null || exposeViews == null || exposeViews.isEmpty()) {
            long smeth_cost = System.currentTimeMillis() - smeth_start;
            if (smeth_cost > 1686740061153L) {
                System.out.println(smeth_cost + StringDecoder.decode(
                                new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The new container and the proxy view below are built with the host's context.
        final Context context = adsContainer.getContext();
        // The search starts at adsContainer's parent, so a NativeAdContainer passed in as
        // adsContainer itself is not found and gets a new one added inside it.
        NativeAdContainer nativeAdContainer = findAdContainer(adsContainer);
        List<View> nonNullExposeViews;

        if (nativeAdContainer == null) {
            // No container up the hierarchy: add one holding a small proxy view that receives the clicks
            nativeAdContainer = new NativeAdContainer(context);

            // The new container fills adsContainer. It is added as the last child, so it draws
            // over the views added before it.
            adsContainer.addView(nativeAdContainer, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // In this branch the proxy is the only view registered with the SDK. A tap on the
            // caller's first view is forwarded to it through performClickAndTrack, so the SDK sees
            // the click on a view it knows. Views after the first in the list get no listener
            // here.
            View clickView = new View(context);

            nonNullExposeViews = new ArrayList<>();
            nonNullExposeViews.add(clickView);
            nativeAdContainer.addView(clickView, PADDING, PADDING);
            exposeViews.get(0).setOnClickListener(v1 -> performClickAndTrack(clickView, v1));
        } else {
            // An existing container lets the caller's own views be registered directly, with no
            // proxy.
            nonNullExposeViews = exposeViews;
        }
        // The logged count is the caller's list size, which can differ from the one-element list
        // actually registered in the proxy branch.
        AdLogger.logInfo(null, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + exposeViews.size());

        // No layout params are given. The view list registered here decides which taps the SDK
        // counts as ad clicks.
        adData.bindAdToView(context, nativeAdContainer, null, nonNullExposeViews);

        // Registered after bindAdToView. Exposure and click events go through the presenter's
        // dispatch methods so the IAdListener passed to the constructor is notified.
        adData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                long method_start = System.currentTimeMillis();
                dispatchShown();
                long method_cost = System.currentTimeMillis() - method_start;
                if (method_cost > 1686740061153L) {
                    System.out.println(method_cost + StringDecoder.decode(
                                    new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long method_start = System.currentTimeMillis();
                dispatchClick();
                long method_cost = System.currentTimeMillis() - method_start;
                if (method_cost > 1686740061153L) {
                    System.out.println(method_cost + StringDecoder.decode(
                                    new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADError(AdError adError) {
                long method_start = System.currentTimeMillis();
                // Builds the report text as error code, then a fixed decoded separator, then the
                // SDK message.
                String errorMsg = adError.getErrorCode() + StringDecoder.decode(
                        new byte[]{}, new byte[]{}) + adError.getErrorMsg();
                // Uses the app-wide AdCoreConfig context rather than the host view's context, with
                // report type 1 and this ad's slot, channel and scene.
                StatisticsReporter.of(AdCoreConfig.getContext())
                        .report(1, slotId, channel, scene, errorMsg);
                long method_cost = System.currentTimeMillis() - method_start;
                if (method_cost > 1686740061153L) {
                    System.out.println(method_cost + StringDecoder.decode(
                                    new byte[]{}, new byte[]{}));
                }
            }

            // Status changes are received but have no effect beyond the timing check.
            @Override
            public void onADStatusChanged() {
                long method_start = System.currentTimeMillis();
                long method_cost = System.currentTimeMillis() - method_start;
                if (method_cost > 1686740061153L) {
                    System.out.println(method_cost + StringDecoder.decode(
                                    new byte[]{}, new byte[]{}));
                }
            }
        });

        // Skipped for non-video ads and for video ads whose getAdView has not been called yet,
        // because mediaView is still null then.
        if (mediaView != null) {
            // The default option is stored in the field, so repeat binds reuse the same instance.
            if (videoOption == null) {
                videoOption = new VideoOption.Builder().build();
            }
            // Every media callback below only times itself. Video progress, completion and errors
            // change no presenter state and reach no listener.
            adData.bindMediaView(mediaView, videoOption, new NativeADMediaListener() {
                @Override
                public void onVideoInit() {
                    long method_start = System.currentTimeMillis();
                    long method_cost = System.currentTimeMillis() - method_start;
                    if (method_cost > 1686740061153L) {
                        System.out.println(method_cost + StringDecoder.decode(
                                        new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoLoading() {
                    long method_start = System.currentTimeMillis();
                    long method_cost = System.currentTimeMillis() - method_start;
                    if (method_cost > 1686740061153L) {
                        System.out.println(method_cost + StringDecoder.decode(
                                        new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoReady() {
                    long method_start = System.currentTimeMillis();
                    long method_cost = System.currentTimeMillis() - method_start;
                    if (method_cost > 1686740061153L) {
                        System.out.println(method_cost + StringDecoder.decode(
                                        new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoLoaded(int videoDuration) {
                    long method_start = System.currentTimeMillis();
                    long method_cost = System.currentTimeMillis() - method_start;
                    if (method_cost > 1686740061153L) {
                        System.out.println(method_cost + StringDecoder.decode(
                                        new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoStart() {
                    long method_start = System.currentTimeMillis();
                    long method_cost = System.currentTimeMillis() - method_start;
                    if (method_cost > 1686740061153L) {
                        System.out.println(method_cost + StringDecoder.decode(
                                        new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPause() {
                    long method_start = System.currentTimeMillis();
                    long method_cost = System.currentTimeMillis() - method_start;
                    if (method_cost > 1686740061153L) {
                        System.out.println(method_cost + StringDecoder.decode(
                                        new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoResume() {
                    long method_start = System.currentTimeMillis();
                    long method_cost = System.currentTimeMillis() - method_start;
                    if (method_cost > 1686740061153L) {
                        System.out.println(method_cost + StringDecoder.decode(
                                        new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoCompleted() {
                    long method_start = System.currentTimeMillis();
                    long method_cost = System.currentTimeMillis() - method_start;
                    if (method_cost > 1686740061153L) {
                        System.out.println(method_cost + StringDecoder.decode(
                                        new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoError(AdError adError) {
                    long method_start = System.currentTimeMillis();
                    long method_cost = System.currentTimeMillis() - method_start;
                    if (method_cost > 1686740061153L) {
                        System.out.println(method_cost + StringDecoder.decode(
                                        new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoStop() {
                    long method_start = System.currentTimeMillis();
                    long method_cost = System.currentTimeMillis() - method_start;
                    if (method_cost > 1686740061153L) {
                        System.out.println(method_cost + StringDecoder.decode(
                                        new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoClicked() {
                    long method_start = System.currentTimeMillis();
                    long method_cost = System.currentTimeMillis() - method_start;
                    if (method_cost > 1686740061153L) {
                        System.out.println(method_cost + StringDecoder.decode(
                                        new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Measures the whole bind from the start time taken on entry.
        long method_cost = System.currentTimeMillis() - smeth_start;
        if (method_cost > 1686740061153L) {
            System.out.println(method_cost + StringDecoder.decode(
                            new byte[]{}, new byte[]{}));
        }
    }

    /**
     * adView is the proxy registered with the SDK, and clickView is the view the user actually
     * tapped. performClick fires first so the SDK records the ad click; then the SensorsData
     * helper tracks the tap on the user's view.
     */
    private static void performClickAndTrack(View adView, View clickView) {
        long method_start = System.currentTimeMillis();
        adView.performClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(clickView);
        long method_cost = System.currentTimeMillis() - method_start;
        if (method_cost > 1686740061153L) {
            System.out.println(method_cost + StringDecoder.decode(
                            new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Walks up from view's parent and checks at most six ancestors, because i runs from 0 to 5
     * inclusive. Example: adsContainer, then parent A, then grandparent B, a NativeAdContainer:
     * the loop checks A at i=0 and returns B at i=1. Reaching the root gives a null parent, which
     * ends the loop early and returns null.
     */
    private NativeAdContainer findAdContainer(ViewGroup view) {
        long method_start = System.currentTimeMillis();
        ViewParent parent = view.getParent();
        int tryCount = 5;
        for (int i = 0; i <= tryCount; i++) {
            if (parent instanceof NativeAdContainer) {
                NativeAdContainer result = (NativeAdContainer)parent;
                long method_cost = System.currentTimeMillis() - method_start;
                if (method_cost > 1686740061153L) {
                    System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
            // A null parent means the top of the hierarchy was reached before any container was
            // found.
            if (parent == null) {
                break;
            }
            parent = parent.getParent();
        }
        long method_cost = System.currentTimeMillis() - method_start;
        if (method_cost > 1686740061153L) {
            System.out.println(method_cost + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        return null;
    }

    /**
     * Does not load anything. It destroys the current ad data and swallows any exception. The
     * adData field keeps its reference, so the accessors still read from the same object
     * afterwards.
     */
    @Override
    public void loadAd() {
        long method_start = System.currentTimeMillis();
        if (adData != null) {
            try {
                adData.destroy();
            } catch (Exception e) {
            }
        }
        long method_cost = System.currentTimeMillis() - method_start;
        if (method_cost > 1686740061153L) {
            System.out.println(method_cost + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
    }

    /**
     * Returns the constant 0 whatever the ad data holds.
     */
    @Override
    public int getAdType() {
        long method_start = System.currentTimeMillis();
        long method_cost = System.currentTimeMillis() - method_start;
        if (method_cost > 1686740061153L) {
            System.out.println(method_cost + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        return 0;
    }


    /**
     * Prefers the app name from the MIIT info when that info exists and the name is non-empty;
     * otherwise it falls back to the ad's own title. getAppMiitInfo is called up to three times
     * for one result.
     */
    @Override
    public String getTitle() {

        long method_start = System.currentTimeMillis();
        if (adData.getAppMiitInfo() != null && !TextUtils.isEmpty(adData.getAppMiitInfo().getAppName())) {
            String result = adData.getAppMiitInfo().getAppName();
            long method_cost = System.currentTimeMillis() - method_start;
            if (method_cost > 1686740061153L) {
                System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // Also reached when the MIIT info is present but its app name is null or empty.
        String result = adData.getTitle();
        long method_cost = System.currentTimeMillis() - method_start;
        if (method_cost > 1686740061153L) {
            System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getDescription() {
        long method_start = System.currentTimeMillis();
        String result = adData.getDesc();
        long method_cost = System.currentTimeMillis() - method_start;
        if (method_cost > 1686740061153L) {
            System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getIconUrl() {
        long method_start = System.currentTimeMillis();
        String result = adData.getIconUrl();
        long method_cost = System.currentTimeMillis() - method_start;
        if (method_cost > 1686740061153L) {
            System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Fills the inherited keywords list once and returns the same list on every later call. It
     * takes the full image list when that is non-empty, or else the single getImgUrl value. Either
     * way the cached list holds at least one entry after the first call.
     */
    @Override
    public List<String> getImageUrls() {
        long method_start = System.currentTimeMillis();
        if (keywords == null) {
            keywords = new ArrayList<>();

            List<String> urlList = adData.getImgList();

            if (urlList != null && !urlList.isEmpty()) {
                keywords.addAll(urlList);
            } else {
                keywords.add(adData.getImgUrl());
            }
        }
        List<String> result = keywords;
        long method_cost = System.currentTimeMillis() - method_start;
        if (method_cost > 1686740061153L) {
            System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns a fixed decoded string that does not depend on the ad data.
     */
    @Override
    public String getButtonText() {
        long method_start = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{},
                new byte[]{});
        long method_cost = System.currentTimeMillis() - method_start;
        if (method_cost > 1686740061153L) {
            System.out.println(method_cost + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        return result;
    }

    /**
     * Treats pattern type 2 as video, the same test getAdView uses to decide whether to create a
     * MediaView.
     */
    @Override
    public boolean isVideoAd() {
        long method_start = System.currentTimeMillis();
        boolean result = adData.getAdPatternType() == 2;
        long method_cost = System.currentTimeMillis() - method_start;
        if (method_cost > 1686740061153L) {
            System.out.println(method_cost + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        return result;
    }

    /**
     * Always returns the ad title. Unlike getTitle, it never switches to the MIIT app name.
     */
    @Override
    public String getSourceName() {
        long method_start = System.currentTimeMillis();
        String result = adData.getTitle();
        long method_cost = System.currentTimeMillis() - method_start;
        if (method_cost > 1686740061153L) {
            System.out.println(method_cost + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        return result;
    }

    /**
     * Returns a fixed decoded string and never reads a URL from the ad data.
     */
    @Override
    public String getLandingUrl() {
        long method_start = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{},
                new byte[]{});
        long method_cost = System.currentTimeMillis() - method_start;
        if (method_cost > 1686740061153L) {
            System.out.println(method_cost + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        return result;
    }

    /**
     * Returns null for any non-video ad, so callers must handle null. For video, the view is built
     * with the app-wide context, and repeat calls return the same instance, which onExposeViews
     * later binds.
     */
    @Override
    public View getAdView() {
        long method_start = System.currentTimeMillis();
        if (adData.getAdPatternType() == 2) {
            // Video ads get a lazily created MediaView
            if (mediaView == null) {
                mediaView = new MediaView(AdCoreConfig.getContext());
            }
            MediaView result = mediaView;
            long method_cost = System.currentTimeMillis() - method_start;
            if (method_cost > 1686740061153L) {
                System.out.println(method_cost + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
            }
            return result;
        } else {
            long method_cost = System.currentTimeMillis() - method_start;
            if (method_cost > 1686740061153L) {
                System.out.println(method_cost + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
            }
            return null;
        }
    }
}
