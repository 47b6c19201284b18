/*
 * Two independent public flags with setters and no other logic; a new event starts with both
 * false, and nothing here keeps them exclusive.
 */
package ad.sdk.core.event;

/**
 * Posted on the EventBus by the landing page (WebAdActivity) of a video ad: closed, or touched once loaded.
 */
public class ActionEvent {

    public boolean backPressed;
    public boolean closeClicked;

    public void setBackPressed(boolean backPressed) {
        this.backPressed = backPressed;
    }

    public void setCloseClicked(boolean closeClicked) {
        this.closeClicked = closeClicked;
    }
}
