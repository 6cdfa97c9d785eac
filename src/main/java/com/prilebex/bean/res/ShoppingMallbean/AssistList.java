/*
 * Response wrapper whose Result is a list of assist entries of this package's Result class,
 * alongside AuthToken, Status, Message and ResponseCode strings. All values pass through
 * unchanged, and the list reference is shared with whoever set it.
 */
package com.prilebex.bean.res.ShoppingMallbean;

import java.io.Serializable;
import java.util.List;

public class AssistList implements Serializable {
    private String AuthToken;
    private List<Result> Result;
    private String Status;
    private String Message;
    /**
     * ResponseCode is a string kept next to Status; nothing here ties the two together.
     */
    private String ResponseCode;

    public String getAuthToken() {
        return AuthToken;
    }

    public void setAuthToken(String authToken) {
        AuthToken = authToken;
    }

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

    public String getResponseCode() {
        return ResponseCode;
    }

    public void setResponseCode(String responseCode) {
        ResponseCode = responseCode;
    }
}
