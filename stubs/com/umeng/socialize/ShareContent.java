package com.umeng.socialize;

import com.umeng.socialize.media.MediaObject;

/** Stand-in for Umeng share's content (com.umeng.umsdk is not served): the medium (web page or image) to share. */
public class ShareContent {
    public MediaObject mMedia;
}
