/*
 * Pairs an int ShopID with a page size and a current page index. All three default to 0, and the
 * setters store them unchecked.
 */
package wellelix.fiftyone.luck.retrofit.request.model;

public class ShopsIdRequest {

    private int PageSize;
    private int CurrentPageIndex;
    private int ShopID;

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

    public int getShopID() {
        return ShopID;
    }

    public void setShopID(int shopID) {
        ShopID = shopID;
    }
}
