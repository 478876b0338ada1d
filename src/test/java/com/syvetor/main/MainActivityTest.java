/*
 * Robolectric tests of MainActivity in which events posted to the default EventBus stand in for
 * the rest of the app. The tests then check the activity's answers, its loading bar, the activity
 * it starts from a launch extra, and the bridge answers it enables. Each test builds its own
 * activity, which tearDown destroys.
 */
package com.syvetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.syvetor.business.cocos.bridge.CocosBridgeHandle;
import com.syvetor.vipgift.d;
import com.telmeno.core.adcore.core.AdCoreTestSupport;
import com.telmeno.core.adcore.core.AdCoreParams;
import com.telmeno.core.adcore.core.AdCoreConfig;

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
    /**
     * Set by each test so that tearDown can destroy its activity. A test that has already
     * destroyed the activity sets this back to null.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        // Loads the router's route tables before any activity is built in a test.
        AdCoreTestSupport.initRouter();
    }

    @After
    public void tearDown() {
        // Skipped when a test has already destroyed its activity and cleared the field.
        if (controller != null) {
            controller.destroy();
        }
    }

    @Test
    public void theLaunchStatusIsAnsweredOnceTheStartsAdFlowHasEnded() {
        controller = Robolectric.buildActivity(MainActivity.class).create();
        List<String> answers = new ArrayList<>();
        EventBus.getDefault().post(new AccountChangedEvent(recorder(answers)));
        // Before the ad visibility event, the account request is held and gets no answer.
        assertEquals(List.of(), answers);

        EventBus.getDefault().post(new AdVisibilityEvent(true));
        // The ad event releases the held request with "true", and the later request is then
        // answered at once.
        assertEquals(List.of("true"), answers);
        EventBus.getDefault().post(new AccountChangedEvent(recorder(answers)));
        assertEquals(List.of("true", "true"), answers);
    }

    @Test
    public void theGamesLoadingBarFillsUntilTheMainPageIsReady() {
        controller = Robolectric.buildActivity(MainActivity.class).create();
        View bar = controller.get().findViewById(R.id.main_loading);
        View fill = bar.findViewById(R.id.progress_content_mask_v);
        // 10000 ms is the fill animation's duration while no load event has arrived.
        assertEquals("the fill time before any load", 10000, fill.getAnimation().getDuration());

        // The page-ready event both hides the bar and clears its running animation.
        EventBus.getDefault().post(new VipStateChangedEvent());
        assertEquals(View.GONE, bar.getVisibility());
        assertNull("stopped", fill.getAnimation());
    }

    @Test
    public void theLaunchMessageGoesOnceToTheDeepLinkEntry() {
        Application app = RuntimeEnvironment.getApplication();
        // A plain Activity is configured as the ad activity, so the started intent can be checked
        // by class name alone.
        AdCoreConfig.init(app, AdCoreParams.builder().adActivityClass(Activity.class).build());
        // under the launch screen's key; the entry's keys are hidden (blank): the message asks it to open the core's ad
        // activity
        Intent launched = new Intent(app, MainActivity.class)
                .putExtra(d.a(new byte[]{}, new byte[]{}), "{\"\":{\"\":true}}");
        controller = Robolectric.buildActivity(MainActivity.class, launched).create();
        // getNextStartedActivity removes the intent it returns, so the null check below refers
        // only to starts made after this point.
        assertEquals(Activity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        controller.destroy();
        // Passing a Bundle makes the activity see saved state, as on a recreation, while keeping
        // the same launch intent.
        controller = Robolectric.buildActivity(MainActivity.class, launched).create(new Bundle());
        assertNull("not again when the screen is remade", shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theLoadingMarkGoesWhenTheMainPageIsReadyEvenIfItSaidSoFirst() {
        // A sticky event stays on the bus, so it reaches the activity when it registers even
        // though it was posted first.
        EventBus.getDefault().postSticky(new VipStateChangedEvent());
        controller = Robolectric.buildActivity(MainActivity.class).create();

        assertEquals(View.GONE, controller.get().findViewById(R.id.main_loading).getVisibility());
    }

    @Test
    public void theMainScreenHostsTheGamePageWithItsBridge() {
        String isInstalled = "{\"\":\"" + RuntimeEnvironment.getApplication().getPackageName() + "\"}";
        // With no MainActivity alive, the bridge answers "". Creating one yields "true", and
        // destroying it restores "".
        assertEquals("", CocosBridgeHandle.call("isAppInstall", isInstalled, ""));

        controller = Robolectric.buildActivity(MainActivity.class).create();
        assertEquals("true", CocosBridgeHandle.call("isAppInstall", isInstalled, ""));

        controller.destroy();
        controller = null;
        assertEquals("", CocosBridgeHandle.call("isAppInstall", isInstalled, ""));
    }

    /**
     * complete(data) records the data, complete() records "", and progress updates are ignored.
     */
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
