// Stand-in of the Oneway ad SDK (mobi.oneway.export): splash callbacks.
package mobi.oneway.export.AdListener;

import mobi.oneway.export.enums.OnewaySdkError;

public interface OWSplashAdListener {
    void onAdClick();

    void onAdError(OnewaySdkError error, String message);

    void onAdFinish();

    void onAdShow();
}
