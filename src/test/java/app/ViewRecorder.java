/*
 * Builds a dynamic proxy for a presenter's view interface that queues every call with its
 * arguments, and hands the calls back one at a time, in call order, through await, checking each
 * against the expected method name.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A presenter's view for tests: records the calls the presenter makes on it. {@link #await} runs Robolectric's
 * paused main looper until the next call has come back from the io thread.
 */
public final class ViewRecorder {

    /**
     * Each entry is {method name, argument array}; locked because the proxy runs on whichever
     * thread the presenter calls it from.
     */
    private final List<Object[]> calls = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public <V> V of(Class<V> viewType) {
        return (V) Proxy.newProxyInstance(viewType.getClassLoader(), new Class<?>[]{viewType}, (proxy, method, args) -> {
            // equals, hashCode and toString go to the recorder itself and are not queued.
            if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
            synchronized (calls) {
                calls.add(new Object[]{method.getName(), args == null ? new Object[0] : args});
            }
            // Because every call returns null, a view method with a primitive return type would
            // throw; only void or object-returning methods can be recorded.
            return null;
        });
    }

    /** Waits for the next call on the view, which must be the named method, and returns its first argument. */
    public Object await(String method) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            synchronized (calls) {
                if (!calls.isEmpty()) {
                    Object[] call = calls.remove(0);
                    Object[] args = (Object[]) call[1];
                    // On a mismatch the actual name is shown with its arguments, e.g. expected
                    // showLoginSuccess but was showLoginError [msg].
                    assertEquals(method, call[0] + (call[0].equals(method) ? "" : " " + Arrays.toString(args)));
                    return args.length == 0 ? null : args[0];
                }
            }
            Thread.sleep(10);
        }
        fail("no call of " + method + " on the view");
        return null;
    }
}
