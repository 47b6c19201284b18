/*
 * Builds a lookup table from each LocationMode constant's ordinal to a small switch index (1, 2 or
 * 3), so that switch code can branch on the mode without depending on the enum's declaration
 * order.
 */
package app.client;

import com.baidu.location.LocationClientOption;

/**
 * LocationMode 枚举到 switch 分支序号的映射表
 */
public class LocationModeMap {
    /**
     * The table is sized from values().length, so every ordinal has a slot. Any mode not assigned
     * below keeps the default 0.
     */
    public static final int[] $SwitchMap$com$baidu$location$LocationClientOption$LocationMode = new int[LocationClientOption.LocationMode.values().length];

    static {
        // Each assignment sits in its own try block, so a mode missing from the linked library
        // only leaves its slot at 0 instead of failing class initialization.
        try {
            $SwitchMap$com$baidu$location$LocationClientOption$LocationMode[LocationClientOption.LocationMode.Hight_Accuracy.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$baidu$location$LocationClientOption$LocationMode[LocationClientOption.LocationMode.Battery_Saving.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$baidu$location$LocationClientOption$LocationMode[LocationClientOption.LocationMode.Device_Sensors.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
