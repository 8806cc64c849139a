/*
 * Wi-Fi security choices; NO_PASS writes neither type nor password.
 */
package com.e1c.g5rt.appliedobjects.qrcodegenerator.common;

public enum WifiSecurityProtocol {
    WEP,
    WPA,
    NO_PASS
}
