/*
 * Immutable holder of one action code, fixed at construction; receivers compare action with the
 * listed codes.
 */
package sdk.media.ads.event;

/**
 * Posted on the EventBus by the video ad page: 80001 video start, 80002 video end, 80003 deep link opened,
 * 80004 deep link failed.
 */
public class MediaActionEvent {

    public final int action;

    public MediaActionEvent(int action) {
        this.action = action;
    }
}
