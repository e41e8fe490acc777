/*
 * Three strings that start empty, with Lombok accessors; the generated equals compares all three
 * once canEqual confirms the other object is a CallMessage.
 */
package com.briveren.it3.ralvaza.data.model.call;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class CallMessage {
    @ElementAlias("title")
    private String title = "";
    @ElementAlias("tokenConference")
    private String tokenConference = "";
    @ElementAlias("publisher")
    private String publisher ="";

    public boolean canEqual(Object o) {
        return o instanceof CallMessage;
    }
}
