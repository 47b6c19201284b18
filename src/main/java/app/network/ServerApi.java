/*
 * Singleton client that builds the query maps for the server's event, config, code and daily
 * endpoints and sends them through HttpClient.get, filling appId and deviceId from AdConfig where
 * the caller does not pass them.
 */
package app.network;

import app.error.AdConfig;
import cyberen.callback.ResponseListener;

import java.util.HashMap;
import java.util.Map;

public class ServerApi extends HttpClient {


    public static volatile ServerApi instance = null;

    /**
     * Double-checked locking on the volatile field creates one instance. The thread that calls
     * this first becomes the handler thread for every callback.
     */
    public static ServerApi getInstance() {
        if (instance == null) {
            synchronized (ServerApi.class) {
                if (instance == null) {
                    instance = new ServerApi();
                }
            }
        }
        return instance;
    }


    public void commitEvent(int platformType, int type, int event, ResponseListener callback) {
        // When AdConfig.enabled is false, nothing is sent and callback is never called.
        if (AdConfig.enabled) {
            Map<String, Object> params = new HashMap<>();
            params.put("tag", platformType);
            params.put("appId", AdConfig.appId);
            params.put("type", type);
            params.put("event", event);
            get("/appEvent/eventCommit", params, callback);
        }
    }


    public void getAppConfig(String appId, ResponseListener callback) {
        Map<String, Object> params = new HashMap<>();
        // Sent as the string "1". HashMap iteration decides where it lands in the query.
        params.put("encryptType", String.valueOf(1));
        params.put("appId", appId);
        get("/appInfo/getAppConfig", params, callback);
    }


    public void getCode(String userId, ResponseListener callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", AdConfig.appId);
        params.put("userId", userId);
        get("/appInfo/getCode", params, callback);
    }

    public void uploadDailyLife(String appId, ResponseListener callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        // A fixed version string, not read from config.
        params.put("version", "1.3.6");
        params.put("devicesId", AdConfig.deviceId);
        get("/appInfo/uploadDailyLife", params, callback);
    }

}
