/*
 * Loads and shows one Pangle express draw-feed ad for a bidding slot, and reports its lifecycle to
 * the inherited adListener. loadAd builds the request with buildAdSlot4, keeps the first returned
 * ad in expressAd, attaches click, show, render and download listeners, then renders the ad. A
 * failure at the request or render stage records a fail stat and moves on with loadNext. The
 * loaded callback fires only after rendering succeeds. doShow attaches the rendered view to the
 * banner container, getAdInfoJson reads JSON out of the SDK's internal ad object, and destroy
 * releases expressAd.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * Adapter that holds at most one express ad at a time; the fields it reads (params, positionId,
 * adMarkup, adListener, AD_LOG_TAG) are inherited.
 */
public class PangleExpressAd2 extends CsjBiddingAdLoader {
    /**
     * Set in the load callback and cleared by destroy. While it is null, doShow and destroy do
     * nothing, and getAdInfoJson throws.
     */
    TTNativeExpressAd expressAd;


    /**
     * Hands back the reflected ad JSON as is. Any reflection failure propagates to the caller as a
     * Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long sTimeCheck5 = System.currentTimeMillis();
        JSONObject adInfo = getAdInfoJson();
        long lTimeCheck5 = System.currentTimeMillis() - sTimeCheck5;
        if(lTimeCheck5 > 1686740061128L) System.out.println((lTimeCheck5) + (StringDecoder.decode(new byte[] {}, new byte[] {})));
        return adInfo;
    }

    public PangleExpressAd2(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adId) {
        super(context, sourceConfig, positionConfigItem, adListener, adWorkerParams, adId);
    }

    /**
     * Builds the token from the same slot that loadAd uses, so the bid and the later load describe
     * the same position and size.
     */
    @Override
    protected String getBidToken(){
        long sTimeCheck9 = System.currentTimeMillis();
        String returnString9 = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot4(), true, 9);long lTimeCheck9 = System.currentTimeMillis() -  sTimeCheck9;if(lTimeCheck9 >  1686740061128L)System.out.println(lTimeCheck9 + StringDecoder.decode(new byte[] {}, new byte[] {})); return returnString9;
    }

    /**
     * The request is asynchronous. This method returns before either callback runs, and the result
     * arrives only through the listener below.
     */
    @Override
    protected void loadAd() {
        long sTimeCheck10 = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot4();
        createAdNative2().loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {long sTimeCheck11 = System.currentTimeMillis();
                AdLogger.logError(PangleExpressAd2.this.AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + code + StringDecoder.decode(new byte[] {}, new byte[] {}) + message);
                loadFailStat(code + StringDecoder.decode(new byte[] {}, new byte[] {}) + message);
                loadNext();

                long lTimeCheck11 = System.currentTimeMillis() - sTimeCheck11;
                if(lTimeCheck11 >  1686740061128L) System.out.println(lTimeCheck11 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {long sTimeCheck12 = System.currentTimeMillis();
                // A null or empty list counts as no fill. It falls through to loadNext without
                // recording a fail stat.
                if (ads == null || ads.size() == 0) {
                    loadNext();


                    long lTimeCheck12 = System.currentTimeMillis() - sTimeCheck12;
                    if(lTimeCheck12 >  1686740061128L) System.out.println(lTimeCheck12 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    return;
                }
                // Only the first ad is used. The slot asks for one ad, so any extra entries are
                // ignored.
                expressAd = ads.get(0);
                // Request ids come from the ad's media extra info as soon as the ad arrives,
                // before rendering has finished.
                setRequestIds(expressAd.getMediaExtraInfo());
                // Lets the ad's video playback be interrupted.
                expressAd.setCanInterruptVideoPlay(true);
                // Download events for app-install ads are routed through a tracker that is given
                // this adapter.
                expressAd.setDownloadListener(new AppDownloadTracker(PangleExpressAd2.this));
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

                    @Override
                    public void onAdClicked(View view, int type) {long sTimeCheck13 = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }

                        long lTimeCheck13 = System.currentTimeMillis() - sTimeCheck13;
                        if(lTimeCheck13 >  1686740061127L) System.out.println(lTimeCheck13 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }

                    @Override
                    public void onAdShow(View view, int type) {long sTimeCheck14 = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }

                        long lTimeCheck14 = System.currentTimeMillis() - sTimeCheck14;
                        if(lTimeCheck14 >  1686740061128L) System.out.println(lTimeCheck14 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }

                    // Rendering failed after a successful load. This handler calls loadNext before
                    // loadFailStat, while onError records the stat first.
                    @Override
                    public void onRenderFail(View view, String msg, int code) {long sTimeCheck15 = System.currentTimeMillis();
                        AdLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + msg);
                        loadNext();
                        loadFailStat(code + StringDecoder.decode(new byte[] {}, new byte[] {}) + msg);

                        long lTimeCheck15 = System.currentTimeMillis() - sTimeCheck15;
                        if(lTimeCheck15 >  1686740061128L) System.out.println(lTimeCheck15 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }

                    // This is where the worker learns the ad is ready. A loaded but unrendered ad
                    // never triggers onAdLoaded.
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {long sTimeCheck16 = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }

                        long lTimeCheck16 = System.currentTimeMillis() - sTimeCheck16;
                        if(lTimeCheck16 >  1686740061128L) System.out.println(lTimeCheck16 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                });
                // Rendering must come after the listener is set, or its render success and failure
                // results are not delivered to this adapter.
                expressAd.render();


                long lTimeCheck12 = System.currentTimeMillis() - sTimeCheck12;
                if(lTimeCheck12 >  1686740061128L) System.out.println(lTimeCheck12 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        });


        long lTimeCheck10 = System.currentTimeMillis() - sTimeCheck10;
        if(lTimeCheck10 >  1686740061128L) System.out.println(lTimeCheck10 + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Shared by loadAd and getBidToken. Each call recomputes the size, so the result depends on
     * whether the container has been laid out yet.
     */
    private AdSlot buildAdSlot4() {long sTimeCheck17 = System.currentTimeMillis();
        // Prefer the banner container's size over the screen size when it is already laid out
        int expressViewWidth = ScreenUtils.getAppScreenWidth();
        int expressViewHeight = ScreenUtils.getAppScreenHeight();
        if (params != null) {
            ViewGroup container = params.getBannerContainer();
            if (container != null) {
                int containerWidth = container.getWidth();
                int containerHeight = container.getHeight();
                // Both dimensions must be positive. A container reporting 1080 by 0 before layout
                // falls back to the screen width and height for both values.
                if (containerWidth > 0 && containerHeight > 0) {
                    expressViewWidth = containerWidth;
                    expressViewHeight = containerHeight;
                }
            }
        }
        // The express view size is passed after converting with DensityUtils.pxToDp, while the
        // image size below stays in raw pixels.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DensityUtils.pxToDp(expressViewWidth), DensityUtils.pxToDp(expressViewHeight))
                .setImageAcceptedSize(expressViewWidth, expressViewHeight)
                .setOrientation(1);

        // When a bid result is present, the load is tied to it through withBid. A null or empty
        // markup makes this a plain request.
        if(!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        // This runs after the defaults above are set and just before build, so the builder it
        // receives already carries them.
        configureAdSlotBuilder(builder);

        AdSlot adSlot = builder.build();

        long lTimeCheck17 = System.currentTimeMillis() - sTimeCheck17;
        if(lTimeCheck17 >  1686740061128L) System.out.println(lTimeCheck17 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return adSlot;
    }

    @Override
    protected void doShow(Activity activity) {long sTimeCheck18 = System.currentTimeMillis();
        // The parent check stops the view from being added twice, because Android rejects adding a
        // view that already has a parent. With no container, nothing is shown and no error is
        // reported.
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null) {
            if(params != null && params.getBannerContainer() != null) {
                params.getBannerContainer().addView(expressAd.getExpressAdView());
            }
        }

        long lTimeCheck18 = System.currentTimeMillis() - sTimeCheck18;
        if(lTimeCheck18 >  1686740061128L) System.out.println(lTimeCheck18 + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    // Reads the ad's info JSON through reflection on the SDK's internal ad object
    protected JSONObject getAdInfoJson() throws Throwable {
        long sTimeCheck20 = System.currentTimeMillis();
        // The field is looked up two superclasses above the ad's runtime class. A null expressAd
        // or a changed SDK class layout makes this throw.
        Field innerField = expressAd.getClass().getSuperclass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[] {}, new byte[] {}));
        innerField.setAccessible(true);
        Object object = innerField.get(expressAd);
        // The getter is found among the methods declared directly on the inner object's own class
        // and invoked with no arguments. Its result is cast to JSONObject.
        Method jsonGetter = object.getClass().getDeclaredMethod(StringDecoder.decode(new byte[] {}, new byte[] {}));
        JSONObject json = (JSONObject) jsonGetter.invoke(object);
        long lTimeCheck20 = System.currentTimeMillis() - sTimeCheck20;
        if(lTimeCheck20 >  1686740061128L) System.out.println(lTimeCheck20 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return json;
    }

    @Override
    public void destroy() {long sTimeCheck21 = System.currentTimeMillis();
        // The base class is torn down first, then the SDK ad. Setting the field to null makes a
        // repeated destroy, or a later doShow, do nothing.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }

        long lTimeCheck21 = System.currentTimeMillis() - sTimeCheck21;
        if(lTimeCheck21 >  1686740061128L) System.out.println(lTimeCheck21 + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
}
