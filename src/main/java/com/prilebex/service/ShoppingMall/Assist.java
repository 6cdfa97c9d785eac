/*
 * Fetches the list of assistance types with a GET request and parses the reply into an AssistList.
 * The callback given to the constructor is the only input. The getters describe the request, and
 * processResponse turns the response text into the typed result.
 */
package com.prilebex.service.ShoppingMall;

import com.prilebex.bean.res.ShoppingMallbean.AssistList;
import com.prilebex.service.AbsService;
import com.prilebex.service.ServiceCallback;
import com.prilebex.utils.JsonUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.List;

import org.apache.http.NameValuePair;

public class Assist extends AbsService {


    private JsonObject mJson;

    /**
     * Takes only the callback; no request body is passed in.
     */
    public Assist(ServiceCallback mServiceCallback) {
        this.mJson = mJson;
        this.mServiceCallback = mServiceCallback;
    }

    @Override
    public String getActionName() {
        METHOD_NAME = "/api/MarketHub/GetAssistanceType";
        return METHOD_NAME;
    }


    @Override
    public String getMethod() {
        return "GET";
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
        // The raw reply is kept first, so a parse failure leaves this string in serviceResponse
        // alongside isValidResponse set to false.
        this.serviceResponse = serviceResponse;
        try {
            LogUtils.infoLogFullPrint("Responnse =" + this.serviceResponse);
            // The parsed AssistList replaces the raw string only when fromJson returns without
            // throwing.
            this.serviceResponse = JsonUtils.fromJson(serviceResponse, AssistList.class);
        } catch (Exception e) {
            LogUtils.error("Fail-" + e.getMessage());
            isValidResponse = false;
        }
    }

}
