/*
 * Wraps one NotificationHistoryResponseResult in a CommanResponse subclass; the result stays null
 * until setResult is called.
 */
package wellelix.fiftyone.luck.retrofit.response;

import com.prilebex.bean.res.response.CommanResponse;

public class NotificationHistoryResponse extends CommanResponse
{
    private NotificationHistoryResponseResult Result;

    public NotificationHistoryResponseResult getResult() {
        return Result;
    }

    public void setResult(NotificationHistoryResponseResult result) {
        Result = result;
    }
}
