/*
 * Posts a caller-supplied JSON body to the nearby market hub brand list endpoint and parses the
 * reply into a MallBrandList for the callback.
 */
package com.prilebex.service.FilterBy;

import com.prilebex.bean.res.MallBrand.MallBrandList;
import com.prilebex.service.AbsService;
import com.prilebex.service.ServiceCallback;
import com.prilebex.utils.JsonUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.List;

import org.apache.http.NameValuePair;

public class MallnameBrandNameService extends AbsService {


    private JsonObject mJson;

    /**
     * json becomes the request body. Because getNameValueRequest returns null and there is no
     * multipart builder, the communicator sends it as application/json.
     */
    public MallnameBrandNameService(JsonObject json,ServiceCallback serviceCallback)
    {
        mJson = json;
        mServiceCallback = serviceCallback;
    }

    @Override
    public String getActionName() {
        METHOD_NAME= "/api/MarketHub/NearbyMarketHubBrandListV1";
        return METHOD_NAME;
    }

    @Override
    public JsonObject getJsonRequest() {
        return mJson;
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
    protected void processResponse(String response) {
        serviceResponse = response;
        try
        {
            LogUtils.infoLogFullPrint("Responnse  =" + serviceResponse);
            // If parsing throws, the raw text stays as the result and isValidResponse is cleared,
            // which makes AbsService call handleOnFailure with code 10001 and that text.
            serviceResponse	= JsonUtils.fromJson(response, MallBrandList.class);
        }catch (Exception e)
        {
            LogUtils.error("Fail-" +e);
            isValidResponse	= false;
        }
    }
}
