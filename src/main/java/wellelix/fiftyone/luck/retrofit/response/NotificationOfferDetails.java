/*
 * Wraps one NotificationOfferDetailsResult in a CommanResponse subclass; Result has package
 * access, so same-package code can bypass the accessors.
 */
package wellelix.fiftyone.luck.retrofit.response;

import com.prilebex.bean.res.response.CommanResponse;

public class NotificationOfferDetails extends CommanResponse
{
    NotificationOfferDetailsResult Result;


    public NotificationOfferDetailsResult getResult() {
        return Result;
    }

    public void setResult(NotificationOfferDetailsResult result) {
        Result = result;
    }
}
