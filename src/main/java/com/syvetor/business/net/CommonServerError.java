package com.syvetor.business.net;

import com.telmeno.core.base.net.StarbabaServerError;

/** A reply whose status the server marked as failed: the status, its error code and message. */
public class CommonServerError extends StarbabaServerError {
    private int status;

    public CommonServerError(String detail) {
        super(detail);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
