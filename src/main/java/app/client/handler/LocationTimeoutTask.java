/*
 * A TimerTask that, when it fires, calls d_2.b.c(owner) unless owner.f is already true. It then
 * cancels and purges its timer, so that timer runs nothing afterwards.
 */
package app.client.handler;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 计时器触发时，若尚未完成则调用 c()，随后取消计时器
 */
public class LocationTimeoutTask extends TimerTask {
    public final com.baidu.location.b.d_2.b owner;
    public final Timer timer;

    public LocationTimeoutTask(com.baidu.location.b.d_2.b owner, Timer timer) {
        this.owner = owner;
        this.timer = timer;
    }


    public void run() {
        if (!owner.f) {
            com.baidu.location.b.d_2.b.c(owner);
        }

        timer.cancel();
        timer.purge();

    }
}
