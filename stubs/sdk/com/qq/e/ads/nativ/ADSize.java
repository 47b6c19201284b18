// Stand-in of the GDT ad SDK (com.qq.e): the size asked for a template ad, in px (-2 for automatic).
package com.qq.e.ads.nativ;

public class ADSize {
    public final int width;
    public final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
