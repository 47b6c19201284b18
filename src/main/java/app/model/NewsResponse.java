/*
 * News list reply with a message, a newBatch number and the parsed items. setCode keeps nothing,
 * so the reply's code cannot be read back.
 */
package app.model;

import java.util.List;

public class NewsResponse  {

    public String message;

    public int newBatch;

    public List<NewsItem> getItems() {
        return items;
    }

    public void setCode(int code) {
        // the code is not stored
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setItems(List<NewsItem> items) {
        this.items = items;
    }

    /**
     * Stays null when the reply had no "data" array, so callers must check for null, not just for
     * an empty list.
     */
    public List<NewsItem> items;

    public String getMessage() {
        return message;
    }
    public void setNewBatch(int newBatch) {
        this.newBatch = newBatch;
    }
    public int getNewBatch() {
        return newBatch;
    }
}
