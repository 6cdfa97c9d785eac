/*
 * Describes a POST of the caller's JSON to /api/MarketHub/ConsumerCreditEarnedList. The reply is
 * parsed into a FreedomCreditEraned. If parsing throws, the exception is logged, serviceResponse
 * keeps the raw text and isValidResponse becomes false.
 */
package com.prilebex.service.user;

import com.prilebex.bean.res.response.FreedomCreditEraned;
import com.prilebex.service.AbsService;
import com.prilebex.service.ServiceCallback;
import com.prilebex.utils.JsonUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.List;

import org.apache.http.NameValuePair;

public class ConsumerCreidtEarnedList extends AbsService {

    private JsonObject mJson;

    public ConsumerCreidtEarnedList(JsonObject json, ServiceCallback serviceCallback) {
        // Returned unchanged by getJsonRequest as the request body.
        this.mJson = json;
        this.mServiceCallback = serviceCallback;
    }

    @Override
    public String getActionName() {
        METHOD_NAME = "/api/MarketHub/ConsumerCreditEarnedList";
        return METHOD_NAME;
    }

    @Override
    public JsonObject getJsonRequest() {
        return mJson;
    }

    @Override
    protected void processResponse(String mResponse) {
        // Assigned first so a failed conversion leaves the raw reply available.
        serviceResponse = mResponse;
        try {
            LogUtils.infoLogFullPrint("Responnse =" + serviceResponse);
            serviceResponse = JsonUtils.fromJson(mResponse, FreedomCreditEraned.class);
        } catch (Exception e) {

            LogUtils.error("Fail-" + e);
            isValidResponse = false;
        }
    }

    @Override
    public List<NameValuePair> getNameValueRequest() {
        return null;
    }

    @Override
    public String getMethod() {
        return "POST";
    }
}
