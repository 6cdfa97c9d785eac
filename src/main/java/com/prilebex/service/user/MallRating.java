/*
 * Sends a caller-built JSON rating request by POST to the mall-rating endpoint, and keeps the
 * reply exactly as received.
 */
package com.prilebex.service.user;

import com.prilebex.service.AbsService;
import com.prilebex.service.ServiceCallback;
import com.google.gson.JsonObject;

import java.util.List;

import org.apache.http.NameValuePair;

public class MallRating extends AbsService {

	private JsonObject mJson;

	public MallRating(JsonObject json, ServiceCallback serviceCallback) {
		mJson = json;
		mServiceCallback = serviceCallback;
	}

	@Override
	public String getActionName() {
		METHOD_NAME = "/api/MarketHub/MallRating";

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
	protected void processResponse(String response) {
		// Nothing here can throw, so this method never clears isValidResponse.
		serviceResponse = response;

	}

	@Override
	public String getMethod() {
		return "POST";
	}

}
