package com.briveren.it3.ralvaza.data.model.chat;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One channel of the user's chat teams: type "O" is open, "P" private, "D" direct.
 */
@Data
@NoArgsConstructor
public class Team implements Serializable {
    @SerializedName("id")
    private String id = "";
    @SerializedName("team_id")
    private String team_id = "";
    @SerializedName("type")
    private String type = "";
    @SerializedName("name")
    private String name = "";
    @SerializedName("display_name")
    private String display_name = "";
    @SerializedName("last_post_at")
    private long last_post_at;
}
