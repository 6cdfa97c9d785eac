/*
 * Posts the caller's JSON body to the brands-list endpoint and parses the reply as a BrandsList.
 * It is the only service in the Shop package that converts to that bean; the others use ShopList
 * or the filter bean.
 */
package com.prilebex.service.Shop;

import com.prilebex.bean.res.Brands.BrandsList;
import com.prilebex.service.AbsService;
import com.prilebex.service.ServiceCallback;
import com.prilebex.utils.JsonUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.List;

import org.apache.http.NameValuePair;

public class NearbyBrandsService extends AbsService {
	private JsonObject mJson;

	public NearbyBrandsService(JsonObject mJson, ServiceCallback callback) {
		this.mJson = mJson;
		this.mServiceCallback = callback;
	}

	@Override
	public String getActionName() {
		METHOD_NAME = "/api/MarketHub/BrandsListV3";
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
			// A parse exception leaves serviceResponse as the raw string and clears
			// isValidResponse.
			this.serviceResponse = JsonUtils.fromJson(serviceResponse, BrandsList.class);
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
