/*
 * Realm-stored version data linked from Account, with Lombok accessors and a no-argument
 * constructor.
 */
package com.briveren.it3.ralvaza.data.model.account;

import io.realm.RealmObject;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Setter
@Getter
@ToString
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
public class AndroidVersion extends RealmObject implements Serializable {

    /**
     * Versions are kept as strings that default to empty, and updateRequired defaults to false, so
     * a new instance holds no nulls.
     */
    @ElementAlias("CurrentVersion")
    private String currentVersion = "";
    @ElementAlias("MinVersion")
    private String minVersion = "";
    @ElementAlias("UpdateRequired")
    private boolean updateRequired = false;
}
