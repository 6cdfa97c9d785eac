/*
 * Posts a JSON body to the retailer endpoint that verifies a consumer's mobile number and parses
 * the reply into a ShopFeedbackResponse. The constructor stores the body and the callback for the
 * base class to send. processResponse then swaps the raw text for the parsed object.
 */
package com.prilebex.service.user;

import com.prilebex.bean.res.response.ShopFeedbackResponse;
import com.prilebex.service.AbsService;
import com.prilebex.service.ServiceCallback;
import com.prilebex.utils.JsonUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.List;

import org.apache.http.NameValuePair;

public class ShopFeedbackQues extends AbsService {
	private JsonObject mJson;

	public ShopFeedbackQues(JsonObject json, ServiceCallback mServiceCallback) {
		this.mJson = json;
		this.mServiceCallback = mServiceCallback;
	}

	@Override
	public String getMethod() {
		return "POST";
	}

	@Override
	public String getActionName() {
		METHOD_NAME = "/api/Retailerv1/VerifyConsumerMobile";
		return METHOD_NAME;
	}

	@Override
	public List<NameValuePair> getNameValueRequest() {
		return null;
	}

	@Override
	public JsonObject getJsonRequest() {
		return mJson;
	}

	@Override
	protected void processResponse(String serviceResponse) {
		// Assigned before parsing, so the raw reply survives a failed parse.
		this.serviceResponse = serviceResponse;
		try {
			LogUtils.infoLogFullPrint("Responnse =" + this.serviceResponse);
			this.serviceResponse = JsonUtils.fromJson(serviceResponse,
					ShopFeedbackResponse.class);
		} catch (Exception e) {
			// Only the exception message is logged here, not the whole exception.
			LogUtils.error("Fail-" + e.getMessage());
			isValidResponse = false;
		}

	}
}
