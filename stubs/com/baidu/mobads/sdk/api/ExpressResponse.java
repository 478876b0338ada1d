package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;


/**
 * Stand-in for the Baidu ad SDK's express (template) feed ad (see BaiduStandIn): render() reports success; its view is
 * exposed once attached to a window; a click on it, or click(), reports.
 */
public class ExpressResponse extends BaiduStandIn {
    private final Context context;
    private ExpressInteractionListener listener;
    private FrameLayout view;

    ExpressResponse(Context context, String slotId) {
        super(slotId);
        this.context = context;
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        View view = getExpressAdView();
        post(() -> listener.onAdRenderSuccess(view, view.getWidth(), view.getHeight()));
    }

    public boolean isAdAvailable() {
        return true;
    }

    public View getExpressAdView() {
        if (view == null) {
            view = view(context, () -> listener.onAdExposed());
        }
        return view;
    }

    /** 41 is the narrow style. */
    public int getStyleType() {
        return 0;
    }

    public void bindInteractionActivity(Activity activity) {
    }

    @Override
    public void click() {
        post(listener::onAdClick);
    }

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String msg, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }
}
