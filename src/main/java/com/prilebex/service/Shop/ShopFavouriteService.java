/*
 * Posts the caller's JSON body to the shop-favourite endpoint. The reply is stored and logged as
 * raw text with no conversion, so serviceResponse is read back as a String.
 */
package com.prilebex.service.Shop;

import com.prilebex.service.AbsService;
import com.prilebex.service.ServiceCallback;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.List;

import org.apache.http.NameValuePair;

public class ShopFavouriteService extends AbsService {
	private JsonObject mJson;

	public ShopFavouriteService(JsonObject mJson, ServiceCallback callback) {
		this.mJson = mJson;
		this.mServiceCallback = callback;
	}

	@Override
	public String getActionName() {
		METHOD_NAME = "/api/MarketHub/PostShopFavourite";
		return METHOD_NAME;
	}

	@Override
	public JsonObject getJsonRequest() {
		return mJson;
	}

	@Override
	protected void processResponse(String serviceResponse) {
		// Only logging sits inside the try, so isValidResponse changes only if the log call itself
		// throws.
		this.serviceResponse = serviceResponse;
		try {
			LogUtils.infoLogFullPrint("Responnse  =" + this.serviceResponse);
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
