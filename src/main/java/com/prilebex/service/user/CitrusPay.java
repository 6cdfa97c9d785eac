/*
 * Routes one of four named operations to a path and a host. The SplitAuth type uses a separate
 * host and /marketplace/auth/, while every other type, including unmatched names, uses the coupon
 * host. For example, "RedeemCampaign" yields the coupon host plus /cms_api.asmx/RedeemCampaign.
 * All requests are POSTs of the caller's JSON, and the reply stays a raw string.
 */
package com.prilebex.service.user;

import com.prilebex.service.AbsService;
import com.prilebex.service.ServiceCallback;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.List;

import org.apache.http.NameValuePair;

public class CitrusPay extends AbsService {
    private JsonObject mJson;
    private String mType = "";

    /**
     * callBackName sets both the path in getActionName and the host in getHost, and it must not be
     * null.
     */
    public CitrusPay(String callBackName, JsonObject json, ServiceCallback serviceCallback) {
        this.mJson = json;
        this.mServiceCallback = serviceCallback;
        this.mType = callBackName;
    }

    @Override
    public String getActionName() {

        if (mType.equalsIgnoreCase("Issue_Virtual_Currency")) {
            METHOD_NAME = "/cms_api.asmx/IssueCoupons";
        } else if (mType.equalsIgnoreCase("FetchCampaignBalance")) {
            METHOD_NAME = "/cms_api.asmx/FetchCampaignBalance";
        } else if (mType.equalsIgnoreCase("RedeemCampaign")) {
            METHOD_NAME = "/cms_api.asmx/RedeemCampaign";
        }else if (mType.equalsIgnoreCase("SplitAuth")) {
            METHOD_NAME = "/marketplace/auth/";
        }
        // With an unmatched type, METHOD_NAME keeps its earlier value.
        return METHOD_NAME;
    }

    @Override
    public String getHost() {
        // Uses the same case-insensitive check as getActionName, so "splitauth" picks both the
        // split host and the auth path.
        if (mType.equalsIgnoreCase("SplitAuth")) {
            HOST_NAME = "https://splitpaysbox.citruspay.com";
        } else {
            HOST_NAME = "https://sandboxcoupons.citruspay.com";

        }

        return HOST_NAME;
    }

    @Override
    public JsonObject getJsonRequest() {
        return mJson;
    }

    @Override
    protected void processResponse(String mResponse) {
        // The reply is only logged, with no parsing into a type.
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
        return "POST";
    }

}
