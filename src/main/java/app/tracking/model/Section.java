package app.tracking.model;

/**
 * Four section constants: user data, app data, custom data and custom events.
 */
public enum Section {
    USER_DATA,
    APP_DATA,
    CUSTOM_DATA,
    CUSTOM_EVENTS;
}
