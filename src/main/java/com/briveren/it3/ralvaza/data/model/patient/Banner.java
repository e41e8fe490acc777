package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import lombok.Data;
import annotations.b_2;

@Data
public class Banner implements Serializable {
    /**
     * Both fields stay null until set, so callers must check before use.
     */
    @b_2("redirectUrl")
    private String redirectUrl;
    @b_2("bannerUrl")
    private String bannerUrl;
}
