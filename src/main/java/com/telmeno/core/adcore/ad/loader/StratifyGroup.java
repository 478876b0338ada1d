package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;
import com.telmeno.core.adcore.core.managers.BidRecordManager;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.AdClickInfo;
import unnamed.AdReportManager;
import unnamed.AdStatisticsReporter;
import unnamed.HandlerUtils;
import unnamed.InstallRecordStore;

/**
 * One load of an ad position: its sources and the decision between them.
 * <p>
 * Sources that bid (property 5) all load at once; the others load one after another in their configured order,
 * a failed load moving on to the next. When every bidder has answered and the sources in turn have filled or run
 * out, or when the position's time is up, the loaded source with the highest price wins (the earlier one on a tie);
 * bidders hear whether they won or lost. The winner's show events go on to the caller's listener.
 */
public class StratifyGroup {

    /** Hears the decision. */
    public interface Callback {
        void onLoaded(AdLoader winner);

        void onFailed(String message);
    }

    private final SceneAdRequest request;
    private final long timeout;
    private final IAdListener2 caller;
    private final Callback callback;
    private final List<AdLoader> loaders = new ArrayList<>();
    private final List<AdLoader> waterfall = new ArrayList<>();
    private final List<AdLoader> loaded = new ArrayList<>();
    private final Set<AdLoader> answered = new HashSet<>();
    private final List<AdLoader> failed = new ArrayList<>();
    private String failure = "";
    private final Runnable timeoutTask = this::onTimeout;
    private int waterfallIndex = -1;
    private boolean waterfallDone;
    private boolean ready;
    private boolean destroyed;
    private AdLoader winner;

    public StratifyGroup(SceneAdRequest request, long timeout, IAdListener2 caller, Callback callback) {
        this.request = request;
        this.timeout = timeout;
        this.caller = caller;
        this.callback = callback;
    }

    /** A listener for a loader that is about to be made; hand the loader to {@link #add} once it is. */
    public LoaderListener newLoaderListener() {
        return new LoaderListener();
    }

    public void add(AdLoader loader, LoaderListener listener) {
        listener.loader = loader;
        loader.attach(request, this, timeout);
        loaders.add(loader);
        if (!loader.isBiddingMode()) {
            waterfall.add(loader);
        }
    }

    /**
     * A loader that the preload cache kept: it loaded before, so it wins at once, and from now on its events and
     * params are this caller's.
     */
    public synchronized void serve(AdLoader cached, AdWorkerParams params) {
        LoaderListener listener = newLoaderListener();
        add(cached, listener);
        cached.adListener = listener;
        if (cached.nativeAdData != null) {
            cached.nativeAdData.setListener(listener);
        }
        cached.params = params;
        if (destroyed) {
            cached.destroy();
            return;
        }
        answered.add(cached);
        loaded.add(cached);
        ready = true;
        winner = cached;
        callback.onLoaded(cached);
    }

    public synchronized void load() {
        if (loaders.isEmpty()) {
            failure = "no source to load";
            decide();
            return;
        }
        HandlerUtils.postToMainDelayed(timeoutTask, timeout);
        for (AdLoader loader : new ArrayList<>(loaders)) {
            if (loader.isBiddingMode()) {
                loader.load();
            }
        }
        nextInTurn();
    }

    /** Whether the position has decided, with or without a winner. */
    public synchronized boolean isReady() {
        return ready;
    }

    public synchronized AdLoader getWinner() {
        return winner;
    }

    public synchronized void destroy() {
        destroyed = true;
        HandlerUtils.cancelMain(timeoutTask);
        for (AdLoader loader : new ArrayList<>(loaders)) {
            loader.destroy();
        }
    }

    /** Loads the next source in turn, or marks the turn done when none is left. */
    private void nextInTurn() {
        waterfallIndex++;
        if (waterfallIndex >= waterfall.size()) {
            waterfallDone = true;
            decideWhenAnswered();
            return;
        }
        waterfall.get(waterfallIndex).load();
    }

    synchronized void onLoaderLoaded(AdLoader loader) {
        if (ready || destroyed || !answered.add(loader)) {
            if (ready && loader != winner) {
                loader.destroy();
            }
            return;
        }
        loader.markLoaded();
        loaded.add(loader);
        if (!loader.isBiddingMode()) {
            waterfallDone = true;
        }
        decideWhenAnswered();
    }

    synchronized void onLoaderFailed(AdLoader loader) {
        if (ready || destroyed || !answered.add(loader)) {
            return;
        }
        failed.add(loader);
        if (!loader.isBiddingMode() && waterfallIndex >= 0 && waterfallIndex < waterfall.size() && waterfall.get(waterfallIndex) == loader) {
            nextInTurn();
            return;
        }
        decideWhenAnswered();
    }

