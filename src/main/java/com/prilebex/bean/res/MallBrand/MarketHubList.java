package com.prilebex.bean.res.MallBrand;

import java.io.Serializable;

/**
 * A mall of the filter list.
 */
public class MarketHubList implements Serializable {
    private String MHID;
    private String MarketHubName;

    public String getMHID() {
        return MHID;
    }

    public String getMarketHubName() {
        return MarketHubName;
    }
}
