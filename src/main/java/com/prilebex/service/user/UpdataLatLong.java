/*
 * Posts location-based JSON to one of two market hub endpoints and parses the reply into
 * ShoppingMall. The endpoint is picked in getActionName from the type string passed to the
 * constructor.
 */
package com.prilebex.service.user;

import android.app.Activity;

import com.prilebex.bean.res.ShoppingMall;
import com.prilebex.service.AbsService;
import com.prilebex.service.ServiceCallback;
import com.prilebex.utils.JsonUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.List;

import org.apache.http.NameValuePair;

public class UpdataLatLong extends AbsService {
	private JsonObject mJson;
	Activity mContext;
	/**
	 * Replaced by the constructor's type argument. A null type would make getActionName throw,
	 * because equals is called on it.
	 */
	private String mBy = "";

	public UpdataLatLong(JsonObject json, String type,
			ServiceCallback mServiceCallback) {
		this.mJson = json;
		this.mServiceCallback = mServiceCallback;
		this.mBy = type;
	}

	@Override
	public String getMethod() {
		return "POST";
	}

	@Override
	public String getActionName() {

		// An empty type selects MarketHubV4 and any other text selects the search-click endpoint;
		// for example "" gives MarketHubV4 and "Mall" gives GetMarketHubBySearchClick.
		if (!mBy.equals("")) {
			METHOD_NAME = "/api/MarketHub/GetMarketHubBySearchClick";
		} else {

			METHOD_NAME = "/api/MarketHubV4";
		}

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

	/**
	 * Parsing response into a ShoppingMall
	 */
	@Override
	protected void processResponse(String serviceResponse) {
		// Stored first so the raw text remains on a failed parse; only JsonParseException is
		// caught below.
		this.serviceResponse = serviceResponse;
		try {
			LogUtils.infoLogFullPrint("Responnse =" + this.serviceResponse);
			this.serviceResponse = JsonUtils.fromJson(serviceResponse,
					ShoppingMall.class);
		} catch (JsonParseException e) {
			LogUtils.error(e);

			isValidResponse = false;
		}

	}

}
