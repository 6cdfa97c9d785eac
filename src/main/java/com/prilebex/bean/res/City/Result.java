package com.prilebex.bean.res.City;

import java.io.Serializable;

/**
 * A city. IsSelected is set by the city list only, never by the server.
 */
public class Result implements Serializable {
    private String CityID;
    private String CityName;
    private boolean IsSelected;

    public Result() {
    }

    public Result(String cityID, String cityName) {
        CityID = cityID;
        CityName = cityName;
    }

    public String getCityID() {
        return CityID;
    }

    public void setCityID(String cityID) {
        CityID = cityID;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public boolean getIsSelected() {
        return IsSelected;
    }

    public void setIsSelected(boolean isSelected) {
        IsSelected = isSelected;
    }
}
