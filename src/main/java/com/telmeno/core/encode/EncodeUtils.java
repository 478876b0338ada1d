package com.telmeno.core.encode;

import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import okio.ByteString;

/** The signed request protocol of the core: a signature over a header, and the body's transport encoding. */
public final class EncodeUtils {

    private EncodeUtils() {
    }

    /** MD5 in hex over the header's "key=value" pairs in key order, joined with '&'. */
    public static String sign(JSONObject header) {
        List<String> keys = new ArrayList<>();
        for (Iterator<String> it = header.keys(); it.hasNext(); ) {
            keys.add(it.next());
        }
        Collections.sort(keys);
        StringBuilder text = new StringBuilder();
        for (String key : keys) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(key).append('=').append(header.opt(key));
        }
        return ByteString.encodeUtf8(text.toString()).md5().hex();
    }

    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String text) {
        return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
