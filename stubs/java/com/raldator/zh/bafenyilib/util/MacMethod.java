// Stand-in for the maker's SDK (com.raldator.zh.bafenyilib.util.MacMethod): reads the Wi-Fi MAC address.
package com.raldator.zh.bafenyilib.util;

import android.content.Context;

import java.net.NetworkInterface;
import java.net.SocketException;

public class MacMethod {

    /** The wlan0 hardware address as "aa:bb:..", or "" when the device has none to give. */
    public static String getMac(Context context) {
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
            if (mac == null) return "";
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                if (sb.length() > 0) sb.append(':');
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (SocketException e) {
            return "";
        }
    }
}
