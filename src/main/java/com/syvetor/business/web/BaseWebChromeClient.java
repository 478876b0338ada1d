package com.syvetor.business.web;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** A page's chrome client that hands the page's file choosers to its screen. */
public class BaseWebChromeClient extends WebChromeClient {

    private final FileChooserListener fileChooserListener;

    public BaseWebChromeClient(FileChooserListener fileChooserListener) {
        this.fileChooserListener = fileChooserListener;
    }

    /** The chooser of WebViews before Android 5, which the page reaches by name. */
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
        if (fileChooserListener != null) {
            fileChooserListener.openFileChooserCallBack(valueCallback, acceptType);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        if (fileChooserListener == null) {
            return false;
        }
        fileChooserListener.showFileChooserCallBack(filePathCallback);
        return true;
    }

    /** Picks the files a page asks for and hands them to the callback. */
    public interface FileChooserListener {
        void openFileChooserCallBack(ValueCallback<Uri> valueCallback, String fileType);

        void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback);
    }
}
