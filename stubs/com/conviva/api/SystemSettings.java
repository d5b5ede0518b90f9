// Stand-in for the Conviva SDK com.conviva.api.SystemSettings (SDK not served by any registry).
package com.conviva.api;

public class SystemSettings {
    public enum LogLevel {
        DEBUG, INFO, WARNING, ERROR, NONE
    }

    public LogLevel logLevel = LogLevel.NONE;
    public boolean allowUncaughtExceptions = false;
}
