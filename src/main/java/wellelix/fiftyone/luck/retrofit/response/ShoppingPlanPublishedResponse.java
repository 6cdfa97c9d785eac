/*
 * Carries a list of ShoppingPlanPublishedResult entries as Result over the CommanResponse base;
 * unlike the plan list response, it holds no paging data.
 */
package wellelix.fiftyone.luck.retrofit.response;

import com.prilebex.bean.res.response.CommanResponse;

import java.util.List;

public class ShoppingPlanPublishedResponse extends CommanResponse {
    private List<ShoppingPlanPublishedResult> Result;


    public List<ShoppingPlanPublishedResult> getResult() {
        return Result;
    }

    public void setResult(List<ShoppingPlanPublishedResult> result) {
        this.Result = result;
    }
}
