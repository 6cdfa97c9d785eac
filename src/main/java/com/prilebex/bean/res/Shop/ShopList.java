/*
 * Groups a Status and Message, a list of Result records, a PagingInfo, a Loyality rule and an int
 * FollowAll into one Serializable object with bean accessors. Object fields start null and
 * FollowAll starts at 0.
 */
package com.prilebex.bean.res.Shop;

import java.io.Serializable;
import java.util.List;

public class ShopList implements Serializable {
	private Loyality LoyalityRule;
	public Loyality getLoyalityRule() {
		return this.LoyalityRule;
	}
	public void setLoyalityRule(Loyality LoyalityRule) {
		this.LoyalityRule = LoyalityRule;
	}

	private int FollowAll;
	public int getFollowAll() {
		return this.FollowAll;
	}
	public void setFollowAll(int FollowAll) {
		this.FollowAll = FollowAll;
	}

	private List<Result> Result;
	public List<Result> getResult() {
		return this.Result;
	}
	/**
	 * setResult keeps the list it is given rather than copying it, so later changes the caller
	 * makes to that list show through getResult.
	 */
	public void setResult(List<Result> Result) {
		this.Result = Result;
	}

	private String Status;
	public String getStatus() {
		return this.Status;
	}
	public void setStatus(String Status) {
		this.Status = Status;
	}

	private String Message;
	public String getMessage() {
		return this.Message;
	}
	public void setMessage(String Message) {
		this.Message = Message;
	}

	private PagingInfo PagingInfo;
	public PagingInfo getPagingInfo() {
		return this.PagingInfo;
	}
	public void setPagingInfo(PagingInfo PagingInfo) {
		this.PagingInfo = PagingInfo;
	}

}
