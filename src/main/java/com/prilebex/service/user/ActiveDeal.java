/*
 * Picks one of three GET endpoints from a callback name and appends the stored user id as a UserID
 * query parameter. The reply is kept as a raw string with no parsing. For example, the name
 * "dealcount" matches "DealCount" case-insensitively and yields
 * /api/MarketHub/ConsumerOfferInterestedCountV1?UserID= followed by the id from AppPreference.
 */
package com.prilebex.service.user;

import com.prilebex.db.AppPreference;
import com.prilebex.service.AbsService;
import com.prilebex.service.ServiceCallback;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.List;

import org.apache.http.NameValuePair;

public class ActiveDeal extends AbsService {
    private JsonObject mJson;
    private String mName = "";

    /**
     * callBackName must not be null, because getActionName calls equalsIgnoreCase on it.
     */
    public ActiveDeal(String callBackName, ServiceCallback serviceCallback) {
        this.mJson = mJson;
        this.mServiceCallback = serviceCallback;
        this.mName = callBackName;
    }

    @Override
    public String getActionName() {

        if (mName.equalsIgnoreCase("Invite")) {
            // The user id is read on every call, so a change in AppPreference shows up in the next
            // request.
            METHOD_NAME = "/api/Authenticate/GenerateUniqueCode?UserID=" + AppPreference.getInstance().getUserID();
        } else if (mName.equalsIgnoreCase("DealCount")) {
            METHOD_NAME = "/api/MarketHub/ConsumerOfferInterestedCountV1?UserID=" + AppPreference.getInstance().getUserID();
        }else if (mName.equalsIgnoreCase("FirstTime")) {
            METHOD_NAME = "/api/MarketHub/ShowFirstTimePopUP?UserID=" + AppPreference.getInstance().getUserID();
        }
        // If no name matches, this returns whatever METHOD_NAME already held.
        return METHOD_NAME;
    }

    @Override
    public JsonObject getJsonRequest() {
        return mJson;
    }

    @Override
    protected void processResponse(String mResponse) {
        // The reply is only logged here and stays a plain string for the callback.
        serviceResponse = mResponse;
        try {
            LogUtils.infoLogFullPrint("Responnse =" + serviceResponse);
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
        return "GET";
    }

}
