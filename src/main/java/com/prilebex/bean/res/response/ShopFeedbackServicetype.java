/*
 * Pairs an int RetailerProvideServiceID with a ServiceName string; setters store values unchecked,
 * so the ID reads 0 and the name null until set.
 */
package com.prilebex.bean.res.response;

import java.io.Serializable;

public class ShopFeedbackServicetype implements Serializable {
	int RetailerProvideServiceID;
	private String ServiceName;

	public int getRetailerProvideServiceID() {
		return RetailerProvideServiceID;
	}

	public void setRetailerProvideServiceID(int retailerProvideServiceID) {
		RetailerProvideServiceID = retailerProvideServiceID;
	}

	public String getServiceName() {
		return ServiceName;
	}

	public void setServiceName(String serviceName) {
		ServiceName = serviceName;
	}

}
