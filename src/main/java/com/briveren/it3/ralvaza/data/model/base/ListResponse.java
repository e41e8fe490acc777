/*
 * Generic paged list reply with Lombok-made accessors; the paging values are held as strings that
 * start empty, so callers must parse them before doing arithmetic.
 */
package com.briveren.it3.ralvaza.data.model.base;

import java.io.Serializable;
import java.util.ArrayList;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class ListResponse<E> implements Serializable {
    @ElementAlias("page")
    private String page = "";

    @ElementAlias("maxSize")
    private String maxSize = "";

    @ElementAlias("totalElement")
    private String totalElement = "";

    @ElementAlias("sort")
    private String sort = "";

    @ElementAlias("propertiesSort")
    private String propertiesSort = "";

    /**
     * Unlike the string fields, the three list fields start null until set.
     */
    @ElementAlias("data")
    private ArrayList<E> data;

    @ElementAlias("chiTietChiPhi")
    private ArrayList<E> chiTietChiPhi;

    @ElementAlias("danhSachTuTheoDoi")
    private ArrayList<E> danhSachTuTheoDoi;
}
