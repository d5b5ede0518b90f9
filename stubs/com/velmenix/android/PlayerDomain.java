// Stand-in for the Velmenix player SDK com.velmenix.android.PlayerDomain (SDK not served by any registry).
package com.velmenix.android;

public class PlayerDomain {
    private final String domain;

    public PlayerDomain(String domain) {
        this.domain = domain;
    }

    public String toString() {
        return domain;
    }
}
