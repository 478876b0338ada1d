package com.umeng.socialize.media;

/** Stand-in for Umeng share's web page (com.umeng.umsdk is not served): its address, title and description. */
public class UMWeb extends MediaObject {

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }
}
