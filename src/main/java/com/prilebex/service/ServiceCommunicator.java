/*
 * Runs one IService request on an AsyncTask. doInBackground builds a GET or POST from the
 * service's host, action path, method and body, then executes it with 30-second connect and read
 * timeouts. It stores either the body text or a ServiceException in fields that onPostExecute
 * reads afterwards on the main thread. That method passes a stored exception to handleException,
 * and otherwise passes the text to handleResponse. disconnect cancels the task, which skips
 * onPostExecute.
 */
package com.prilebex.service;

import android.os.AsyncTask;

import com.prilebex.bean.res.response.CommanResponse;
import com.prilebex.db.AppPreference;
import com.prilebex.utils.JsonUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.ProtocolException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class ServiceCommunicator {

    private String TAG= getClass().getSimpleName();

    private IService service;
    private ExecuteServiceTask mExecuteServiceTask;
    /**
     * Set by the background phase on any failure. When non-null, it decides the outcome in
     * onPostExecute regardless of mResponse.
     */
    private ServiceException exception;

    public ServiceCommunicator(IService service) {
        this.service = service;
    }

    protected void connect()
    {
        // A new task is created on each call, since an AsyncTask instance can run only once.
        mExecuteServiceTask = new ExecuteServiceTask();
        mExecuteServiceTask.execute();
        LogUtils.info(TAG, "ServiceCommunicator = connect");
    }

    protected void disconnect()
    {
        if (mExecuteServiceTask != null)
        {
            // cancel(true) may interrupt the running request. A cancelled task goes to onCancelled
            // instead of onPostExecute, so no callback reaches the service.
            mExecuteServiceTask.cancel(true);
        }
        LogUtils.info(TAG, "ServiceCommunicator = disconnect");

    }

    private class ExecuteServiceTask extends AsyncTask<String, Void, String>
    {
        /**
         * Holds the body of a 200 reply. doInBackground always returns null, so this field, not
         * the result parameter, carries the text to onPostExecute.
         */
        private String mResponse = null;
        public ExecuteServiceTask()
        {
        }

        @Override
        protected String doInBackground(String... params)
        {
            DefaultHttpClient httpclient = null;
            try {
                HttpResponse response;
                BasicHttpParams httpParameters = new BasicHttpParams();
                HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
                HttpConnectionParams.setSoTimeout(httpParameters, 30000);
                httpclient = new DefaultHttpClient(httpParameters);
                String host = service.getHost();

                // The URL is the host plus the action path, for example the default host followed
                // by /api/MarketHub/NearbyMarketHubBrandListV1. The local host keeps the first
                // getHost value to choose the branch below.
                String sUrl = service.getHost() + service.getActionName();

                LogUtils.debug(TAG,sUrl);

                // Any method other than POST, compared without regard to case, is sent as GET.
                if (service.getMethod().equalsIgnoreCase("POST"))
                {
                    HttpPost post = new HttpPost(sUrl);
                    // For this one host the JSON body is sent without the Token and AuthToken
                    // headers. getJsonRequest must be non-null here, or the resulting exception
                    // becomes error 10000.
                    if (host.equalsIgnoreCase("https://sandboxcoupons.citruspay.com")) {

                        post.setHeader("content-type", "application/json");
                        StringEntity stringEntity = new StringEntity(service.getJsonRequest().toString());
                        stringEntity.setContentType("application/json;charset=UTF-8");
                        post.setEntity(stringEntity);

                    } else {
                        // The Token header is added only when a non-empty access token is stored.
                        if (!"".equals(AppPreference.getInstance().getAccessToken()))
                        {
                            post.setHeader("Token",AppPreference.getInstance().getAccessToken());
                        }

                        post.setHeader("AuthToken", "YOUR_AUTH_TOKEN");


                        // Body forms are tried in order: form fields, then multipart, then JSON.
                        // The first non-null one wins, and a POST with none of them goes without a
                        // body.
                        if (service.getNameValueRequest() != null) {
                            LogUtils.info(TAG + " RequestParams = ", service.getNameValueRequest().toString());
                            post.setEntity(new UrlEncodedFormEntity(service.getNameValueRequest(), "UTF-8"));
                        } else if (service.getMultipartRequest() !=null) {
                            // The logged entity and the sent entity come from two separate
                            // getMultipartRequest().build() calls.
                            LogUtils.info(TAG + " RequestParams = ", service.getMultipartRequest().build().toString());
                            post.setEntity(service.getMultipartRequest().build());
                        } else if (service.getJsonRequest() != null) {
                            post.setHeader("content-type", "application/json");
                            StringEntity stringEntity = new StringEntity(service.getJsonRequest().toString());
                            stringEntity.setContentType("application/json;charset=UTF-8");
                            post.setEntity(stringEntity);
                        }

                    }
                    response = httpclient.execute(post);
                }
                else
                {
                    HttpGet httpget = new HttpGet(sUrl);
                    if (!"".equals(AppPreference.getInstance().getAccessToken()))
                    {
                        httpget.setHeader("Token",AppPreference.getInstance().getAccessToken());
                    }

                    httpget.setHeader("AuthToken", "YOUR_AUTH_TOKEN");

                    response = httpclient.execute(httpget);
                }
                // A 200 keeps the body, while 400, 401 and 500 try to read a message from a JSON
                // error body.
                if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
                {
                    mResponse = EntityUtils.toString(response.getEntity());
                }
                else if(response.getStatusLine().getStatusCode()==HttpStatus.SC_BAD_REQUEST||response.getStatusLine().getStatusCode()==HttpStatus.SC_UNAUTHORIZED||response.getStatusLine().getStatusCode()==HttpStatus.SC_INTERNAL_SERVER_ERROR)
                {
                    String mErrResponse = EntityUtils.toString(response.getEntity());

                    try{
                        CommanResponse commonResponse = JsonUtils.fromJson(mErrResponse, CommanResponse.class);
                        // The server's message field becomes the error text. A body that fails
                        // JSON parsing falls back to the status reason phrase under the same
                        // status code.
                        exception = new ServiceException(response.getStatusLine().getStatusCode(), commonResponse.getMessage());
                    }catch (JsonParseException e){
                        LogUtils.error(e);
                        exception = new ServiceException(response.getStatusLine().getStatusCode(), response.getStatusLine().getReasonPhrase());
                    }
                    mResponse = null;
                }
                else
                {
                    // Any other status, such as 404, carries the HTTP status code and reason
                    // phrase.
                    exception = new ServiceException(response.getStatusLine().getStatusCode(), response.getStatusLine().getReasonPhrase());
                }

            } catch (ProtocolException e) {
                // Protocol, I/O and all other exceptions, including a missing JSON body on the
                // special host, map to code 10000 with the same message.
                LogUtils.error(e.toString());
                exception = new ServiceException(10000,"Could not establish connection. Please check network settings or contact your mobile operator.");
            } catch (IOException e) {
                LogUtils.error(e.toString());
                exception = new ServiceException(10000,"Could not establish connection. Please check network settings or contact your mobile operator.");
            } catch (Exception e) {
                LogUtils.error(e.toString());
                exception = new ServiceException(10000,"Could not establish connection. Please check network settings or contact your mobile operator.");
            } finally {
                if (httpclient != null) {
                    // Shutting down the connection manager releases the connection whether the
                    // request succeeded or threw.
                    httpclient.getConnectionManager().shutdown();
                }
            }
            return null;
        }
        @Override
        protected void onCancelled()
        {
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);
            // Runs on the main thread, so the service and its callback are reached there.
            if (exception != null)
            {
                LogUtils.error(exception.getErrorMessage());
                service.handleException(exception);

            }
            else
            {
                service.handleResponse(mResponse);
            }

        }
    }

}
