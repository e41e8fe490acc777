/*
 * Pairs two URL strings in a Lombok @Data bean; both stay null until set.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import lombok.Data;
import annotations.ElementAlias;

@Data
public class Banner implements Serializable {
    @ElementAlias("redirectUrl")
    private String redirectUrl;
    @ElementAlias("bannerUrl")
    private String bannerUrl;
}
