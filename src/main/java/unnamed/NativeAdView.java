/*
 * Adapts one Sigmob WindNativeAdData to the AbstractAdPresenter contract, exposing its title,
 * description, icon, call-to-action text and a view to display. createMediaView builds a
 * MediaViewLayout and uses the ad pattern type to choose between one ImageView and a video
 * container, storing that choice in fields. onExposeViews then reads those fields: it binds the
 * parent and click views for interaction and attaches either the image list or the media
 * container. Exposure, click and error callbacks from the SDK are forwarded to the shared
 * listener, so for video ads createMediaView has to run before onExposeViews.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.media.MediaViewLayout;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.sigmobcore.R;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.NativeADEventListener;
import com.sigmob.windad.natives.WindNativeAdData;

import java.util.ArrayList;
import java.util.List;

/**
 * Native ad
 */
public class NativeAdView extends AbstractAdPresenter<WindNativeAdData> {

    /**
     * Built by createMediaView and returned by getAdView; it stays null until createMediaView has
     * run.
     */
    private MediaViewLayout mediaLayout;

    /**
     * Set to true only for pattern type 1 and to false for types 2 and 3. When it is true,
     * onExposeViews binds the media container of mediaLayout, so mediaLayout must already exist.
     */
    private boolean videoMode;
    /**
     * Non-null only after createMediaView handled pattern type 2 or 3, and then it holds exactly
     * one ImageView that sits inside the media container.
     */
    private List<ImageView> imageViews;

    /**
     * The wrapped ad data and listener are handed to the base class, which exposes them to this
     * class as adData and listener.
     */
    public NativeAdView(WindNativeAdData nativeAdData, IAdListener adListener) {
        super(nativeAdData, adListener);
    }

