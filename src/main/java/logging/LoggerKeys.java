package logging;

import attributes.AttributeKey;

/**
 * Attribute keys used by the logger.
 */
public abstract class LoggerKeys {

    /**
     * Created once and shared, so every lookup uses the same key instance.
     */
    public static final AttributeKey callLoggerKey = new AttributeKey("CallLogger");

    public static final AttributeKey disableLoggingKey = new AttributeKey("DisableLogging");

}
