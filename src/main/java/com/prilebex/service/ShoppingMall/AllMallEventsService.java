/*
 * Requests the user's interested mall events by POSTing a caller-supplied JSON body, then turns
 * the reply into a ProfileOfferList. The constructor stores the body and the callback. The
 * overridden getters supply the path, the verb and the payload, and processResponse parses the
 * reply into serviceResponse.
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

public class AllMallEventsService extends AbsService {


    private JsonObject mJson;

    public AllMallEventsService(JsonObject mJson, ServiceCallback mServiceCallback) {
        this.mJson = mJson;
        this.mServiceCallback = mServiceCallback;
    }

    @Override
    public String getActionName() {
        // METHOD_NAME is an inherited field that is rewritten on every call before it is returned.
        METHOD_NAME = "/api/MarketHub/UserInterestedEvents";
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
        // The raw text is stored first, so if parsing throws, serviceResponse still holds the
        // unparsed string while isValidResponse is false.
        this.serviceResponse = serviceResponse;

        try {
            LogUtils.infoLogFullPrint("Responnse  =" + this.serviceResponse);
            // On success the field is replaced by the parsed ProfileOfferList; any exception, not
            // only a JSON one, goes to the catch below.
            this.serviceResponse = JsonUtils.fromJson(serviceResponse, ProfileOfferList.class);
        } catch (Exception e) {
            LogUtils.error("Fail-" + e);
            isValidResponse = false;
        }
    }
}
