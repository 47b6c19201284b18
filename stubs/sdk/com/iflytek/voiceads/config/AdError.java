// Stand-in of the iFLYTEK ad SDK (com.iflytek.voiceads): an error code and message.
package com.iflytek.voiceads.config;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorDescription() {
        return message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
