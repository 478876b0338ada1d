package com.syvetor.business.router.account;

/** The account event that the web view's subscribers take (WebViewSubscriberIndex lists it). */
public class AccountRouter {
}
