/*
 * Posts the caller's JSON body to the invite-via-mobile endpoint. Unlike the parsing services,
 * processResponse keeps the reply as the raw string and only logs it, so readers of
 * serviceResponse get text rather than a bean.
 */
package com.prilebex.service.OfferShopList;

import com.prilebex.service.AbsService;
import com.prilebex.service.ServiceCallback;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.List;

import org.apache.http.NameValuePair;

public class SendContactsList extends AbsService {
	private JsonObject mJson;

	public SendContactsList(JsonObject mJson, ServiceCallback callback) {
		this.mJson = mJson;
		this.mServiceCallback = callback;
	}

	@Override
	public String getActionName() {
		METHOD_NAME = "/api/Authenticate/InviteViaMobileV2";
		return METHOD_NAME;
	}

	@Override
	public JsonObject getJsonRequest() {
		return mJson;
	}

	@Override
	protected void processResponse(String serviceResponse) {
		// With no conversion step, isValidResponse keeps its prior value whenever logging
		// succeeds.
		this.serviceResponse = serviceResponse;
		try {
			LogUtils.infoLogFullPrint("Responnse =" + this.serviceResponse);

		} catch (Exception e) {
			LogUtils.error("Fail-" + e);
			isValidResponse = false;
		}
	}

	@Override
	public String getMethod() {
		return "POST";
	}

	@Override
	public List<NameValuePair> getNameValueRequest() {
		return null;
	}

}
