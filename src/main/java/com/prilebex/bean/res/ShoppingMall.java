/*
 * Models a list response made of status, message, response code and token strings, a list of
 * Result entries and one PagingInfo, each behind a plain accessor.
 */
package com.prilebex.bean.res;

import java.io.Serializable;
import java.util.List;

public class ShoppingMall implements Serializable {
	private String AuthToken;
	private List<Result> Result;
	private String Status;
	private String Message;
	private String ResponseCode;
	private PagingInfo PagingInfo;

	public String getAuthToken() {
		return AuthToken;
	}

	public void setAuthToken(String authToken) {
		AuthToken = authToken;
	}

	/**
	 * Returns the stored list itself, not a copy, so callers that add or remove entries change
	 * this response; it is null until setResult is called.
	 */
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

	public PagingInfo getPagingInfo() {
		return PagingInfo;
	}

	public void setPagingInfo(PagingInfo pagingInfo) {
		PagingInfo = pagingInfo;
	}

}
