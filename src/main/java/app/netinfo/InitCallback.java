/*
 * Gives the two outcomes of initAd, each carrying the network type measured when the request was
 * made.
 */
package app.netinfo;

/**
 * The end of ReportClient.initAd; netType is the network the config was asked over (NetworkUtils).
 */
public interface InitCallback {

    void onInitSuccess(int netType);

    void onInitError(int netType, int errCode, String errMsg);
}
