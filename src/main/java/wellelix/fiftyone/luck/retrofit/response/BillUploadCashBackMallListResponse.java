/*
 * Carries a list of BillUploadResult entries alongside the CommanResponse fields; the list stays
 * null until setResult runs, and getResult returns the stored list itself.
 */
package wellelix.fiftyone.luck.retrofit.response;

import com.prilebex.bean.res.response.CommanResponse;

import java.util.List;

public class BillUploadCashBackMallListResponse extends CommanResponse {

    private List<BillUploadResult> Result;

    public List<BillUploadResult> getResult() {
        return Result;
    }

    public void setResult(List<BillUploadResult> result) {
        Result = result;
    }

}
