/*
 * Runs one update step on the i_2 instance enclosing the owner. It applies forceUpdate through
 * i_2.a only when i_2.a(this$0) is false, always calls i_2.b and then o.c().i(), and calls
 * ac.a().c() only close to x.b().
 */
package app.client.listener;

import com.baidu.location.b.ac;
import com.baidu.location.b.o;
import com.baidu.location.b.x;
import com.baidu.location.c.i_2;

/**
 * 更新 i_2 的状态，并在距 x.b() 不超过 5 秒时调用 ac.a().c()
 */
public class StartupTask implements Runnable {

    public final i_2.a_2 owner;
    public final boolean forceUpdate;

    public StartupTask(i_2.a_2 owner, boolean forceUpdate) {
        this.owner = owner;
        this.forceUpdate = forceUpdate;
    }

    public void run() {
        if (!i_2.a(owner.this$0)) {
            i_2.a(owner.this$0, forceUpdate);
        }

        i_2.b(owner.this$0);

        o.c().i();
        // If x.b() is 3000 ms ago, then 3000 <= 5000 and ac.a().c() runs. If it is 6000 ms ago,
        // the call is skipped.
        if (System.currentTimeMillis() - x.b() <= 5000L) {
            ac.a().c();
        }

    }
}
