package com.callevex.leisure.util.http;

/**
 * Exactly one of onSuccess or onFault is expected per request; T is the parsed result type.
 */
public interface ResponseCallback<T>{
    /**
     * http请求成功
     * @param result
     */
    void onSuccess(T result);

    /**
     * 请求失败，统一处理数据
     * @param message 错误信息
     */
    void onFault(String message);
}