    synchronized void onDestroy(AdLoader loader) {
        // a loader that goes away before it answered counts as a failed one
        if (!ready && !destroyed && !answered.contains(loader)) {
            onLoaderFailed(loader);
        }
    }

    private void decideWhenAnswered() {
        if (ready || !waterfallDone) {
            return;
        }
        for (AdLoader loader : loaders) {
            if (loader.isBiddingMode() && !answered.contains(loader)) {
                return;
            }
        }
        decide();
    }

    private synchronized void onTimeout() {
        if (ready || destroyed) {
            return;
        }
        for (AdLoader loader : loaders) {
            if (!answered.contains(loader)) {
                loader.markTimeOut();
            }
        }
        failure = "timeout";
        decide();
    }

    private void decide() {
        ready = true;
        HandlerUtils.cancelMain(timeoutTask);
        AdLoader best = null;
        AdLoader second = null;
        for (AdLoader loader : loaders) {
            if (!loaded.contains(loader)) {
                continue;
            }
            if (best == null || loader.getEcpmByProperty() > best.getEcpmByProperty()) {
                second = best;
                best = loader;
            } else if (second == null || loader.getEcpmByProperty() > second.getEcpmByProperty()) {
                second = loader;
            }
        }
        winner = best;
        if (best == null) {
            StringBuilder message = new StringBuilder(failure);
            for (AdLoader loader : failed) {
                message.append(message.length() == 0 ? "" : "; ").append(loader).append(' ')
                        .append(loader.getStatisticsAdBean().getConfigResultMessage());
            }
            callback.onFailed(message.toString());
            return;
        }
        for (AdLoader loader : loaded) {
            if (loader != best && loader.isBiddingMode()) {
                loader.biddingECPMLoss(best);
            }
        }
        if (best.isBiddingMode()) {
            best.biddingECPMWin(second);
        }
        BidRecordManager.getInstance().record(best.positionType, best.getSource() == null ? null : best.getSource().getSourceType(),
                cents(best), second == null ? 0 : cents(second));
        for (AdLoader loader : new ArrayList<>(loaded)) {
            if (loader != best) {
                loader.destroy();
            }
        }
        callback.onLoaded(best);
    }

    private static int cents(AdLoader loader) {
        return (int) Math.round(loader.getEcpmByProperty() * 100);
    }

    /**
     * The listener a loader is given: its load result goes to the decision, and once it has won, its show events
     * go to the caller.
     */
    public class LoaderListener implements IAdListener2 {
        private AdLoader loader;

        private boolean won() {
            return loader != null && loader == getWinner();
        }

        @Override
        public void onAdLoaded() {
            if (loader != null) {
                onLoaderLoaded(loader);
            }
        }

        @Override
        public void onAdFailed(String msg) {
            if (loader != null) {
                loader.loadFailStat(msg);
                onLoaderFailed(loader);
            }
        }

        @Override
        public void onAdClicked() {
            if (won()) {
                AdStatisticsReporter.reportAdClick(loader.getStatisticsAdBean());
                InstallRecordStore.getInstance().addRecord(AdClickInfo.create(loader.getStatisticsAdBean()));
                caller.onAdClicked();
            }
        }

        @Override
        public void onAdShowed() {
            if (won()) {
                AdStatisticsReporter.reportAdShow(loader.getStatisticsAdBean(), null, 200, "");
                AdReportManager.getInstance().dispatchLoad(loader);
                caller.onAdShowed();
            }
        }

        @Override
        public void onAdShowFailed() {
            if (won()) {
                caller.onAdShowFailed();
            }
        }

        @Override
        public void onAdClosed() {
            if (won()) {
                AdStatisticsReporter.reportAdClose(loader.getStatisticsAdBean());
                caller.onAdClosed();
            }
        }

        @Override
        public void onSkippedVideo() {
            if (won()) {
                caller.onSkippedVideo();
            }
        }

        @Override
        public void onVideoFinish() {
            if (won()) {
                caller.onVideoFinish();
            }
        }

        @Override
        public void onStimulateSuccess() {
            if (won()) {
                AdStatisticsReporter.reportAdReward(loader.getStatisticsAdBean());
                caller.onStimulateSuccess();
            }
        }

        @Override
        public void onRewardFinish() {
            if (won()) {
                caller.onRewardFinish();
            }
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            if (won()) {
                caller.onAdShowFailed(errorInfo);
            }
        }

        @Override
        public void onStimulateFail(ErrorInfo errorInfo) {
            if (won()) {
                caller.onStimulateFail(errorInfo);
            }
        }

        @Override
        public void onAdExtraReward(ExtraRewardInfo extraRewardInfo) {
            if (won()) {
                caller.onAdExtraReward(extraRewardInfo);
            }
        }
    }
}
