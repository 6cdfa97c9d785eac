/*
 * Posts a JSON body to the use-unique-code authentication endpoint and keeps the reply as plain
 * text. Unlike the services that map replies onto beans, processResponse does no conversion.
 * serviceResponse therefore holds the response string exactly as it was received.
 */
package com.prilebex.service.user;

import com.prilebex.service.AbsService;
import com.prilebex.service.ServiceCallback;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.List;

import org.apache.http.NameValuePair;

public class RefCodeService extends AbsService {
	private JsonObject mJson;

	public RefCodeService(JsonObject json, ServiceCallback mServiceCallback) {
		this.mJson = json;
		this.mServiceCallback = mServiceCallback;
	}

	@Override
	public String getMethod() {
		return "POST";
	}

	@Override
	public String getActionName() {
		METHOD_NAME = "/api/Authenticate/UseUniqueCode";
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
		// No object mapping follows, so whatever reads serviceResponse gets a String and must
		// parse it itself.
		this.serviceResponse = serviceResponse;
		try {
			LogUtils.info("Responnse =" + this.serviceResponse);
		} catch (JsonParseException e) {
			LogUtils.error(e);

			isValidResponse = false;
		}

	}

}
