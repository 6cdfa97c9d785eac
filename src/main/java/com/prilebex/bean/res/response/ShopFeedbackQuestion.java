/*
 * Pairs a question's text, RetailerQues, with its int RetailerQuesID; an unset ID reads as 0 and
 * unset text as null.
 */
package com.prilebex.bean.res.response;

import java.io.Serializable;

public class ShopFeedbackQuestion implements Serializable{
	private String RetailerQues;
	int RetailerQuesID;

	public int getRetailerQuesID() {
		return RetailerQuesID;
	}

	public void setRetailerQuesID(int retailerQuesID) {
		RetailerQuesID = retailerQuesID;
	}

	public String getRetailerQues() {
		return RetailerQues;
	}
	public void setRetailerQues(String retailerQues) {
		RetailerQues = retailerQues;
	}
	
}
