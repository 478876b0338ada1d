/*
 * Base class for a presenter that wraps one piece of ad data of type T and reports its lifecycle
 * to an IAdListener. Subclasses supply loading and the content getters. Shown, click and error
 * events are forwarded to the listener on the main thread through HandlerUtils.runOnMain.
 * attachView runs the subclass hook at once, then posts bindView 200 ms later on a main-looper
 * Handler; an earlier direct exposeViews call cancels that post. The private exposed flag lets
 * onExposeViews run at most once per instance, and toJson gathers the content getters into one
 * JSONObject.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.style.AdStyle;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractAdPresenter<T> {
    protected static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    protected List<String> keywords;
    /**
     * May be null; every notify method checks for null before calling it, so events with no
     * listener are dropped.
     */
    protected IAdListener listener;
    // ==============================广告数据 ==============================
    protected T adData;
    /**
     * Only written here, through setStyle; subclasses read it when rendering.
     */
    protected AdStyle style;
    /**
     * Starts false and is set true only inside exposeViews, never reset here, so exposure happens
     * once per presenter.
     */
    private boolean exposed;
    /**
     * Bound to the main Looper, so bindView posted from attachView runs on the UI thread whichever
     * thread built the presenter.
     */
    protected Handler handler;


    /**
     * The listener goes through setListener rather than a direct field write, so a subclass
     * override of setListener also sees the initial value.
     */
    public AbstractAdPresenter(T adData,
                               IAdListener listener) {
        this.adData = adData;
        this.setListener(listener);
        this.handler = new Handler(Looper.getMainLooper());
        this.exposed = false;
    }

    public abstract void loadAd();

    // 广告类型
    public abstract int getAdType();

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getIconUrl();

    public abstract List<String> getImageUrls();

    public abstract String getButtonText();

    public abstract boolean isVideoAd();

    public abstract String getSourceName();  // 获取广告来源

    public abstract String getLandingUrl();

    public void setStyle(AdStyle style) {
        long lStartTime = System.currentTimeMillis();
        this.style = style;
        long lUseTime = System.currentTimeMillis() - lStartTime;
        if (lUseTime > 1686740058991L) {
            System.out.println(lUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns as soon as the work is handed to HandlerUtils, so the listener may be called after
     * this method returns.
     */
    public void dispatchShown() {
        long lStartTime = System.currentTimeMillis();
        HandlerUtils.runOnMain(() -> {
            notifyShown();
        }, false);

        long lUseTime = System.currentTimeMillis() - lStartTime;
        if (lUseTime > 1686740058991L) {
            System.out.println(lUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the listener field when it runs, so a listener replaced between dispatch and delivery
     * receives the event.
     */
    private void notifyShown() {
        long lStartTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onAdShowed();
        }
        long lUseTime = System.currentTimeMillis() - lStartTime;
        if (lUseTime > 1686740058991L) {
            System.out.println(lUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same hand-off as dispatchShown, ending in onAdClicked on the listener.
     */
    public void dispatchClick() {
        long lStartTime = System.currentTimeMillis();
        HandlerUtils.runOnMain(() -> {
            notifyClicked();
        }, false);

        long lUseTime = System.currentTimeMillis() - lStartTime;
        if (lUseTime > 1686740058991L) {
            System.out.println(lUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void notifyClicked() {
        long lStartTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onAdClicked();
        }
        long lUseTime = System.currentTimeMillis() - lStartTime;
        if (lUseTime > 1686740058991L) {
            System.out.println(lUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The ErrorInfo is captured by the lambda and delivered unchanged on the main thread.
     */
    public void dispatchError(ErrorInfo errorInfo) {
        long lStartTime = System.currentTimeMillis();
        HandlerUtils.runOnMain(() -> {
            notifyError(errorInfo);
        }, false);
        long lUseTime = System.currentTimeMillis() - lStartTime;
        if (lUseTime > 1686740058991L) {
            System.out.println(lUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void notifyError(ErrorInfo errorInfo) {
        long lStartTime = System.currentTimeMillis();
        if (listener != null) {
            // Only listeners that implement IAdListener2 receive the ErrorInfo; a plain
            // IAdListener gets the no-argument callback and the error details are lost.
            if (listener instanceof IAdListener2) {
                ((IAdListener2) listener).onAdShowFailed(errorInfo);
            } else {
                listener.onAdShowFailed();
            }
        }
        long lUseTime = System.currentTimeMillis() - lStartTime;
        if (lUseTime > 1686740058991L) {
            System.out.println(lUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * onAttachView runs synchronously before the delayed bind is scheduled, so the subclass can
     * prepare the container first.
     */
    public void attachView(ViewGroup container, View targetView) {
        long lStartTime = System.currentTimeMillis();
        onAttachView(container, targetView);
        // 延时判断逻辑
        handler.postDelayed(() -> {
            bindView(targetView, container);
        }, 200L);

        long lUseTime = System.currentTimeMillis() - lStartTime;
        if (lUseTime > 1686740058991L) {
            System.out.println(lUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a one-element click list holding only targetView; the container passed along is the
     * one given to attachView.
     */
    private void bindView(View targetView, ViewGroup container) {
        long lStartTime = System.currentTimeMillis();
        List<View> clickViews = new ArrayList<>();
        clickViews.add(targetView);
        exposeViews(container, clickViews);
        // Logs a warning after the exposeViews call, whether or not exposure actually ran.
        AdLogger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

        long lUseTime = System.currentTimeMillis() - lStartTime;
        if (lUseTime > 1686740058991L) {
            System.out.println(lUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Can be called directly by subclasses or callers with their own click views, or indirectly
     * from the delayed bindView.
     */
    public void exposeViews(ViewGroup container, List<View> clickViews) {
        long lStartTime = System.currentTimeMillis();
        // Passing null clears every callback and message on this handler, including the pending
        // bindView from attachView, so the delayed fallback cannot fire after an explicit
        // exposure.
        handler.removeCallbacksAndMessages(null);  // 取消所有延时逻辑
        // Second and later calls skip onExposeViews and only log a warning, so click listeners are
        // not bound twice.
        if (!this.exposed) {
            this.exposed = true;
            onExposeViews(container, clickViews);
        } else {
            AdLogger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long lUseTime = System.currentTimeMillis() - lStartTime;
        if (lUseTime > 1686740058991L) {
            System.out.println(lUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public IAdListener getListener() {
        long lStartTime = System.currentTimeMillis();

        long lUseTime = System.currentTimeMillis() - lStartTime;
        if (lUseTime > 1686740058991L) {
            System.out.println(lUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }
    /**
     * Can be called at any time; pending main-thread notifications use whatever listener is set
     * when they run.
     */
    public void setListener(IAdListener listener) {
        long lStartTime = System.currentTimeMillis();
        this.listener = listener;
        long lUseTime = System.currentTimeMillis() - lStartTime;
        if (lUseTime > 1686740058991L) {
            System.out.println(lUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public abstract View getAdView();

    /**
     * Empty hook called synchronously from attachView; subclasses override it to attach their view
     * to the container.
     */
    protected void onAttachView(ViewGroup container, View targetView) {
        long lStartTime = System.currentTimeMillis();

        long lUseTime = System.currentTimeMillis() - lStartTime;
        if (lUseTime > 1686740058991L) {
            System.out.println(lUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Empty hook called at most once, from exposeViews, with the click views to register.
     */
    protected void onExposeViews(ViewGroup container, List<View> clickViews) {
        long lStartTime = System.currentTimeMillis();

        long lUseTime = System.currentTimeMillis() - lStartTime;
        if (lUseTime > 1686740058991L) {
            System.out.println(lUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Default returns null; subclasses that know an id override it.
     */
    public String getAdId() {
        long lStartTime = System.currentTimeMillis();

        long lUseTime = System.currentTimeMillis() - lStartTime;
        if (lUseTime > 1686740058991L) {
            System.out.println(lUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Default returns null until a subclass overrides it.
     */
    public String getAdToken() {
        long lStartTime = System.currentTimeMillis();

        long lUseTime = System.currentTimeMillis() - lStartTime;
        if (lUseTime > 1686740058991L) {
            System.out.println(lUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Default returns null; separate from the abstract getSourceName.
     */
    public String getAdSource() {
        long lStartTime = System.currentTimeMillis();

        long lUseTime = System.currentTimeMillis() - lStartTime;
        if (lUseTime > 1686740058991L) {
            System.out.println(lUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Default returns null; subclasses may override to supply extra data.
     */
    public String getAdExtra() {
        long lStartTime = System.currentTimeMillis();

        long lUseTime = System.currentTimeMillis() - lStartTime;
        if (lUseTime > 1686740058991L) {
            System.out.println(lUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Calls each content getter once. org.json drops a key whose put value is null, so a null
     * title or description leaves that key out.
     */
    public JSONObject toJson() {
        long lStartTime = System.currentTimeMillis();
        JSONObject json = new JSONObject();

        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.getTitle());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.getDescription());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.getIconUrl());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONArray(this.getImageUrls()));
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.getButtonText());
        } catch (JSONException e) {

        }

        long lUseTime = System.currentTimeMillis() - lStartTime;
        if (lUseTime > 1686740058991L) {
            System.out.println(lUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    /**
     * Returns the R.id.tag_native_render resource id for subclasses.
     */
    protected int getNativeRenderTagId() {
        long lStartTime = System.currentTimeMillis();
        int tagNativeRender = R.id.tag_native_render;
        long lUseTime = System.currentTimeMillis() - lStartTime;
        if (lUseTime > 1686740058991L) {
            System.out.println(lUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tagNativeRender;
    }

    /**
     * Default ignores the given container and returns null; subclasses override it to pick the
     * container the ad is placed in.
     */
    protected ViewGroup getAdContainer(ViewGroup container) {
        long lStartTime = System.currentTimeMillis();

        long lUseTime = System.currentTimeMillis() - lStartTime;
        if (lUseTime > 1686740058991L) {
            System.out.println(lUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
