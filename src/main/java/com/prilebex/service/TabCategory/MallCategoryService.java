/*
 * Describes a POST to /api/MarketHub/MarketHubCategories whose body is the JsonObject given by the
 * caller. processResponse keeps the raw reply, then swaps it for a parsed TabCategory. On any
 * parse exception it logs the exception and clears isValidResponse.
 */
package com.prilebex.service.TabCategory;

import com.prilebex.bean.res.TabCategory.TabCategory;
import com.prilebex.service.AbsService;
import com.prilebex.service.ServiceCallback;
import com.prilebex.utils.JsonUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.List;

import org.apache.http.NameValuePair;

public class MallCategoryService extends AbsService {
    private JsonObject mJson;

    public MallCategoryService(JsonObject json, ServiceCallback serviceCallback) {
        // Stored as given, and getJsonRequest hands back this same reference.
        this.mJson = json;
        this.mServiceCallback = serviceCallback;
    }

    @Override
    public String getActionName() {
        METHOD_NAME = "/api/MarketHub/MarketHubCategories";
        return METHOD_NAME;
    }

    @Override
    public JsonObject getJsonRequest() {
        return mJson;
    }

    @Override
    protected void processResponse(String mResponse) {
        // Assigned before parsing so a failed parse leaves the unparsed body in place.
        serviceResponse = mResponse;
        try {
            LogUtils.infoLogFullPrint("Responnse  =" + serviceResponse);
            serviceResponse = JsonUtils.fromJson(mResponse, TabCategory.class);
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
        // POST, because the request data travels in mJson rather than in name-value pairs.
        return "POST";
    }

}
