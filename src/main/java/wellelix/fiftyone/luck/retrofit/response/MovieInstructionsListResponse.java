/*
 * Carries a list of CommonResult entries with the CommanResponse fields; getResult returns the
 * stored list itself, or null when it was never set.
 */
package wellelix.fiftyone.luck.retrofit.response;

import com.prilebex.bean.res.response.CommanResponse;

import java.util.List;

public class MovieInstructionsListResponse extends CommanResponse {


    private List<CommonResult> Result;

    public List<CommonResult> getResult() {
        return Result;
    }

    public void setResult(List<CommonResult> result) {
        Result = result;
    }
}
