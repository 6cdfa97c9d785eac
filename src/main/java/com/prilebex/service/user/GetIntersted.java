/*
 * Posts a caller-built JSON body to the MarketHub consumer-interest endpoint and keeps the reply
 * as an unparsed string. The constructor stores the body and the callback, and the overrides below
 * supply the path, the HTTP verb and the body.
 */
package com.prilebex.service.user;

import android.content.Context;

import com.prilebex.service.AbsService;
import com.prilebex.service.ServiceCallback;
import com.google.gson.JsonObject;

import java.util.List;

import org.apache.http.NameValuePair;

public class GetIntersted extends AbsService {
	private JsonObject mJson;
	private String PageType;
	private Context mContext;

	public GetIntersted(Context context, JsonObject json,

	ServiceCallback serviceCallback) {
		mJson = json;
		mServiceCallback = serviceCallback;
		PageType = PageType;
		mContext=context;

	}

	@Override
	public String getActionName() {
		// The path is written into the inherited METHOD_NAME field before it is returned, so that
		// field holds it after each call.
		METHOD_NAME = "/api/MarketHub/IsConsumerInterestedThisOffer";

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
		// The reply is stored as-is, with no parsing, logging or validity flag change.
		serviceResponse = response;

	}

	@Override
	public String getMethod() {
		return "POST";
	}
}
