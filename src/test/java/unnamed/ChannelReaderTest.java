/*
 * Builds a minimal zip to stand as the installed package and reads the channel from it through
 * ChannelReader.getChannel.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ChannelReaderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes one manifest entry and, when given, the zip archive comment, then points the
     * application's sourceDir at that file. ChannelReader.channel is reset to null before reading,
     * so each call starts from the same state.
     */
    private String installPackage(String comment) throws Exception {
        File apk = folder.newFile();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            zip.write("Manifest-Version: 1.0\n".getBytes("UTF-8"));
            zip.closeEntry();
            if (comment != null) {
                zip.setComment(comment);
            }
        }
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().sourceDir = apk.getPath();
        ChannelReader.channel = null;
        return ChannelReader.getChannel(app);
    }

    /** The channel comes from the installed package; a package without one falls back to a numeric entry, else "". */
    @Test
    public void readsTheChannelFromTheAppsPackage() throws Exception {
        assertEquals("", installPackage(null));
        // The comment "10086\n" yields "10086": the trailing newline is not part of the channel.
        assertEquals("10086", installPackage("10086\n"));
    }
}
