/*
 * Holds two int point figures, TotalFreedomPoints and MinRedeemPoints; both default to 0, and no
 * method compares them, so checking a total of 40 against a minimum of 50 is left to callers.
 */
package wellelix.fiftyone.luck.retrofit.response;

import java.io.Serializable;

public class RedeemPointsData implements Serializable
{
    public int getTotalFreedomPoints() {
        return TotalFreedomPoints;
    }

    public void setTotalFreedomPoints(int totalFreedomPoints) {
        TotalFreedomPoints = totalFreedomPoints;
    }

    public int getMinRedeemPoints() {
        return MinRedeemPoints;
    }

    public void setMinRedeemPoints(int minRedeemPoints) {
        MinRedeemPoints = minRedeemPoints;
    }

    private int TotalFreedomPoints;
    private int MinRedeemPoints;
}
