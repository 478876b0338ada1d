package com.umeng.socialize;

import com.umeng.socialize.media.MediaObject;

/** Stand-in for Umeng share's content (com.umeng.umsdk is not served): a medium (web page or image) or a text. */
public class ShareContent {
    public MediaObject mMedia;
    public String mText;
}
