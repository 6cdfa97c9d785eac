/*
 * Posts location JSON to the brands, stores and events endpoint when the type is "Nearby" and
 * parses the reply into a Nearby object. The constructor stores the body, the type and the
 * callback. The base class uses getActionName and getJsonRequest to send the request.
 */
package com.prilebex.service.user;

import android.app.Activity;

import com.prilebex.bean.res.Nearbyshopping.Nearby;
import com.prilebex.service.AbsService;
import com.prilebex.service.ServiceCallback;
import com.prilebex.utils.JsonUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.List;

import org.apache.http.NameValuePair;

public class UpdataNearbyLatLong extends AbsService {
	private JsonObject mJson;
	Activity mContext;
	/**
	 * Replaced by the constructor's type argument, which must not be null, because
	 * equalsIgnoreCase is called on it.
	 */
	private String mBy = "";

	public UpdataNearbyLatLong(JsonObject json, String type,
			ServiceCallback mServiceCallback) {
		this.mJson = json;
		this.mServiceCallback = mServiceCallback;
		this.mBy = type;
	}

	@Override
	public String getMethod() {
		return "POST";
	}

	@Override
	public String getActionName() {

		// Only a type equal to "Nearby" in any case, such as "nearby", assigns the action name
		// here. For any other type this method does not assign METHOD_NAME and returns whatever
		// value it already held.
		if (mBy.equalsIgnoreCase("Nearby")) {
			METHOD_NAME = "/api/MarketHub/MarketHubBrandsStoresEventsV2";
		}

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

	/**
	 * Parsing response into a Nearby
	 */
	@Override
	protected void processResponse(String serviceResponse) {
		// Assigned before parsing so the raw reply remains if fromJson throws JsonParseException.
		this.serviceResponse = serviceResponse;
		try {
			LogUtils.infoLogFullPrint("Responnse =" + this.serviceResponse);
			this.serviceResponse = JsonUtils.fromJson(serviceResponse,
					Nearby.class);
		} catch (JsonParseException e) {
			LogUtils.error(e);

			isValidResponse = false;
		}

	}

}
