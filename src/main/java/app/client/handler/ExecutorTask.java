/*
 * Fetches an ExecutorService from z.a().c() and passes it to the owner's a(executor). When that
 * call returns null, it calls owner.d() instead.
 */
package app.client.handler;

import com.baidu.location.b.s;
import com.baidu.location.b.z;

import java.util.concurrent.ExecutorService;

/**
 * 获取异步线程任务入口方法
 */
public class ExecutorTask implements Runnable {
    public final s owner;

    public ExecutorTask(s owner) {
        this.owner = owner;
    }

    public void run() {
        ExecutorService executor = z.a().c();
        if (executor != null) {
            owner.a(executor);
        } else {
            owner.d();
        }

    }
}
