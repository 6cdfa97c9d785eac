/*
 * Holds an ArrayList of PreferenceCategoryResult entries in a CommanResponse subclass; getResult
 * returns the stored list itself, or null if it was never set.
 */
package wellelix.fiftyone.luck.retrofit.response;

import com.prilebex.bean.res.response.CommanResponse;

import java.util.ArrayList;

public class PreferenceCategory extends CommanResponse
{

    public ArrayList<PreferenceCategoryResult> getResult() {
        return Result;
    }

    public void setResult(ArrayList<PreferenceCategoryResult> result) {
        Result = result;
    }

    private ArrayList<PreferenceCategoryResult> Result;
}
