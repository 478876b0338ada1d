package com.telmeno.core.adcore.core;

import static com.telmeno.core.adcore.core.AdCoreTestSupport.BID_PATH;
import static com.telmeno.core.adcore.core.AdCoreTestSupport.awaitEvent;
import static com.telmeno.core.adcore.core.AdCoreTestSupport.config;
import static com.telmeno.core.adcore.core.AdCoreTestSupport.sigmob;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.junit.Test;

/**
 * A Kuaishou source that bids (property 5): its S2S bid through KuaiShouBidClient to the app's bid server on loopback.
 * The positions are of feeds, the one Kuaishou type that AdWorker hands to Kuaishou (see KuaiShouAdJobTest).
 */
public class KuaiShouBidTest extends AdCoreTestSupport {

    @Test
    public void aBidRequestStopsBeforeTheBidServerAndTheBidderFailsWithItsError() throws Exception {
        server.reply(CONFIG_PATH, 200, config(3000, sigmob("1000110", 5, 5, 1)));
        new AdWorker(activity, new SceneAdRequest("pos"), null, recorder).load();
        awaitEvent(recorder, "failed");

        // OkHttp refuses the bid's header that ProtoNetRequest names with a hidden value; KuaiShouBidClient's error
        // reaches the loader, which fails under 504, and the position, with no other source, fails with it
        assertTrue(recorder.failure, recorder.failure.endsWith(" 504java.lang.IllegalArgumentException: name is empty"));
        assertFalse(server.paths().contains(BID_PATH));
    }
}
