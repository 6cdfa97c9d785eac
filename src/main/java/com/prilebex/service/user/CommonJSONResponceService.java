/*
 * Maps ten callback names to POST endpoints that share one request shape: the caller's JSON as the
 * body and a raw string as the reply. The names are checked case-insensitively in order, and the
 * first match sets METHOD_NAME. For example, "bank_account" matches "Bank_Account" and selects
 * /api/MarketHub/PostConsumerPaymentDetails. A name that matches none leaves METHOD_NAME at its
 * previous value. processResponse only logs the reply.
 */
package com.prilebex.service.user;

import com.prilebex.service.AbsService;
import com.prilebex.service.ServiceCallback;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.List;

import org.apache.http.NameValuePair;

public class CommonJSONResponceService extends AbsService {
    private JsonObject mJson;
    private String mName = "";

    /**
     * The JSON comes first and the callback name second, which is the reverse of CitrusPay's
     * argument order.
     */
    public CommonJSONResponceService(JsonObject json, String callBackName, ServiceCallback serviceCallback) {
        this.mJson = json;
        this.mServiceCallback = serviceCallback;
        this.mName = callBackName;
    }

    @Override
    public String getActionName() {

        // Each name is distinct, so the order of this chain only matters in that unmatched names
        // fall through to the return.
        if (mName.equalsIgnoreCase("Payment_Request")) {
            METHOD_NAME = "/api/MarketHub/PostRequestPayment";
        } else if (mName.equalsIgnoreCase("Bank_Account")) {
            METHOD_NAME = "/api/MarketHub/PostConsumerPaymentDetails";
        } else if (mName.equalsIgnoreCase("Pending_paid")) {
            METHOD_NAME = "/api/MarketHub/PostRequestPaid";
        }else if (mName.equalsIgnoreCase("Redeemhistory")) {
            METHOD_NAME = "/api/MarketHub/PostCitrusRedeemTransactionHistory";
        }else if (mName.equalsIgnoreCase("UpdateStatus")) {
            METHOD_NAME = "/api/Authenticate/RedeemCitrusPoints";
        }else if (mName.equalsIgnoreCase("DeleteAccount")) {
            METHOD_NAME = "/api/Authenticate/DeleteAccount";
        } else if (mName.equalsIgnoreCase("FollowAll")) {
            METHOD_NAME = "/api/MarketHub/FriendsFollowAll";
        }else if (mName.equalsIgnoreCase("UpdateProfile")) {
            METHOD_NAME = "/api/Authenticate/ConsumerCityUpdateV1";
        }else if (mName.equalsIgnoreCase("Email")) {
            METHOD_NAME = "/api/Authenticate/EmailVerificationUrl";
        } else if (mName.equalsIgnoreCase("Comment")) {
            METHOD_NAME = "/api/MarketHub/ConsumerShopReview";
        }
        return METHOD_NAME;
    }

    @Override
    public JsonObject getJsonRequest() {
        return mJson;
    }

    @Override
    protected void processResponse(String mResponse) {
        // The reply stays a raw string for every endpoint, and the callback interprets it per
        // operation.
        serviceResponse = mResponse;
        try {
            LogUtils.infoLogFullPrint("Responnse ===" + serviceResponse);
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
