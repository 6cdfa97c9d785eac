/*
 * Holds a paged, filtered offers query scoped by hub ID and category for a user.
 */
package wellelix.fiftyone.luck.retrofit.request.model;

public class OffersRequest {
    /**
     * MHID is a String here but an int in the mall requests, so values taken from those need
     * String.valueOf or similar before calling setMHID.
     */
    private String MHID;

    private int PageSize;

    private int CurrentPageIndex;

    /**
     * CategoryID is a primitive int, so an unset category reads as 0.
     */
    private int CategoryID;

    private int FilterTypeID;

    /**
     * FilterValue is a String here while FilterTypeID stays an int; FavouriteShopsRequest keeps
     * both as ints.
     */
    private String FilterValue;

    private int UserID;

    public String getMHID() {
        return MHID;
    }

    public void setMHID(String MHID) {
        this.MHID = MHID;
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

    public int getCategoryID() {
        return CategoryID;
    }

    public void setCategoryID(int categoryID) {
        CategoryID = categoryID;
    }

    public int getFilterTypeID ()
    {
        return FilterTypeID;
    }

    public void setFilterTypeID (int FilterTypeID)
    {
        this.FilterTypeID = FilterTypeID;
    }

    public String getFilterValue ()
    {
        return FilterValue;
    }

    public void setFilterValue (String FilterValue)
    {
        this.FilterValue = FilterValue;
    }

    public int getUserID ()
    {
        return UserID;
    }

    public void setUserID (int UserID)
    {
        this.UserID = UserID;
    }
}
