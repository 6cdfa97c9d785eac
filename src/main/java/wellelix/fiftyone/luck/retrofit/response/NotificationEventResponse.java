/*
 * Wraps one NotificationEventResponseDetails in a CommanResponse subclass; Result has package
 * access, so same-package code can bypass the accessors.
 */
package wellelix.fiftyone.luck.retrofit.response;

import com.prilebex.bean.res.response.CommanResponse;

public class NotificationEventResponse extends CommanResponse
{
    NotificationEventResponseDetails Result;


    public NotificationEventResponseDetails getResult() {
        return Result;
    }

    public void setResult(NotificationEventResponseDetails result) {
        Result = result;
    }
}
