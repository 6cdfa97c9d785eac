/*
 * Posts a caller-built JSON body to the V3 nearest-offers endpoint and parses the reply into an
 * OfferShopList bean, which replaces the raw string in serviceResponse. Construction stores the
 * body and the callback, and the overrides return the fixed path, the POST verb and that body.
 */
package com.prilebex.service.user;

import com.prilebex.bean.res.OfferShoplist.OfferShopList;
import com.prilebex.service.AbsService;
import com.prilebex.service.ServiceCallback;
import com.prilebex.utils.JsonUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.List;

import org.apache.http.NameValuePair;

public class OfferNearbyListService extends AbsService {
    private JsonObject mJson;

    public OfferNearbyListService(JsonObject json, ServiceCallback serviceCallback) {
        mJson = json;
        mServiceCallback = serviceCallback;
    }

    @Override
    public String getActionName() {
        METHOD_NAME = "/api/MarketHub/GetNearestOffersV3";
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
            // If parsing throws, serviceResponse keeps the raw string instead of a bean, and
            // isValidResponse is cleared below.
            serviceResponse = JsonUtils.fromJson(response, OfferShopList.class);
        } catch (Exception e) {
            // The exception itself is concatenated, so the log shows its class name and message.
            LogUtils.error("Fail-" + e);
            isValidResponse = false;
        }
    }

    @Override
    public String getMethod() {
        return "POST";
    }

}
