/*
 * Compresses a highly repetitive text in two modes and checks, for each, that the output is
 * smaller, the header sizes match and decompression restores the input exactly. A third mode,
 * MODE_HIGH, must be refused.
 */
package com.syvetor.base.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LzCodecTest {

    private static byte[] text() {
        StringBuilder sb = new StringBuilder();
        // 200 repeats of one phrase, with only 7 distinct digits (i % 7), give the codec long
        // matches to find.
        for (int i = 0; i < 200; i++) {
            sb.append("gift ").append(i % 7).append(" coins for the daily sign-in; ");
        }
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Test
    public void bothModesRoundTripAndShrinkRepeatedText() {
        byte[] in = text();
        for (int mode : new int[]{LzCodec.MODE_ONE, 3}) {
            byte[] packed = LzCodec.compress(in, mode);
            assertTrue(packed.length < in.length);
            // The packed bytes carry both sizes: the original length here, and their own length on
            // the next line.
            assertEquals(in.length, LzCodec.getDecompressedSize(packed));
            assertEquals(packed.length, LzCodec.getCompressedSize(packed));
            assertArrayEquals(in, LzCodec.decompress(packed));
        }
    }

    /**
     * Any RuntimeException subclass passes the test.
     */
    @Test(expected = RuntimeException.class)
    public void unsupportedModeIsRefused() {
        LzCodec.compress(text(), LzCodec.MODE_HIGH);
    }
}
