/*
 * Keeps the single playable URL in an ordered map under a fixed key, along with a title.
 */
package com.calsator.libs.video;

import java.util.LinkedHashMap;

/**
 * What QYVideoView plays: its URL (under the key "default") and title.
 */
public class QYDataSource {

    public LinkedHashMap<String, Object> urlsMap = new LinkedHashMap<>();
    public String title;

    public QYDataSource(String url, String title) {
        urlsMap.put("default", url);
        this.title = title;
    }

    public Object getCurrentUrl() {
        return urlsMap.get("default");
    }

    /**
     * Copies the URL and title into a new source with a map of its own, so changes to the copy's
     * map leave this one alone.
     */
    public QYDataSource cloneMe() {
        return new QYDataSource((String) getCurrentUrl(), title);
    }
}
