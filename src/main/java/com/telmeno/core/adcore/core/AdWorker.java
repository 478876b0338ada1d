package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.controller.PositionConfigController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.data.AdInfo;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.StratifyGroup;
import com.telmeno.core.adcore.ad.loader.cache.AdConfigCache;
import com.telmeno.core.adcore.ad.loader.cache.StatisticsAdBeanCache;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import unnamed.AdPreloader;
import unnamed.AdSourceConfigManager;
import unnamed.AdStatisticsReporter;
import unnamed.ConfigCallback;
import unnamed.HandlerUtils;

/**
 * The ad of one ad position, as the app asks for it.
 * <p>
 * {@link #load()} fetches the position's config, makes a loader for each of its sources through the source's
 * network, and lets a {@link StratifyGroup} load them and decide the winner; the listener then hears
 * {@code onAdLoaded()}, or {@code onAdFailed(msg)} when no source filled in time. An ad that {@link AdPreloader}
 * loaded for the position ahead, and that has not expired, is taken instead (once), unless the worker is itself a
 * preload ({@link AdWorkerParams#isUseCache()}). {@link #show(Activity)} shows the
 * winner, whose show events (showed, clicked, closed, reward, video) go on to the listener.
 * {@link #getLoadedAdInfo()} gives the winning loader's ad info, {@link #resume()} resumes the shown ad.
 */
public class AdWorker {
    /** Milliseconds a position may take when its config names no time. */
    static final long DEFAULT_TIMEOUT = 5000;

    private final Context context;
    private final SceneAdRequest request;
    private final AdWorkerParams params;
    private final Events events = new Events();
    private IAdListener listener;
    private StratifyGroup group;
    private AdLoader winner;
    private boolean destroyed;
    private int loadSeq;

