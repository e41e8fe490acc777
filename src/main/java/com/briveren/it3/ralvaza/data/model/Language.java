/*
 * Lombok data holder for an id, name and code, created through its constructor or builder.
 */
package com.briveren.it3.ralvaza.data.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.ToString;

@Data
@AllArgsConstructor
@Builder
@ToString
public class Language {
    private int mId;

    private String mName;

    private String mCode;
}
