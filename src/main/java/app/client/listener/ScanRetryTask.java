/*
 * A Runnable that passes its owner's enclosing instance to the static b.a and silently discards
 * any exception that call throws.
 */
package app.client.listener;

public class ScanRetryTask implements Runnable {

    public final com.baidu.location.c.b.b_2 owner;

    public ScanRetryTask(com.baidu.location.c.b.b_2 owner) {
        this.owner = owner;
    }

    public void run() {
        try {
            com.baidu.location.c.b.a(owner.this$0);
        } catch (Exception e) {
        }

    }
}
