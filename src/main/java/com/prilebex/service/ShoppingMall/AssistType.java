/*
 * Looks up nearby assistance by POSTing a caller-built JSON object and parses the reply into an
 * AssistList, the same result type the assistance-type list uses. The constructor stores the body
 * and the callback, and getActionName, getMethod and getJsonRequest describe the call.
 * processResponse replaces the raw reply with the parsed object or marks the response invalid.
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

public class AssistType extends AbsService {


    private JsonObject mJson;

    public AssistType(JsonObject mJson, ServiceCallback mServiceCallback) {
        this.mJson = mJson;
        this.mServiceCallback = mServiceCallback;
    }

    @Override
    public String getActionName() {
        // This is the same path as AssistTypeSecurity; the two classes differ only in the class
        // the reply is parsed into.
        METHOD_NAME = "/api/MarketHub/GetNearbyAssistance";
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
        // The raw text stays in serviceResponse if the parse below throws.
        this.serviceResponse = serviceResponse;
        try {
            LogUtils.infoLogFullPrint("Responnse =" + this.serviceResponse);
            this.serviceResponse = JsonUtils.fromJson(serviceResponse, AssistList.class);
        } catch (Exception e) {
            LogUtils.error("Fail-" + e.getMessage());
            isValidResponse = false;
        }
    }

}
