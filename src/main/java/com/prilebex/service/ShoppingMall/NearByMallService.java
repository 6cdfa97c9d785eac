/*
 * Finds nearby malls by POSTing a caller-built JSON body, saves the raw reply in AppPreference,
 * and parses it into a NearMallList. The constructor stores the body and the callback, and the
 * getters describe the request. processResponse both saves the text for later reads and sets
 * serviceResponse to the parsed list.
 */
package com.prilebex.service.ShoppingMall;

import android.app.Activity;

import com.prilebex.bean.res.NearMall.NearMallList;
import com.prilebex.db.AppPreference;
import com.prilebex.service.AbsService;
import com.prilebex.service.ServiceCallback;
import com.prilebex.utils.JsonUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.List;

import org.apache.http.NameValuePair;

public class NearByMallService extends AbsService {

    private JsonObject mJson;
    private String mBy = "";
    Activity mContext;

    public NearByMallService(JsonObject mJson, ServiceCallback mServiceCallback) {
        this.mJson = mJson;
        this.mServiceCallback = mServiceCallback;
    }

    @Override
    public String getActionName() {
        METHOD_NAME = "/api/MarketHubV4";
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
            LogUtils.infoLogFullPrint("Responnse" + " =" + this.serviceResponse);
            // The reply is saved before parsing, so the preference holds it even when it then
            // fails to parse.
            AppPreference.getInstance().setMallList(serviceResponse);
            // The parsed NearMallList replaces the raw string only when parsing succeeds.
            this.serviceResponse = JsonUtils.fromJson(serviceResponse, NearMallList.class);
        } catch (JsonParseException e) {
            // Only JsonParseException is caught here; any other exception from saving or parsing
            // propagates out of this method and leaves isValidResponse unchanged.
            LogUtils.error(e);
            isValidResponse = false;
        }
    }
}
