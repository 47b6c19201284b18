/*
 * Maps signing and parameter-check codes in the 10001 to 10017 range to ErrorMessage flags. Nine
 * of them return the same 0 result as the fallback.
 */
package app.error;

public class SignErrorMapper {
    public static ErrorMessage toErrorMessage(int errorCode) {
        switch (errorCode) {
            // These explicit 0 cases match the fallback below, so removing one would not change
            // its result. Codes outside 10001 to 10017 also get 0.
            case 10010:
            case 10012:
            case 10007:
            case 10006:
            case 10015:
            case 10013:
            case 10002:
            case 10001:
            case 10009:
                return new ErrorMessage(0, "支持重试");
            case 10005:
                return new ErrorMessage(1, "签名错误");
            case 10003:
                return new ErrorMessage(1, "非法访问");
            case 10016:
                return new ErrorMessage(1, "广告位id或key为空");
            case 10008:
                return new ErrorMessage(1, "必填参数不能为空");
            case 10017:
                return new ErrorMessage(1, "广告位id或key错误");
            case 10014:
                return new ErrorMessage(1, "包名校验失败");
            case 10011:
                return new ErrorMessage(1, "解析异常");
            case 10004:
                return new ErrorMessage(1, "配置错误");
        }
        return new ErrorMessage(0, "支持重试");
    }

}
