package app.model;

import android.view.View;

/**
 * ad's ui entity
 *
 */
public class AdItem {
    /**
     * the title of ad
     */
    public String title;

    /**
     * the subtitle of ad
     */
    public String subtitle;

    /**
     * the imageurl of ad
     */
    public String imageUrl;

    /**
     * the linkUrl of ad
     */
    public String linkUrl;

    public int duration;

    /**
     * Marked transient so Java serialization and Gson leave the view out.
     */
    public transient View view;

    public AdItem() {
    }

    /**
     * Builds an item that only carries a view, with all other fields left unset.
     */
    public AdItem(View view) {
        this.view = view;
    }

    public String getTitle() {
        return title;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getDuration() {
        return duration;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public View getView() {
        return view;
    }
}
