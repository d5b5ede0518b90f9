// Stand-in for the Velmenix player SDK com.velmenix.android.Environment (SDK not served by any registry).
package com.velmenix.android;

public class Environment {
    public enum EnvironmentType {
        PRODUCTION
    }
}
