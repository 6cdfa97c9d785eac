/*
 * Wraps the sign-up response: an auth token, status, message and response code as strings, around
 * a list of UserSignup Result entries, with the same shape as the login and category wrappers.
 */
package com.prilebex.bean.res.UserSignup;

import java.io.Serializable;
import java.util.List;

public class UserSignUp implements Serializable {
    private String AuthToken;
    /**
     * The field is named like its element type, which Java separates by context. It is null until
     * setResult runs, and the setter keeps the caller's list without copying it.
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
