/*
 * Wraps an ArrayList of CountryBaseStateList rows with the CommanResponse fields; the getter hands
 * back the stored ArrayList itself, so a caller's edits change this response.
 */
package wellelix.fiftyone.luck.retrofit.response;

import com.prilebex.bean.res.response.CommanResponse;

import java.util.ArrayList;

public class CountryBaseState extends CommanResponse {


    private ArrayList<CountryBaseStateList> Result;

    public ArrayList<CountryBaseStateList> getResult() {
        return Result;
    }

    public void setResult(ArrayList<CountryBaseStateList> result) {
        Result = result;
    }

}
