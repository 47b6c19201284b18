// Stand-in for the Baidu location SDK (com.baidu.location), a device/location service that is not rebuilt here:
// the location modes that app.client.LocationModeMap maps.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }
}
