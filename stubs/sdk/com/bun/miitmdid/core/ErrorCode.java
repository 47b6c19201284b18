// Stand-in of the MSA device-id SDK (com.bun.miitmdid), which no registry serves: the results of InitSdk.
package com.bun.miitmdid.core;

public class ErrorCode {
    /** The ids come later, through the listener. */
    public static final int INIT_ERROR_RESULT_DELAY = 1;
    /** This device has no id service. */
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 2;
}
