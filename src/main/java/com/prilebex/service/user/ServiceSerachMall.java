/*
 * Sends a POST with a JSON body supplied by the caller to the MarketHubV3 endpoint and maps the
 * reply onto ShoppingMall. UpdataLatLong produces the same result type.
 */
package com.prilebex.service.user;

import com.prilebex.bean.res.ShoppingMall;
import com.prilebex.service.AbsService;
import com.prilebex.service.ServiceCallback;
import com.prilebex.utils.JsonUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.List;

import org.apache.http.NameValuePair;

public class ServiceSerachMall extends AbsService {

	private JsonObject mJson;
	
	public ServiceSerachMall(JsonObject json,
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
		METHOD_NAME = "/api/MarketHubV3";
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
		// Set before parsing, so the raw text remains if the parse fails.
		this.serviceResponse = serviceResponse;
	    // Only JsonParseException is caught, so other runtime exceptions raised while parsing
	    // leave this method without isValidResponse being cleared.
	    try {
			LogUtils.info("Responnse ====" + this.serviceResponse);
			this.serviceResponse = JsonUtils.fromJson(serviceResponse,
					ShoppingMall.class);
		} catch (JsonParseException e) {
			LogUtils.error(e);

			isValidResponse = false;
		}
		
	}

}
