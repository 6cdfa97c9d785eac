/*
 * Posts a caller-built JSON body to the MarketHub events endpoint and parses the reply into a
 * ProfileOfferList bean, which replaces the raw string in serviceResponse. Nothing is written to
 * the local database.
 */
package com.prilebex.service.user;

import com.prilebex.bean.res.ProfileOffer.ProfileOfferList;
import com.prilebex.service.AbsService;
import com.prilebex.service.ServiceCallback;
import com.prilebex.utils.JsonUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.List;

import org.apache.http.NameValuePair;

public class MallEventsService extends AbsService {
    private JsonObject mJson;

    public MallEventsService(JsonObject json, ServiceCallback serviceCallback) {
        mJson = json;
        mServiceCallback = serviceCallback;
    }

    @Override
    public String getActionName() {
        METHOD_NAME = "/api/MarketHub/GetMarketHubEventsV2";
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
            LogUtils.infoLogFullPrint("Responnse  =" + serviceResponse);
            // If parsing throws, serviceResponse keeps the raw string and isValidResponse is
            // cleared, so a caller can tell success from failure by checking the two fields
            // together.
            serviceResponse = JsonUtils.fromJson(response, ProfileOfferList.class);
        } catch (Exception e) {
            // The exception itself is concatenated, so the log shows its class name and message
            // rather than the message alone.
            LogUtils.error("Fail-" + e);
            isValidResponse = false;
        }
    }

    @Override
    public String getMethod() {
        return "POST";
    }

}
