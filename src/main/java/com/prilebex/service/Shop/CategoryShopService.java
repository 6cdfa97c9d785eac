/*
 * Posts the caller's JSON body to the category-retailers endpoint and parses the reply as a
 * ShopList. The body and callback are set once in the constructor and read back by the overrides.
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

public class CategoryShopService extends AbsService {
	private JsonObject mJson;

	public CategoryShopService(JsonObject mJson, ServiceCallback callback) {
		this.mJson = mJson;
		this.mServiceCallback = callback;
	}

	@Override
	public String getActionName() {
		// This call also writes the inherited METHOD_NAME, so that field holds this path only
		// after this method runs.
		METHOD_NAME = "/api/MarketHub/CategoryRetailersV1";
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
			// A thrown exception skips this assignment, which leaves the raw text in place and
			// isValidResponse false.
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
