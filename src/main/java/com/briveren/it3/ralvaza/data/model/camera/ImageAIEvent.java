/*
 * Holds three serializable strings, each initialised to empty so getters return non-null until
 * set.
 */
package com.briveren.it3.ralvaza.data.model.camera;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class ImageAIEvent implements Serializable {
    @ElementAlias("HASH_FRONT")
    private String hashFront = "";
    /**
     * The alias HASH_REAR maps to hashBack, and HASH_PORTRAIT to hashUser.
     */
    @ElementAlias("HASH_REAR")
    private String hashBack = "";
    @ElementAlias("HASH_PORTRAIT")
    private String hashUser = "";
}
