/*
 * Lets each event producer be wired to one LogListener.
 */
package com.symetia.android.streaming.lteb.streamingsdk.splunk;

public interface LogSource {

    void setLogListener(LogListener logListener);

}
