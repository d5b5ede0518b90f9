// Stand-in for the OSMP player SDK com.telvinex.OSMPPlayerImpl.VOOSMPADSManager (SDK not served by any registry).
package com.telvinex.OSMPPlayerImpl;

public class VOOSMPADSManager {
    public interface onEventListener {
        int onAdsEvent(int id, int param1, int param2, Object obj);
    }

    public enum VO_OSMP_ADSMANAGER_ACTION {
        VO_ADSMANAGER_ACTION_BUFEND(0),
        VO_ADSMANAGER_ACTION_BUFSTART(1),
        VO_ADSMANAGER_ACTION_CLICK(2),
        VO_ADSMANAGER_ACTION_CLOSE(3),
        VO_ADSMANAGER_ACTION_DESTROY(4),
        VO_ADSMANAGER_ACTION_DRAGSTART(5),
        VO_ADSMANAGER_ACTION_FORCESTOP(6),
        VO_ADSMANAGER_ACTION_FULLSCREENOFF(7),
        VO_ADSMANAGER_ACTION_FULLSCREENON(8),
        VO_ADSMANAGER_ACTION_PAUSE(9),
        VO_ADSMANAGER_ACTION_PLAYBACKCOMPLETE(10),
        VO_ADSMANAGER_ACTION_PLAYBACKSTART(11),
        VO_ADSMANAGER_ACTION_RESUME(12),
        VO_ADSMANAGER_ACTION_SEEKEND(13),
        VO_ADSMANAGER_ACTION_SEEKS(14),
        VO_ADSMANAGER_ACTION_SEGMENTSTART(15),
        VO_ADSMANAGER_ACTION_SUBTITLEOFF(16),
        VO_ADSMANAGER_ACTION_SUBTITLEON(17);

        private final int value;

        VO_OSMP_ADSMANAGER_ACTION(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static VO_OSMP_ADSMANAGER_ACTION valueOf(int value) {
            for (VO_OSMP_ADSMANAGER_ACTION item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return values()[0];
        }
    }

    /** None: nothing sets one. */
    public onEventListener getOnEventListener() {
        return null;
    }
}
