/*
 * Carries a single Boolean flag with Lombok-generated getCHECK_BHYT and setCHECK_BHYT, equals,
 * hashCode, toString, and both a no-argument and a one-argument constructor.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@ToString
@EqualsAndHashCode
@NoArgsConstructor
@AllArgsConstructor
@Setter
@Getter
public class CheckBHYTParam implements Serializable {
    @ElementAlias("CHECK_BHYT")
    private Boolean CHECK_BHYT;
}
