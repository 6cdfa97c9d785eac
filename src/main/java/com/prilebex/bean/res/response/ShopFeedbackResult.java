/*
 * Carries a ConsumerID, a MobileNo and two lists, Quesions of ShopFeedbackQuestion and Servicetype
 * of ShopFeedbackServicetype, and also inherits the Status, Message and Value fields from
 * CommanResponse.
 */
package com.prilebex.bean.res.response;

import java.util.ArrayList;

public class ShopFeedbackResult extends CommanResponse {
	
	private int ConsumerID;
	private String MobileNo;
	/**
	 * The list setters keep the caller's reference, and the getters return null until a list is
	 * set.
	 */
	private ArrayList<ShopFeedbackQuestion> Quesions;
	private ArrayList<ShopFeedbackServicetype> Servicetype;
	
	public int getConsumerID() {
		return ConsumerID;
	}

	public void setConsumerID(int consumerID) {
		ConsumerID = consumerID;
	}

	public String getMobileNo() {
		return MobileNo;
	}

	public void setMobileNo(String mobileNo) {
		MobileNo = mobileNo;
	}

	public ArrayList<ShopFeedbackQuestion> getQuesions() {
		return Quesions;
	}

	public void setQuesions(ArrayList<ShopFeedbackQuestion> quesions) {
		Quesions = quesions;
	}

	public ArrayList<ShopFeedbackServicetype> getServicetype() {
		return Servicetype;
	}

	public void setServicetype(ArrayList<ShopFeedbackServicetype> servicetype) {
		Servicetype = servicetype;
	}

	
}
