/*
 * Polls the condition every 10 ms and drains the main looper's queued work between polls, so
 * callbacks posted from other threads get to run; the test fails after ten seconds.
 */
package ad.core;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

/** Runs the main looper until a condition holds: the ad SDKs answer from OkHttp threads through it. */
public final class Await {

    public static void until(Callable<Boolean> condition) throws Exception {
        for (long deadline = System.currentTimeMillis() + 10_000; !condition.call(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
