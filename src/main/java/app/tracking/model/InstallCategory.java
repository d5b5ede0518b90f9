package app.tracking.model;

/**
 * Three install categories: mobile app install, custom and other.
 */
public enum InstallCategory {
    MOBILE_APP_INSTALL,
    CUSTOM,
    OTHER
}
