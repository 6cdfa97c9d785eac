/*
 * Describes one POST call to the invite-by-email endpoint. The caller's JsonObject is held and
 * handed back as the request body, and the raw reply string is stored in the inherited
 * serviceResponse field.
 */
package com.prilebex.bean;

import com.prilebex.service.AbsService;
import com.prilebex.service.ServiceCallback;
import com.google.gson.JsonObject;

import java.util.List;

import org.apache.http.NameValuePair;

public class SendInviteEmail extends AbsService {
	private JsonObject mJson;
	public SendInviteEmail(JsonObject mJson, ServiceCallback serviceCallback) {
		this.mJson = mJson;
		this.mServiceCallback = serviceCallback;
	}

	// Service URL
	@Override
	public String getActionName() {
		// The inherited METHOD_NAME is set only here, so it holds this path only after
		// getActionName has run.
		METHOD_NAME = "/api/Authenticate/InviteViaEmail";
		return METHOD_NAME;
	}

	@Override
	public List<NameValuePair> getNameValueRequest() {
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
