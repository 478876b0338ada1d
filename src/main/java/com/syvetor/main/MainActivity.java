package com.syvetor.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.view.GameLoadingProgressBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountChangedEvent;
import unnamed.AdVisibilityEvent;
import unnamed.CocosGamePage;
import unnamed.ConfigUpdatedEvent;
import unnamed.DeepLinkLauncher;
import unnamed.UserInfoUpdatedEvent;
import unnamed.VipStateChangedEvent;
import wendu.dsbridge.CompletionHandler;

/**
 * The main screen, which the launch screen opens with the push or deep-link message it got (under the same hidden key
 * it puts it); the message goes to the app's deep-link entry once. It shows the game's loading bar until the main page
 * says it is ready, and keeps the start's outcome (whether its ad flow ended with the ad's value reported,
 * {@link AdVisibilityEvent}) for the page or game that asks for the launch status; an ask before the outcome is known
 * is answered once it is. It hosts the game page under the loading bar and hands it the screen's resume, pause, back
 * and end.
 */
public class MainActivity extends BaseActivity {
    private static final String TAG = "MainActivity";

    protected String scheme;
    private Boolean launchState;
    private final List<CompletionHandler> waitingForLaunchState = new ArrayList<>();
    private final CocosGamePage gamePage = new CocosGamePage();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        ((ViewGroup) findViewById(R.id.main_container)).addView(gamePage.createView(this), 0);
        scheme = getIntent().getStringExtra(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        LogUtils.debug(TAG, "opened with " + scheme);
        if (savedInstanceState == null && !TextUtils.isEmpty(scheme)) {
            DeepLinkLauncher.dispatchAction(getApplicationContext(), scheme);
        }
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        gamePage.onResume();
    }

    @Override
    protected void onPause() {
        gamePage.onPause();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        if (!gamePage.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        gamePage.onDestroy();
        super.onDestroy();
    }

    /** A page or the game asks for the launch status. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLaunchStatusAsked(AccountChangedEvent event) {
        if (launchState == null) {
            waitingForLaunchState.add(event.handler);
        } else {
            event.handler.complete(String.valueOf(launchState));
        }
    }

    /** The main page is ready: the loading mark stops and goes. */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 0, sticky = true)
    public void onMainPageReady(VipStateChangedEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        GameLoadingProgressBar loading = findViewById(R.id.main_loading);
        loading.stopLoading();
        loading.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdated(UserInfoUpdatedEvent event) {
        LogUtils.debug(TAG, "user info updated");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfigUpdated(ConfigUpdatedEvent event) {
        LogUtils.debug(TAG, "config updated");
    }

    /** The start's ad flow has ended. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLaunchAdFlowEnded(AdVisibilityEvent event) {
        launchState = event.visible;
        for (CompletionHandler handler : waitingForLaunchState) {
            handler.complete(String.valueOf(launchState));
        }
        waitingForLaunchState.clear();
    }
}
