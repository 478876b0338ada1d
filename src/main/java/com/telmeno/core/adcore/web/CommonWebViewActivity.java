package com.telmeno.core.adcore.web;

/**
 * The ad core's web page screen, which its deep links open (OpenWebViewHandler): the app's web page screen, under the
 * name the core starts.
 */
public class CommonWebViewActivity extends com.syvetor.web.CommonWebViewActivity {
}
