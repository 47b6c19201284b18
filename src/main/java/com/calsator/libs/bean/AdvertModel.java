/*
 * Plain serializable holder that FlashBean and VideoBean fill to hand an ad's type, app, URL,
 * channel, source bean and reporter onward.
 */
package com.calsator.libs.bean;

import advert.tracking.ReportHandler;

import java.io.Serializable;

//实体 bean
public class AdvertModel implements Serializable {
    /**
     * 资源类型
     */
    public int advertType;

    //跟踪监测对象
    public Object reportBean;

    public String appName;
    public String appPackageName;

    //资源的URL地址
    public String url;
    //投放通道id
    public String channel;
    //上报事件
    public ReportHandler reportEvent;

    public String appDownPath;

}
