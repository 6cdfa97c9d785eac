/*
 * Carries the paging and sorting state that goes with one page of list results. Each value is a
 * String with a plain getter and setter and no checks. A caller must parse any numbers itself and
 * must handle null, which every field holds until its setter runs.
 */
package com.prilebex.bean.res.ProfileOffer;

import java.io.Serializable;

public class PagingInfo implements Serializable {
    /**
     * Field names start with a capital and the setter parameters are lowercase, so the setters can
     * assign without this. and still reach the field.
     */
    private String CurrentPageIndex;
    private String NextPageIndex;
    private String PageCount;
    private String PageSize;
    private String PreviousPageIndex;
    private String SortDirection;
    private String SortField;
    private String TotalCount;

    public String getPageCount() {
        return PageCount;
    }

    public void setPageCount(String pageCount) {
        PageCount = pageCount;
    }

    public String getPreviousPageIndex() {
        return PreviousPageIndex;
    }

    public void setPreviousPageIndex(String previousPageIndex) {
        PreviousPageIndex = previousPageIndex;
    }

    public String getSortField() {
        return SortField;
    }

    public void setSortField(String sortField) {
        SortField = sortField;
    }

    /**
     * TotalCount is kept apart from PageCount and PageSize, and nothing here works one out from
     * the others or checks that they agree.
     */
    public String getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(String totalCount) {
        TotalCount = totalCount;
    }

    public String getPageSize() {
        return PageSize;
    }

    public void setPageSize(String pageSize) {
        PageSize = pageSize;
    }

    public String getSortDirection() {
        return SortDirection;
    }

    public void setSortDirection(String sortDirection) {
        SortDirection = sortDirection;
    }

    public String getCurrentPageIndex() {
        return CurrentPageIndex;
    }

    public void setCurrentPageIndex(String currentPageIndex) {
        CurrentPageIndex = currentPageIndex;
    }

    /**
     * Next and previous indexes are stored exactly as given; nothing derives them from
     * CurrentPageIndex or keeps them within PageCount.
     */
    public String getNextPageIndex() {
        return NextPageIndex;
    }

    public void setNextPageIndex(String nextPageIndex) {
        NextPageIndex = nextPageIndex;
    }
}
