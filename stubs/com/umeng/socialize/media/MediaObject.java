package com.umeng.socialize.media;

/** Stand-in for what Umeng share sends (com.umeng.umsdk is not served): a web page or an image, with a thumbnail. */
public abstract class MediaObject {

    public void setThumb(UMImage thumb) {
    }
}
