package com.prilebex.bean.res.City;

import java.io.Serializable;
import java.util.List;

/**
 * Reply listing the cities that have malls.
 */
public class CityList implements Serializable {
    private String Status;
    private List<Result> Result;

    public String getStatus() {
        return Status;
    }

    public List<com.prilebex.bean.res.City.Result> getResult() {
        return Result;
    }
}
