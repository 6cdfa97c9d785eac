/*
 * Wraps one list response: status and message text, its PagingInfo, and the list of Result
 * entries, each stored and returned as given.
 */
package com.prilebex.bean.res.ProfileOffer;

import java.io.Serializable;
import java.util.List;

public class ProfileOfferList implements Serializable {
    private String Message;
    private PagingInfo PagingInfo;
    /**
     * This field has the same name as its element type; in List<Result> Java reads the name as the
     * type.
     */
    private List<Result> Result;
    private String Status;

    public List<Result> getResult() {
        return Result;
    }

    public void setResult(List<Result> result) {
        Result = result;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public PagingInfo getPagingInfo() {
        return PagingInfo;
    }

    public void setPagingInfo(PagingInfo pagingInfo) {
        PagingInfo = pagingInfo;
    }
}
