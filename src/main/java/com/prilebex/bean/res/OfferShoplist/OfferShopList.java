/*
 * Wraps a list of offers together with status, message, an extra value string and paging details,
 * each read and written through plain accessors.
 */
package com.prilebex.bean.res.OfferShoplist;

import com.prilebex.bean.res.Nearbyshopping.InstantOffers;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("serial")
public class OfferShopList implements Serializable{
	
	/**
	 * The elements are InstantOffers from the Nearbyshopping package, not this package's Result
	 * class.
	 */
	private List<InstantOffers> Result;
	private String Message;
	private String Status;
	private PagingInfo PagingInfo;
	private String Value;
	public String getValue() {
		return Value;
	}

	public void setValue(String value) {
		Value = value;
	}

	/**
	 * Returns the stored list itself rather than a copy, so a caller's changes to it show up in
	 * this object.
	 */
	public List<InstantOffers> getResult() {
		return Result;
	}

	public void setResult(List<InstantOffers> result) {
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
