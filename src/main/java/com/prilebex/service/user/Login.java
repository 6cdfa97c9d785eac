/*
 * Posts a caller-built JSON login request to the authentication endpoint, parses the reply into a
 * UserLogin bean and saves the raw reply as the local profile through ProfileDAO. Parsing runs
 * before the database write, so a reply that fails to parse is never stored.
 */
package com.prilebex.service.user;

import com.prilebex.bean.res.UserLogin.UserLogin;
import com.prilebex.db.DatabaseHelper;
import com.prilebex.db.dao.ProfileDAO;
import com.prilebex.service.AbsService;
import com.prilebex.service.ServiceCallback;
import com.prilebex.utils.JsonUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.List;

import org.apache.http.NameValuePair;

public class Login extends AbsService {

	private JsonObject mJson;

	public Login(JsonObject json, ServiceCallback serviceCallback) {
		mJson = json;
		mServiceCallback = serviceCallback;
	}

	@Override
	public String getActionName() {
		METHOD_NAME = "/api/Authenticate/login";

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
			LogUtils.infoLogFullPrint("Responnse =" + serviceResponse);
			// After a good reply, serviceResponse holds the UserLogin bean rather than the raw
			// text, so a caller reading it gets that type.
			serviceResponse = JsonUtils.fromJson(response, UserLogin.class);
			ProfileDAO mProfileDao = new ProfileDAO(DatabaseHelper.getDatabase());
			mProfileDao.insertUpdateProfileInfo(response);

		} catch (Exception e) {
			LogUtils.error("Fail-" + e.getMessage());
			// Both a parse failure and a database failure land here. serviceResponse then holds
			// the raw string or the bean, depending on which step threw.
			isValidResponse = false;
		}

	}

	@Override
	public String getMethod() {
		return "POST";
	}
}
