/*
 * Defines a GET request for an update check whose query string is fixed in the path, so no body or
 * form pairs are supplied; the reply is stored unparsed and logged.
 */
package com.prilebex.bean.res;

import com.prilebex.service.AbsService;
import com.prilebex.service.ServiceCallback;
import com.prilebex.utils.LogUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class GetVersionNameAndCode extends AbsService {
	public GetVersionNameAndCode(ServiceCallback serviceCallback) {
		this.mServiceCallback = serviceCallback;
	}

	// Service URL
	@Override
	public String getActionName() {
		METHOD_NAME = "/api/Authenticate/CheckUpdate?PlatForm=1";
		return METHOD_NAME;
	}

	@Override
	public List<NameValuePair> getNameValueRequest() {
		return null;

	}

	@Override
	protected void processResponse(String response) {

		try {
			// Stored before logging, so serviceResponse is set even if the log call throws; any
			// exception is printed and not rethrown.
			serviceResponse = response;
			LogUtils.info("Version Responce====" + response);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	@Override
	public String getMethod() {
		return "GET";
	}

}
