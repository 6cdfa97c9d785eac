package com.prilebex.service;

/**
 * Failure reported to a ServiceCallback: an HTTP status or one of the app's own codes (10000 no
 * connection, 10001 invalid response) with a message to show.
 */
public class ServiceException extends RuntimeException {

    private int mErrorCode;
    private String mErrorMessage;

    public ServiceException(int errorCode, String errorMessage) {
        super(errorMessage);
        mErrorCode = errorCode;
        mErrorMessage = errorMessage;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
