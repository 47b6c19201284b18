// Stand-in of the Oneway ad SDK (mobi.oneway.export): interstitial video callbacks.
package mobi.oneway.export.AdListener;

public interface OWInterstitialAdListener extends OWInterstitialImageAdListener {
}
