/*
 * Holds a single com.prilebex Nearbyshopping Result object, in a field named Result like its type,
 * alongside the CommanResponse fields; it stays null until set.
 */
package wellelix.fiftyone.luck.retrofit.response;

import com.prilebex.bean.res.Nearbyshopping.Result;
import com.prilebex.bean.res.response.CommanResponse;

public class ExploreMallListResponse extends CommanResponse {


    private Result Result;

    public Result getResult() {
        return Result;
    }

    public void setResult(Result result) {
        Result = result;
    }
}
