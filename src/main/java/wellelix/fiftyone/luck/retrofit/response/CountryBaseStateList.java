/*
 * Holds one row pairing a state with a city: StateID and CityID as ints, StateName and CityName as
 * text. The int ids read 0 when never set, so a 0 cannot be told apart from a missing id, while
 * the names stay null.
 */
package wellelix.fiftyone.luck.retrofit.response;

import java.io.Serializable;

public class CountryBaseStateList implements Serializable {

    private int StateID;
    private String CityName;
    private int CityID;
    private String StateName;

    public int getStateID() {
        return StateID;
    }

    public void setStateID(int stateID) {
        StateID = stateID;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public int getCityID() {
        return CityID;
    }

    public void setCityID(int cityID) {
        CityID = cityID;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }
}
