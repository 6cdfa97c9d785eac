/*
 * Pairs a plan's int ID and its name with a mobile number behind plain getters and setters. PlanID
 * defaults to 0 and the two Strings to null when unset.
 */
package wellelix.fiftyone.luck.retrofit.request.model;

public class ShoppingPlanPublishedStatusRequest {

    private int PlanID;
    private String PlanName;
    private String MobileNo;


    public int getPlanID() {
        return PlanID;
    }

    public void setPlanID(int planID) {
        PlanID = planID;
    }

    public String getPlanName() {
        return PlanName;
    }

    public void setPlanName(String planName) {
        PlanName = planName;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }
}
