/*
 * A Runnable whose only work is calling the static s.a with the held owner.
 */
package app.client.handler;

import com.baidu.location.b.s;

/**
 * 用于执行线程的任务
 */
public class InvokeTask implements Runnable {
    public final s owner;

    public InvokeTask(s owner) {
        this.owner = owner;
    }

    public void run() {
        s.a(owner);
    }
}
