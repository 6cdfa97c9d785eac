/*
 * Holds paging and sorting details: total and page counts, page size, current, previous and next
 * page index, sort field and direction. Every value is a String, so callers convert numbers
 * themselves; for example, Integer.parseInt("3") yields 3, while a null or non-numeric value
 * throws NumberFormatException. Accessors only store and return fields.
 */
package wellelix.fiftyone.luck.retrofit.response;

import java.io.Serializable;

public class PagingInfo implements Serializable
{
    /**
     * No method here compares or derives values, so TotalCount, PageSize and PageCount can
     * disagree without anything noticing; a caller that needs one from the others must compute it.
     */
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

    private String PageCount;

    public String getSortField() {
        return SortField;
    }

    public void setSortField(String sortField) {
        SortField = sortField;
    }

    private String PreviousPageIndex;
    private String SortField;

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

    private String PageSize;
    private String SortDirection;
    private String CurrentPageIndex;

    public String getNextPageIndex() {
        return NextPageIndex;
    }

    public void setNextPageIndex(String nextPageIndex) {
        NextPageIndex = nextPageIndex;
    }

    private String NextPageIndex;
}
