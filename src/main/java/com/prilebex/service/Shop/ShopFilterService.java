/*
 * Posts the caller's JSON body to the filters-type endpoint and parses the reply into a
 * ShopAdvanceFilter rather than a shop list. The body and callback are fixed at construction and
 * returned unchanged by the overrides.
 */
package com.prilebex.service.Shop;

import com.prilebex.bean.res.ShopFilter.ShopAdvanceFilter;
import com.prilebex.service.AbsService;
import com.prilebex.service.ServiceCallback;
import com.prilebex.utils.JsonUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.List;

import org.apache.http.NameValuePair;

public class ShopFilterService extends AbsService {
	private JsonObject mJson;

	public ShopFilterService(JsonObject mJson, ServiceCallback callback) {
		this.mJson = mJson;
		this.mServiceCallback = callback;
	}

	@Override
	public String getActionName() {
		METHOD_NAME = "/api/MarketHub/FiltersType";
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
			LogUtils.infoLogFullPrint("Responnse  =" + this.serviceResponse);
			// If parsing throws, serviceResponse stays as the raw text and isValidResponse becomes
			// false.
			this.serviceResponse = JsonUtils.fromJson(serviceResponse, ShopAdvanceFilter.class);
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
