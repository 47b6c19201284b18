/*
 * A Runnable that ignores its constructor argument and does nothing when run.
 */
package app.client.handler;

import com.baidu.location.b.s;

/**
 * 空任务
 */
public class NoOpTask implements Runnable {
    public NoOpTask(s owner) {
    }

    public void run() {
    }
}
