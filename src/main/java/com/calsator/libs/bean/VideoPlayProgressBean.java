/*
 * One video checkpoint, parsed by BaseBean.parseVideoPlayReport, with its tracking URLs.
 */
package com.calsator.libs.bean;

import java.io.Serializable;

public class VideoPlayProgressBean implements Serializable {
    public float checkPoint;
    public String[] urls;

    public boolean reported;//是否已上报
}
