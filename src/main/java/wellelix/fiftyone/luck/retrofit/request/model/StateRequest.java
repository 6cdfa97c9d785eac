/*
 * Holds a CountryID and a StateID, both ints that read 0 until set, behind plain getters and
 * setters.
 */
package wellelix.fiftyone.luck.retrofit.request.model;

public class StateRequest {

    private int CountryID;
    private int StateID;


    public int getStateID() {
        return StateID;
    }

    public void setStateID(int stateID) {
        StateID = stateID;
    }

    public int getCountryID() {
        return CountryID;
    }

    public void setCountryID(int countryID) {
        CountryID = countryID;
    }

}
