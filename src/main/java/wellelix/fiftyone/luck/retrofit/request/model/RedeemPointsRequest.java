/*
 * Holds a points redemption with a user ID, a quantity kept as a String and a point amount as a
 * double; no field is parsed or range-checked.
 */
package wellelix.fiftyone.luck.retrofit.request.model;

public class RedeemPointsRequest {
    private String Qty;

    private int UserID;

    private double Point;

    public String getQty() {
        return Qty;
    }

    public void setQty(String qty) {
        Qty = qty;
    }

    public double getPoint() {
        return Point;
    }

    public void setPoint(double point) {
        Point = point;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }
}
