/*
 * Requests mall offers by POSTing a caller-built JSON body to the offers endpoint and parses the
 * reply into a ProfileOfferList, the same type AllMallEventsService produces. The constructor
 * holds the body and the callback, and the getters describe the request. processResponse sets
 * serviceResponse to the parsed list, or leaves the raw text and marks the response invalid.
 */
package com.prilebex.service.ShoppingMall;

import com.prilebex.bean.res.ProfileOffer.ProfileOfferList;
import com.prilebex.service.AbsService;
import com.prilebex.service.ServiceCallback;
import com.prilebex.utils.JsonUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.List;

import org.apache.http.NameValuePair;

public class MallOfferService extends AbsService {


    private JsonObject mJson;

    public MallOfferService(JsonObject mJson, ServiceCallback mServiceCallback) {
        this.mJson = mJson;
        this.mServiceCallback = mServiceCallback;
    }

    @Override
    public String getActionName() {
        METHOD_NAME = "/api/MarketHub/GetOffersV1";
        return METHOD_NAME;
    }


    @Override
    public String getMethod() {
        return "POST";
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
            LogUtils.infoLogFullPrint("Responnse  =" + this.serviceResponse);
            this.serviceResponse = JsonUtils.fromJson(serviceResponse, ProfileOfferList.class);
        } catch (Exception e) {
            // The whole exception, not only its message, is appended to the log line.
            LogUtils.error("Fail-" + e);
            isValidResponse = false;
        }
    }

}
