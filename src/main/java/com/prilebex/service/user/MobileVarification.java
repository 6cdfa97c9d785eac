/*
 * Posts a caller-built JSON body to the OTP-generation endpoint and keeps the server's answer as
 * an unparsed string. The constructor stores the body and the callback, and the overrides hand
 * back the fixed path and POST verb.
 */
package com.prilebex.service.user;

import com.prilebex.service.AbsService;
import com.prilebex.service.ServiceCallback;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.List;

import org.apache.http.NameValuePair;

public class MobileVarification extends AbsService {

	private JsonObject mJson;

	public MobileVarification(JsonObject json, ServiceCallback serviceCallback) {
		mJson = json;
		mServiceCallback = serviceCallback;
	}

	@Override
	public String getActionName() {
		// The path is fixed, so only the JSON body distinguishes one request from another.
		METHOD_NAME = "/api/Authenticate/GenerateOTPV1";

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
		serviceResponse = response;
		// Only the logging is guarded. A failure there clears isValidResponse but leaves the raw
		// reply in serviceResponse.
		try {
			LogUtils.infoLogFullPrint("Responnse =" + serviceResponse);

		} catch (Exception e) {
			LogUtils.error("Fail-" + e.getMessage());
			isValidResponse = false;
		}
	}

	@Override
	public String getMethod() {
		return "POST";
	}

}
