/*
 * Holds an ad error as a public integer code and message, and builds one from a code through a
 * fixed table of known codes, each mapped to a Chinese message.
 */
package ad.config;

public class AdError2 {



    /**
     * Public and mutable, and getCode returns this field, so a caller that writes it directly
     * changes what later readers see.
     */
    public int code;

    public String message;

    public AdError2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Chooses the message with a switch on code, and -2 and -3 share one message. Any code not
     * listed, for example 12345, yields an error whose code is 99999 with the same message as case
     * 99999, so the returned code can differ from the argument.
     */
    public static AdError2 forCode(int code) {
        AdError2 adError;
        switch (code) {
            case 2001:
                adError = new AdError2(code, "初始化失败");
                break;
            case -1:
                adError = new AdError2(code, "未初始化对象");
                break;
            case 200101:
                adError = new AdError2(code, "包名校验错误");
                break;
            case 200102:
                adError = new AdError2(code, "广告位错误");
                break;
            case 200103:
                adError = new AdError2(code, "网络异常");
                break;
            case 200104:
                adError = new AdError2(code, "请求超时");
                break;
            case 200202:
                adError = new AdError2(code, "服务端数据错误");
                break;
            case 99999:
                adError = new AdError2(code, "未知错误");
                break;
            case 300101:
                adError = new AdError2(code, "广告物料下载错误");
                break;
            case 300102:
                adError = new AdError2(code, "图片加载错误");
                break;
            case 300103:
                adError = new AdError2(code, "视频加载错误");
                break;
            case 300104:
                adError = new AdError2(code, "视频播放错误");
                break;
            case 3001:
                adError = new AdError2(code, "广告展示异常");
                break;
            case -3:
            case -2:
                adError = new AdError2(code, "未加载到有效广告");
                break;
            default:
                adError = new AdError2(99999, "未知错误");
                break;

        }


        return adError;
    }

    public int getCode(){
        return code;
    }

    public String getMessage(){
        return message;
    }
}
