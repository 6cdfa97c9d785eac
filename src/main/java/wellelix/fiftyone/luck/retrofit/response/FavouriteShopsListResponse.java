/*
 * Adds to CommanResponse a list of shop Result entries and a PagingInfo, both from
 * com.prilebex.bean.res.Shop. The fully qualified name makes PagingInfo the Shop type rather than
 * the class of that name in this package.
 */
package wellelix.fiftyone.luck.retrofit.response;

import com.prilebex.bean.res.Shop.Result;
import com.prilebex.bean.res.response.CommanResponse;

import java.util.List;

public class FavouriteShopsListResponse extends CommanResponse {

    private com.prilebex.bean.res.Shop.PagingInfo PagingInfo;
    private List<Result> Result;

    public com.prilebex.bean.res.Shop.PagingInfo getPagingInfo() {
        return PagingInfo;
    }

    public void setPagingInfo(com.prilebex.bean.res.Shop.PagingInfo PagingInfo) {
        this.PagingInfo = PagingInfo;
    }

    public List<Result> getResult() {
        return Result;
    }

    public void setResult(List<Result> Result) {
        this.Result = Result;
    }

}
