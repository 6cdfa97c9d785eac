/*
 * Holds a list of TabCategory Result entries with the CommanResponse fields; getResult returns the
 * stored list, or null if it was never set.
 */
package wellelix.fiftyone.luck.retrofit.response;

import com.prilebex.bean.res.TabCategory.Result;
import com.prilebex.bean.res.response.CommanResponse;

import java.util.List;

public class HeaderCategoryListResponse extends CommanResponse {

    private List<Result> Result;

    public List<Result> getResult() {
        return Result;
    }

    public void setResult(List<Result> result) {
        Result = result;
    }
}
