/*
 * Describes one entry for the credit and debit lists: three text fields, a float Debit and Credit
 * pair and a TransactionType string, each with plain accessors.
 */
package com.prilebex.bean.res.response;

import java.io.Serializable;

public class FreedomCreditEranedResultData implements Serializable{
	/**
	 * Date is kept as a String, so no parsing or validation happens here.
	 */
	private String Name, MarketHubName, Date;
	/**
	 * Both amounts are primitives, so a side that was never set reads as 0 rather than null.
	 */
	float Debit, Credit;
	String TransactionType;

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getMarketHubName() {
		return MarketHubName;
	}

	public void setMarketHubName(String marketHubName) {
		MarketHubName = marketHubName;
	}

	public String getDate() {
		return Date;
	}

	public void setDate(String date) {
		Date = date;
	}

	public float getDebit() {
		return Debit;
	}

	public void setDebit(float debit) {
		Debit = debit;
	}

	public float getCredit() {
		return Credit;
	}

	public void setCredit(float credit) {
		Credit = credit;
	}

	public String getTransactionType() {
		return TransactionType;
	}

	public void setTransactionType(String transactionType) {
		TransactionType = transactionType;
	}
}
