/*
 * Holds deviceId and deviceApp, which the Lombok all-args constructor takes in that order. Neither
 * field has a default, so a null argument stays null.
 */
package com.briveren.it3.ralvaza.data.model.call;

import annotations.ElementAlias;
import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class DeviceRemoved {

    @ElementAlias("deviceId")
    private String deviceId;
    @ElementAlias("deviceApp")
    private String deviceApp;

    public boolean canEqual(Object o) {
        return o instanceof DeviceRemoved;
    }
}
