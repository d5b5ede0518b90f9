// Stand-in for the Conviva SDK com.conviva.api.ClientSettings (SDK not served by any registry).
package com.conviva.api;

public class ClientSettings {
    public String gatewayUrl;
    private final String customerKey;

    public ClientSettings(String customerKey) throws ConvivaException {
        if (customerKey == null || customerKey.isEmpty()) {
            throw new ConvivaException("customer key is empty");
        }
        this.customerKey = customerKey;
    }
}
