/*
 * Carries a list of user records as Result, plus an AuthToken string, over the CommanResponse
 * base.
 */
package wellelix.fiftyone.luck.retrofit.response;

import com.prilebex.bean.res.UserLogin.Result;
import com.prilebex.bean.res.response.CommanResponse;

import java.util.List;

public class UserProfileResult extends CommanResponse {
    private List<Result> Result;
    private String AuthToken;

    /**
     * Nothing in this class assigns AuthToken, so it reads null unless something writes the field
     * reflectively.
     */
    public String getAuthToken() {
        return AuthToken;
    }

    public List<Result> getResult() {
        return Result;
    }

    public void setResult(List<Result> result) {
        Result = result;
    }
}
