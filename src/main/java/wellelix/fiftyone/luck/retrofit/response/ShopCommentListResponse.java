/*
 * Holds a list of ShopComment entries with its PagingInfo in a CommanResponse subclass. The
 * setters keep caller references without copying and the getters return the same objects, so edits
 * through either side are shared.
 */
package wellelix.fiftyone.luck.retrofit.response;

import com.prilebex.bean.res.response.CommanResponse;

import java.util.List;

public class ShopCommentListResponse extends CommanResponse
{



    private List<ShopComment> Result;
    private PagingInfo PagingInfo;


    public List<ShopComment> getResult() {
        return Result;
    }

    public void setResult(List<ShopComment> result) {
        this.Result = result;
    }

    public PagingInfo getPagingInfo() {
        return PagingInfo;
    }

    public void setPagingInfo(PagingInfo pagingInfo) {
        this.PagingInfo = pagingInfo;
    }
}
