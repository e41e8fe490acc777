/*
 * Holds one page of a generic record listing with its paging counters (record count, page count,
 * current page, page size); Lombok generates accessors, equals, hashCode and toString, and either
 * the empty or the five-argument constructor builds it.
 */
package com.briveren.it3.ralvaza.data.model.iot;

import java.io.Serializable;
import java.util.ArrayList;

import annotations.ElementAlias;
import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public class DanhSachIOTChiaSe<T> implements Serializable {

    @ElementAlias("recordCount")
    private Integer recordCount;

    @ElementAlias("pageCount")
    private Integer pageCount;

    @ElementAlias("currentPage")
    private Integer currentPage;

    @ElementAlias("pageSize")
    private Integer pageSize;

    @ElementAlias(value = "records")
    private ArrayList<T> records;


    /**
     * Assigns all five values as given with no checks, so null counters stay null and the records
     * list is kept by reference, not copied.
     */
    public DanhSachIOTChiaSe(Integer recordCount, Integer pageCount, Integer currentPage, Integer pageSize, ArrayList<T> records) {
        this.recordCount = recordCount;
        this.pageCount = pageCount;
        this.currentPage = currentPage;
        this.pageSize = pageSize;
        this.records = records;
    }
}
