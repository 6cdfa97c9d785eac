/*
 * Fetches the city list for the current user with a GET request and parses the reply into a
 * CityList. The user ID is read from AppPreference and placed in the query string. Only the
 * callback is supplied at construction; the rest is worked out when the getters are called.
 */
package com.prilebex.service.ShoppingMall;

import com.prilebex.bean.res.City.CityList;
import com.prilebex.db.AppPreference;
import com.prilebex.service.AbsService;
import com.prilebex.service.ServiceCallback;
import com.prilebex.utils.JsonUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.List;

import org.apache.http.NameValuePair;

public class CityService extends AbsService {

    private JsonObject mJson;

    public CityService(ServiceCallback mServiceCallback) {
        this.mJson = mJson;
        this.mServiceCallback = mServiceCallback;
    }

    @Override
    public String getActionName() {
        // The ID is read on every call, so a user change after construction is picked up; an ID of
        // 42 gives /api/MarketHub/GetCityV1?UserID=42.
        METHOD_NAME = "/api/MarketHub/GetCityV1?UserID=" + AppPreference.getInstance().getUserID();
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
        // The raw reply is kept first, so a failed parse leaves it in serviceResponse with
        // isValidResponse set to false.
        this.serviceResponse = serviceResponse;
        try {
            LogUtils.infoLogFullPrint("Responnse =" + this.serviceResponse);
            this.serviceResponse = JsonUtils.fromJson(serviceResponse, CityList.class);
        } catch (Exception e) {
            LogUtils.error("Fail-" + e.getMessage());
            isValidResponse = false;
        }
    }
}
