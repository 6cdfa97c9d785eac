/*
 * Sends the caller's JSON by POST to /api/MarketHub/PostConsumerLikeBrand and keeps the reply as a
 * raw string, with no parsing.
 */
package com.prilebex.service.user;

import com.prilebex.service.AbsService;
import com.prilebex.service.ServiceCallback;
import com.google.gson.JsonObject;

import java.util.List;

import org.apache.http.NameValuePair;

public class BrandLikes extends AbsService {

    private JsonObject mJson;

    public BrandLikes(JsonObject json, ServiceCallback serviceCallback) {
        this.mJson = json;
        this.mServiceCallback = serviceCallback;
    }

    @Override
    public String getActionName() {
        METHOD_NAME = "/api/MarketHub/PostConsumerLikeBrand";
        return METHOD_NAME;
    }

    @Override
    public JsonObject getJsonRequest() {
        return mJson;
    }

    @Override
    protected void processResponse(String mResponse) {
        // No parsing or logging happens, so isValidResponse is never changed here.
        serviceResponse = mResponse;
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
