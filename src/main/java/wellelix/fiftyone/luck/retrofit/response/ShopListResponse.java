/*
 * Carries a list of ShopDetails as Result over the CommanResponse base; the getter returns the
 * stored list itself, so edits made through it change this response.
 */
package wellelix.fiftyone.luck.retrofit.response;

import com.prilebex.bean.res.response.CommanResponse;

import java.util.List;

public class ShopListResponse extends CommanResponse {
    private List<ShopDetails> Result;

    public List<ShopDetails> getResult() {
        return Result;
    }

    public void setResult(List<ShopDetails> result) {
        Result = result;
    }
}
