/*
 * Pairs a RedeemPointsData result with a list of RedeemPointsType options in a CommanResponse
 * subclass. The two fields are set independently, so either may be null while the other is filled.
 */
package wellelix.fiftyone.luck.retrofit.response;

import com.prilebex.bean.res.response.CommanResponse;

import java.util.List;

public class RedeemPointsResult extends CommanResponse
{
    public List<RedeemPointsType> getRedeemPointType() {
        return RedeemPointType;
    }

    public void setRedeemPointType(List<RedeemPointsType> redeemPointType) {
        RedeemPointType = redeemPointType;
    }

    private List<RedeemPointsType> RedeemPointType;

    public RedeemPointsData getResult() {
        return Result;
    }

    public void setResult(RedeemPointsData result) {
        Result = result;
    }

    private RedeemPointsData Result;


}
