package com.telmeno.core.adcore.ad.view.style;

/**
 * A template that draws a network's own (express) ad view in an ad style.
 */
public interface IAdStyleRender {
}
