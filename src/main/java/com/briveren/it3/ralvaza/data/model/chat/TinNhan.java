package com.briveren.it3.ralvaza.data.model.chat;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The messages of a channel as the chat server answers them: the post ids newest first, and the
 * posts by id.
 */
@Data
@NoArgsConstructor
public class TinNhan implements Serializable {
    @SerializedName("order")
    private List<String> order;
    @SerializedName("posts")
    private Map<String, Posts> posts;
}
