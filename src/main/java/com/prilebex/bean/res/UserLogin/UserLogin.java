/*
 * Wraps the login response: an auth token, status, message and response code as strings, plus a
 * list of UserLogin Result entries, each filled in through plain setters.
 */
package com.prilebex.bean.res.UserLogin;

import java.io.Serializable;
import java.util.List;

public class UserLogin implements Serializable {
    private String AuthToken;
    /**
     * Holds null until setResult runs, and the setter stores the caller's list itself, so later
     * changes to that list show here. The field and its element type share the name Result, which
     * Java keeps apart by context.
     */
    private List<Result> Result;
    private String Status;
    private String Message;
    private String ResponseCode;

    public String getAuthToken() {
        return AuthToken;
    }

    public void setAuthToken(String AuthToken) {
        this.AuthToken = AuthToken;
    }

    public List<Result> getResult() {
        return Result;
    }

    public void setResult(List<Result> Result) {
        this.Result = Result;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getResponseCode() {
        return ResponseCode;
    }

    public void setResponseCode(String ResponseCode) {
        this.ResponseCode = ResponseCode;
    }
}
