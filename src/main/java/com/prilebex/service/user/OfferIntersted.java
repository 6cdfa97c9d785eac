/*
 * Posts an interest request for either an offer or an event, choosing the endpoint by comparing
 * the caller's page type with two string resources. The Context is kept to read those resources,
 * so the path is decided when getActionName runs, not at construction.
 */
package com.prilebex.service.user;

import android.content.Context;

import com.example.nocnock_app_service.R;
import com.prilebex.service.AbsService;
import com.prilebex.service.ServiceCallback;
import com.google.gson.JsonObject;

import java.util.List;

import org.apache.http.NameValuePair;

public class OfferIntersted extends AbsService {
	private JsonObject mJson;
	private String PageType;
	private Context mContext;

	public OfferIntersted(Context context,String pageType, JsonObject json, ServiceCallback serviceCallback) {
		mJson = json;
		mServiceCallback = serviceCallback;
		PageType = pageType;
		 mContext=context;

	}

	@Override
	public String getActionName() {
		// Matching ignores case. A page type equal to the activatefree resource gives
		// PostOfferInterest, and one equal to the interested resource gives PostEventInterest. Any
		// other value leaves METHOD_NAME as it was, and a null page type throws
		// NullPointerException here.
		if (PageType.equalsIgnoreCase(mContext.getResources().getString(R.string.activatefree))) {
			METHOD_NAME = "/api/MarketHub/PostOfferInterest";
		} else if (PageType.equalsIgnoreCase(mContext.getResources().getString(R.string.interested))) {
			METHOD_NAME = "/api/MarketHub/PostEventInterest";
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
	protected void processResponse(String response) {
		// The reply is kept raw, with no parsing or validity flag change.
		serviceResponse = response;

	}

	@Override
	public String getMethod() {
		return "POST";
	}
}
