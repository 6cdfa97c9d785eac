/*
 * Loads help or tutorial screen content with a GET request and parses the reply into an
 * AssistList. The Type query value is picked from the string passed to the constructor. That
 * string is stored once and read each time getActionName runs, and processResponse then replaces
 * the raw reply with the parsed list or flags it invalid.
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

public class HelpService extends AbsService {


    private JsonObject mJson;
    /**
     * Only the values "Tutorial" and "Help" pick a path, compared without regard to case.
     */
    private String mtype;
    public HelpService(String type, ServiceCallback mServiceCallback) {
        this.mJson = mJson;
        this.mtype = type;
        this.mServiceCallback = mServiceCallback;
    }

    @Override
    public String getActionName() {
        // "tutorial" or "TUTORIAL" also match and give Type=2, while "help" gives Type=1; a null
        // type throws NullPointerException here.
        if (mtype.equalsIgnoreCase("Tutorial")) {
            METHOD_NAME = "/api/MarketHub/HelpScreen?Type=2";
        } else if (mtype.equalsIgnoreCase("Help")) {
            METHOD_NAME = "/api/MarketHub/HelpScreen?Type=1";
        }

        // For any other type neither branch runs, and METHOD_NAME keeps whatever value it already
        // had.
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
