/*
 * Runnable posted on the SDK's finish event; it tells the caller the interstitial video ended and
 * passes an empty token.
 */
package ads.gdt;

public class InterstitialFinishTask implements Runnable{
    public final InterstitialAdListener outer;
    public InterstitialFinishTask(InterstitialAdListener outer){
        this.outer = outer;
    }
    @Override
    public void run() {
        outer.callback.onVideoEnd("");

    }
}
