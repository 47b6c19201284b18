/*
 * Mutable pair of an integer code and a message. The one-argument constructor keeps the default
 * message.
 */
package app.error;

public class ErrorMessage {
    public int errorCode;
    public String message = "请联系技术支持";

    public ErrorMessage(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        // For example, code 18006 prints as ErrorMessage{errorCode=18006, errorMessage='...'},
        // where the label differs from the field name message.
        return "ErrorMessage{" +
                "errorCode=" + errorCode +
                ", errorMessage='" + message + '\'' +
                '}';
    }

    public ErrorMessage(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }
}
