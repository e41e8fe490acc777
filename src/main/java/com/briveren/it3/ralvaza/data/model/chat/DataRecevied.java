/*
 * Maps the data block of a received chat event, binding each field to its snake_case key. Each
 * hand-written constructor fills one subset of fields and leaves the rest at their initial values
 * (empty strings, false and an empty map), so fields stay non-null until null is passed in or read
 * from the JSON.
 */
package com.briveren.it3.ralvaza.data.model.chat;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class DataRecevied implements Serializable {
    @SerializedName("channel_display_name")
    private String channel_display_name="";
    @SerializedName("channel_name")
    private String channel_name="";
    @SerializedName("channel_type")
    private String channel_type="";
    @SerializedName("mentions")
    private String mentions="";
    @SerializedName("post")
    private String post="";
    @SerializedName("sender_name")
    private String sender_name="";
    @SerializedName("set_online")
    private boolean set_online=false;
    @SerializedName("team_id")
    private String team_id="";
    @SerializedName("status")
    private String status="";
    @SerializedName("user_id")
    private String user_id="";
    @SerializedName("last_viewed_at_times")
    private Map<String,String> last_viewed_at_times=new HashMap<>();

    /**
     * Status update: only status and user_id are set.
     */
    public DataRecevied(String status, String user_id) {
        this.status = status;
        this.user_id = user_id;
    }

    /**
     * Message case: status, user_id and last_viewed_at_times keep their defaults.
     */
    public DataRecevied(String channel_display_name, String channel_name, String channel_type, String mentions,
            String post, String sender_name, boolean set_online, String team_id) {
        this.channel_display_name = channel_display_name;
        this.channel_name = channel_name;
        this.channel_type = channel_type;
        this.mentions = mentions;
        this.post = post;
        this.sender_name = sender_name;
        this.set_online = set_online;
        this.team_id = team_id;
    }

    /**
     * Stores the caller's map as is, so later changes through either reference show in both.
     */
    public DataRecevied(String status, Map<String,String> last_viewed_at_times) {
        this.status = status;
        this.last_viewed_at_times = last_viewed_at_times;
    }
}
