package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.GdtStandIn;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the GDT ad SDK's reward video (see com.qq.e.comm.GdtStandIn): loadAD fills it, showAD shows it once.
 * finish() plays it to the end and grants the reward, with the verification data given to it; close() closes it;
 * click() reports a click.
 */
public class RewardVideoAD extends GdtStandIn {
    private final RewardVideoADListener listener;
    private ServerSideVerificationOptions options;
    private boolean shown;

    public RewardVideoAD(Context context, String slotId, RewardVideoADListener listener) {
        this(context, slotId, listener, true, null);
    }

    public RewardVideoAD(Context context, String slotId, RewardVideoADListener listener, boolean volumeOn) {
        this(context, slotId, listener, volumeOn, null);
    }

    /**
     * volumeOn is ignored in this stub, unlike the GDT SDK, where it sets whether the video plays
     * with sound.
     */
    public RewardVideoAD(Context context, String slotId, RewardVideoADListener listener, boolean volumeOn, String token) {
        super(slotId, token);
        this.listener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.options = options;
    }

    public void loadAD() {
        post(() -> {
            if (filled()) {
                listener.onADLoad();
                listener.onVideoCached();
            } else {
                listener.onError(noAdError());
            }
        });
    }

    public void showAD() {
        shown = true;
        onScreen();
        post(() -> {
            listener.onADShow();
            listener.onADExpose();
        });
    }

    public boolean hasShown() {
        return shown;
    }

    @Override
    public void click() {
        post(listener::onADClick);
    }

    @Override
    public void finish() {
        Map<String, Object> reward = new HashMap<>(getExtraInfo());
        if (options != null) {
            reward.put("user_id", options.userId);
            reward.put("custom_data", options.customData);
        }
        post(() -> {
            listener.onVideoComplete();
            listener.onReward(reward);
        });
    }

    @Override
    public void close() {
        offScreen();
        post(listener::onADClose);
    }
}
