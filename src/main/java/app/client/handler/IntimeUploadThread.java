/*
 * On a background thread, passes g_2.a the locator, a file named intime.dat in a baidu/tempdata
 * folder below the path from m.k(), and a fixed HTTPS address.
 */
package app.client.handler;

import java.io.File;

public class IntimeUploadThread extends Thread {
    public final com.baidu.location.b.g_2 locator;

    public IntimeUploadThread(com.baidu.location.b.g_2 locator) {
        this.locator = locator;
    }

    public void run() {
        File file = new File(com.baidu.location.e.m.k() + "/" + "baidu" + "/tempdata", "intime.dat");
        com.baidu.location.b.g_2.a(locator, file, "https://itsdata.map.baidu.com/long-conn-gps/sdk.php");
    }
}
