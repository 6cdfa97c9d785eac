package com.prilebex.service.user;

import com.prilebex.bean.res.Shop.ShopList;
import com.prilebex.service.AbsService;
import com.prilebex.service.ServiceCallback;
import com.prilebex.utils.JsonUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Posts the caller's JSON body to one of two follower endpoints chosen by the type: "Follower"
 * uploads the phone's contacts, any other type lists the user's contacts with their follow state.
 * The reply is parsed into a ShopList.
 */
public class UserGetFollowService extends AbsService {

	private JsonObject mJson;
	private String mType;

	public UserGetFollowService(String type, JsonObject json,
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
		if (mType.equalsIgnoreCase("Follower")) {
			METHOD_NAME = "/api/MarketHub/FreedomFollowerListV1";
		} else {
			METHOD_NAME = "/api/MarketHub/FreedomFollowerListV2";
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
