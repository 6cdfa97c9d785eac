/*
 * Top-level envelope of a nearby-shopping reply, pairing one Result with Status and Message text.
 */
package com.prilebex.bean.res.Nearbyshopping;

import java.io.Serializable;

public class Nearby implements Serializable{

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
	/**
	 * The field Result has the same name as its type; Java tells them apart by context.
	 */
	private Result Result;
	private String Status;
	private String Message;
}
