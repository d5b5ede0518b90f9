/*
 * Mutable logger settings: sink starts null, both lists start empty, retryCount defaults to 2.
 */
package logging;

import java.util.ArrayList;

public final class LoggerConfig {

    public LogSink sink;
    public final ArrayList interceptors = new ArrayList<>();
    public final ArrayList handlers = new ArrayList<>();
    public int retryCount = 2;

    public LoggerConfig() {
    }
}
