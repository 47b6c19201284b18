/*
 * A Runnable that carries one Location and, when run, passes it with the held g_2 instance to the
 * static g_2.a. This lets the location be handled on whatever thread runs the task.
 */
package app.client.handler;

import android.location.Location;

/**
 * 将位置交给 g_2 处理的任务
 */
public class LocationUpdateTask implements Runnable {
    public final com.baidu.location.b.g_2 locator;
    public final Location location;

    public LocationUpdateTask(com.baidu.location.b.g_2 locator, Location location) {
        this.locator = locator;
        this.location = location;
    }

    public void run() {
        com.baidu.location.b.g_2.a(locator, location);
    }
}
