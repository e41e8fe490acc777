/*
 * Carries deviceId, deviceToken, deviceType and deviceApp, which are set only through the
 * constructor in that order. The class has no Lombok annotation and no accessors, so nothing in it
 * changes the fields afterwards, and equality is by identity.
 */
package com.briveren.it3.ralvaza.data.model.call;

import annotations.ElementAlias;

public class DeviceInfo {

    @ElementAlias("deviceId")
    private String deviceId;
    @ElementAlias("deviceToken")
    private String deviceToken;
    @ElementAlias("deviceType")
    private String deviceType;
    @ElementAlias("deviceApp")
    private String deviceApp;

    public DeviceInfo(String deviceId, String deviceToken, String deviceType, String deviceApp) {
        this.deviceId = deviceId;
        this.deviceToken = deviceToken;
        this.deviceType = deviceType;
        this.deviceApp = deviceApp;
    }
}
