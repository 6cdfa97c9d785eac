/*
 * Describes a POST of the caller's parking-info JSON to /api/MarketHub/ConsumerParkingInfo. The
 * reply is parsed into a CommanResponse. If parsing throws, the exception is logged,
 * serviceResponse keeps the raw text and isValidResponse is set false.
 */
package com.prilebex.service.user;

import com.prilebex.bean.res.response.CommanResponse;
import com.prilebex.service.AbsService;
import com.prilebex.service.ServiceCallback;
import com.prilebex.utils.JsonUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.List;

import org.apache.http.NameValuePair;

public class AddParkingInfo extends AbsService {

    private JsonObject mJson;

    public AddParkingInfo(JsonObject json, ServiceCallback serviceCallback) {
        // Becomes the request body through getJsonRequest, with no copy made here.
        this.mJson = json;
        this.mServiceCallback = serviceCallback;
    }

    @Override
    public String getActionName() {
        METHOD_NAME = "/api/MarketHub/ConsumerParkingInfo";
        return METHOD_NAME;
    }

    @Override
    public JsonObject getJsonRequest() {
        return mJson;
    }

    @Override
    protected void processResponse(String mResponse) {
        // Assigned first so the raw reply stays in place when the conversion below fails.
        serviceResponse = mResponse;
        try {
            LogUtils.infoLogFullPrint("Responnse =" + serviceResponse);
            serviceResponse = JsonUtils.fromJson(mResponse, CommanResponse.class);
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
        // POST, since the parking data goes in the JSON body.
        return "POST";
    }
}
