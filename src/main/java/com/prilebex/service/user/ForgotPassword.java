/*
 * Sends the caller's JSON by POST to /api/Authenticate/ForgotPassword. The reply is logged and
 * kept unparsed in serviceResponse.
 */
package com.prilebex.service.user;

import com.prilebex.service.AbsService;
import com.prilebex.service.ServiceCallback;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.List;

import org.apache.http.NameValuePair;

public class ForgotPassword extends AbsService {
    private JsonObject mJson;

    public ForgotPassword(JsonObject json, ServiceCallback serviceCallback) {
        this.mJson = json;
        this.mServiceCallback = serviceCallback;
    }

    @Override
    public String getActionName() {
        METHOD_NAME = "/api/Authenticate/ForgotPassword";
        return METHOD_NAME;
    }

    @Override
    public JsonObject getJsonRequest() {
        return mJson;
    }

    @Override
    protected void processResponse(String mResponse) {
        // Nothing converts the reply, so the callback receives this exact string.
        serviceResponse = mResponse;
        try {
            LogUtils.infoLogFullPrint("Responnse =" + serviceResponse);
        } catch (Exception e) {
            LogUtils.error("Fail-" + e.getMessage());
            isValidResponse = false;
        }
    }

    @Override
    public List<NameValuePair> getNameValueRequest() {
        return null;
    }

    @Override
    public String getMethod() {
        // POST, because getNameValueRequest returns null and the data travels in mJson.
        return "POST";
    }

}
