/*
 * Describes a GET to /api/MarketHub/GetConsumerPaymentDetails with the stored user id as the
 * UserID query value. The reply is parsed into a UserLogin object. When parsing throws, the raw
 * string stays in serviceResponse and isValidResponse becomes false.
 */
package com.prilebex.service.user;

import com.prilebex.bean.res.UserLogin.UserLogin;
import com.prilebex.db.AppPreference;
import com.prilebex.service.AbsService;
import com.prilebex.service.ServiceCallback;
import com.prilebex.utils.JsonUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.List;

import org.apache.http.NameValuePair;

public class BankAccountDetailsService extends AbsService {
    private JsonObject mJson;

    /**
     * Only the callback is stored; mJson is never assigned, so getJsonRequest returns null.
     */
    public BankAccountDetailsService(ServiceCallback serviceCallback) {
        this.mServiceCallback = serviceCallback;
    }

    @Override
    public String getActionName() {
        // Reads the user id at each call, so the query reflects the current AppPreference value.
        METHOD_NAME = "/api/MarketHub/GetConsumerPaymentDetails?UserID=" + AppPreference.getInstance().getUserID();
        return METHOD_NAME;
    }

    @Override
    public JsonObject getJsonRequest() {
        return mJson;
    }

    @Override
    protected void processResponse(String mResponse) {
        // Set before parsing so the unparsed text survives a failed fromJson call.
        serviceResponse = mResponse;
        try {
            LogUtils.infoLogFullPrint("Responnse =" + serviceResponse);
            serviceResponse = JsonUtils.fromJson(mResponse, UserLogin.class);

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
        return "GET";
    }

}
