/*
 * Keeps one network's SSID and password as a LitePal record that can also be serialized; the
 * accessors only read and write the two strings.
 */
package com.vr9.cv62.tvl.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class WiFiInfo extends LitePalSupport implements Serializable {
    private String SSID;
    private String password;

    public String getSSID() {
        return SSID;
    }

    public void setSSID(String SSID) {
        this.SSID = SSID;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
