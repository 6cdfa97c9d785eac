/*
 * Pairs a list of MallDataResult rows with a PagingInfo object over the CommanResponse base, and
 * each has its own getter and setter.
 */
package wellelix.fiftyone.luck.retrofit.response;

import com.prilebex.bean.res.response.CommanResponse;

import java.util.List;

public class ShoppingPlanMallListResponse extends CommanResponse {

    private List<MallDataResult> Result;
    private PagingInfo PagingInfo;

    public List<MallDataResult> getResult() {
        return Result;
    }

    public void setResult(List<MallDataResult> result) {
        this.Result = result;
    }

    public PagingInfo getPagingInfo() {
        return PagingInfo;
    }

    public void setPagingInfo(PagingInfo pagingInfo) {
        // The bare PagingInfo here is the field, because in an expression a variable name takes
        // precedence over a type of the same name.
        PagingInfo = pagingInfo;
    }
}
