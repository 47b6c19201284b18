/*
 * Holds one process-wide GameCallback in a static field, which SDK code reads to report events.
 */
package app.sdk;

import app.sdk.callback.GameCallback;

public class GameSdk {

    /**
     * Public and static, so a later assignment replaces the earlier receiver for every caller.
     */
    public static GameCallback callback;
}
