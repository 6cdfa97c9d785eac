/*
 * Response model that adds a list of countries and an auth token to the fields inherited from
 * CommanResponse.
 */
package wellelix.fiftyone.luck.retrofit.request.model;

import com.prilebex.bean.res.response.CommanResponse;

import java.util.ArrayList;

public class CountryResponse extends CommanResponse {
    private ArrayList<CountryResponseList> Result;
    private String AuthToken;

    public String getAuthToken() {
        return AuthToken;
    }

    public void setAuthToken(String authToken) {
        AuthToken = authToken;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes to it change this object;
     * it is null if never assigned.
     */
    public ArrayList<CountryResponseList> getResult() {
        return Result;
    }

    public void setResult(ArrayList<CountryResponseList> result) {
        Result = result;
    }
}
