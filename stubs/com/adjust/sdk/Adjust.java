/*
 * Stand-in for the Adjust attribution SDK (com.adjust.sdk.Adjust): called members only.
 * Nothing leaves this machine; the device id is made here instead of by Adjust's servers.
 */
package com.adjust.sdk;

import java.util.UUID;

public class Adjust {
    private static String adid;

    public static synchronized String getAdid() {
        if (adid == null) {
            adid = UUID.randomUUID().toString().replace("-", "");
        }
        return adid;
    }
}
