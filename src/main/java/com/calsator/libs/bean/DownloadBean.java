/*
 * Serializable record of one package download: source URL, local path, byte counts, percent
 * progress and a status code from the STATUS_ constants. The getters for string fields replace
 * null with an empty string and write it back, so after a get the field itself is no longer null.
 * getProgress clamps the stored value into 0..100 in the same write-back way. The setters store
 * values unchecked.
 */
package com.calsator.libs.bean;

import java.io.Serializable;

public class DownloadBean implements Serializable {

    /**
     * Codes meant for status; nothing in this class checks that a value passed to setStatus is one
     * of them.
     */
    public static final int STATUS_DEFAULT = 0;
    public static final int STATUS_WAITING = 1;
    public static final int STATUS_STARTED = 2;
    public static final int STATUS_LOADING = 3;
    public static final int STATUS_SUCCESS = 4;
    public static final int STATUS_FINISHED = 5;
    public static final int STATUS_CANCELLED = 6;
    public static final int STATUS_ERROR = 7;
    /**
     * File suffixes for postfix. New beans start with POSTFIX_APK, and a later setPostfix(null)
     * becomes an empty string on the next getPostfix.
     */
    public static final String POSTFIX_APK = ".apk";
    public static final String POSTFIX_CX = ".cx";

    public String pkgName;
    public int version;
    public String url;
    public String path;
    /**
     * length and current are plain longs with no check relating them; progress is set separately
     * and is not derived from them here.
     */
    public long length;
    public long current;
    public int progress;
    public int status;
    public String postfix = POSTFIX_APK;
    public String org;
    public String channel;

    /**
     * 预安装标识
     */
    public boolean preInstall;

    public String getChannel() {
        if (channel == null) {
            channel = "";
        }
        return channel;
    }

    public long getCurrent() {
        return current;
    }

    public long getLength() {
        return length;
    }

    public String getOrg() {
        if (org == null) {
            org = "";
        }
        return org;
    }

    public String getPath() {
        if (path == null) {
            path = "";
        }
        return path;
    }

    public String getPkgName() {
        if (pkgName == null) {
            pkgName = "";
        }
        return pkgName;
    }

    public String getPostfix() {
        if (postfix == null) {
            postfix = "";
        }
        return postfix;
    }

    public int getProgress() {

        // Clamping writes back to the field: a stored 150 becomes 100 and -5 becomes 0 on the
        // first call.
        if (progress < 0) {
            progress = 0;
        } else if (progress > 100) {
            progress = 100;
        }

        return progress;
    }

    public int getStatus() {
        return status;
    }

    public String getUrl() {
        if (url == null) {
            url = "";
        }
        return url;
    }

    public int getVersion() {
        return version;
    }

    public boolean isPreInstall() {
        return preInstall;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCurrent(long current) {
        this.current = current;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public void setOrg(String org) {
        this.org = org;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setPostfix(String postfix) {
        this.postfix = postfix;
    }

    public void setPreInstall(boolean preInstall) {
        this.preInstall = preInstall;
    }

    /**
     * There is no range check here; the value is clamped only when read through getProgress.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Reads the raw fields rather than the getters, so nulls print as null and progress appears
     * unclamped.
     */
    @Override
    public String toString() {
        return "DownloadBean{" +
                "pkgName='" + pkgName + '\'' +
                ", version=" + version +
                ", url='" + url + '\'' +
                ", path='" + path + '\'' +
                ", length=" + length +
                ", current=" + current +
                ", progress=" + progress +
                ", status=" + status +
                ", postfix='" + postfix + '\'' +
                ", org='" + org + '\'' +
                ", channel='" + channel + '\'' +
                ", preInstall=" + preInstall +
                '}';
    }
}