    /**
     * Registers the views with the SDK and forwards ad events, then binds the image or video
     * content chosen earlier by createMediaView.
     */
    @Override
    protected void onExposeViews(ViewGroup parentView, List<View> clickViews) {
        long startTime = System.currentTimeMillis();

        // The same clickViews list is passed as both view-list arguments, and the fourth argument
        // is null.
        adData.bindViewForInteraction(parentView, clickViews, clickViews, null, new NativeADEventListener() {
            @Override
            public void onAdExposed() {
                long startTime = System.currentTimeMillis();
                // Exposure reaches the listener through the base class's dispatchShown.
                NativeAdView.this.dispatchShown();

                long elapsed = System.currentTimeMillis() - startTime;
                // The elapsed milliseconds are compared with a fixed constant and printed only
                // when they exceed it; the event handling above does not depend on this check.
                if(elapsed > 1686740060280L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClicked() {
                long startTime = System.currentTimeMillis();
                // Clicks are forwarded through the base class's dispatchClick.
                NativeAdView.this.dispatchClick();

                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1686740060280L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Detail-page show and dismiss events are only timed; nothing is forwarded to the
            // listener.
            @Override
            public void onAdDetailShow() {
                long startTime = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1686740060280L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdDetailDismiss() {
                long startTime = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1686740060280L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdError(WindAdError windAdError) {
                long startTime = System.currentTimeMillis();
                // With no listener the error is dropped. An IAdListener2 receives an ErrorInfo
                // built from the SDK error code and message, and a plain IAdListener gets the
                // no-argument onAdShowFailed.
                if (NativeAdView.this.listener != null) {
                    if (listener instanceof IAdListener2) {
                        ((IAdListener2) NativeAdView.this.listener).onAdShowFailed(new ErrorInfo(windAdError.getErrorCode(), windAdError.getMessage()));
                    } else {
                        NativeAdView.this.listener.onAdShowFailed();
                    }
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1686740060280L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });


        // imageViews exists only for pattern types 2 and 3, so nothing is bound here for video ads
        // or unknown types; 0 is passed as the second argument.
        if (imageViews != null) {
            adData.bindImageViews(imageViews, 0);
        }

        // Depends on createMediaView having set videoMode and mediaLayout. None of the media
        // callbacks below forward anything; they only time themselves.
        if (videoMode) {
            adData.bindMediaView(mediaLayout.getMediaContainer(), new WindNativeAdData.NativeADMediaListener() {
                @Override
                public void onVideoLoad() {
                    long startTime = System.currentTimeMillis();

                    long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed > 1686740060280L){
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoError(WindAdError windAdError) {
                    long startTime = System.currentTimeMillis();

                    long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed > 1686740060280L){
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoStart() {
                    long startTime = System.currentTimeMillis();

                    long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed > 1686740060280L){
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPause() {
                    long startTime = System.currentTimeMillis();

                    long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed > 1686740060280L){
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoResume() {
                    long startTime = System.currentTimeMillis();

                    long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed > 1686740060280L){
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoCompleted() {
                    long startTime = System.currentTimeMillis();

                    long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed > 1686740060280L){
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1686740060281L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Creates the container that is later handed out by getAdView and bound in onExposeViews.
     * Calling this again replaces mediaLayout, and for image types it also replaces imageViews.
     */
    void createMediaView(Activity activity) {
        long startTime = System.currentTimeMillis();

        mediaLayout = new MediaViewLayout(activity);
        // The layout fills the parent's width, wraps its content's height and is centered.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        mediaLayout.setLayoutParams(params);
        // Types 2 and 3 get a single ImageView and type 1 gets video mode. Any other value matches
        // no case, so videoMode and imageViews keep their previous values and the container stays
        // empty.
        switch (adData.getAdPatternType()) {
            case 2:
            case 3:
                videoMode = false;
                ImageView imageView = new ImageView(activity);
                imageViews = new ArrayList<>();
                imageViews.add(imageView);
                // The ImageView is added to the media container, which is the same container the
                // video path binds, and it fills the width.
                mediaLayout.getMediaContainer().addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                AdLogger.logDebug(null,  StringDecoder.decode(new byte[]{},new byte[]{}));
                break;
            case 1:
                videoMode = true;
                AdLogger.logDebug(null,  StringDecoder.decode(new byte[]{},new byte[]{}));
                break;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1686740060281L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Requests nothing: it destroys the wrapped ad data if there is any and ignores any exception
     * that destroy throws.
     */
    @Override
    public void loadAd() {
        long startTime = System.currentTimeMillis();
        if (adData != null) {
            try {
                adData.destroy();
            } catch (Exception ignored) {
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1686740060281L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getAdType() {
        long startTime = System.currentTimeMillis();
        // The value returned as the ad type is a drawable resource id from the Sigmob module's R
        // class, not an enumerated type code.
        int sceneadsdk_module_sigmob_ad_tag=R.drawable.sceneadsdk_module_sigmob_ad_tag;

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1686740060281L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sceneadsdk_module_sigmob_ad_tag;
    }

    @Override
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        // Passed straight through from the SDK data; getSourceName returns this same value.
        String title=adData.getTitle();

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1686740060281L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public String getDescription() {
        long startTime = System.currentTimeMillis();
        // The SDK's description text is returned as-is.
        String desc=adData.getDesc();

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1686740060281L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desc;
    }

    @Override
    public String getIconUrl() {
        long startTime = System.currentTimeMillis();
        // The icon URL is returned directly from the SDK data.
        String iconUrl=adData.getIconUrl();

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1686740060281L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconUrl;
    }

    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1686740060281L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always returns null, so callers must handle a null list and not an empty one.
        return null;
    }

    @Override
    public String getButtonText() {
        long startTime = System.currentTimeMillis();
        // The call-to-action text from the SDK is returned as the button label.
        String cTaText=adData.getCTAText();

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1686740060281L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cTaText;
    }

    @Override
    public boolean isVideoAd() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1686740060281L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always returns false, whatever videoMode holds.
        return false;
    }

    @Override
    public String getSourceName() {
        long startTime = System.currentTimeMillis();
        // The source name is the ad title, the same value getTitle returns.
        String name=adData.getTitle();

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1686740060281L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    @Override
    public String getLandingUrl() {
        long startTime = System.currentTimeMillis();
        // The landing URL comes from StringDecoder.decode and not from the ad data.
        String url=StringDecoder.decode(new byte[]{},new byte[]{});

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1686740060281L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1686740060281L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Null until createMediaView runs, because this returns the container that method builds.
        return mediaLayout;
    }
}
