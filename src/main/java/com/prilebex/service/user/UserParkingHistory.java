package com.prilebex.service.user;

import com.prilebex.bean.res.response.ParkingHistoryResponse;
import com.prilebex.service.AbsService;
import com.prilebex.service.ServiceCallback;
import com.prilebex.utils.JsonUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Posts the caller's JSON (UserID) and parses the reply into the user's ParkingHistoryResponse.
 */
public class UserParkingHistory extends AbsService {

    private JsonObject mJson;

    public UserParkingHistory(JsonObject json, ServiceCallback serviceCallback) {
        this.mJson = json;
        this.mServiceCallback = serviceCallback;
    }

    @Override
    public String getActionName() {
        METHOD_NAME = "/api/MarketHub/ConsumerParkingInfoHistoryV1";
        return METHOD_NAME;
    }

    @Override
    public JsonObject getJsonRequest() {
        return mJson;
    }

    @Override
    protected void processResponse(String mResponse) {
        serviceResponse = mResponse;
        try {
            LogUtils.infoLogFullPrint("Responnse =" + serviceResponse);
            serviceResponse = JsonUtils.fromJson(mResponse, ParkingHistoryResponse.class);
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
