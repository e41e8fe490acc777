/*
 * Holder for a list of IotDevice that can be built only through the one-argument constructor.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import com.briveren.it3.ralvaza.data.model.iot.IotDevice;

import java.util.ArrayList;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.ToString;

@Data
@AllArgsConstructor
@ToString
public class ListDeviceIot {
    /**
     * The field is public, so it can be read or replaced directly as well as through the
     * accessors.
     */
    public ArrayList<IotDevice> list;
}
