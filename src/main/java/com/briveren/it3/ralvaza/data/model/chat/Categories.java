/*
 * Holds one channel category as Gson reads it: the string fields default to empty, while the
 * constructors from Lombok either keep those defaults or overwrite every field.
 */
package com.briveren.it3.ralvaza.data.model.chat;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class Categories implements Serializable {
    @SerializedName("id")
    private String id = "";
    @SerializedName("user_id")
    private String user_id = "";
    @SerializedName("team_id")
    private String team_id = "";
    /**
     * Boxed, so an absent key leaves null rather than 0; the two booleans below default to false
     * instead.
     */
    @SerializedName("sort_order")
    private Integer sort_order;
    @SerializedName("sorting")
    private String sorting = "";
    @SerializedName("type")
    private String type = "";
    @SerializedName("display_name")
    private String display_name = "";
    @SerializedName("muted")
    private boolean muted;
    @SerializedName("collapsed")
    private boolean collapsed;
    @SerializedName("channel_ids")
    private ArrayList<String> channel_ids;
}
