/*
 * Sends a GET request to the country-code endpoint and turns its JSON reply into a CountryList.
 * The overrides hand AbsService the path, the method and a null name-value list. processResponse
 * converts the reply text and clears isValidResponse when the conversion throws.
 */
package com.prilebex.service.Master;

import com.prilebex.bean.res.Country.CountryList;
import com.prilebex.service.AbsService;
import com.prilebex.service.ServiceCallback;
import com.prilebex.utils.JsonUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.List;

import org.apache.http.NameValuePair;

public class Country extends AbsService {
	private JsonObject mJson;

	public Country(ServiceCallback callback) {
		this.mJson = mJson;
		this.mServiceCallback = callback;
	}

	@Override
	public String getActionName() {
		// This call also writes the inherited METHOD_NAME, so that field names this endpoint only
		// after this method has run.
		METHOD_NAME = "/api/MarketHub/CountryCode";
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
			// If fromJson throws, this assignment is skipped and serviceResponse keeps the raw
			// text.
			this.serviceResponse = JsonUtils.fromJson(serviceResponse, CountryList.class);
		} catch (Exception e) {
			LogUtils.error("Fail-" + e.getMessage());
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
