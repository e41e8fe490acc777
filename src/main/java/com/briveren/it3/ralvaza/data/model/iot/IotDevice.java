/*
 * Describes one device reading as a serializable bean whose six fields are public and are also
 * reachable through Lombok-generated accessors.
 */
package com.briveren.it3.ralvaza.data.model.iot;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class IotDevice implements Serializable {
    @ElementAlias("address")
    public String address;
    @ElementAlias("deviceName")
    public String deviceName;
    @ElementAlias("deviceType")
    public String deviceType;
    @ElementAlias("statusConnect")
    public boolean statusConnect;
    @ElementAlias("value")
    public String value;
    @ElementAlias("datetime")
    public String datetime;

    /**
     * As the only declared constructor, it removes Java's default one, so every instance needs all
     * six values.
     */
    public IotDevice(String address, String deviceName, String deviceType, boolean statusConnect, String value, String datetime) {
        this.address = address;
        this.deviceName = deviceName;
        this.deviceType = deviceType;
        this.statusConnect = statusConnect;
        this.value = value;
        this.datetime = datetime;
    }
}
