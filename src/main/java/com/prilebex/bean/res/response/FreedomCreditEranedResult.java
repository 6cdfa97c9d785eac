/*
 * Groups two lists of FreedomCreditEranedResultData entries, CreditData and DebitData, with three
 * float totals. The setters store values as given, so nothing here computes the totals from the
 * lists.
 */
package com.prilebex.bean.res.response;

import java.io.Serializable;
import java.util.ArrayList;

public class FreedomCreditEranedResult implements Serializable{
	/**
	 * The setters keep the caller's list reference, so later changes to that list show through the
	 * getters.
	 */
	ArrayList<FreedomCreditEranedResultData> CreditData, DebitData;
	float RemainingCredit, TotalCredit,TotalDebit;

	public ArrayList<FreedomCreditEranedResultData> getDebitData() {
		return DebitData;
	}

	public void setDebitData(ArrayList<FreedomCreditEranedResultData> debitData) {
		DebitData = debitData;
	}

	public float getTotalDebit() {
		return TotalDebit;
	}

	public void setTotalDebit(float totalDebit) {
		TotalDebit = totalDebit;
	}

	public float getRemainingCredit() {
		return RemainingCredit;
	}

	public void setRemainingCredit(float remainingCredit) {
		RemainingCredit = remainingCredit;
	}

	public float getTotalCredit() {
		return TotalCredit;
	}

	public void setTotalCredit(float totalCredit) {
		TotalCredit = totalCredit;
	}

	public ArrayList<FreedomCreditEranedResultData> getCreditData() {
		return CreditData;
	}

	public void setCreditData(ArrayList<FreedomCreditEranedResultData> creditData) {
		CreditData = creditData;
	}
}
