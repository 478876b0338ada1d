package com.telmeno.core.adcore.web;

/** The core's web page screen in style 1 (OpenWebViewHandler starts it for that style, with its own extras). */
public class CommonWebViewStyle1Activity extends CommonWebViewActivity {
}
