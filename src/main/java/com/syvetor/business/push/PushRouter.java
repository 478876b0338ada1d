package com.syvetor.business.push;

/**
 * The EventBus event of a push message that a web page is to handle; the web fragment subscribes to it on the main
 * thread (WebViewSubscriberIndex).
 */
public class PushRouter {
}
