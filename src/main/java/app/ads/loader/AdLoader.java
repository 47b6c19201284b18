/*
 * Contract pairing start with setCallback, which takes a NewsItem.
 */
package app.ads.loader;

import app.model.NewsItem;

public interface AdLoader {

    void start();

    void setCallback(NewsItem newsItem);


}
