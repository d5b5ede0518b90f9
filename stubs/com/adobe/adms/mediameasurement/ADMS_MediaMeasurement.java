// Stand-in for Adobe's ADMS_MediaMeasurement (video media tracking): keeps the state of the open media
// items locally; sends nothing.
package com.adobe.adms.mediameasurement;

import java.util.HashMap;
import java.util.Map;

public class ADMS_MediaMeasurement {

    private static ADMS_MediaMeasurement instance;

    public String trackOffsetMilestones;
    public boolean segmentByOffsetMilestones;

    private final Map<String, Double> offsets = new HashMap<String, Double>();
    private final Map<String, Boolean> playing = new HashMap<String, Boolean>();

    public static synchronized ADMS_MediaMeasurement sharedInstance() {
        if (instance == null) {
            instance = new ADMS_MediaMeasurement();
        }
        return instance;
    }

    public synchronized void open(String name, double length, String playerName) {
        offsets.put(name, 0d);
        playing.put(name, false);
    }

    public synchronized void play(String name, double offset) {
        offsets.put(name, offset);
        playing.put(name, true);
    }

    public synchronized void stop(String name, double offset) {
        offsets.put(name, offset);
        playing.put(name, false);
    }

    public synchronized void close(String name) {
        offsets.remove(name);
        playing.remove(name);
    }
}
