// Stand-in of the Oneway ad SDK (mobi.oneway.export): reward video callbacks.
package mobi.oneway.export.AdListener;

public interface OWRewardedAdListener extends OWInterstitialImageAdListener {
}
