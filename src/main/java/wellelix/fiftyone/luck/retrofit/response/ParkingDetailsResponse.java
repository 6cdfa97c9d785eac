/*
 * Wraps a single BookParkingData result in a CommanResponse subclass; getResult returns null until
 * setResult runs.
 */
package wellelix.fiftyone.luck.retrofit.response;

import com.prilebex.bean.res.response.CommanResponse;

public class ParkingDetailsResponse extends CommanResponse
{
    public BookParkingData getResult() {
        return Result;
    }

    public void setResult(BookParkingData result) {
        Result = result;
    }

    private BookParkingData Result;

}
