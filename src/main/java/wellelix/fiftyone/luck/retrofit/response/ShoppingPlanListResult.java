/*
 * Describes one shopping plan: its identifiers, name, date, status and admin marker, the market
 * hub it belongs to, and a list of contacts. Every field is a plain value with matching accessors
 * and no checks. Because the class is Serializable, serializing an instance succeeds only if the
 * Contact list and each ContactResult in it are serializable at run time.
 */
package wellelix.fiftyone.luck.retrofit.response;

import java.io.Serializable;
import java.util.List;

public class ShoppingPlanListResult implements Serializable {
    private List<ContactResult> Contact;
    private String MarketHubName;
    private String PlanID;
    private String PlanDate;
    private String PlanName;
    /**
     * StatusValue is the only primitive field. When it is never set it reads 0, not null, so an
     * unset status cannot be told apart from a status of 0.
     */
    private int StatusValue;
    /**
     * The admin marker is text, not a boolean, so each caller decides which strings count as true.
     */
    private String Isadmin;
    private String MHID;
    private String MarketHubImagePath;
    private String MarketHubImage;
    private String MarketHubAddress;

    public int getStatusValue() {
        return StatusValue;
    }

    public void setStatusValue(int statusValue) {
        StatusValue = statusValue;
    }

    public String getPlanDate() {
        return PlanDate;
    }

    public void setPlanDate(String planDate) {
        PlanDate = planDate;
    }

    public String getPlanName() {
        return PlanName;
    }

    public void setPlanName(String planName) {
        PlanName = planName;
    }

    public String getIsadmin() {
        return Isadmin;
    }

    /**
     * The parameter has the same spelling as the field, which is why this. is needed for the
     * assignment to reach the field.
     */
    public void setIsadmin(String Isadmin) {
        this.Isadmin = Isadmin;
    }

    public String getMarketHubName() {
        return MarketHubName;
    }

    public void setMarketHubName(String marketHubName) {
        this.MarketHubName = marketHubName;
    }

    public String getPlanID() {
        return PlanID;
    }

    public void setPlanID(String planID) {
        this.PlanID = planID;
    }

    public String getMHID() {
        return MHID;
    }

    public void setMHID(String MHID) {
        this.MHID = MHID;
    }


    public List<ContactResult> getContact() {
        return Contact;
    }

    public void setContact(List<ContactResult> contact) {
        Contact = contact;
    }

    public String getMarketHubImagePath() {
        return MarketHubImagePath;
    }

    public void setMarketHubImagePath(String marketHubImagePath) {
        MarketHubImagePath = marketHubImagePath;
    }

    public String getMarketHubImage() {
        return MarketHubImage;
    }

    public void setMarketHubImage(String marketHubImage) {
        MarketHubImage = marketHubImage;
    }

    public String getMarketHubAddress() {
        return MarketHubAddress;
    }

    public void setMarketHubAddress(String marketHubAddress) {
        MarketHubAddress = marketHubAddress;
    }


}
