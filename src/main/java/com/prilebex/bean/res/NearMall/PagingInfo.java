/*
 * Describes where one page sits within a larger sorted result set. It holds the previous, current
 * and next page indexes, the page size and count, the total item count, and the sort field and
 * direction. All eight values are Strings set and read through plain accessors, with no arithmetic
 * linking them.
 */
package com.prilebex.bean.res.NearMall;

import java.io.Serializable;

public class PagingInfo implements Serializable {

    /**
     * Nothing here derives PreviousPageIndex, NextPageIndex or PageCount from the other fields.
     * Each holds whatever was set, so a caller must not assume they agree with PageSize and
     * TotalCount.
     */
    private String PreviousPageIndex;
    private String NextPageIndex;
    private String PageCount;
    private String CurrentPageIndex;
    private String SortField;
    private String TotalCount;
    private String PageSize;
    private String SortDirection;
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

    public String getNextPageIndex() {
        return NextPageIndex;
    }

    public void setNextPageIndex(String nextPageIndex) {
        NextPageIndex = nextPageIndex;
    }
}
