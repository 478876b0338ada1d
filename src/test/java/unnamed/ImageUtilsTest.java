/*
 * Checks that ImageUtils.decodeSampledBitmap returns a bitmap for an 8×8 PNG requested at 4×4 and
 * then holds no file descriptor on that file. Open descriptors are counted by reading the links
 * under /proc/self/fd, which needs a Linux host.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

@RunWith(RobolectricTestRunner.class)
public class ImageUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Decoding a picture from its file leaves no stream open on that file. */
    @Test
    public void decodeSampledBitmapClosesTheFile() throws Exception {
        File png = folder.newFile("picture.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        assertNotNull(ImageUtils.decodeSampledBitmap(png.getPath(), 4, 4));
        // toRealPath resolves any symbolic links in the temporary folder's path, so it can equal
        // the targets read back from /proc/self/fd.
        assertEquals(0, openDescriptorsOn(png.toPath().toRealPath()));
    }

    private static int openDescriptorsOn(Path file) {
        int count = 0;
        for (File fd : new File("/proc/self/fd").listFiles()) {
            // Descriptors that close during the listing, or cannot be read as links, are skipped
            // instead of failing the count.
            try {
                if (Files.readSymbolicLink(fd.toPath()).equals(file)) {
                    count++;
                }
            } catch (IOException ignored) {
            }
        }
        return count;
    }
}
