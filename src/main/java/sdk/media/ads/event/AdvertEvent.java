/*
 * Mutable event carrying two ints. getAction returns adType, not a separate action field, so
 * checking a received event's action checks the posting reporter's ad type. The fields are public
 * and can also be set through the setters.
 */
package sdk.media.ads.event;

/**
 * Posted on the EventBus by a tracking reporter when it sends a download or install stage once (stage: 3
 * download start, 4 download success, 5 install success, 6 install start, 7 app start), so that the other
 * copies of the reporter, such as the one the video page holds, mark the stage as sent. Its action is the
 * ad type of the reporter that posted it.
 */
public class AdvertEvent {

    public int adType;
    public int stage;

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public int getAction() {
        return adType;
    }

    public int getStage() {
        return stage;
    }
}
