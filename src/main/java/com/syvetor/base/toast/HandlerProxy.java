package com.syvetor.base.toast;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

/** Runs a toast's own handler, dropping the crash of a toast whose window has already gone. */
public class HandlerProxy extends Handler {

    private final Handler handler;

    public HandlerProxy(Handler handler) {
        super(handler.getLooper());
        this.handler = handler;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            handler.handleMessage(msg);
        } catch (WindowManager.BadTokenException ignored) {
            // the activity that showed the toast is gone
        }
    }
}
