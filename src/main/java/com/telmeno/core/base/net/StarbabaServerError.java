/*
 * Carries a server's failure through Volley's error path, so an error listener can check for this
 * type and read its code.
 */
package com.telmeno.core.base.net;

import com.android.volley.VolleyError;

/** A reply that the server marked as failed: its error code and message. */
public class StarbabaServerError extends VolleyError {
    private int errorCode;
    private String message;

    public StarbabaServerError() {
    }

    public StarbabaServerError(String detail) {
        super(detail);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        // Falls back to the constructor's detail when setMessage was never called or was given
        // null.
        return message != null ? message : super.getMessage();
    }
}
