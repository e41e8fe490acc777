/*
 * Serializable data record for one stored file: string ids, three long stamps, name, extension,
 * size, MIME type, width, height, preview fields and an archived flag; Lombok @Data generates
 * accessors, equals, hashCode and toString.
 */
package com.briveren.it3.ralvaza.data.model.chat;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class Files implements Serializable {
    @ElementAlias("id")
    private String id = "";

    @ElementAlias("user_id")
    private String user_id = "";

    @ElementAlias("post_id")
    private String post_id = "";

    @ElementAlias("channel_id")
    private String channel_id = "";

    @ElementAlias("create_at")
    private long create_at;

    @ElementAlias("update_at")
    private long update_at;

    @ElementAlias("delete_at")
    private long delete_at;

    @ElementAlias("name")
    private String name = "";

    @ElementAlias("extension")
    private String extension = "";

    @ElementAlias("size")
    private long size;

    @ElementAlias("mime_type")
    private String mime_type = "";

    @ElementAlias("width")
    private long width;

    @ElementAlias("height")
    private long height;

    @ElementAlias("has_preview_image")
    private boolean has_preview_image;

    @ElementAlias("mini_preview")
    private String mini_preview = "";

    @ElementAlias("remote_id")
    private String remote_id = "";

    @ElementAlias("archived")
    private boolean archived;

}
