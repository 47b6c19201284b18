/*
 * Holds constant endpoint strings for reporting, the pull list, config and ad detail. Each report
 * constant ends in an open ssp query parameter, so a caller appends its value by plain
 * concatenation.
 */
package ad.config;

public class AdUrls {

    /**
     * The two adx report constants differ only in the type parameter, 50 or 51, and the pull
     * report pair repeats that pattern on a different host.
     */
    public static final String adxReport50Url = "http://adx.adhost.example/api/spread/v2/report?dsp=1&type=50&ssp=";
    public static final String adxReport51Url = "http://adx.adhost.example/api/spread/v2/report?dsp=1&type=51&ssp=";

    /**
     * 拉请求列表url
     */
    public static final String pullListUrl="http://jl.adhost.example/pull/list";
    public static final String pullReport50Url = "http://jl.adhost.example/pull/v2/report?dsp=1&type=50&ssp=";
    public static final String pullReport51Url = "http://jl.adhost.example/pull/v2/report?dsp=1&type=51&ssp=";

    /**
     * 拉配置基础url
     */
    public static final String configUrl="http://adx.adhost.example/api/spread/sdk/config";

    /**
     * 广告详情url
     */
    public static final String detailUrl="http://adx.adhost.example/api/spread/detail";
    public static final String spreadBaseUrl="http://adx.adhost.example/api/spread/";
}
