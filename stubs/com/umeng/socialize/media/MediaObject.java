package com.umeng.socialize.media;

/** Stand-in for what Umeng share sends (com.umeng.umsdk is not served): a web page or an image, with a thumbnail. */
public abstract class MediaObject {
    private UMImage thumb;

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public UMImage getThumb() {
        return thumb;
    }
}
