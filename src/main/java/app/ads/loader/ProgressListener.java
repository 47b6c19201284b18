package app.ads.loader;

public interface ProgressListener {

    /**
     * Receives the current progress value.
     */
    void onProgress(int progress);

}
