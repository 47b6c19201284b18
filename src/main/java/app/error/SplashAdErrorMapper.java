/*
 * Translates splash and general ad SDK codes into an ErrorMessage with flag 1 and a code-specific
 * message for listed codes, or the 0 fallback otherwise. The switch is not in numeric order: cases
 * are grouped loosely by range, and the 6101xx and 6200xx codes come after the 6009xx ones.
 */
package app.error;

public class SplashAdErrorMapper {
    public static ErrorMessage toErrorMessage(int errorCode) {
        switch (errorCode) {
            case 200000:
                return new ErrorMessage(1, "无广告填充");
            // Each 5004xx and 5007xx code has its own case. Gaps such as 500421 or 500434 are not
            // listed and get the 0 fallback.
            case 500402:
                return new ErrorMessage(1, "该地区无广告渠道服务");
            case 500420:
                return new ErrorMessage(1, "已经关闭广告服务");
            case 500422:
                return new ErrorMessage(1, "请求参数缺少设备信息");
            case 500424:
                return new ErrorMessage(1, "不支持重试");
            case 500428:
                return new ErrorMessage(1, "缺少广告信息");
            case 500430:
                return new ErrorMessage(1, "错误的广告位信息");
            case 500432:
                return new ErrorMessage(1, "广告位不存在");
            case 500433:
                return new ErrorMessage(1, "广告位不存在或是已关闭");
            case 500435:
                return new ErrorMessage(1, "设备的操作系统类型，与请求的app的系统类型不匹配");
            case 500436:
                return new ErrorMessage(1, "广告单元id与请求的广告类型不匹配");
            case 500473:
                return new ErrorMessage(1, "请求的app不存在");
            case 500700:
                return new ErrorMessage(1, "不支持重试");
            case 500701:
                return new ErrorMessage(1, "App未开通任何广告渠道");
            case 600100:
                return new ErrorMessage(1, "网络出错");
            case 600102:
                return new ErrorMessage(1, "未找到该渠道的适配器");
            case 600103:
                return new ErrorMessage(1, "配置的策略为空");
            case 600104:
                return new ErrorMessage(1, "文件下载错误");
            case 600105:
                return new ErrorMessage(1, "下载广告超时");
            case 600107:
                return new ErrorMessage(1, "插入数据库失败");
            case 600108:
                return new ErrorMessage(1, "协议解析出错");
            case 600900:
                return new ErrorMessage(1, "SDK未初始化");
            case 600901:
                return new ErrorMessage(1, "广告位为空");
            case 600902:
                return new ErrorMessage(1, "策略请求失败");
            case 600903:
                return new ErrorMessage(1, "安装失败");
            // 600101 is the only listed code that returns flag 0, the same flag as the fallback,
            // although its message differs from the fallback's.
            case 600101:
                return new ErrorMessage(0, "请求出错");
            case 600106:
                return new ErrorMessage(1, "不支持重试");
            case 620001:
                return new ErrorMessage(1, "开屏广告加载超时");
            case 620002:
                return new ErrorMessage(1, "开屏广告不支持当前方向");
            case 620900:
                return new ErrorMessage(1, "开屏广告被阻拦");
            // The 6100xx codes start at 610002, so 610001 and anything from 610007 upward fall
            // through to flag 0.
            case 610002:
                return new ErrorMessage(1, "激励视频播放出错");
            case 610003:
                return new ErrorMessage(1, "激励视频广告未准备好");
            case 610004:
                return new ErrorMessage(1, "广告信息缺失关键信息");
            case 610005:
                return new ErrorMessage(1, "下载的文件校验md5出错");
            case 610006:
                return new ErrorMessage(1, "激励视频播接口检查出错");
        }
        // Fallback for all other codes, including 200001 or any negative value.
        return new ErrorMessage(0, "支持重试");

    }
}
