/*
 * Fetches the floor list for the market hub id stored in AppPreference with a GET request, and
 * parses the reply into a FloorByNo before AbsService hands it to the callback.
 */
package com.prilebex.service.FilterBy;

import com.prilebex.bean.res.Filter.FloorByNo;
import com.prilebex.db.AppPreference;
import com.prilebex.service.AbsService;
import com.prilebex.service.ServiceCallback;
import com.prilebex.utils.JsonUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.List;

import org.apache.http.NameValuePair;

public class Floor extends AbsService {

    private JsonObject mJson;

    public Floor(ServiceCallback serviceCallback)
    {
        mServiceCallback = serviceCallback;
    }

    @Override
    public String getActionName() {
        // The hub id is read on each call, so the URL uses whatever value is stored when the
        // communicator builds the request.
        METHOD_NAME= "/api/MarketHub/GetFloorsV1?MHID=" + AppPreference.getInstance().getMHID();
        return METHOD_NAME;
    }

    @Override
    public JsonObject getJsonRequest() {
        // mJson is not assigned in this class, so this returns null, and for GET the communicator
        // sends no body anyway.
        return mJson;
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
    protected void processResponse(String response) {
        serviceResponse = response;
        try
        {
            LogUtils.infoLogFullPrint("Responnse =" + serviceResponse);
            // On success the parsed FloorByNo replaces the raw string. If parsing throws, the raw
            // text stays in serviceResponse and isValidResponse turns false, so AbsService reports
            // code 10001 with that text.
            serviceResponse =	JsonUtils.fromJson(response,FloorByNo.class);
        }catch (Exception e)
        {
            LogUtils.error("Fail-" + e.getMessage());
            isValidResponse	= false;	}
    }
}
