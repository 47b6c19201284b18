/*
 * Runs on its own thread and calls s.c(owner) only when s.b(owner) is true at that moment.
 * Otherwise the thread ends without doing anything.
 */
package app.client.handler;

import com.baidu.location.b.s;

/**
 * 当 s.b 成立时调用 s.c 的线程
 */
public class ConditionalThread extends Thread {
    public final s owner;

    public ConditionalThread(s owner) {
        this.owner = owner;
    }

    public void run() {
        if (s.b(owner)) {
            s.c(owner);
        }
    }
}
