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

/**
 * Posts the edited profile, parses the reply into a UserSignUp and writes it to the local profile
 * table, as SignUp does.
 */
public class UpdateProfile extends AbsService {

    private JsonObject mJson;

    public UpdateProfile(JsonObject json, ServiceCallback mServiceCallback) {
        this.mJson = json;
        this.mServiceCallback = mServiceCallback;
    }

    @Override
    public String getMethod() {
        return "POST";
    }

    @Override
    public String getActionName() {
        METHOD_NAME = "/api/Authenticate/EditConsumerDetailsV3";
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
            this.serviceResponse = JsonUtils.fromJson(serviceResponse, UserSignUp.class);
            ProfileDAO mProfileDAO = new ProfileDAO(DatabaseHelper.getDatabase());
            mProfileDAO.insertUpdateProfileInfo(serviceResponse);
        } catch (Exception e) {
            LogUtils.error("Fail-" + e);
            isValidResponse = false;
        }
    }
}
