// Stand-in of the MSA device-id SDK (com.bun.miitmdid): the ids of the device.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
