/*
 * Runs a universal search by POST and parses the reply into a ShopList. The type string given at
 * construction chooses between a keyword-search endpoint and a search-data endpoint. Both
 * endpoints are sent the same JSON body and produce the same parsed type.
 */
package com.prilebex.service.user;

import com.prilebex.bean.res.Shop.ShopList;
import com.prilebex.service.AbsService;
import com.prilebex.service.ServiceCallback;
import com.prilebex.utils.JsonUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.List;

import org.apache.http.NameValuePair;

public class SearchKeywordGetFollowService extends AbsService {

	private JsonObject mJson;
	 /**
	  * Chooses the endpoint in getActionName; it must not be null, because equalsIgnoreCase is
	  * called on it.
	  */
	 private String mType;
	public SearchKeywordGetFollowService(String type,JsonObject json,
			ServiceCallback mServiceCallback) {
		this.mJson = json;
		this.mServiceCallback = mServiceCallback;
		this.mType = type;
	}

	@Override
	public String getMethod() {
		return "POST";
	}

	@Override
	public String getActionName() {

		// Matching ignores case: "searchbykeword" picks the V1 keyword endpoint, while any other
		// text, such as "Follow" or an empty string, falls through to GetUniversalSearchDataV2.
		if (mType.equalsIgnoreCase("SearchByKeword")) {
			METHOD_NAME = "/api/MarketHub/UniversalSearchByKeywordV1";
		} else {
			METHOD_NAME = "/api/MarketHub/GetUniversalSearchDataV2";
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

	@Override
	protected void processResponse(String serviceResponse) {

		// Stored first, so a failed parse leaves the raw reply text in place.
		this.serviceResponse = serviceResponse;
		try {
			LogUtils.infoLogFullPrint("Responnse  =" + this.serviceResponse);
			this.serviceResponse = JsonUtils.fromJson(serviceResponse,
					ShopList.class);

		} catch (Exception e) {
			LogUtils.error("Fail-" + e);
			isValidResponse = false;
		}

	}

}
