/*
 * Adapts one supplied progress listener to the ListenerFactory contract: each createListener call
 * returns a new anonymous listener whose four callbacks pass their arguments unchanged to the same
 * delegate. Every request built from one factory therefore reports into that single object, and
 * the request and activity arguments are ignored.
 */
package com.syvetor.business.download.update;

import android.app.Activity;

import java.io.File;

import unnamed.DownloadProgressListener;
import unnamed.DownloadRequest;
import unnamed.ListenerFactory;

/**
 * 监听转发
 */
public class ListenerForwardingFactory extends ListenerFactory {
    /**
     * Shared by every listener this factory creates and never null-checked, so a null delegate
     * only fails once a callback fires.
     */
    private DownloadProgressListener delegate;

    public ListenerForwardingFactory(DownloadProgressListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public DownloadProgressListener createListener(DownloadRequest request, Activity activity) {
        return new DownloadProgressListener() {
            @Override
            public void onStart() {
                delegate.onStart();
            }

            @Override
            public void onComplete(File file) {
                delegate.onComplete(file);
            }

            @Override
            public void onProgress(long cur, long total) {
                delegate.onProgress(cur, total);
            }

            @Override
            public void onError(Throwable error) {
                delegate.onError(error);
            }
        };
    }
}
