package unnamed;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A local notification (NotificationHelper.showNotification, no template). Its NotificationManager is looked up by a
 * hidden service name, so here the notification is built and then stops where its channel is to be created.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {

    @Test
    public void aNotificationIsBuiltThenStopsAtTheMissingNotificationService() {
        Application app = RuntimeEnvironment.getApplication();
        ChannelConfig channel = new ChannelConfig("updates", "Updates");
        NotificationHelper helper = NotificationHelper.getInstance(app);
        helper.createChannel(channel, true, true);

        NullPointerException stop = assertThrows(NullPointerException.class, () -> helper.showNotification(app, channel,
                7, null, "<b>Gift</b>", "Your coins are in", null, null, 0, null, "none"));
        assertTrue(stop.getMessage(), stop.getMessage().contains("createNotificationChannel"));
        NotificationManager system = app.getSystemService(NotificationManager.class);
        assertTrue(system.getNotificationChannels().isEmpty());
        assertTrue(shadowOf(system).getAllNotifications().isEmpty());
    }
}
