/*
 * Asks by GET whether the invite pop-up should be shown for the stored user, and keeps the reply
 * as a raw string. There is no request body: mJson starts as null and getJsonRequest returns it
 * unchanged.
 */
package com.prilebex.service.user;

import com.prilebex.db.AppPreference;
import com.prilebex.service.AbsService;
import com.prilebex.service.ServiceCallback;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.List;

import org.apache.http.NameValuePair;

public class InviteFirstTime extends AbsService {
	private JsonObject mJson = null;

	public InviteFirstTime( ServiceCallback serviceCallback) {
		mJson = mJson;
		mServiceCallback = serviceCallback;
	}

	@Override
	public String getActionName() {
		// The user ID is read from AppPreference on every call, so the query string follows the ID
		// saved at that moment.
		METHOD_NAME = "/api/MarketHub/GetIsShowInvitePopUp?UserID=" + AppPreference.getInstance().getUserID();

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
		serviceResponse = response;

		try {
			LogUtils.infoLogFullPrint("Responnse =" + serviceResponse);

		} catch (Exception e) {
			LogUtils.error("Fail-" + e.getMessage());
			isValidResponse = false;
		}

	}

	@Override
	public String getMethod() {
		return "GET";
	}
}
