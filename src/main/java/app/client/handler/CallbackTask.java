/*
 * A Runnable that, when run, calls the static o.a with the held target and null as the second
 * argument.
 */
package app.client.handler;

import com.baidu.location.b.o;

public class CallbackTask implements Runnable {
    public final o target;

    public CallbackTask(o target) {
        this.target = target;
    }

    public void run() {
        o.a(target, null);
    }

}
