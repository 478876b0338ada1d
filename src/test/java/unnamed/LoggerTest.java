/*
 * Tests three outputs of Logger: the log file named by LogConfig.logFilePath, logcat as captured
 * by Robolectric's ShadowLog, and a replaceable LogHandler that filters lines. The debug switch,
 * the enabled log configs and the file path are static and shared, so reset puts each back after
 * every test. The first test shows a line reaching the file when debug is on, the call asks for
 * the file, and its tag is either switched on or not a LogConfigE value.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.telmeno.core.base.common.config.LogConfig;
import com.telmeno.core.base.log.LogConfigE;
import com.telmeno.core.base.log.LogConfigManager;
import com.telmeno.core.debug.LogConfigDebugMenu;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void reset() {
        Logger.setDebug(false);
        // the switches back to the log menu's stored set, which outlives the test in AndroidUtilCode's SPUtils
        LogConfigManager.getInstance().setEnabledLogConfigs(LogConfigDebugMenu.getEnabledLogConfigs());
        LogConfig.logFilePath = null;
    }

    private static String read(File file) throws Exception {
        // A missing file reads as empty text, so contents can be compared even when nothing was
        // ever written.
        return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
    }

    @Test
    public void aLineReachesTheLogFileOnlyInDebugWithItsTagSwitchedOn() throws Exception {
        // The logs folder does not exist beforehand, so the text read back later shows the logger
        // creates the missing parent folder.
        File file = new File(tmp.getRoot(), "logs/ad.log");
        LogConfig.logFilePath = file.getPath();

        // Debug is still off after reset, so nothing is written and not even the file is created.
        Logger.logInfo("t", "off", true);
        assertFalse(file.exists());

        Logger.setDebug(true);
        Logger.logInfo("t", "info", true);
        Logger.logError("t", "error", true);
        Logger.logInfo("t", "logcat only", false);
        // Each file line is the tag joined directly to the message, then CRLF, with no level or
        // separator. The call passing false goes to logcat only, so three calls give two lines.
        assertEquals("tinfo\r\nterror\r\n", read(file));

        // Only USER_TAG is switched on, so AD_LOAD's line is dropped, while the tag "t", which is
        // not a LogConfigE value, is still written.
        LogConfigManager.getInstance().setEnabledLogConfigs(new LogConfigE[]{LogConfigE.USER_TAG});
        Logger.logInfo(LogConfigE.AD_LOAD.getValue(), "switched off", true);
        Logger.logInfo(LogConfigE.USER_TAG.getValue(), "on", true);
        Logger.logInfo("t", "no switch", true);
        assertEquals("tinfo\r\nterror\r\nUSER_TAGon\r\ntno switch\r\n", read(file));
    }

    @Test
    public void longLinesGoToLogcatInChunksAndToTheLogFileWhole() throws Exception {
        File file = new File(tmp.getRoot(), "ad.log");
        LogConfig.logFilePath = file.getPath();
        Logger.setDebug(true);
        StringBuilder text = new StringBuilder();
        // Builds 9,000 characters cycling a to z, long enough to need several logcat pieces. The
        // joined pieces must equal the text, so none is lost or reordered, while the file keeps it
        // as one line.
        for (int i = 0; i < 9000; i++) {
            text.append((char) ('a' + i % 26));
        }
        // Clears lines logged earlier, so only this call's pieces are counted.
        ShadowLog.clear();
        Logger.logInfo("chunks", text.toString(), true);
        StringBuilder joined = new StringBuilder();
        int lines = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("chunks")) {
            assertTrue(item.msg.length() <= Logger.MAX_LOG_LENGTH);
            joined.append(item.msg);
            lines++;
        }
        assertEquals(3, lines);
        assertEquals(text.toString(), joined.toString());
        assertEquals("chunks" + text + "\r\n", read(file));
    }

    @Test
    public void theHandlerDecidesWhichTaggedLinesReachLogcat() {
        // The config is built disabled at level 0, yet the info line still appears below, so what
        // reaches logcat is decided by this handler's shouldLog, which admits INFO and above
        // whatever the tag.
        Logger.setHandler(new LogHandler(unnamed.LogConfig.builder().setEnabled(false).setLevel(0).setTag("app").build()) {
            @Override
            public boolean shouldLog(int priority, String tag) {
                return priority >= Log.INFO;
            }
        });
        ShadowLog.clear();
        Logger.log("a debug line");
        Logger.tag("web").d("a tagged debug line");
        Logger.info("count %d", 3);
        String all = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            all += item.tag + ":" + item.msg + "\n";
        }
        assertFalse(all, all.contains("debug line"));
        // Untagged lines carry the handler's tag "app", and info fills its format argument, giving
        // "count 3".
        assertTrue(all, all.contains("app:") && all.contains("count 3"));

        // the app installs a handler that lets nothing through (BaseAppInitializer)
        Logger.setHandler(new LogHandler(unnamed.LogConfig.builder().setTag("app").build()) {
            @Override
            public boolean shouldLog(int priority, String tag) {
                return false;
            }
        });
        ShadowLog.clear();
        Logger.info("hidden");
        // With shouldLog always false, even an info line produces no logcat entry.
        assertTrue(ShadowLog.getLogs().isEmpty());
    }
}
