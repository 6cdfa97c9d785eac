/*
 * Posts a book-a-visit JSON body and stores the reply text without parsing it. The constructor
 * keeps the context, body and callback. The base class reads getMethod, getActionName and
 * getJsonRequest to send the request.
 */
package com.prilebex.service.user;

import android.content.Context;

import com.prilebex.service.AbsService;
import com.prilebex.service.ServiceCallback;
import com.google.gson.JsonObject;

import java.util.List;

import org.apache.http.NameValuePair;

public class SendBookavisitservice extends AbsService{
	private JsonObject mJson;
	private String PageType;
	private Context mContext;
	
	
	public SendBookavisitservice(Context context,JsonObject json,ServiceCallback mServiceCallback){
		this.mJson=json;
		this.mServiceCallback=mServiceCallback;
		this.PageType=PageType;
		this.mContext=context;
	}
	@Override
	public String getMethod() {
		return "POST";
	}
	@Override
	public String getActionName() {
		METHOD_NAME="/api/BookAVisit" ;
		return METHOD_NAME;
	}
	@Override
	public List<NameValuePair> getNameValueRequest() {
		return null;
	}
	/**
	 * This can be a blank function in case of get request
	 */
	@Override
	public JsonObject getJsonRequest() {
		return mJson;
	}
	@Override
	protected void processResponse(String serviceResponse) {
		
			// No parsing or check happens, so isValidResponse is not touched here and
			// serviceResponse is the raw reply String.
			this.serviceResponse = serviceResponse;
		
	}

}
