/*
 * Mirrors the four DeviceInfo fields and adds id and status, all starting as empty strings. Unlike
 * DeviceInfo, it has Lombok getters and setters and field-based equals.
 */
package com.briveren.it3.ralvaza.data.model.call;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class DeviceRegisted {

    @ElementAlias("deviceType")
    private String deviceType = "";
    @ElementAlias("id")
    private String id = "";
    @ElementAlias("deviceApp")
    private String deviceApp = "";
    @ElementAlias("deviceId")
    private String deviceId = "";
    @ElementAlias("deviceToken")
    private String deviceToken = "";
    @ElementAlias("status")
    private String status = "";

    public boolean canEqual(Object o) {
        return o instanceof DeviceRegisted;
    }
}
