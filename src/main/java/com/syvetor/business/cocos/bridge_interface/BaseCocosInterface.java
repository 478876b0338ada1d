package com.syvetor.business.cocos.bridge_interface;

import android.app.Activity;

import unnamed.CocosGamePage;

/** What the game's bridge holds of the page that hosts the game: the page, until the bridge is destroyed. */
public class BaseCocosInterface {
    protected CocosGamePage mGamePage;

    public BaseCocosInterface(CocosGamePage gamePage) {
        mGamePage = gamePage;
    }

    public Activity getActivity() {
        return mGamePage != null ? mGamePage.getActivity() : null;
    }

    /** Lets the page go: answers that come to the bridge later find no page. */
    public void destroy() {
        mGamePage = null;
    }
}
