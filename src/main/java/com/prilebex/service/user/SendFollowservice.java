/*
 * Posts a JSON body to the friends-follow endpoint and keeps the reply as raw text; there is no
 * parsing step, so isValidResponse is not changed here.
 */
package com.prilebex.service.user;

import com.prilebex.service.AbsService;
import com.prilebex.service.ServiceCallback;
import com.google.gson.JsonObject;

import java.util.List;

import org.apache.http.NameValuePair;

public class SendFollowservice extends AbsService {
	private JsonObject mJson;

	public SendFollowservice(JsonObject json, ServiceCallback mServiceCallback) {
		this.mJson = json;
		this.mServiceCallback = mServiceCallback;
	}

	@Override
	public String getMethod() {
		return "POST";
	}

	@Override
	public String getActionName() {
		METHOD_NAME = "/api/MarketHub/PostFriendsFollowV1";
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
		// serviceResponse ends up a String, so code that needs its fields must parse it.
		this.serviceResponse = serviceResponse;
	}

}
