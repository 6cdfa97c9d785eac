/*
 * Posts the caller's JSON body to the offers endpoint and converts the reply into an
 * OfferShopList. The constructor stores the body and the callback. processResponse first keeps the
 * raw reply, then replaces it with the parsed object.
 */
package com.prilebex.service.OfferShopList;

import com.prilebex.bean.res.OfferShoplist.OfferShopList;
import com.prilebex.service.AbsService;
import com.prilebex.service.ServiceCallback;
import com.prilebex.utils.JsonUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.List;

import org.apache.http.NameValuePair;

public class OfferShopListService extends AbsService {
	private JsonObject mJson;

	public OfferShopListService(JsonObject mJson, ServiceCallback callback) {
		this.mJson = mJson;
		this.mServiceCallback = callback;
	}

	@Override
	public String getActionName() {
		METHOD_NAME = "/api/MarketHub/GetOffersV2";
		return METHOD_NAME;
	}

	@Override
	public JsonObject getJsonRequest() {
		return mJson;
	}

	@Override
	protected void processResponse(String serviceResponse) {
		this.serviceResponse = serviceResponse;
		try {
			LogUtils.infoLogFullPrint("Responnse =" + this.serviceResponse);
			// If parsing throws, this assignment never happens, so serviceResponse stays as the
			// raw string and isValidResponse becomes false.
			this.serviceResponse = JsonUtils.fromJson(serviceResponse, OfferShopList.class);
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
