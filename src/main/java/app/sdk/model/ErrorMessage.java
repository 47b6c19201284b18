/*
 * Error value pairing a numeric code with a message. The one-argument constructor keeps the fixed
 * default text, while the two-argument constructor replaces it.
 */
package app.sdk.model;

public class ErrorMessage {
    public int errorCode;
    public String errorMessage = "请联系技术支持";

    /**
     * errorMessage keeps its field default here, so only the code varies.
     */
    public ErrorMessage(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        // For example, new ErrorMessage(5, "x") prints as ErrorMessage{errorCode=5,
        // errorMessage='x'}.
        return "ErrorMessage{" +
                "errorCode=" + errorCode +
                ", errorMessage='" + errorMessage + '\'' +
                '}';
    }

    public ErrorMessage(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
