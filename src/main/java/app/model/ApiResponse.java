/*
 * Generic reply envelope with an integer code, a message and one payload of type T.
 * JsonParser.parseFortuneResponse fills it through its setters, and data stays null when the reply
 * has no data object.
 */
package app.model;

public class ApiResponse<T> {


    /**
     * 消息
     */
    public String message;



    /**
     * 返回的信息
     */
    public T data;

    /**
     * 错误码
     */
    public int code;

    public int getCode() {
        return code;
    }
    public void setCode(int code) {
        this.code = code;
    }
    public void setData(T data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setNewBatch(int newBatch) {
        // the batch value is not stored
    }

    public String getMessage() {
        return message;
    }

}
