/*
 * Subscribes the test instance to EventBus for NetworkStateEvent and records each state it hears.
 * The application's onCreate is run far enough to register its connectivity receiver. That
 * receiver is then taken from the shadow application and fed two CONNECTIVITY_ACTION broadcasts,
 * first with a connected Wi-Fi network and then with none. The states heard must be 0 and then 1.
 */
package com.syvetor.business.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syvetor.vipgift.application.VipgiftApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

import unnamed.NetworkStateEvent;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetWorkChangeBroadcastReceiverTest {
    private final List<Integer> states = new ArrayList<>();
    private Application app;
    private ConnectivityManager connectivity;

    @Subscribe
    public void onNetworkState(NetworkStateEvent event) {
        // EventBus delivers on the posting thread by default, so states is filled synchronously
        // inside each onReceive call.
        states.add(event.state);
    }

    @Before
    public void listen() {
        app = RuntimeEnvironment.getApplication();
        connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Registered before each test and unregistered after it, so the default bus does not hold
        // on to old test instances.
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void aConnectivityChangeReachesTheReceiverAndItsListenerHearsTheNewState() {
        // the app's Application registers the receiver as it starts, then stops on a blank value (see StartTest)
        VipgiftApplication vipgift = new VipgiftApplication();
        // attach is not public on Application, so reflection gives the new application its base
        // context before onCreate runs.
        ReflectionHelpers.callInstanceMethod(Application.class, vipgift, "attach",
                ClassParameter.from(Context.class, app.getBaseContext()));
        // onCreate is expected to throw; the receiver lookup below shows registration happened
        // before that point.
        assertThrows(NullPointerException.class, vipgift::onCreate);
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        List<BroadcastReceiver> receivers = shadowOf(app).getReceiversForIntent(change);
        assertEquals(1, receivers.size());
        BroadcastReceiver receiver = receivers.get(0);
        // The receiver asks for the connectivity service under a hidden (blank) name; this context answers it.
        Context context = new ContextWrapper(app) {
            @Override
            public Object getSystemService(String name) {
                // Returns the connectivity manager for any requested name, so the receiver's
                // lookup succeeds whatever name it uses.
                return connectivity;
            }
        };

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        receiver.onReceive(context, change);
        // With no active network info, the second broadcast reports the disconnected state.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        receiver.onReceive(context, change);

        // Connected maps to 0 and no network maps to 1, heard in broadcast order.
        assertEquals(List.of(0, 1), states);
    }
}
