package com.prilebex.bean.res.Filter;

import java.io.Serializable;
import java.util.List;

/**
 * Reply listing a mall's floors.
 */
public class FloorByNo implements Serializable {
    private String Status;
    private List<Result> Result;

    public String getStatus() {
        return Status;
    }

    public List<com.prilebex.bean.res.Filter.Result> getResult() {
        return Result;
    }
}
