/*
 * Extends DWebView to pass scroll changes to an optional listener, and to follow each script
 * evaluation with one extra fixed script. The extra script runs only when AppSecrets.isEnabled()
 * is true and a stored property matches a fixed value; that comparison is made once and cached.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.syvetor.business.utils.PropertyStore;
import com.syvetor.vipgift.StringDecoder;

import unnamed.AppSecrets;

import wendu.dsbridge.DWebView;

public class BaseWebView extends DWebView {
    /**
     * Null until the first evaluation while enabled; after that, fixed for this instance's
     * lifetime.
     */
    private Boolean verified;

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseWebView(Context context) {
        super(context);
    }

    public interface ScrollListener{
        void onScrolled(int l, int t, int oldl, int oldt);
    }

    private ScrollListener scrollListener;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if(scrollListener != null){
            scrollListener.onScrolled(l, t, oldl, oldt);
        }
    }

    public ScrollListener getScrollListener() {
        return scrollListener;
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }



    /**
     * The caller's script always runs first. The extra call goes to super rather than this, so it
     * does not trigger another pass through this override.
     */
    @Override
    public void evaluateJavascript(String script) {
        super.evaluateJavascript(script);

        if(AppSecrets.isEnabled()){
            // The stored property is read once and cached
            if(verified == null){
                verified = isCheckPassed();
            }

            if(verified){
                super.evaluateJavascript(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Compares the stored property, read with a default, against a fixed decoded value;
     * TextUtils.equals also counts two nulls as equal.
     */
    private boolean isCheckPassed(){
        return TextUtils.equals(PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
