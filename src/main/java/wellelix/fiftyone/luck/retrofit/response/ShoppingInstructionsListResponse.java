/*
 * Carries a list of CommonResult items as Result over the CommanResponse base; Result is null
 * until something fills it.
 */
package wellelix.fiftyone.luck.retrofit.response;

import com.prilebex.bean.res.response.CommanResponse;

import java.util.List;

public class ShoppingInstructionsListResponse extends CommanResponse {
    private List<CommonResult> Result;

    public List<CommonResult> getResult() {
        return Result;
    }

    public void setResult(List<CommonResult> result) {
        Result = result;
    }
}
