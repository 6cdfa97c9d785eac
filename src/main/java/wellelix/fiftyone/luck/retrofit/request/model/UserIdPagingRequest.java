/*
 * Holds a user ID with a page size and a current page index, the same three int fields as
 * ShoppingPlanListRequest. Each defaults to 0 and is stored by its setter without checks.
 */
package wellelix.fiftyone.luck.retrofit.request.model;

public class UserIdPagingRequest {

    private int PageSize;
    private int CurrentPageIndex;
    private int UserID;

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

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }
}
