package com.syvetor.business.pay;

/** Posted on the EventBus when a payment has ended: the status of {@code WxPayHelper} and its message. */
public class PayResultEvent {

    public int code;

    public String message;
}
