// Stand-in for the Conviva SDK com.conviva.api.SystemFactory (SDK not served by any registry).
package com.conviva.api;

public class SystemFactory {
    public SystemFactory(Object systemInterface, SystemSettings settings) {
    }
}
