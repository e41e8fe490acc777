/*
 * Serializable error reply whose getters, setters, equals, hashCode and toString come from
 * Lombok's @Data. Every string starts empty and both lists start empty, so a value never set reads
 * as "" or an empty list rather than null.
 */
package com.briveren.it3.ralvaza.data.model.base;

import java.io.Serializable;
import java.util.ArrayList;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class ErrorResponse implements Serializable {
    @ElementAlias("message")
    private String message = "";

    @ElementAlias("messageObjects")
    private ArrayList<ErrorObjectResponse> messageObjects = new ArrayList<>();

    @ElementAlias("messageFields")
    private ArrayList<ErrorFieldResponse> messageFields = new ArrayList<>();

    @ElementAlias("statusCode")
    private String statusCode = "";

    @ElementAlias("status")
    private String status = "";

    @ElementAlias("error")
    private String error = "";

    @ElementAlias("messageError")
    private String messageError = "";

    @ElementAlias("errorMessage")
    private String errorMessage = "";

    /**
     * The Java name drops the underscore of the error_description key, so code reaches it through
     * getErrordescription and setErrordescription.
     */
    @ElementAlias("error_description")
    private String errordescription = "";

    @ElementAlias("title")
    private String title = "";
    @ElementAlias("detail")
    private String detail = "";
    @ElementAlias("instance")
    private String instance = "";
    @ElementAlias("path")
    private String path = "";
}
