/*
 * Gson fills this from the chat server's answer, one object per channel, identified by its team id
 * and channel id.
 */
package com.briveren.it3.ralvaza.data.model.chat;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Unread counts of one channel.
 */
@Data
@NoArgsConstructor
public class TinNhanChuaDoc implements Serializable {
    @SerializedName("team_id")
    private String team_id = "";
    @SerializedName("channel_id")
    private String channel_id = "";
    /**
     * Both counts are 0 when the JSON leaves them out.
     */
    @SerializedName("msg_count")
    private int msg_count;
    @SerializedName("mention_count")
    private int mention_count;
}
