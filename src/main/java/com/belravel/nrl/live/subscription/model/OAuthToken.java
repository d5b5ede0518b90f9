/*
 * Holds the fields of an OAuth token JSON response, filled by Gson through the @SerializedName
 * keys, and exposes them through getters only. Every field is a String, so values such as
 * expires_in or refresh_count reach callers as text and must be parsed by them. The class has no
 * setters and no constructor logic, so each field stays null unless the deserializer finds its
 * key.
 */
package com.belravel.nrl.live.subscription.model;

import com.google.gson.annotations.SerializedName;

public class OAuthToken {

    @SerializedName(value="issued_at")
    private String issuedAt;

    @SerializedName(value="application_name")
    private String applicationName;

    @SerializedName(value="api_product_list")
    private String apiProductList;

    @SerializedName(value="expires_in")
    private String expiresIn;

    /**
     * The key is matched as the literal name "developer.email", dot included, not as a nested
     * object.
     */
    @SerializedName(value="developer.email")
    private String developerEmail;

    @SerializedName(value="token_type")
    private String tokenType;

    @SerializedName(value="client_id")
    private String clientId;

    @SerializedName(value="access_token")
    private String accessToken;

    @SerializedName(value="organization_name")
    private String organizationName;

    @SerializedName(value="refresh_count")
    private String refreshCount;

    @SerializedName(value="refresh_token_expires_in")
    private String refreshTokenExpiresIn;

    private String scope;

    private String status;

    public String getIssuedAt() {
        return issuedAt;
    }

    public String getApplicationName() { return applicationName; }

    public String getScope() { return scope; }

    public String getStatus() { return status; }

    public String getApiProductList() { return apiProductList; }

    public String getExpiresIn() { return expiresIn; }

    public String getDeveloperEmail() { return developerEmail; }

    public String getTokenType() { return tokenType; }

    public String getClientId() { return clientId; }

    public String getAccessToken() { return accessToken; }

    public String getOrganizationName() { return organizationName; }

    public String getRefreshTokenExpiresIn() { return refreshTokenExpiresIn; }

    public String getRefreshCount() { return refreshCount; }

    @Override
    public String toString() {
        // Lists all thirteen fields, scope and status included, quoting each value; a missing
        // value prints as null.
        return "OAuthToken{" +
                "issuedAt='" + issuedAt + '\'' +
                ", applicationName='" + applicationName + '\'' +
                ", apiProductList='" + apiProductList + '\'' +
                ", expiresIn='" + expiresIn + '\'' +
                ", developerEmail='" + developerEmail + '\'' +
                ", tokenType='" + tokenType + '\'' +
                ", clientId='" + clientId + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", organizationName='" + organizationName + '\'' +
                ", refreshTokenExpiresIn='" + refreshTokenExpiresIn + '\'' +
                ", refreshCount='" + refreshCount + '\'' +
                ", scope='" + scope + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
