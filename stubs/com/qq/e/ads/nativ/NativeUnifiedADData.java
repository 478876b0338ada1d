package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.GdtStandIn;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the GDT ad SDK's self-rendered ad (see com.qq.e.comm.GdtStandIn): an image ad (pattern 1) titled by
 * its slot id, with no image, app or video. bindAdToView makes it shown: it is exposed (once, however often it is
 * bound) when the container is attached, and a click on a bound view, or click(), reports; finish() ends a bound
 * video.
 */
public class NativeUnifiedADData extends GdtStandIn {
    private NativeADEventListener listener;
    private NativeADMediaListener mediaListener;
    private boolean exposed;

    NativeUnifiedADData(String slotId, String token) {
        super(slotId, token);
    }

    public String getTitle() {
        return "Ad " + slotId;
    }

    public String getDesc() {
        return "";
    }

    public String getIconUrl() {
        return null;
    }

    public List<String> getImgList() {
        return Collections.emptyList();
    }

    public String getImgUrl() {
        return null;
    }

    /** 2 is a video ad. */
    public int getAdPatternType() {
        return 1;
    }

    /** The app's compliance details, for an app ad only. */
    public AppMiitInfo getAppMiitInfo() {
        return null;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                             List<View> clickViews) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> click());
        }
        onScreen();
        container.post(() -> {
            if (listener != null && !exposed) {
                exposed = true;
                listener.onADExposed();
            }
        });
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    public void bindMediaView(MediaView view, VideoOption option, NativeADMediaListener listener) {
        mediaListener = listener;
        post(listener::onVideoStart);
    }

    @Override
    public void click() {
        post(() -> {
            if (listener != null) {
                listener.onADClicked();
            }
        });
    }

    @Override
    public void finish() {
        if (mediaListener != null) {
            post(mediaListener::onVideoCompleted);
        }
    }

    /** The stand-in plays no video to resume. */
    public void resume() {
    }

    public void destroy() {
        offScreen();
    }

    public interface AppMiitInfo {
        String getAppName();

        String getAuthorName();

        String getVersionName();

        String getPrivacyAgreement();

        String getPermissionsUrl();
    }
}
