/*
 * Adapts an SDK NativeResponse to the AbstractAdPresenter contract. The getters read text, icon,
 * image and brand fields from the response, and getAdView builds and renders one XNativeView over
 * it. onAttachView uses reflection to check whether the parent class declares a named method
 * taking a ViewGroup and a List. When it does not, onAttachView passes the bound view to
 * onExposeViews as a one-item list. onExposeViews registers the views with the response and
 * forwards its click and exposure callbacks to dispatchClick and dispatchShown. Each method times
 * itself and prints the elapsed milliseconds only when they pass a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.baiducore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad data and listener are handed to the parent; this class adds only the context and a cached
 * view.
 */
public class BaiduNativeAd2 extends AbstractAdPresenter<NativeResponse> {
    /**
     * Used only to construct the XNativeView in getAdView.
     */
    private Context context;
    /**
     * Null until getAdView first runs, then reused on every later call.
     */
    private XNativeView adView;

    public BaiduNativeAd2(Context context, NativeResponse adData, IAdListener adListener) {
        super(adData, adListener);
        this.context = context;
    }

    @Override
    protected void onAttachView(ViewGroup adContainer, View bindView) {
        long startTime = System.currentTimeMillis();
        boolean hasExposeMethod = false;
        try {
            // getDeclaredMethod looks only at AbstractAdPresenter itself, not at its superclasses,
            // and only looks the method up without calling it. A NoSuchMethodException leaves
            // hasExposeMethod false.
            AbstractAdPresenter.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            hasExposeMethod = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // 父类没有该方法时，改用单视图列表注册
        if (!hasExposeMethod) {
            AdLogger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // bindView becomes the whole click list, so onExposeViews derives the container from
            // it when adContainer is null.
            List<View> views = new ArrayList<>();
            views.add(bindView);
            onExposeViews(adContainer, views);
        }
        // The same timing pattern closes every method: the elapsed time is printed only when it
        // exceeds the constant.
        long mSecond = System.currentTimeMillis() - startTime;
        if (mSecond > 1686740060012L) {
            System.out.println(mSecond + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onExposeViews(ViewGroup adContainer, List<View> clickViews) {
        long startTime = System.currentTimeMillis();
        // Nothing is registered when adData is null or the list is null or empty, so no callbacks
        // will ever fire for this presenter.
        if (adData != null && clickViews != null && clickViews.size() > 0) {
            ViewGroup container = adContainer;
            // Fallback container: use the first click view if it is a ViewGroup, else its parent,
            // else null. For example, a lone TextView inside a FrameLayout registers against that
            // FrameLayout.
            if (container == null) {
                View view = clickViews.get(0);
                if (view instanceof ViewGroup) {
                    container = (ViewGroup) view;
                } else if (view.getParent() != null) {
                    container = (ViewGroup) view.getParent();
                } else {
                    container = null;
                }
            }
            // A final copy is needed so the anonymous listener can pass the same container to
            // recordImpression.
            final View mAdContainer = container;
            // clickViews is passed as both view lists the SDK call takes, so every registered view
            // gets the same handling.
            adData.registerViewForInteraction(container, clickViews, clickViews, new NativeResponse.AdInteractionListener() {
                /**
                 * AdUnionClick  联盟广告点击回调
                 */
                @Override
                public void onAdUnionClick() {
                    // Only timing runs here; the listener is not notified of this callback.
                    long startTime = System.currentTimeMillis();
                    long mSecond = System.currentTimeMillis() - startTime;
                    if (mSecond > 1686740060011L) {
                        System.out.println(mSecond + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdClick() {
                    long startTime = System.currentTimeMillis();
                    AdLogger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Forwards the SDK click to the presenter's listener through the parent class.
                    dispatchClick();
                    long mSecond = System.currentTimeMillis() - startTime;
                    if (mSecond > 1686740060011L) {
                        System.out.println(mSecond + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADExposed() {
                    long startTime = System.currentTimeMillis();
                    AdLogger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The impression is recorded against the container before dispatchShown, so
                    // the response sees the exposure before the listener reacts to it.
                    adData.recordImpression(mAdContainer);
                    dispatchShown();
                    long mSecond = System.currentTimeMillis() - startTime;
                    if (mSecond > 1686740060011L) {
                        System.out.println(mSecond + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADExposureFailed(int reason) {
                    // The reason code is not used and no listener method is called.
                    long startTime = System.currentTimeMillis();
                    long mSecond = System.currentTimeMillis() - startTime;
                    if (mSecond > 1686740060011L) {
                        System.out.println(mSecond + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADStatusChanged() {
                    // Status changes are not forwarded anywhere.
                    long startTime = System.currentTimeMillis();
                    long mSecond = System.currentTimeMillis() - startTime;
                    if (mSecond > 1686740060011L) {
                        System.out.println(mSecond + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long mSecond = System.currentTimeMillis() - startTime;
        if (mSecond > 1686740060012L) {
            System.out.println(mSecond + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void loadAd() {
        // The response is already supplied to the constructor, and this method does no loading of
        // its own.
        long startTime = System.currentTimeMillis();
        long mSecond = System.currentTimeMillis() - startTime;
        if (mSecond > 1686740060012L) {
            System.out.println(mSecond + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getAdType() {
        long startTime = System.currentTimeMillis();
        // Returns a mipmap resource id from the module's R class, not a value read from the
        // response.
        int ret = R.mipmap.sceneadsdk_module_baidu_ad_logo;
        long mSecond = System.currentTimeMillis() - startTime;
        if (mSecond > 1686740060012L) {
            System.out.println(mSecond + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public String getAdId() {
        long startTime = System.currentTimeMillis();
        // The value comes from the response's logo URL.
        String ret = adData.getBaiduLogoUrl();
        long mSecond = System.currentTimeMillis() - startTime;
        if (mSecond > 1686740060012L) {
            System.out.println(mSecond + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String ret = adData.getTitle();
        long mSecond = System.currentTimeMillis() - startTime;
        if (mSecond > 1686740060012L) {
            System.out.println(mSecond + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public String getDescription() {
        long startTime = System.currentTimeMillis();
        String ret = adData.getDesc();
        long mSecond = System.currentTimeMillis() - startTime;
        if (mSecond > 1686740060012L) {
            System.out.println(mSecond + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public String getIconUrl() {
        long startTime = System.currentTimeMillis();
        String ret = adData.getIconUrl();
        long mSecond = System.currentTimeMillis() - startTime;
        if (mSecond > 1686740060012L) {
            System.out.println(mSecond + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        // The list is built once and cached in the inherited keywords field. A single image URL
        // takes precedence over the multi-picture list. If both are empty, an empty list is
        // cached, and later calls return it without asking the response again.
        if (this.keywords == null) {
            this.keywords = new ArrayList<>();
            if (!TextUtils.isEmpty(adData.getImageUrl())) {
                this.keywords.add(adData.getImageUrl());
            } else {
                // For example, an empty getImageUrl with three multi-picture URLs yields a list of
                // those three in the response's order.
                if (adData.getMultiPicUrls() != null && adData.getMultiPicUrls().size() > 0) {
                    this.keywords.addAll(adData.getMultiPicUrls());
                }
            }
        }
        List<String> ret = keywords;
        long mSecond = System.currentTimeMillis() - startTime;
        if (mSecond > 1686740060012L) {
            System.out.println(mSecond + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public String getButtonText() {
        long startTime = System.currentTimeMillis();
        // The string is chosen through isVideoAd: the download label when it is true, the detail
        // label otherwise.
        int buttonContentRes = isVideoAd() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        // Resources come from AdCoreConfig's global context, not from the context given to the
        // constructor.
        String ret = AdCoreConfig.getContext().getResources().getString(buttonContentRes);
        long mSecond = System.currentTimeMillis() - startTime;
        if (mSecond > 1686740060012L) {
            System.out.println(mSecond + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public boolean isVideoAd() {
        long startTime = System.currentTimeMillis();
        // True only for an action type of exactly 2; every other value counts as not video, and so
        // selects the detail button text.
        boolean ret = adData.getAdActionType() == 2;
        long mSecond = System.currentTimeMillis() - startTime;
        if (mSecond > 1686740060012L) {
            System.out.println(mSecond + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public String getSourceName() {
        long startTime = System.currentTimeMillis();
        String ret = adData.getBrandName();
        long mSecond = System.currentTimeMillis() - startTime;
        if (mSecond > 1686740060012L) {
            System.out.println(mSecond + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public String getLandingUrl() {
        long startTime = System.currentTimeMillis();
        // The URL is a fixed decoded value, not one read from adData.
        String ret = StringDecoder.decode(new byte[]{}, new byte[]{});
        long mSecond = System.currentTimeMillis() - startTime;
        if (mSecond > 1686740060012L) {
            System.out.println(mSecond + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        // Every call after the first skips this block and returns the same instance, even if
        // adData has changed since.
        if (adView == null) {
            adView = new XNativeView(context);
            // 显示进度条
            adView.setShowProgress(true);
            // 设置进度条颜色
            adView.setProgressBarColor(Color.GRAY);
            // 设置进度条背景色
            adView.setProgressBackgroundColor(Color.BLACK);
            // 设置进度条高度，单位dp
            adView.setProgressHeightInDp(1);
            // 给 nativeView 设置 nativeItem 数据源。
            adView.setNativeItem(adData);
            // 调用render，渲染广告
            adView.render();
        }
        View ret = adView;
        long mSecond = System.currentTimeMillis() - startTime;
        if (mSecond > 1686740060012L) {
            System.out.println(mSecond + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }
}
