/*
 * Receives a service's outcome; on failure, response is null unless a reply arrived but was
 * rejected.
 */
package com.prilebex.service;

public interface ServiceCallback {
    void handleOnSuccess(Object response);
    void handleOnFailure(ServiceException e, Object response);
}
