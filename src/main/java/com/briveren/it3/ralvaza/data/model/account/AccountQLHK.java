/*
 * Plain serializable username and password pair kept outside Realm; Lombok builds the only
 * constructor, taking both in field order, plus accessors and equality over both.
 */
package com.briveren.it3.ralvaza.data.model.account;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Setter
@Getter
@ToString
@AllArgsConstructor
@EqualsAndHashCode
public class  AccountQLHK implements Serializable {

    @ElementAlias("USERNAME") private String username;
    @ElementAlias("PASSWORD") private String password;
}
