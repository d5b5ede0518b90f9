/*
 * Pairs the raw SSOResponse with the typed resource parsed from it. The resource is null unless
 * the status was 200 and the method produced one, so errors must be checked through
 * getSSOResponse.
 */
package com.belravel.nrl.live.account.api.base;

public class SSORestMethodResult<T extends SSOResource> {

    private SSOResponse response;

    private T resource;

    public SSORestMethodResult(SSOResponse response, T resource) {
        this.response = response;
        this.resource = resource;
    }

    public T getResource() {
        return resource;
    }

    public SSOResponse getSSOResponse() {
        return response;
    }
}
