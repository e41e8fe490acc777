/*
 * Groups seven address strings with Lombok accessors.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import lombok.Data;

@Data
public class AddressParam {

    /**
     * Each field defaults to the empty string, so an unset value reads as "" rather than null,
     * though the setters still accept null.
     */
    private String idTinhThanh = "";
    private String tenTinhThanh = "";
    private String idQuanHuyen = "";
    private String tenQuanHuyen = "";
    private String idPhuongXa = "";
    private String tenPhuongXa = "";
    private String soNha = "";

}