    public AdWorker(Context context, SceneAdRequest request) {
        this(context, request, null);
    }

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params) {
        this(context, request, params, null);
    }

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params, IAdListener listener) {
        this.context = context;
        this.request = request;
        this.params = params;
        this.listener = listener;
    }

    public void load() {
        if (group != null) {
            group.destroy();
        }
        group = null;
        winner = null;
        destroyed = false;
        final int seq = ++loadSeq;
        final String adPosId = request == null ? null : request.getAdProductId();
        AdLoader cached = params != null && params.isUseCache() ? null : AdPreloader.getInstance().takeLoader(adPosId);
        if (cached != null) {
            final StratifyGroup stratifyGroup = newGroup(DEFAULT_TIMEOUT);
            group = stratifyGroup;
            HandlerUtils.runOnMain(() -> stratifyGroup.serve(cached, params), true);
            return;
        }
        PositionConfigController.getInstance().requestConfig(adPosId, new ConfigCallback() {
            @Override
            public void onConfig(PositionConfigBean config) {
                if (!destroyed && seq == loadSeq) {
                    loadSources(config);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                if (!destroyed && seq == loadSeq) {
                    events.onAdFailed(errorCode + " " + errorMsg);
                }
            }
        });
    }

    private void loadSources(PositionConfigBean config) {
        if (config == null || config.getAdConfig() == null || config.getAdConfig().isEmpty()) {
            events.onAdFailed("no source configured for the position");
            return;
        }
        AdConfigCache.saveAdSourceConfigs(config.getAdSourceConfigs());
        AdSourceConfigManager.init();
        long timeout = config.getTimeout() > 0 ? config.getTimeout() : DEFAULT_TIMEOUT;
        final StratifyGroup stratifyGroup = newGroup(timeout);
        group = stratifyGroup;
        for (PositionConfigBean.PositionConfigItem item : config.getAdConfig()) {
            StratifyGroup.LoaderListener loaderListener = stratifyGroup.newLoaderListener();
            AdLoader loader = AdSourceRegistry.getInstance().createLoader(context, item, loaderListener, params);
            if (loader != null) {
                AdStatisticsReporter.applyPositionConfig(loader.getStatisticsAdBean(), config);
                stratifyGroup.add(loader, loaderListener);
            }
        }
        stratifyGroup.load();
    }

    /** A group whose decision becomes this worker's loaded ad or failure. */
    private StratifyGroup newGroup(long timeout) {
        return new StratifyGroup(request, timeout, events, new StratifyGroup.Callback() {
            @Override
            public void onLoaded(AdLoader loader) {
                winner = loader;
                events.onAdLoaded();
            }

            @Override
            public void onFailed(String message) {
                events.onAdFailed(message);
            }
        });
    }

    public void show(Activity activity) {
        AdLoader loader = winner;
        if (loader == null) {
            events.onAdShowFailed();
            return;
        }
        StatisticsAdBeanCache.getInstance().putStatisticsAdBean(loader.getSceneAdId(), loader.getStatisticsAdBean());
        loader.show(activity);
    }

    public void destroy() {
        destroyed = true;
        if (group != null) {
            group.destroy();
        }
        group = null;
        winner = null;
    }

    public void setListener(IAdListener listener) {
        this.listener = listener;
    }

    public AdWorkerParams getParams() {
        return params;
    }

    /** The loader that won the position, or null. */
    public AdLoader getLoader() {
        return winner;
    }

    /** The source and price of the loaded ad, as the debug menus show it. */
    public String getAdInfo() {
        AdLoader loader = winner;
        if (loader == null) {
            return "";
        }
        return loader + " ecpm " + loader.getEcpmByProperty();
    }

    /** The page got the ad: the time goes into the ad's statistics. */
    public void trackMGet() {
        if (winner != null) {
            winner.getStatisticsAdBean().setMediaGetTime(System.currentTimeMillis());
        }
    }

    /** The page prepared the ad's place: the time goes into the ad's statistics. */
    public void trackMPrepare() {
        if (winner != null) {
            winner.getStatisticsAdBean().setMediaPrepareTime(System.currentTimeMillis());
        }
    }

    public AdInfo getLoadedAdInfo() {
        return winner == null ? null : winner.getAdInfo();
    }

    /** The page that shows the ad is back in front. */
    public void resume() {
        if (winner != null) {
            winner.resume();
        }
    }

    /** Hands every event to the listener the caller has set at the time. */
    private class Events implements IAdListener2 {

        @Override
        public void onAdLoaded() {
            if (listener != null) {
                listener.onAdLoaded();
            }
        }

        @Override
        public void onAdFailed(String msg) {
            if (listener != null) {
                listener.onAdFailed(msg);
            }
        }

        @Override
        public void onAdClicked() {
            if (listener != null) {
                listener.onAdClicked();
            }
        }

        @Override
        public void onAdShowed() {
            if (listener != null) {
                listener.onAdShowed();
            }
        }

        @Override
        public void onAdShowFailed() {
            if (listener != null) {
                listener.onAdShowFailed();
            }
        }

        @Override
        public void onAdClosed() {
            if (listener != null) {
                listener.onAdClosed();
            }
        }

        @Override
        public void onSkippedVideo() {
            if (listener != null) {
                listener.onSkippedVideo();
            }
        }

        @Override
        public void onVideoFinish() {
            if (listener != null) {
                listener.onVideoFinish();
            }
        }

        @Override
        public void onStimulateSuccess() {
            if (listener != null) {
                listener.onStimulateSuccess();
            }
        }

        @Override
        public void onRewardFinish() {
            if (listener != null) {
                listener.onRewardFinish();
            }
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            if (listener instanceof IAdListener2) {
                ((IAdListener2) listener).onAdShowFailed(errorInfo);
            } else {
                onAdShowFailed();
            }
        }

        @Override
        public void onStimulateFail(ErrorInfo errorInfo) {
            if (listener instanceof IAdListener2) {
                ((IAdListener2) listener).onStimulateFail(errorInfo);
            }
        }

        @Override
        public void onAdExtraReward(ExtraRewardInfo extraRewardInfo) {
            if (listener instanceof IAdListener2) {
                ((IAdListener2) listener).onAdExtraReward(extraRewardInfo);
            }
        }
    }
}
