// Stand-in of the MSA device-id SDK (com.bun.miitmdid): asks the device's id service for the ids. The JVM that
// runs the app has no such service, so every device answers that it has none.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {
    public static int InitSdk(Context context, boolean logOn, IIdentifierListener listener) {
        return ErrorCode.INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
