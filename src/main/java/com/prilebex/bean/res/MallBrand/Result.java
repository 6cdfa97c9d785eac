package com.prilebex.bean.res.MallBrand;

import com.prilebex.bean.res.Nearbyshopping.Brands;

import java.io.Serializable;
import java.util.List;

/**
 * The malls and the brands (BrandID, BrandName) of a MallBrandList.
 */
public class Result implements Serializable {
    private List<MarketHubList> MarketHubList;
    private List<Brands> BrandList;

    public List<com.prilebex.bean.res.MallBrand.MarketHubList> getMarketHubList() {
        return MarketHubList;
    }

    public List<Brands> getBrandList() {
        return BrandList;
    }
}
