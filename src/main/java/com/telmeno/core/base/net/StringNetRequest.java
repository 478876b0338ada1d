package com.telmeno.core.base.net;

import android.content.Context;

/** A {@link NetRequest} whose reply is always handed on as text, whatever its body. */
public class StringNetRequest extends NetRequest<StringNetRequest, String> {

    protected StringNetRequest(NetRequest.Builder builder) {
        super(builder);
        this.requestType = TYPE_TEXT;
    }

    public static NetRequest.Builder builder(Context context) {
        return new NetRequest.Builder(context, RequestQueueHolder.getRequestQueue(context)) {
            @Override
            public NetRequest build() {
                return new StringNetRequest(this);
            }
        };
    }
}
