/*
 * Callback that receives log text as a single string through onLog.
 */
package logging;

public interface LogSink {
    void onLog(String str);
}
