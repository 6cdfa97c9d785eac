/*
 * Posts a JSON body with a shop service review to the retailer review endpoint and keeps the reply
 * as text.
 */
package com.prilebex.service.user;

import com.prilebex.service.AbsService;
import com.prilebex.service.ServiceCallback;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.List;

import org.apache.http.NameValuePair;

public class ShopServiceReview extends AbsService {

	private JsonObject mJson;

	public ShopServiceReview(JsonObject json, ServiceCallback mServiceCallback) {
		this.mJson = json;
		this.mServiceCallback = mServiceCallback;
	}

	@Override
	public String getMethod() {
		return "POST";
	}

	@Override
	public String getActionName() {

		METHOD_NAME = "/api/Retailerv1/ShopServiceReviewV1";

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

		// Only logging sits in the try block; the response is not parsed, so serviceResponse stays
		// the raw String.
		this.serviceResponse = serviceResponse;
		try {
			LogUtils.infoLogFullPrint("Responnse =" + this.serviceResponse);

		} catch (Exception e) {
			LogUtils.error("Fail-" + e.getMessage());
			isValidResponse = false;
		}

	}

}
