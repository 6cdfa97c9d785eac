/*
 * Wraps a single ShopDetails as Result on top of the CommanResponse base; Result stays null until
 * it is set.
 */
package wellelix.fiftyone.luck.retrofit.response;

import com.prilebex.bean.res.response.CommanResponse;

public class ShopDetailsResponse extends CommanResponse {
    private ShopDetails Result;

    public ShopDetails getResult() {
        return Result;
    }

    public void setResult(ShopDetails result) {
        Result = result;
    }
}
