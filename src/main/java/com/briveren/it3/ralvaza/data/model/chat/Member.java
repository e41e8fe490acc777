/*
 * Holds one chat member record whose fields each carry an ElementAlias with the same name as the
 * field, with getters, setters, equals, hashCode and toString generated by Lombok's @Data. The two
 * constructors fill separate field groups: one sets the account fields, the other the status
 * fields, and each leaves the other group at its defaults.
 */
package com.briveren.it3.ralvaza.data.model.chat;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class Member implements Serializable{
    @ElementAlias("id")
    private String id = "";
    @ElementAlias("create_at")
    private long create_at;
    @ElementAlias("update_at")
    private long update_at;
    @ElementAlias("delete_at")
    private long delete_at;
    @ElementAlias("username")
    private String username = "";
    @ElementAlias("auth_data")
    private String auth_data = "";
    @ElementAlias("auth_service")
    private String auth_service = "";
    @ElementAlias("email")
    private String email = "";
    @ElementAlias("nickname")
    private String nickname = "";
    @ElementAlias("first_name")
    private String first_name = "";
    @ElementAlias("last_name")
    private String last_name = "";
    @ElementAlias("position")
    private String position = "";
    @ElementAlias("roles")
    private String roles = "";
    @ElementAlias("locale")
    private String locale = "";
    @ElementAlias("disable_welcome_email")
    private boolean disable_welcome_email;
    @ElementAlias("status")
    private String status = "";
    @ElementAlias("manual")
    private boolean manual;
    /**
     * Unlike the other String fields, user_id has no empty-string default, so it stays null unless
     * the status constructor or its setter assigns it.
     */
    @ElementAlias("user_id")
    private String user_id;
    @ElementAlias("last_activity_at")
    private long last_activity_at;
    @ElementAlias("dnd_end_time")
    private long dnd_end_time;

    public Member() {
    }

    /**
     * The three Integer timestamps are unboxed and widened into long fields, so passing null for
     * any of them throws a NullPointerException; the status fields keep their defaults.
     */
    public Member(String id, Integer create_at, Integer update_at, Integer delete_at, String username, String auth_data, String auth_service, String email, String nickname, String first_name, String last_name, String position, String roles, String locale, boolean disable_welcome_email) {
        this.id = id;
        this.create_at = create_at;
        this.update_at = update_at;
        this.delete_at = delete_at;
        this.username = username;
        this.auth_data = auth_data;
        this.auth_service = auth_service;
        this.email = email;
        this.nickname = nickname;
        this.first_name = first_name;
        this.last_name = last_name;
        this.position = position;
        this.roles = roles;
        this.locale = locale;
        this.disable_welcome_email = disable_welcome_email;

    }

    public Member(String status, boolean manual, String user_id, long last_activity_at, long dnd_end_time) {
        this.status = status;
        this.manual = manual;
        this.user_id = user_id;
        this.last_activity_at = last_activity_at;
        this.dnd_end_time = dnd_end_time;
    }

    /**
     * The equals generated by Lombok calls canEqual on the other object, so two objects can be
     * equal only when both are Member instances.
     */
    public boolean canEqual(Object o) {
        return o instanceof Member;
    }
}
