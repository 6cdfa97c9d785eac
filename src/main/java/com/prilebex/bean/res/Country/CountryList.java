package com.prilebex.bean.res.Country;

import java.io.Serializable;
import java.util.List;

import wellelix.fiftyone.luck.retrofit.request.model.CountryResponseList;

/**
 * Reply listing the countries, of the same shape as the Retrofit CountryResponse.
 */
public class CountryList implements Serializable {
    private String Status;
    private List<CountryResponseList> Result;

    public String getStatus() {
        return Status;
    }

    public List<CountryResponseList> getResult() {
        return Result;
    }
}
