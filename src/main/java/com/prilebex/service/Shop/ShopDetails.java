/*
 * Posts the caller's JSON body to the shop-details endpoint and keeps the reply as an unparsed
 * string. processResponse does no logging or conversion and does not touch isValidResponse, so
 * readers must interpret the raw text themselves.
 */
package com.prilebex.service.Shop;

import com.prilebex.service.AbsService;
import com.prilebex.service.ServiceCallback;
import com.google.gson.JsonObject;

import java.util.List;

import org.apache.http.NameValuePair;

public class ShopDetails extends AbsService {
	private JsonObject mJson;

	public ShopDetails(JsonObject mJson, ServiceCallback callback) {
		this.mJson = mJson;
		this.mServiceCallback = callback;
	}

	@Override
	public String getActionName() {
		METHOD_NAME = "/api/MarketHub/GetShopDetailsV3";
		return METHOD_NAME;
	}

	@Override
	public JsonObject getJsonRequest() {
		return mJson;
	}

	@Override
	protected void processResponse(String serviceResponse) {
		this.serviceResponse = serviceResponse;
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
