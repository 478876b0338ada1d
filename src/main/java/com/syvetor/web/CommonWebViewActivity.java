package com.syvetor.web;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * The app's web page screen: {@link CommonWebViewFragment} over the whole screen, given the intent's extras (under
 * {@link CommonDialogWebViewActivity}'s keys). The back key goes to the page first.
 */
public class CommonWebViewActivity extends FragmentActivity {

    private CommonWebViewFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Bundle args = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
            fragment = CommonWebViewFragment.newInstance(args);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        } else {
            fragment = (CommonWebViewFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        }
    }

    @Override
    public void onBackPressed() {
        if (fragment == null || !fragment.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
