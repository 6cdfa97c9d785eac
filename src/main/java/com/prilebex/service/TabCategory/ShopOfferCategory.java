/*
 * Describes a POST to /api/MarketHub/GetShopCategories, the same path Category requests with GET,
 * but with a caller-supplied JSON body. The reply is parsed into TabCategory. If parsing throws,
 * the exception message is logged, the raw reply is kept and isValidResponse becomes false.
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

public class ShopOfferCategory extends AbsService {
    private JsonObject mJson;

    public ShopOfferCategory(JsonObject json, ServiceCallback serviceCallback) {
        this.mJson = json;
        this.mServiceCallback = serviceCallback;
    }

    @Override
    public String getActionName() {
        // Same path as Category; the difference lies in getMethod and in the body supplied by the
        // constructor.
        METHOD_NAME = "/api/MarketHub/GetShopCategories";
        return METHOD_NAME;
    }

    @Override
    public JsonObject getJsonRequest() {
        return mJson;
    }

    @Override
    protected void processResponse(String mResponse) {
        // Set before parsing so the unparsed body survives a failed fromJson call.
        serviceResponse = mResponse;
        try {
            LogUtils.infoLogFullPrint("Responnse =" + serviceResponse);
            serviceResponse = JsonUtils.fromJson(mResponse, TabCategory.class);
        } catch (Exception e) {
            LogUtils.error("Fail-" + e.getMessage());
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
