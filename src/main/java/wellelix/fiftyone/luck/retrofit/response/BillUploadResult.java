/*
 * Holds two text values, MHID and MarketHubName, each with a plain getter and setter; both stay
 * null until set, and the class is Serializable so instances can pass through Java serialization.
 */
package wellelix.fiftyone.luck.retrofit.response;

import java.io.Serializable;

public class BillUploadResult implements Serializable {

    private String MHID;
    private String MarketHubName;

    public String getMHID() {
        return MHID;
    }

    public void setMHID(String MHID) {
        this.MHID = MHID;
    }

    public String getMarketHubName() {
        return MarketHubName;
    }

    public void setMarketHubName(String marketHubName) {
        MarketHubName = marketHubName;
    }
}
