/*
 * Pairs a list of MyMovieVoucherData with a PagingInfo from com.prilebex.bean.res.Shop; the fully
 * qualified name makes it that type rather than the PagingInfo class of this package. Both stay
 * null until set.
 */
package wellelix.fiftyone.luck.retrofit.response;

import com.prilebex.bean.res.response.CommanResponse;

import java.util.List;

public class MyMovieVoucherListResponse extends CommanResponse {

    private com.prilebex.bean.res.Shop.PagingInfo PagingInfo;
    private List<MyMovieVoucherData> Result;

    public com.prilebex.bean.res.Shop.PagingInfo getPagingInfo() {
        return PagingInfo;
    }

    public void setPagingInfo(com.prilebex.bean.res.Shop.PagingInfo PagingInfo) {
        this.PagingInfo = PagingInfo;
    }


    public List<MyMovieVoucherData> getResult() {
        return Result;
    }

    public void setResult(List<MyMovieVoucherData> Result) {
        this.Result = Result;
    }


}
