/*
 * A plain bean with hand-written getters and setters, and every field starts as an empty string.
 * The distance and the coordinates are text and must be parsed before they can be used as numbers.
 */
package com.briveren.it3.ralvaza.data.model.map;

import annotations.ElementAlias;

/**
 * One place found on the map: its name, address, phone, distance from the user, kind and
 * coordinates (as text).
 */
public class Location {
    @ElementAlias("label")
    private String label = "";

    @ElementAlias("address")
    private String address = "";

    @ElementAlias("phone")
    private String phone = "";

    @ElementAlias("distance")
    private String distance = "";

    @ElementAlias("type")
    private String type = "";

    @ElementAlias("lat")
    private String lat = "";

    /**
     * Named long_ because long is a Java keyword; the alias keeps the name "long" outside, and
     * getLong and setLong expose it.
     */
    @ElementAlias("long")
    private String long_ = "";

    /**
     * Leaves every field at its empty-string default.
     */
    public Location() {
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    /**
     * Returns the stored text, not a number.
     */
    public String getLong() {
        return long_;
    }

    public void setLong(String long_) {
        this.long_ = long_;
    }
}
