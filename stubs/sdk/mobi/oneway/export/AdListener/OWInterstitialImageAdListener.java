// Stand-in of the Oneway ad SDK (mobi.oneway.export): callbacks of a full-screen ad; the interstitial and
// reward video listeners have the same ones.
package mobi.oneway.export.AdListener;

import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

public interface OWInterstitialImageAdListener {
    void onAdClick(String placementId);

    void onAdClose(String placementId, OnewayAdCloseType closeType);

    void onAdFinish(String placementId, OnewayAdCloseType closeType, String message);

    void onAdReady();

    void onAdShow(String placementId);

    void onSdkError(OnewaySdkError error, String message);
}
