/*
 * Posts a caller-built JSON body to the consumer notification-history endpoint and keeps the reply
 * unparsed. The body and the callback are set once in the constructor and returned unchanged by
 * the overrides.
 */
package com.prilebex.service.user;

import com.prilebex.service.AbsService;
import com.prilebex.service.ServiceCallback;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.List;

import org.apache.http.NameValuePair;

public class NotificationHistory extends AbsService {

	private JsonObject mJson;

	public NotificationHistory(JsonObject json, ServiceCallback serviceCallback) {
		mJson = json;
		mServiceCallback = serviceCallback;
	}

	@Override
	public String getActionName() {
		METHOD_NAME = "/api/MarketHub/ConsumerNotificationHistory";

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
		try {
			// Only this logging call is guarded. A failure here clears isValidResponse while
			// serviceResponse keeps the raw reply.
			LogUtils.infoLogFullPrint("Responnse =" + serviceResponse);
		} catch (Exception e) {
			// The whole exception is concatenated, so its class name appears in the log along with
			// the message.
			LogUtils.error("Fail-" + e);
			isValidResponse = false;
		}

	}

	@Override
	public String getMethod() {
		return "POST";
	}

}
