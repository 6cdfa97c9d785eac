/*
 * Holds an int PlanID with a UserID and two int status values, Status and PlanDeleteStatus, behind
 * plain accessors. UserID is a String here, unlike the int UserID in the other plan requests. Ints
 * that are never set stay 0.
 */
package wellelix.fiftyone.luck.retrofit.request.model;

public class ShoppingPlanChangeStatusRequest {
    private String UserID;
    private int PlanID;
    private int Status;
    private int PlanDeleteStatus;


    public int getPlanDeleteStatus() {
        return PlanDeleteStatus;
    }

    public void setPlanDeleteStatus(int planDeleteStatus) {
        PlanDeleteStatus = planDeleteStatus;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getPlanID() {
        return PlanID;
    }

    public void setPlanID(int planID) {
        PlanID = planID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }
}
