/*
 * Holds one response listing nearby market hubs. It carries a page of Result entries, a separate
 * list of premium offers, a status and message pair, and the PagingInfo for that page. Each field
 * is a plain reference that is read and written through its accessor pair, with no checks or
 * defaults.
 */
package com.prilebex.bean.res.NearMall;

import com.prilebex.bean.res.Nearbyshopping.InstantOffers;

import java.io.Serializable;
import java.util.List;

public class NearMallList implements Serializable {

    private List<InstantOffers> PremiumOffer;

    /**
     * Stays null until setResult runs. The setter keeps the caller's own list rather than a copy,
     * so later changes to that list show through getResult.
     */
    private List<Result> Result;
    private String Status;
    private String Message;

    private PagingInfo PagingInfo;

    public List<InstantOffers> getPremiumOffer() {
        return PremiumOffer;
    }

    public void setPremiumOffer(List<InstantOffers> premiumOffer) {
        PremiumOffer = premiumOffer;
    }


    public List<com.prilebex.bean.res.NearMall.Result> getResult() {
        return Result;
    }

    public void setResult(List<com.prilebex.bean.res.NearMall.Result> result) {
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

    public com.prilebex.bean.res.NearMall.PagingInfo getPagingInfo() {
        return PagingInfo;
    }

    public void setPagingInfo(com.prilebex.bean.res.NearMall.PagingInfo pagingInfo) {
        PagingInfo = pagingInfo;
    }

}
