/*
 * Wraps a single UniqueUrlData as Result over the CommanResponse base; Result is null until it is
 * set.
 */
package wellelix.fiftyone.luck.retrofit.response;

import com.prilebex.bean.res.response.CommanResponse;

public class UniqueResponse extends CommanResponse {
    private UniqueUrlData Result;

    public UniqueUrlData getResult() {
        return Result;
    }

    public void setResult(UniqueUrlData result) {
        Result = result;
    }
}
