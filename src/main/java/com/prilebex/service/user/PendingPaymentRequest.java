/*
 * Fetches the payment requests for the stored user's mobile number with a GET call and turns the
 * reply into a UserLogin object. The AbsService base drives the flow. It reads getMethod and
 * getActionName to build the request, then passes the reply text to processResponse. That method
 * leaves either the parsed object or, if parsing fails, the raw text in serviceResponse.
 */
package com.prilebex.service.user;

import com.prilebex.bean.res.UserLogin.UserLogin;
import com.prilebex.db.AppPreference;
import com.prilebex.service.AbsService;
import com.prilebex.service.ServiceCallback;
import com.prilebex.utils.JsonUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.List;

import org.apache.http.NameValuePair;

public class PendingPaymentRequest extends AbsService { 
	private JsonObject mJson;

	public PendingPaymentRequest(ServiceCallback mServiceCallback) {
		this.mServiceCallback = mServiceCallback;
	}

	@Override
	public String getMethod() {
		return "GET";
	}

	@Override
	public String getActionName() {
		// The mobile number is read from AppPreference on each call, so a number changed after
		// this object was built is still used; it is appended to the query string as is.
		METHOD_NAME = "/api/MarketHub/GetPaymentRequests?MobileNo="+AppPreference.getInstance().getUserMobileNo();
		return METHOD_NAME;
	}

	@Override
	public List<NameValuePair> getNameValueRequest() {
		return null;
	}

	@Override
	public JsonObject getJsonRequest() {
		// mJson is not assigned anywhere in this class, so this returns null and the only request
		// data is the query string.
		return mJson;
	}

	@Override
	protected void processResponse(String serviceResponse) {

		// The raw text is stored before parsing so that it stays in serviceResponse if fromJson
		// throws.
		this.serviceResponse = serviceResponse;
		try {
			LogUtils.infoLogFullPrint("Responnse =" + this.serviceResponse);
			this.serviceResponse = JsonUtils.fromJson(serviceResponse,
					UserLogin.class);
		} catch (Exception e) {
			// A failure in parsing is logged and only clears the valid flag; nothing is rethrown.
			LogUtils.error("Fail-" + e.getMessage());
			isValidResponse = false;
		}
	}
}
