/*
 * Holds a user ID with a page size and a current page index. All three are ints that default to 0,
 * and the setters store them without validation.
 */
package wellelix.fiftyone.luck.retrofit.request.model;

public class ShoppingPlanListRequest {
    private int UserID;
    private int PageSize;
    private int CurrentPageIndex;


    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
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
}
