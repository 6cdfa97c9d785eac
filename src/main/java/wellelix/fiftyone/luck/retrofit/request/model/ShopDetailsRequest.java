/*
 * Carries three Strings, MHID, ShopName and ConsumerID, with plain accessors. ConsumerID is a
 * String here, while ShopsbyMHIDRequest keeps its ConsumerID as an int.
 */
package wellelix.fiftyone.luck.retrofit.request.model;

public class ShopDetailsRequest {

    private String MHID;
    private String ShopName;
    private String ConsumerID;


    public String getMHID() {
        return MHID;
    }

    public void setMHID(String MHID) {
        this.MHID = MHID;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public String getConsumerID() {
        return ConsumerID;
    }

    public void setConsumerID(String consumerID) {
        ConsumerID = consumerID;
    }
}
