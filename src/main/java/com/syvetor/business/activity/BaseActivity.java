package com.syvetor.business.activity;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

import unnamed.StatusBarUtils2;

/**
 * The app's screens' base: ARouter fills a screen's routed fields from its intent (its {@code $$ARouter$$Autowired}
 * class) before the screen's own onCreate goes on, and a screen that asks for it draws under a see-through status bar.
 */
public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isNeedTranslateBar()) {
            StatusBarUtils2.transparentStatusBar(this);
        }
        ARouter.getInstance().inject(this);
    }

    /** Whether the screen draws under a see-through status bar. */
    protected boolean isNeedTranslateBar() {
        return false;
    }
}
