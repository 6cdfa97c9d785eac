/*
 * Base class for each HTTP request type. execute() hands the service to a ServiceCommunicator,
 * which runs the request in the background and reports back through handleResponse or
 * handleException. Those methods in turn call the caller's ServiceCallback. Subclasses set
 * mServiceCallback, supply the action path and request body, and override processResponse to turn
 * the raw text into a result object or flag it invalid.
 */
package com.prilebex.service;

import android.content.Context;

import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import org.apache.http.entity.mime.MultipartEntityBuilder;

public abstract class AbsService implements IService {

    protected Context context;
    protected String METHOD_NAME = "";
    /**
     * Must be set before execute(), since every outcome path dereferences it.
     */
    protected ServiceCallback mServiceCallback;
    protected Object serviceResponse = null;
    protected ServiceException serviceException = null;
    private ServiceCommunicator mComms = null;
    protected boolean isValidResponse = true;
    protected String HOST_NAME = "";



    /**
     * Returns at once and the callback fires later. Since it starts an AsyncTask, it must be
     * called from the main thread.
     */
    public void execute()
    {
        try
        {
            mComms = new ServiceCommunicator(this);
            mComms.connect();
        }
        catch (ServiceException e)
        {
            mServiceCallback.handleOnFailure(e, null);
        }
        catch (Exception e)
        {
            // Only synchronous errors from starting the task land here, because the request itself
            // runs later on a background thread.
            mServiceCallback.handleOnFailure(new ServiceException(10000, "Could not establish connection. Please check network settings or contact your mobile operator."), null);
        }
    }


    public void cancel()
    {
        // Does nothing when execute() was never called.
        if (mComms != null) {
            mComms.disconnect();
        }
    }

    @Override
    public void handleResponse(String response) {
        serviceResponse = response;
        LogUtils.info("httpResponse", response);
        // processResponse may replace serviceResponse with a parsed object and may clear
        // isValidResponse, and the branch below reads both.
        processResponse(response);
        if (!isValidResponse)
        {
            if (serviceException == null)
            {
                // A subclass that marks the reply invalid without setting serviceException gets
                // this generic code 10001.
                serviceException = new ServiceException(10001, "Invalid reposne from server. Please try again later.");
            }
            mServiceCallback.handleOnFailure(serviceException, serviceResponse);
        }
        else
        {
            mServiceCallback.handleOnSuccess(serviceResponse);
        }
    }

    @Override
    public void handleException(ServiceException e) {
        mServiceCallback.handleOnFailure(e, null);
    }
    /**
     * The system property backend.url, when set, points the app at another backend (e.g. the
     * stand-in server on this machine).
     */
    @Override
    public String getHost() {
        return System.getProperty("backend.url", "https://api.marketplace.example");
    }

    /**
     * The default keeps the raw string as the result and leaves the reply valid.
     */
    protected void processResponse(String response) {
    }

    @Override
    public JsonObject getJsonRequest() {
        return null;
    }

    @Override
    public String getMethod() {
        return "POST";
    }

    @Override
    public MultipartEntityBuilder getMultipartRequest() {
        return null;
    }

}
