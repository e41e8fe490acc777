/*
 * Wraps one incoming event message: its event name, data payload, broadcast details and a sequence
 * number. Gson maps these from JSON keys, and a hand-written toString prints them.
 */
package com.briveren.it3.ralvaza.data.model.chat;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The all-args constructor takes event, data, broadcast and seq in declaration order. When Gson
 * uses the no-arg constructor, a missing event stays "".
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class ReceivedMessage implements Serializable {
    @SerializedName("event")
    private String event="";
    @SerializedName("data")
    private DataRecevied data;
    @SerializedName("broadcast")
    private BroadCastRecevied broadcast;
    @SerializedName("seq")
    private int seq;

    @Override
    public String toString() {
        return "ReceivedMessage(" +
                "event=" + getEvent() + ", " +
                "data=" + getData() + ", " +
                "broadcast=" + getBroadcast() + ", " +
                "seq=" + getSeq() + ")";
    }
}
