/*
 * Wraps one Integer flag, built only through its one-argument constructor, and exposes it as a
 * boolean.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@EqualsAndHashCode
@AllArgsConstructor
@Setter
@Getter
public class CheckCoDangKyKham implements Serializable {
    @ElementAlias("CHECK_DK")
    private Integer CHECK_DK;

    /**
     * True only when CHECK_DK equals 1, so 2 gives false; a null CHECK_DK throws
     * NullPointerException.
     */
    public boolean coDangKyKham() {
        return getCHECK_DK().intValue() == 1;
    }
}
