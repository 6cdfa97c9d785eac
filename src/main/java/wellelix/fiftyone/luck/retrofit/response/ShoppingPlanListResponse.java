/*
 * Pairs a list of ShoppingPlanListResult rows with a PagingInfo object. The two are set and read
 * separately, and nothing ties the paging data to the list's length.
 */
package wellelix.fiftyone.luck.retrofit.response;

import com.prilebex.bean.res.response.CommanResponse;

import java.util.List;

public class ShoppingPlanListResponse extends CommanResponse {

    private List<ShoppingPlanListResult> Result;
    private PagingInfo PagingInfo;

    public List<ShoppingPlanListResult> getResult() {
        return Result;
    }

    public void setResult(List<ShoppingPlanListResult> result) {
        this.Result = result;
    }

    public PagingInfo getPagingInfo() {
        return PagingInfo;
    }

    /**
     * The parameter, the field and the type all share the name PagingInfo, and a bare name here
     * means the parameter, so this. is needed to reach the field.
     */
    public void setPagingInfo(PagingInfo PagingInfo) {
        this.PagingInfo = PagingInfo;
    }
}
