/*
 * Maps network-layer error codes, both negative ones and several positive ranges, to an
 * ErrorMessage with a 0 or 1 flag. Many case groups return the same text but are kept separate,
 * and merging them would change no result.
 */
package app.error;

public class NetworkErrorMapper {
    public static ErrorMessage toErrorMessage(int errorCode) {
        switch (errorCode) {
            case -1:
                return new ErrorMessage(1, "不支持重试");
            case -2:
                return new ErrorMessage(1, "检查网络连接或者查看是否设置了代理");
            // Negative codes from -3 to -12, except -8 and -9, give flag 0. -9 is not listed, so
            // it falls through to the same 0 default.
            case -3:
            case -4:
            case -5:
            case -6:
            case -7:
            case -10:
            case -11:
            case -12:
                return new ErrorMessage(0,"支持重试");
            case -8:
                return new ErrorMessage(1, "请求频率太高");
            case 20001:
                return new ErrorMessage(0, "支持重试");
            case 40001:
                return new ErrorMessage(1, "不支持重试");
            case 40004:
            case 40005:
            case 40006:
            case 40007:
            case 40008:
            case 40009:
                return new ErrorMessage(1, "不支持重试");
            case 40013:
            case 40016:
                return new ErrorMessage(1, "不支持重试");
            case 40024:
            case 40025:
                return new ErrorMessage(1, "不支持重试");
            case 40026:
                return new ErrorMessage(1, "海外ip请求中国服务器导致");
            case 40029:
            case 50001:
            case 60007:
                return new ErrorMessage(1, "不支持重试");
            case 40018:
            case 40019:
            case 40020:
            case 40021:
            case 40022:
                return new ErrorMessage(1, "不支持重试");
            case 101:
            case 102:
            case 103:
            case 107:
            case 108:
            case 109:
                return new ErrorMessage(1, "不支持重试");
        }
        // Unlisted codes, such as 40010 or -9, end here with flag 0 and the retry-supported
        // message.
        return new ErrorMessage(0, "支持重试");
    }

}
