/*
 * Posts a caller-built JSON body to the endpoint that records a consumer's like of a market hub,
 * and keeps the reply as raw text.
 */
package com.prilebex.service.user;

import com.prilebex.service.AbsService;
import com.prilebex.service.ServiceCallback;
import com.google.gson.JsonObject;

import java.util.List;

import org.apache.http.NameValuePair;

public class MallLikes extends AbsService {

	private JsonObject mJson;

	public MallLikes(JsonObject json, ServiceCallback serviceCallback) {
		mJson = json;
		mServiceCallback = serviceCallback;
	}

	@Override
	public String getActionName() {
		METHOD_NAME = "/api/MarketHub/PostConsumerLikeMarketHub";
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
		// Nothing is parsed or logged here, so isValidResponse is never changed and the raw reply
		// is all a caller gets.
		serviceResponse = response;

	}

	@Override
	public String getMethod() {
		return "POST";
	}

}
