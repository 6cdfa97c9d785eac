/*
 * Pairs a single BookParkingData record, not a list, with the CommanResponse fields; getResult
 * returns null until setResult has stored one.
 */
package wellelix.fiftyone.luck.retrofit.response;

import com.prilebex.bean.res.response.CommanResponse;

public class BookParkingDetailsResponse extends CommanResponse {


    private BookParkingData Result;

    public BookParkingData getResult() {
        return Result;
    }

    public void setResult(BookParkingData result) {
        Result = result;
    }


}
