/*
 * Holds one page of Location results together with paging values, and exposes every private field
 * only through plain getters and setters that store and return references unchanged.
 */
package com.briveren.it3.ralvaza.data.model.map;

import java.util.List;

import annotations.ElementAlias;

public class LocationPaging {
    @ElementAlias("totalElement")
    private Integer totalElement;
    @ElementAlias("maxSize")
    private Integer maxSize;
    @ElementAlias("page")
    private Integer page;
    /**
     * Typed as Object, so whatever value is set is kept as is and callers must cast it themselves.
     */
    @ElementAlias("propertiesSort")
    private Object propertiesSort;
    @ElementAlias("sort")
    private String sort;
    @ElementAlias("data")
    private List<Location> data = null;

    /**
     * This is the only constructor, and it leaves every Integer field null rather than 0, so
     * unboxing an unset value throws NullPointerException.
     */
    public LocationPaging() {
    }

    public List<Location> getData() {
        return data;
    }

    public void setData(List<Location> data) {
        this.data = data;
    }

    public Integer getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(Integer maxSize) {
        this.maxSize = maxSize;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Object getPropertiesSort() {
        return propertiesSort;
    }

    public void setPropertiesSort(Object propertiesSort) {
        this.propertiesSort = propertiesSort;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public Integer getTotalElement() {
        return totalElement;
    }

    public void setTotalElement(Integer totalElement) {
        this.totalElement = totalElement;
    }

}
