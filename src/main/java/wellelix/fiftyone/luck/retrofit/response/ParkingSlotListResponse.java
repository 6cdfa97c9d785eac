/*
 * Holds a list of CommonResult items in a CommanResponse subclass; the setter keeps the caller's
 * list reference, so later changes to it show here.
 */
package wellelix.fiftyone.luck.retrofit.response;

import com.prilebex.bean.res.response.CommanResponse;

import java.util.List;

public class ParkingSlotListResponse extends CommanResponse
{
    public List<CommonResult> getResult() {
        return Result;
    }

    public void setResult(List<CommonResult> result) {
        Result = result;
    }

    private List<CommonResult> Result;
}
