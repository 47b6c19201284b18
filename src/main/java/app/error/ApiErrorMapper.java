/*
 * Translates an API error code into an ErrorMessage whose errorCode is a 0 or 1 flag and whose
 * message is text for that code. Each call builds a new object, and unlisted codes get the same 0
 * result as 40004.
 */
package app.error;

public class ApiErrorMapper {
    public static ErrorMessage toErrorMessage(int errorCode) {
        switch (errorCode) {
            case 310001:
                return new ErrorMessage(1, "appId未注册");
            case 310002:
                return new ErrorMessage(1, "appId\u2f46效");
            case 310003:
                return new ErrorMessage(1, "appId已封禁");
            case 310004:
                return new ErrorMessage(1, "包名不一致");
            case 310005:
                return new ErrorMessage(1, "操作系统与注册的不\u2f00致");
            case 320002:
                return new ErrorMessage(1, "appId对应账号\u2f46效");
            case 320003:
                return new ErrorMessage(1, "appId对应账号已封禁");
            case 330001:
                return new ErrorMessage(1, "posId未注册");
            case 330002:
                return new ErrorMessage(1, "posId\u2f46效");
            case 330003:
                return new ErrorMessage(1, "posId已封禁");
            case 330004:
                return new ErrorMessage(1, "posId与注册的appId信息不\u2f00致");
            case 40001:
                return new ErrorMessage(1, "没有\u2f79络");
            case 40002:
                return new ErrorMessage(1, "数据解析失败");
            case 40003:
                return new ErrorMessage(1, "\u2f34告数据为空");
            // 40004 is the only listed code here paired with 0, while NetworkErrorMapper maps the
            // same number to 1, so the result depends on which mapper the caller picks.
            case 40004:
                return new ErrorMessage(0, "支持重试");
            case 100001:
                return new ErrorMessage(1, "参数有误");
            case 100002:
                return new ErrorMessage(1, "服务器错误");
            case 100003:
                return new ErrorMessage(1, "不允许的操作");
            case 100004:
                return new ErrorMessage(1, "服务不可\u2f64");
        }
        // Any other code, for example 40005 or a negative value, reaches this fallback.
        return new ErrorMessage(0, "支持重试");
    }

}
