package com.prilebex.bean.res.Brands;

import com.prilebex.bean.res.PagingInfo;

import java.io.Serializable;
import java.util.List;

/**
 * One page of nearby brands.
 */
public class BrandsList implements Serializable {
    private String Status;
    private String Message;
    private PagingInfo PagingInfo;
    private List<Result> Result;

    public String getStatus() {
        return Status;
    }

    public String getMessage() {
        return Message;
    }

    public com.prilebex.bean.res.PagingInfo getPagingInfo() {
        return PagingInfo;
    }

    public List<com.prilebex.bean.res.Brands.Result> getResult() {
        return Result;
    }
}
