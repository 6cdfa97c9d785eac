/*
 * Requests the freedom-games list and parses the reply as a ShopList. It is the only GET service
 * in the Shop package; every other one there uses POST. The constructor still takes a JSON body,
 * which getJsonRequest returns as given.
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

public class FreedomGameService extends AbsService {
	private JsonObject mJson;

	public FreedomGameService(JsonObject mJson, ServiceCallback callback) {
		this.mJson = mJson;
		this.mServiceCallback = callback;
	}

	@Override
	public String getActionName() {
		METHOD_NAME = "/api/MarketHub/GetFreedomGames";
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
			// If conversion throws, serviceResponse keeps the raw reply and isValidResponse is set
			// false.
			this.serviceResponse = JsonUtils.fromJson(serviceResponse, ShopList.class);
		} catch (Exception e) {
			LogUtils.error("Fail-" + e);
			isValidResponse = false;
		}
	}

	@Override
	public String getMethod() {
		return "GET";
	}

	@Override
	public List<NameValuePair> getNameValueRequest() {
		return null;
	}

}
