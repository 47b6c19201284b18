/*
 * Holds an a_2 owner and, when run, passes that owner's enclosing instance to the static b.a.
 * Failures end the run quietly, so callers never see an error.
 */
package app.client.listener;

/**
 * 调用外部类的 b.a()，忽略异常
 */
public class ScanTask implements Runnable {
    public final com.baidu.location.c.b.a_2 owner;

    public ScanTask(com.baidu.location.c.b.a_2 owner) {
        this.owner = owner;
    }

    public void run() {
        try {
            com.baidu.location.c.b.a(owner.this$0);
        } catch (Exception e) {
        }

    }
}
