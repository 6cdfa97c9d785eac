/*
 * Wraps a single LikeData object as Result over the CommanResponse base, with no other state.
 */
package wellelix.fiftyone.luck.retrofit.response;

import com.prilebex.bean.res.response.CommanResponse;

public class UserLikeResult extends CommanResponse {
    private LikeData Result;

    public LikeData getResult() {
        return Result;
    }

    public void setResult(LikeData result) {
        Result = result;
    }
}
