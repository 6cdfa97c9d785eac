/*
 * Defines the contract between a request type and ServiceCommunicator. The communicator reads the
 * host, action path, method and one of three body forms, then delivers the reply or error back.
 */
package com.prilebex.service;

import com.google.gson.JsonObject;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.entity.mime.MultipartEntityBuilder;

public interface IService {

    String getHost();

    String getActionName();

    String getMethod();

    void handleResponse(String responseString);

    void handleException(ServiceException e);

    JsonObject getJsonRequest();

    MultipartEntityBuilder getMultipartRequest();

    List<NameValuePair> getNameValueRequest();

}
