/*
 * Holds a timestamp and three hash strings and writes them into an org.json object. The timestamp
 * is fixed when an instance is built, the hashes are set afterwards, and toJSON reads all four.
 */
package com.telviren.idg.sdk.model;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

import annotations.ElementAlias;

import app.verify.AppUtils;

public class ExtraInfoObject {
    @ElementAlias("date")
    public String date;
    @ElementAlias("hash_front")
    public String hash_front;
    @ElementAlias("hash_portrait")
    public String hash_portrait;
    @ElementAlias("hash_rear")
    public String hash_rear;

    /**
     * Stamps date with the local time in the default time zone. The format is two-digit 24-hour
     * hour, minutes and seconds, then day/month/four-digit year. Afterwards date changes only
     * through a direct write to the public field.
     */
    public ExtraInfoObject() {
        Date currentDate = new Date();
        String strCurrentDate = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy").format(currentDate.getTime());
        date = strCurrentDate;
    }

    public String getHash_front() {
        return hash_front;
    }

    public String getHash_portrait() {
        return hash_portrait;
    }

    public String getHash_rear() {
        return hash_rear;
    }

    public void setHash_front(String hash_front) {
        this.hash_front = hash_front;
    }

    public void setHash_portrait(String hash_portrait) {
        this.hash_portrait = hash_portrait;
    }

    public void setHash_rear(String hash_rear) {
        this.hash_rear = hash_rear;
    }

    public JSONObject toJSON() {
        JSONObject container = new JSONObject();
        try {
            container.put("date", this.date == null ? JSONObject.NULL : date);
            container.put("hash_front",  this.hash_front == null ? JSONObject.NULL : this.hash_front);
            // hash_rear is dropped whenever AppUtils.isBlank reports it blank, so that key may be
            // absent. The other three keys are written even when null, as JSON null.
            if (!AppUtils.isBlank(this.hash_rear))
                container.put("hash_rear", this.hash_rear == null ? JSONObject.NULL : this.hash_rear);
            container.put("hash_portrait", this.hash_portrait == null ? JSONObject.NULL : this.hash_portrait);
            // This return and the one after the catch hand back the same container. After an
            // exception it holds only the keys written before the failure.
            return container;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return container;
    }
}
