/*
 * Holds the Status, Message and Value strings shared by the response classes that extend it, with
 * plain getters and setters and no checks.
 */
package com.prilebex.bean.res.response;

import java.io.Serializable;

public class CommanResponse implements Serializable {
	String Status, Message, Value;

	public String getValue() {
		return Value;
	}

	public void setValue(String value) {
		Value = value;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		this.Status = status;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		this.Message = message;
	}
}
