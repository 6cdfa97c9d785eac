/*
 * Posts the caller's JSON body to the shop-details-by-name endpoint. processResponse neither logs
 * nor parses the reply. It stores the raw reply string as serviceResponse and leaves
 * isValidResponse untouched, so readers receive unconverted text.
 */
package com.prilebex.service.Shop;

import com.prilebex.service.AbsService;
import com.prilebex.service.ServiceCallback;
import com.google.gson.JsonObject;

import java.util.List;

import org.apache.http.NameValuePair;

public class GetShopbyNameService extends AbsService {
	private JsonObject mJson;

	public GetShopbyNameService(JsonObject mJson, ServiceCallback callback) {
		this.mJson = mJson;
		this.mServiceCallback = callback;
	}

	@Override
	public String getActionName() {
		METHOD_NAME = "/api/MarketHub/GetShopDetailsByName";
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
