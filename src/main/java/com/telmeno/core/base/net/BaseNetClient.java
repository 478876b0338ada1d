package com.telmeno.core.base.net;

import android.content.Context;

/** A {@link BaseNetController} that names its service as an endpoint and builds URLs from a service and a path. */
public abstract class BaseNetClient extends BaseNetController {

    protected BaseNetClient(Context context) {
        super(context);
    }

    protected abstract String getEndpoint();

    @Override
    protected String getServiceName() {
        return getEndpoint();
    }

    protected String buildUrl(String service, String path) {
        return NetUrls.buildUrl(getHost(), service, path);
    }
}
