/*
 * Receives each log event type together with its key-value data.
 */
package com.symetia.android.streaming.lteb.streamingsdk.splunk;

import java.util.HashMap;

public interface LogListener {

    void onLogEvent(SplunkEventType logType, HashMap<String, Object> eventData);

}
