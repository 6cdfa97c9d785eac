/*
 * Carries a list of MallDataResult records with the CommanResponse fields; the list stays null
 * until setResult stores one.
 */
package wellelix.fiftyone.luck.retrofit.response;

import com.prilebex.bean.res.response.CommanResponse;

import java.util.List;

public class MallListResponse extends CommanResponse {



    private List<MallDataResult> Result;

    public List<MallDataResult> getResult() {
        return Result;
    }

    public void setResult(List<MallDataResult> result) {
        Result = result;
    }

}
