/*
 * Holds a paged contact search: a user ID, a search text, a device ID, a page size and a current
 * page index, each with a plain getter and setter.
 */
package wellelix.fiftyone.luck.retrofit.request.model;

public class ContactRequest {
    private int UserID;

    private String SearchBy;

    /**
     * PageSize and CurrentPageIndex are ints that default to 0 and are stored without any range
     * check.
     */
    private int PageSize;

    private int CurrentPageIndex;

    private String DeviceID;

    public String getDeviceID() {
        return DeviceID;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }

    public int getUserID ()
    {
        return UserID;
    }

    public void setUserID (int UserID)
    {
        this.UserID = UserID;
    }

    public String getSearchBy ()
    {
        return SearchBy;
    }

    public void setSearchBy (String SearchBy)
    {
        this.SearchBy = SearchBy;
    }

    public int getPageSize ()
    {
        return PageSize;
    }

    public void setPageSize (int PageSize)
    {
        this.PageSize = PageSize;
    }

    public int getCurrentPageIndex ()
    {
        return CurrentPageIndex;
    }

    public void setCurrentPageIndex (int CurrentPageIndex)
    {
        this.CurrentPageIndex = CurrentPageIndex;
    }
}
