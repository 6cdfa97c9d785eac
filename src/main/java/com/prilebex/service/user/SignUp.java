/*
 * Registers a user by posting a JSON body to RegisterV3, parses the reply into UserSignUp, and
 * saves profile data to the local database through ProfileDAO. Parsing and saving share one try
 * block, so a failure in either one marks the response invalid.
 */
package com.prilebex.service.user;

import com.prilebex.bean.res.UserSignup.UserSignUp;
import com.prilebex.db.DatabaseHelper;
import com.prilebex.db.dao.ProfileDAO;
import com.prilebex.service.AbsService;
import com.prilebex.service.ServiceCallback;
import com.prilebex.utils.JsonUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.List;

import org.apache.http.NameValuePair;

public class SignUp extends AbsService {

	private JsonObject mJson;

	public SignUp(JsonObject json, ServiceCallback mServiceCallback) {
		this.mJson = json;
		this.mServiceCallback = mServiceCallback;

	}

	@Override
	public String getMethod() {
		return "POST";
	}

	@Override
	public String getActionName() {
		METHOD_NAME = "/api/Authenticate/RegisterV3";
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
			LogUtils.infoLogFullPrint("Responnse =" + this.serviceResponse);
			this.serviceResponse = JsonUtils.fromJson(serviceResponse,
					UserSignUp.class);
			ProfileDAO mProfileDAO = new ProfileDAO(
					DatabaseHelper.getDatabase());
			// The method parameter hides the field here, so the DAO receives the raw JSON string,
			// not the parsed UserSignUp; this line runs only if fromJson returned without
			// throwing.
			mProfileDAO.insertUpdateProfileInfo(serviceResponse);
		} catch (Exception e) {
			LogUtils.error("Fail-" + e);
			// If saving fails after parsing succeeded, serviceResponse already holds the parsed
			// object even though the flag is now false.
			isValidResponse = false;
		}

	}

}
