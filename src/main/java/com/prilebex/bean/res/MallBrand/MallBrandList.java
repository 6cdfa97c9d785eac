package com.prilebex.bean.res.MallBrand;

import java.io.Serializable;

/**
 * Reply with the nearby malls and brands that fill the filter spinners.
 */
public class MallBrandList implements Serializable {
    private String Status;
    private String Message;
    private Result Result;

    public String getStatus() {
        return Status;
    }

    public String getMessage() {
        return Message;
    }

    public com.prilebex.bean.res.MallBrand.Result getResult() {
        return Result;
    }
}
