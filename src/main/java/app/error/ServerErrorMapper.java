/*
 * Classifies server error codes into an ErrorMessage with flag 1 and a reason, or flag 0 for
 * everything not listed. The split into several case blocks has no effect on results: most groups
 * return an identical message, and only the three codes at the top, the device group and the
 * 1095xx codes carry their own text.
 */
package app.error;

/**
 * 广告重试重试错误处理
 */
public class ServerErrorMapper {
    public static ErrorMessage toErrorMessage(int errorCode) {
        switch (errorCode) {
            case 102006:
            case 6000:
            case 112001:
                return new ErrorMessage(1, "禁止重试");
            case 100012:
            case 100014:
            case 100016:
            case 100023:
            case 100125:
            case 100031:
            case 100017:
            case 100001:
            case 100159:
            case 100303:
            case 100351:
                return new ErrorMessage(1, "不支持重试");
            case 100019:
            case 100028:
            case 100032:
            case 100034:
            case 100133:
            case 100135:
                return new ErrorMessage(1, "不支持重试");
            case 100007:
                return new ErrorMessage(1, "不支持重试");
            case 107000:
            case 107011:
            case 107012:
            case 106001:
                return new ErrorMessage(1, "不支持重试");
            case 107002:
            case 107008:
            case 107009:
                return new ErrorMessage(1, "不支持重试");
            case 104018:
            case 104017:
            case 104014:
            case 104015:
            case 107007:
                return new ErrorMessage(1, "非法设备");
            // This block skips 107037 to 107039 and 107043, so those codes fall to the 0 default.
            // 107007 belongs to the device group above, and 107000, 107002, 107008, 107009, 107011
            // and 107012 sit in earlier groups.
            case 107005:
            case 107006:
            case 107014:
            case 107015:
            case 107016:
            case 107017:
            case 107018:
            case 107019:
            case 107020:
            case 107021:
            case 107022:
            case 107023:
            case 107024:
            case 107025:
            case 107026:
            case 107027:
            case 107028:
            case 107029:
            case 107030:
            case 107031:
            case 107032:
            case 107033:
            case 107034:
            case 107035:
            case 107036:
            case 107040:
            case 107041:
            case 107042:
            case 107044:
            case 107045:
            case 107046:
            case 107047:
            case 107048:
            case 107049:
            case 107050:
            case 112003:
            case 112004:
                return new ErrorMessage(1, "不支持重试");
            case 109506:
            case 109511:
                return new ErrorMessage(1, "测试广告已上线，请明日00:30后再发送请求");
            case 109507:
                return new ErrorMessage(1, "测试广告已上线，请一小时后再发送请求");
        }
        // Also reached when errorCode is zero or negative, since no case here is below 6000.
        return new ErrorMessage(0, "支持重试");
    }
}
