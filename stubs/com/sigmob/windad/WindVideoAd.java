// Stand-in for the Sigmob ad SDK (com.sigmob.windad, not served by the registry): what its full-screen video ads
// (interstitial, reward video) share. loadAd fills the request on the main thread (a request without a placement
// fails to load), show() starts the video. The SDK plays it in its own screen: here a test drives the ad on screen
// (each ad type's showing()) with click(), finishPlay() and close(). Callbacks run on the main thread.
package com.sigmob.windad;

import java.util.HashMap;
import java.util.function.Consumer;

public abstract class WindVideoAd<L> {
    private static WindVideoAd<?> shown;

    protected final WindAdRequest request;
    private L listener;
    private boolean ready;

    protected WindVideoAd(WindAdRequest request) {
        this.request = request;
    }

    protected abstract void loaded(L listener);

    protected abstract void loadFailed(L listener, WindAdError error);

    protected abstract void started(L listener);

    protected abstract void clicked(L listener);

    protected abstract void ended(L listener);

    protected abstract void closed(L listener);

    protected void setListener(L listener) {
        this.listener = listener;
    }

    /** The ad on screen, or null. */
    protected static WindVideoAd<?> shown() {
        return shown;
    }

    public void loadAd() {
        WindAdRequest.post(() -> {
            WindAdError error = request.loadError();
            ready = error == null;
            if (listener != null) {
                if (error != null) {
                    loadFailed(listener, error);
                } else {
                    loaded(listener);
                }
            }
        });
    }

    /** Loads the ad that the bid won; the bid's markup picks the creative, which this stand-in does not draw. */
    public void loadAd(String bidToken) {
        loadAd();
    }

    public boolean isReady() {
        return ready;
    }

    public void show(HashMap<String, String> options) {
        ready = false;
        shown = this;
        call(this::started);
    }

    public void click() {
        call(this::clicked);
    }

    public void finishPlay() {
        call(this::ended);
    }

    public void close() {
        shown = null;
        call(this::closed);
    }

    public void destroy() {
        ready = false;
        listener = null;
        if (shown == this) {
            shown = null;
        }
    }

    private void call(Consumer<L> callback) {
        WindAdRequest.post(() -> {
            if (listener != null) {
                callback.accept(listener);
            }
        });
    }
}
