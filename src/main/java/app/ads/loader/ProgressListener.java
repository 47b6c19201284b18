package app.ads.loader;

public interface ProgressListener {

    /**
     * Receives the adapter position of the clicked row.
     */
    void onItemClick(int position);

}
