package com.telmeno.core.adcore.ad.view.style;

/**
 * The style a native ad is drawn in.
 */
public class AdStyle {
}
