/*
 * Posts a JSON body supplied by the caller to the nearest premium offers endpoint and parses the
 * reply into an OfferShopList. The constructor captures the body and the callback. The base class
 * then reads getMethod, getActionName and getJsonRequest to send the request, and hands the reply
 * text to processResponse.
 */
package com.prilebex.service.user;

import com.prilebex.bean.res.OfferShoplist.OfferShopList;
import com.prilebex.service.AbsService;
import com.prilebex.service.ServiceCallback;
import com.prilebex.utils.JsonUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.List;

import org.apache.http.NameValuePair;

public class PremiumOfferNearbyListService extends AbsService {

	private JsonObject mJson;

	public PremiumOfferNearbyListService(JsonObject json,
			ServiceCallback mServiceCallback) {
		this.mJson = json;
		this.mServiceCallback = mServiceCallback;
	}

	@Override
	public String getMethod() {
		return "POST";
	}

	@Override
	public String getActionName() {
		METHOD_NAME = "/api/MarketHub/GetNearestPremimumoffers";
		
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
		// Storing the raw text first means serviceResponse still holds it when parsing fails and
		// isValidResponse is set to false.
		this.serviceResponse = serviceResponse;
		try {
			LogUtils.infoLogFullPrint("Responnse =" + this.serviceResponse);
			this.serviceResponse = JsonUtils.fromJson(serviceResponse,
					OfferShopList.class);

		} catch (Exception e) {
			// The catch is on Exception, so any failure while parsing, not only bad JSON, ends up
			// here.
			LogUtils.error("Fail-" + e);
			isValidResponse = false;
		}

	}

}
