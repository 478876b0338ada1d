/*
 * Base fragment that forwards lifecycle and back-key events to the Cocos service as dispatched
 * events, each queued through runOnUiThread. Two flags, set through the FragmentCallbacks methods,
 * control this. One decides whether resume and pause are forwarded and is on by default. The other
 * decides whether back presses are consumed and forwarded instead of going to the superclass, and
 * is off by default.
 */
package com.syvetor.business.fragment;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;

import unnamed.FragmentCallbacks;
import unnamed.ServiceManager;

/**
 * fragment 基类
 */
public abstract class CocosBaseFragment extends LayoutBaseFragment implements FragmentCallbacks {
    protected boolean takeOverBackPressed; // 是否拦截返回操作
    protected boolean callbackWhenResumAndPause = true; // 是否在resume和pause时回调

    @Override
    public Activity getActivity() {
        // Answers with the superclass's host activity in place of the default getActivity result.
        return super.getHostActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The event is sent after the superclass resume has run.
        if (callbackWhenResumAndPause) {
            runOnUiThread(() -> ServiceManager.getInstance().getCocosService().dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (callbackWhenResumAndPause) {
            runOnUiThread(() -> ServiceManager.getInstance().getCocosService().dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public boolean onBackPressed() {
        if (takeOverBackPressed) {
            runOnUiThread(() -> ServiceManager.getInstance().getCocosService().dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{})));
            // Returning true marks the press as handled, so the superclass back handling is
            // skipped entirely.
            return true;
        }

        return super.onBackPressed();
    }

    @Override
    public void enableOnBackPressed(boolean flag) {
        takeOverBackPressed = flag;
    }

    @Override
    public void callbackWhenResumAndPause(boolean flag) {
        callbackWhenResumAndPause = flag;
    }
}
