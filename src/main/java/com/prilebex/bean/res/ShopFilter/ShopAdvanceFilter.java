/*
 * Top-level shop filter response holding AuthToken, Status and Message strings plus one Result
 * that carries the filter lists. Values pass straight through the accessors, so getResult returns
 * null until setResult is called.
 */
package com.prilebex.bean.res.ShopFilter;

import java.io.Serializable;

public class ShopAdvanceFilter implements Serializable {
    private String AuthToken;
    private Result Result;
    private String Status;
    private String Message;

    public String getAuthToken() {
        return AuthToken;
    }

    public void setAuthToken(String authToken) {
        AuthToken = authToken;
    }

    public Result getResult() {
        return Result;
    }

    public void setResult(Result result) {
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
}
