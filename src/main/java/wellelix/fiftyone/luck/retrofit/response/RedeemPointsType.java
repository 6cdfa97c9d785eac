/*
 * Holds one ID and RedeemPoint pair, both as Strings; a numeric RedeemPoint must be parsed by the
 * caller, and Integer.parseInt fails on null.
 */
package wellelix.fiftyone.luck.retrofit.response;

import java.io.Serializable;

public class RedeemPointsType implements Serializable
{
    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    private String ID;

    public String getRedeemPoint() {
        return RedeemPoint;
    }

    public void setRedeemPoint(String redeemPoint) {
        RedeemPoint = redeemPoint;
    }

    private String RedeemPoint;
}
