/*
 * Describes a POST of the caller's JSON to /api/MarketHub/ConsumerBookAVisitListV1. The reply is
 * parsed into a ProfileOfferList. On any exception during parsing, the exception is logged, the
 * raw reply stays in serviceResponse and isValidResponse is set false.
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

public class BookedVisitService extends AbsService {
    private JsonObject mJson;

    public BookedVisitService(JsonObject json, ServiceCallback serviceCallback) {
        // Sent as the body through getJsonRequest.
        this.mJson = json;
        this.mServiceCallback = serviceCallback;
    }

    @Override
    public String getActionName() {
        METHOD_NAME = "/api/MarketHub/ConsumerBookAVisitListV1";
        return METHOD_NAME;
    }

    @Override
    public JsonObject getJsonRequest() {
        return mJson;
    }

    @Override
    protected void processResponse(String mResponse) {
        // Holds the raw text until fromJson succeeds, and keeps it if fromJson throws.
        serviceResponse = mResponse;
        try {
            LogUtils.infoLogFullPrint("Responnse  =" + serviceResponse);
            serviceResponse = JsonUtils.fromJson(mResponse, ProfileOfferList.class);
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
