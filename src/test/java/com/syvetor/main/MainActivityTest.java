package com.syvetor.main;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.syvetor.business.cocos.bridge.CocosBridgeHandle;
import com.telmeno.core.adcore.core.AdCoreTestSupport;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.AccountChangedEvent;
import unnamed.AdVisibilityEvent;
import unnamed.VipStateChangedEvent;
import wendu.dsbridge.CompletionHandler;

/**
 * The main screen's subscriptions, through the app's event bus, and the game page it hosts. The screens are only
 * created: resuming forwards to the game through ICocosService, which ServiceManager's hidden (blank) path does not
 * find (CocosBaseFragment:26).
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        AdCoreTestSupport.initRouter();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
    }

    @Test
    public void theLaunchStatusIsAnsweredOnceTheStartsAdFlowHasEnded() {
        controller = Robolectric.buildActivity(MainActivity.class).create();
        List<String> answers = new ArrayList<>();
        EventBus.getDefault().post(new AccountChangedEvent(recorder(answers)));
        assertEquals(List.of(), answers);

        EventBus.getDefault().post(new AdVisibilityEvent(true));
        assertEquals(List.of("true"), answers);
        EventBus.getDefault().post(new AccountChangedEvent(recorder(answers)));
        assertEquals(List.of("true", "true"), answers);
    }

    @Test
    public void theLoadingMarkGoesWhenTheMainPageIsReadyEvenIfItSaidSoFirst() {
        EventBus.getDefault().postSticky(new VipStateChangedEvent());
        controller = Robolectric.buildActivity(MainActivity.class).create();

        assertEquals(View.GONE, controller.get().findViewById(R.id.main_loading).getVisibility());
    }

    @Test
    public void theMainScreenHostsTheGamePageWithItsBridge() {
        String isInstalled = "{\"\":\"" + RuntimeEnvironment.getApplication().getPackageName() + "\"}";
        assertEquals("", CocosBridgeHandle.call("isAppInstall", isInstalled, ""));

        controller = Robolectric.buildActivity(MainActivity.class).create();
        assertEquals("true", CocosBridgeHandle.call("isAppInstall", isInstalled, ""));

        controller.destroy();
        controller = null;
        assertEquals("", CocosBridgeHandle.call("isAppInstall", isInstalled, ""));
    }

    private static CompletionHandler recorder(List<String> answers) {
        return new CompletionHandler() {
            @Override
            public void complete(String data) {
                answers.add(data);
            }

            @Override
            public void complete() {
                answers.add("");
            }

            @Override
            public void setProgressData(String data) {
            }
        };
    }
}
