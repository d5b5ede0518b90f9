/*
 * Plain holder for one offer's identifiers and token. Id, service type, service id and uid are
 * fixed at construction, while token and misId can be set later; misId stays null until setMisId
 * is called.
 */
package com.belravel.nrl.live.subscription.http.model;

public class OnePlaceOffer {
    private String id;
    private String serviceType;
    private String serviceId;
    private String token;
    private String uid;
    private String misId;

    /**
     * Takes uid before token, the reverse of the field order; passing them the other way round
     * silently swaps the two values.
     */
    public OnePlaceOffer(String id, String serviceType, String serviceId, String uid, String token) {
        this.id = id;
        this.serviceType = serviceType;
        this.serviceId = serviceId;
        this.uid = uid;
        this.token = token;
    }

    public String getId() {
        return id;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public String getMisId() {
        return misId;
    }

    public void setMisId(String misId) {
        this.misId = misId;
    }
}
