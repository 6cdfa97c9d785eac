/*
 * A mutable bean that carries a mobile number and a shop id. Its fields are package-private, so
 * code in the same package can also read them directly.
 */
package wellelix.fiftyone.luck.model.request;

public class ShopFeedbackQuestion {
    String MobileNo;
    int ShopID;

    public int getShopID() {
        return ShopID;
    }

    public void setShopID(int shopID) {
        ShopID = shopID;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }
}
