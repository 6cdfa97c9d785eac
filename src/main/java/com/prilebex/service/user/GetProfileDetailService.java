/*
 * Fetches the current user's consumer details by GET, parses the reply into a UserLogin bean and
 * writes the raw JSON to the local profile table through ProfileDAO. The user ID is read from
 * AppPreference each time the path is built, so the query reflects whatever ID is stored at that
 * moment.
 */
package com.prilebex.service.user;

import com.prilebex.bean.res.UserLogin.UserLogin;
import com.prilebex.db.AppPreference;
import com.prilebex.db.DatabaseHelper;
import com.prilebex.db.dao.ProfileDAO;
import com.prilebex.service.AbsService;
import com.prilebex.service.ServiceCallback;
import com.prilebex.utils.JsonUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.List;

import org.apache.http.NameValuePair;

public class GetProfileDetailService extends AbsService {

	/**
	 * This field is never assigned in this class, so getJsonRequest returns null and the GET
	 * carries no JSON body.
	 */
	private JsonObject mJson;

	public GetProfileDetailService(ServiceCallback serviceCallback) {
		mServiceCallback = serviceCallback;
	}

	@Override
	public String getActionName() {
		// For example, with a stored user ID of 42 the path becomes
		// /api/MarketHub/GetConsumerDetails?UserID=42.
		METHOD_NAME = "/api/MarketHub/GetConsumerDetails" + "?UserID=" + AppPreference.getInstance().getUserID();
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
			// The parsed bean replaces the raw string. If parsing throws, serviceResponse keeps
			// the raw text and the DAO write below is skipped.
			serviceResponse = JsonUtils.fromJson(response, UserLogin.class);
			ProfileDAO mProfileDao = new ProfileDAO(DatabaseHelper.getDatabase());
			// The DAO receives the original JSON text, not the parsed bean. If this write throws,
			// serviceResponse already holds the bean but isValidResponse is still cleared.
			mProfileDao.insertUpdateProfileInfo(response);

		} catch (Exception e) {
			LogUtils.error("Fail-" + e.getMessage());
			isValidResponse = false;
		}

	}

	@Override
	public String getMethod() {
		return "GET";
	}

}
