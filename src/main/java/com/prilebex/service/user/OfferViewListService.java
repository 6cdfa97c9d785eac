/*
 * Posts a caller-built JSON body to the V2 nearest-offers endpoint and parses the reply into an
 * OfferShopList bean, the same bean type the V3 list service uses. On success, serviceResponse
 * ends as that bean; on failure, it stays the raw string.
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

public class OfferViewListService extends AbsService {

    private JsonObject mJson;

    public OfferViewListService(JsonObject json, ServiceCallback serviceCallback) {
        mJson = json;
        mServiceCallback = serviceCallback;
    }

    @Override
    public String getActionName() {
        METHOD_NAME = "/api/MarketHub/GetNearestOffersV2";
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
            // This line runs only after the raw text is logged. Any throw here or in the logging
            // clears isValidResponse.
            serviceResponse = JsonUtils.fromJson(response, OfferShopList.class);
        } catch (Exception e) {
            // The log shows the exception's class name and message, because the exception itself
            // is concatenated.
            LogUtils.error("Fail-" + e);
            isValidResponse = false;
        }
    }

    @Override
    public String getMethod() {
        return "POST";
    }

}
