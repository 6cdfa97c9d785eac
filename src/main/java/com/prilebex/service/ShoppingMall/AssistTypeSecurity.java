/*
 * Sends the same nearby-assistance POST as AssistType with a caller-supplied JSON body, but reads
 * the reply as an AssistsecurityList. The body flows from the constructor out through
 * getJsonRequest, and the reply comes back through processResponse into serviceResponse.
 */
package com.prilebex.service.ShoppingMall;

import com.prilebex.bean.res.AssistSecurityben.AssistsecurityList;
import com.prilebex.service.AbsService;
import com.prilebex.service.ServiceCallback;
import com.prilebex.utils.JsonUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.List;

import org.apache.http.NameValuePair;

public class AssistTypeSecurity extends AbsService {


    private JsonObject mJson;

    public AssistTypeSecurity(JsonObject mJson, ServiceCallback mServiceCallback) {
        this.mJson = mJson;
        this.mServiceCallback = mServiceCallback;
    }

    @Override
    public String getActionName() {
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
        this.serviceResponse = serviceResponse;
        try {
            LogUtils.infoLogFullPrint("Responnse =" + this.serviceResponse);
            // If the reply does not fit AssistsecurityList, only the exception message is logged
            // and isValidResponse is set to false, leaving the raw string in serviceResponse.
            this.serviceResponse = JsonUtils.fromJson(serviceResponse, AssistsecurityList.class);
        } catch (Exception e) {
            LogUtils.error("Fail-" + e.getMessage());
            isValidResponse = false;
        }
    }

}
