/*
 * Posts the caller's JSON body to the search-shop-by-name endpoint and parses the reply as a
 * ShopList. GetShopbyNameService keeps its reply raw, but this service converts the reply and
 * flags a failed conversion.
 */
package com.prilebex.service.Shop;

import com.prilebex.bean.res.Shop.ShopList;
import com.prilebex.service.AbsService;
import com.prilebex.service.ServiceCallback;
import com.prilebex.utils.JsonUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.List;

import org.apache.http.NameValuePair;

public class ShopSearchService extends AbsService {
	private JsonObject mJson;

	public ShopSearchService(JsonObject mJson, ServiceCallback callback) {
		this.mJson = mJson;
		this.mServiceCallback = callback;
	}

	@Override
	public String getActionName() {
		METHOD_NAME = "/api/MarketHub/SearchShopByName";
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
			// On a parse exception this assignment is skipped, so the raw reply remains and
			// isValidResponse is false.
			this.serviceResponse = JsonUtils.fromJson(serviceResponse, ShopList.class);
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
