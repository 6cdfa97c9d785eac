/*
 * Describes a POST call to the invite-by-mobile endpoint. It returns the caller's JsonObject as
 * the body and stores the raw reply string in serviceResponse without parsing.
 */
package com.prilebex.bean.res;

import com.prilebex.service.AbsService;
import com.prilebex.service.ServiceCallback;
import com.google.gson.JsonObject;

import java.util.List;

import org.apache.http.NameValuePair;

public class SendInviteMobileNo extends AbsService {
	private JsonObject mJson;
	public SendInviteMobileNo(JsonObject mJson, ServiceCallback serviceCallback) {
		this.mJson = mJson;
		this.mServiceCallback = serviceCallback;
	}

	// Service URL
	@Override
	public String getActionName() {
		METHOD_NAME = "/api/Authenticate/InviteViaMobileV1";
		return METHOD_NAME;
	}

	@Override
	public List<NameValuePair> getNameValueRequest() {
		// No form pairs are given; null is returned rather than an empty list.
		return null;

	}

	@Override
	protected void processResponse(String response) {

		 serviceResponse= response;

	 }

	   @Override
	    public JsonObject getJsonRequest() {
		   return mJson;

	    }
	   
	@Override
	public String getMethod() {
		return "POST";
	}

}
