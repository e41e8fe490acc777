/*
 * Holds one chat post as a plain data object whose fields mirror JSON keys through Gson's
 * SerializedName, so Gson can fill it from a response or write it back out. Lombok supplies the
 * accessors, equals and hashCode, while toString is written by hand. Four constructors cover a
 * full record, a full record with a display name, and two short forms for a post with or without
 * file ids. Fields a constructor does not set keep their declared defaults.
 */
package com.briveren.it3.ralvaza.data.model.chat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Because a no-arg constructor exists, Gson builds the object through it. JSON that omits a string
 * key therefore leaves that field at its "" initializer rather than null. Omitted numbers stay 0,
 * and omitted maps and lists stay null.
 */
@Data
@NoArgsConstructor

public class Posts implements Serializable {
    @SerializedName("id")
    private String id="";
    @SerializedName("create_at")
    private long create_at;
    @SerializedName("update_at")
    private long update_at;
    @SerializedName("edit_at")
    private long edit_at;
    @SerializedName("delete_at")
    private long delete_at;
    @SerializedName("is_pinned")
    private boolean is_pinned;
    @SerializedName("user_id")
    private String user_id="";
    @SerializedName("channel_id")
    private String channel_id="";
    @SerializedName("root_id")
    private String root_id="";
    @SerializedName("original_id")
    private String original_id="";
    @SerializedName("message")
    private String message="";
    @SerializedName("type")
    private String type="";
    /**
     * props and metadata are untyped maps. Gson fills nested JSON objects as maps, and with
     * default settings it reads numbers under Object as Double, so callers must cast values.
     */
    @SerializedName("props")
    private Map<String, Object> props;
    @SerializedName("hashtags")
    private String hashtags="";
    /**
     * file_ids is set only by the last constructor or by deserialization. Every other constructor
     * leaves it null, so check before iterating.
     */
    @SerializedName("file_ids")
    private ArrayList<String> file_ids;
    @SerializedName("pending_post_id")
    private String pending_post_id="";
    @SerializedName("reply_count")
    private int reply_count;
    @SerializedName("last_reply_at")
    private long last_reply_at;
    @SerializedName("participants")
    private List<Object> participants;
    @SerializedName("metadata")
    private Map<String, Object> metadata;
    /**
     * userName is set only by the twenty-argument constructor or by a JSON key of exactly this
     * name. The other constructors leave it "".
     */
    @SerializedName("userName")
    private String userName="";
    /**
     * No constructor here assigns this String. The boolean constructor parameter of the same name
     * is stored in is_pinned instead, so this field stays "" unless set by its setter or by JSON.
     */
    @SerializedName("is_status")
    private String is_status="";

    /**
     * Prints every field in declaration order, including the full contents of props, participants
     * and metadata, so output can be long for posts with rich metadata.
     */
    @Override
    public String toString() {
        return "Posts(" +
                "id=" + getId() + ", " +
                "create_at=" + getCreate_at() + ", " +
                "update_at=" + getUpdate_at() + ", " +
                "edit_at=" + getEdit_at() + ", " +
                "delete_at=" + getDelete_at() + ", " +
                "is_pinned=" + is_pinned() + ", " +
                "user_id=" + getUser_id() + ", " +
                "channel_id=" + getChannel_id() + ", " +
                "root_id=" + getRoot_id() + ", " +
                "original_id=" + getOriginal_id() + ", " +
                "message=" + getMessage() + ", " +
                "type=" + getType() + ", " +
                "props=" + getProps() + ", " +
                "hashtags=" + getHashtags() + ", " +
                "file_ids=" + getFile_ids() + ", " +
                "pending_post_id=" + getPending_post_id() + ", " +
                "reply_count=" + getReply_count() + ", " +
                "last_reply_at=" + getLast_reply_at() + ", " +
                "participants=" + getParticipants() + ", " +
                "metadata=" + getMetadata() + ", " +
                "userName=" + getUserName() + ", " +
                "is_status=" + getIs_status() + ")";
    }

    /**
     * Sets every field except file_ids, userName and is_status, and the boolean argument named
     * is_status goes to is_pinned. Passing null for a string argument overwrites its "" default.
     */
    public Posts(String id,long create_at, long update_at, long edit_at, long delete_at, boolean is_status, String user_id, String channel_id, String root_id, String original_id, String message, String type, Map<String, Object> props, String hashtags, String pending_post_id, int reply_count, long last_reply_at, List<Object> participants, Map<String, Object> metadata) {
        this.id=id;
        this.create_at = create_at;
        this.update_at = update_at;
        this.edit_at = edit_at;
        this.delete_at = delete_at;
        this.is_pinned = is_status;
        this.user_id = user_id;
        this.channel_id = channel_id;
        this.root_id = root_id;
        this.original_id = original_id;
        this.message = message;
        this.type = type;
        this.props = props;
        this.hashtags = hashtags;
        this.pending_post_id = pending_post_id;
        this.reply_count = reply_count;
        this.last_reply_at = last_reply_at;
        this.participants = participants;
        this.metadata = metadata;
    }

    /**
     * Makes the same assignments as the previous constructor plus userName, so file_ids stays null
     * and is_status stays "".
     */
    public Posts(String id ,long create_at, long update_at, long edit_at, long delete_at, boolean is_status, String user_id, String channel_id, String root_id, String original_id, String message, String type, Map<String,Object> props, String hashtags, String pending_post_id, int reply_count, long last_reply_at, List<Object> participants, Map<String, Object> metadata, String userName) {
        this.id=id;
        this.create_at = create_at;
        this.update_at = update_at;
        this.edit_at = edit_at;
        this.delete_at = delete_at;
        this.is_pinned = is_status;
        this.user_id = user_id;
        this.channel_id = channel_id;
        this.root_id = root_id;
        this.original_id = original_id;
        this.message = message;
        this.type = type;
        this.props = props;
        this.hashtags = hashtags;
        this.pending_post_id = pending_post_id;
        this.reply_count = reply_count;
        this.last_reply_at = last_reply_at;
        this.participants = participants;
        this.metadata = metadata;
        this.userName = userName;
    }

    /**
     * Short form for a text post. edit_at, reply_count and last_reply_at stay 0 and is_pinned
     * stays false. original_id, type and hashtags stay "", while props, metadata, participants and
     * file_ids stay null.
     */
    public Posts(String id, long create_at, long update_at, long delete_at, String user_id, String channel_id, String root_id, String message, String pending_post_id) {
        this.id=id;
        this.create_at = create_at;
        this.update_at = update_at;
        this.delete_at = delete_at;
        this.user_id = user_id;
        this.channel_id = channel_id;
        this.root_id = root_id;
        this.message = message;
        this.pending_post_id = pending_post_id;
    }

    /**
     * Same as the short form above, but it also stores the caller's file_ids list itself through
     * plain assignment. Later changes to that list by the caller show up in this post.
     */
    public Posts(String id, long create_at, long update_at, long delete_at, String user_id, String channel_id, String root_id, String message, ArrayList<String> file_ids, String pending_post_id) {
        this.id=id;
        this.create_at = create_at;
        this.update_at = update_at;
        this.delete_at = delete_at;
        this.user_id = user_id;
        this.channel_id = channel_id;
        this.root_id = root_id;
        this.message = message;
        this.file_ids = file_ids;
        this.pending_post_id = pending_post_id;
    }
}
