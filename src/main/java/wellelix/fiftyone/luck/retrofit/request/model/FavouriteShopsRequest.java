/*
 * Holds a paged, filtered request for a consumer's favourite shops, with the filter type and the
 * filter value both as ints.
 */
package wellelix.fiftyone.luck.retrofit.request.model;

public class FavouriteShopsRequest {
    private int ConsumerID;

    private int PageSize;

    private int CurrentPageIndex;

    /**
     * FilterValue is an int here but a String in OffersRequest.
     */
    private int FilterValue;

    private int FilterTypeID;

    public int getFilterTypeID() {
        return FilterTypeID;
    }

    public void setFilterTypeID(int filterTypeID) {
        FilterTypeID = filterTypeID;
    }

    public int getFilterValue() {
        return FilterValue;
    }

    public void setFilterValue(int filterValue) {
        FilterValue = filterValue;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public int getCurrentPageIndex() {
        return CurrentPageIndex;
    }

    public void setCurrentPageIndex(int currentPageIndex) {
        CurrentPageIndex = currentPageIndex;
    }

    /**
     * getUserID and setUserID read and write the ConsumerID field; no accessor is named after
     * ConsumerID itself.
     */
    public int getUserID ()
    {
        return ConsumerID;
    }

    public void setUserID (int UserID)
    {
        this.ConsumerID = UserID;
    }
}
