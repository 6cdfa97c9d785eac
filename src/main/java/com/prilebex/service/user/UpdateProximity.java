package com.prilebex.service.user;

import com.prilebex.service.AbsService;
import com.prilebex.service.ServiceCallback;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Posts the caller's JSON (UserID, ProximityValue) to store the user's search proximity. The
 * reply is kept unparsed.
 */
public class UpdateProximity extends AbsService {

    private JsonObject mJson;

    public UpdateProximity(JsonObject json, ServiceCallback serviceCallback) {
        mJson = json;
        mServiceCallback = serviceCallback;
    }

    @Override
    public String getActionName() {
        METHOD_NAME = "/api/Authenticate/UpdateProximityValue";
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
