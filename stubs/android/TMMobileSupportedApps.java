// Stand-in for the telco analytics SDK's TMMobileSupportedApps (the apps that its TMMobile tracker knows).
package android;

public enum TMMobileSupportedApps {
    TM_NRL
}
