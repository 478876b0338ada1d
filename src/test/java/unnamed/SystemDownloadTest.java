package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.function.Supplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Downloads through the system download manager (the JS bridge's DownloadHelper, ApkDownloader). The service's name
 * is hidden, so getSystemService hands back null here and each download ends in its failure toast, which names the
 * file (the toast's hidden suffix is blank).
 */
@RunWith(RobolectricTestRunner.class)
public class SystemDownloadTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        DownloadHelper.releaseInstance();
        ApkDownloader.releaseInstance();
    }

    private static String awaitToast() throws InterruptedException {
        Supplier<String> toast = ShadowToast::getTextOfLatestToast;
        for (int i = 0; i < 500 && toast.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return toast.get();
    }

    @Test
    public void aDownloadThatCannotBeQueuedToastsTheFileName() throws Exception {
        DownloadHelper.getInstance(app).download("game.apk", "http://127.0.0.1:1/game.apk", "com.example.game", true);
        assertEquals("game.apk", awaitToast());
    }

    @Test
    public void anApkThatCannotBeQueuedToastsItsName() throws Exception {
        ApkDownloader.getInstance(app).enqueueDownload("game", "http://127.0.0.1:1/game.apk", "com.example.game", true);
        assertEquals("game", awaitToast());
    }
}
