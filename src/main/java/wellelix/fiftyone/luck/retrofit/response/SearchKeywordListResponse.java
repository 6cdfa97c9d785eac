/*
 * Holds a list of CommonResult items together with PagingInfo in a CommanResponse subclass; both
 * stay null until set.
 */
package wellelix.fiftyone.luck.retrofit.response;

import com.prilebex.bean.res.response.CommanResponse;

import java.util.List;

public class SearchKeywordListResponse extends CommanResponse
{
    public List<CommonResult> getResult() {
        return Result;
    }

    public void setResult(List<CommonResult> result) {
        Result = result;
    }

    private List<CommonResult> Result;

    public PagingInfo getPagingInfo() {
        return PagingInfo;
    }

    public void setPagingInfo(PagingInfo pagingInfo) {
        // PagingInfo here means the field, because in an expression a variable takes precedence
        // over a type of the same name.
        PagingInfo = pagingInfo;
    }

    private PagingInfo PagingInfo;
}
