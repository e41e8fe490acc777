/*
 * Broadcast part of a received chat event; Gson binds each field to its snake_case key and Lombok
 * supplies accessors, equality and both constructors.
 */
package com.briveren.it3.ralvaza.data.model.chat;

import java.io.Serializable;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class BroadCastRecevied implements Serializable {
    /**
     * No initializer, so this stays null when the key is absent.
     */
    @SerializedName("omit_users")
    private Map<String,String> omit_users;
    @SerializedName("user_id")
    private String user_id = "";
    @SerializedName("channel_id")
    private String channel_id = "";
    @SerializedName("team_id")
    private String team_id = "";
    @SerializedName("connection_id")
    private String connection_id = "";
    @SerializedName("omit_connection_id")
    private String omit_connection_id = "";

}
