/*
 * Holds one news entry read from the news feed, together with an optional View.
 * JsonParser.parseNewsResponse fills every text field from the feed's JSON keys, for example
 * thumbnail1 from "thumbnail_pic_s", thumbnail2 from "thumbnail_pic_s02" and thumbnail3 from
 * "thumbnail_pic_s03". Entries built by the parser get empty strings for missing keys, never null,
 * and their view stays null.
 */
package app.model;

import android.view.View;

public class NewsItem {
    /**
     * 资讯作者
     */
    public String author;

    /**
     * 时间
     */
    public String date;

    /**
     * 新闻缩略图1
     */
    public String thumbnail1;

    /**
     * 新闻缩略图2
     */
    public String thumbnail2;


    /**
     * 新闻缩略图3
     */
    public String thumbnail3;

    /**
     * 新闻标题
     */
    public String title;

    /**
     * 新闻url
     */
    public String url;

    /**
     * Filled from the "html_data" key.
     */
    public String htmlData;





    /**
     * Holds an item built around a view, set through the View constructor; the parser never sets
     * it.
     */
    public View view;

    public NewsItem() {
    }

    /**
     * Builds an item that carries only a view; all text fields stay null.
     */
    public NewsItem(View view) {
        setView(view);
    }

    public String getAuthor() {
        return author;
    }

    public void setView(View view){
        this.view = view;
    }
    public void setAuthor(String author) {
        this.author = author;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getHtmlData() {
        return htmlData;
    }

    public void setHtmlData(String htmlData) {
        this.htmlData = htmlData;
    }

    public String getThumbnail1() {
        return thumbnail1;
    }

    public void setThumbnail1(String thumbnail1) {
        this.thumbnail1 = thumbnail1;
    }

    public String getThumbnail2() {
        return thumbnail2;
    }

    public void setThumbnail2(String thumbnail2) {
        this.thumbnail2 = thumbnail2;
    }

    public String getThumbnail3() {
        return thumbnail3;
    }

    public void setThumbnail3(String thumbnail3) {
        this.thumbnail3 = thumbnail3;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public View getView() {
        return view;
    }
}
