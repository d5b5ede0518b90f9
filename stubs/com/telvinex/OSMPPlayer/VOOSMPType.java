// Stand-in for the OSMP player SDK com.telvinex.OSMPPlayer.VOOSMPType (SDK not served by any registry).
package com.telvinex.OSMPPlayer;

public class VOOSMPType {
    public enum VO_OSMP_RETURN_CODE {
        VO_OSMP_ERR_NONE(0),
        VO_OSMP_ERR_UNKNOWN(1),
        VO_OSMP_ERR_POINTER(2),
        VO_OSMP_ERR_PARAMID(3),
        VO_OSMP_ERR_JNI(4);

        private final int value;

        VO_OSMP_RETURN_CODE(int value) {
            this.value = value;
        }

        public static VO_OSMP_RETURN_CODE valueOf(int value) {
            for (VO_OSMP_RETURN_CODE item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return values()[0];
        }
    }

    public enum VO_OSMP_MODULE_TYPE {
        VO_OSMP_MODULE_TYPE_SDK(0),
        VO_OSMP_MODULE_TYPE_ADS_MANAGER(1);

        private final int value;

        VO_OSMP_MODULE_TYPE(int value) {
            this.value = value;
        }

        public static VO_OSMP_MODULE_TYPE valueOf(int value) {
            for (VO_OSMP_MODULE_TYPE item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return values()[0];
        }
    }

    public enum VO_OSMP_AD_RESUME_MODE {
        VO_OSMP_AD_RESUME_FROM_CURRENT(0),
        VO_OSMP_AD_RESUME_FROM_START(1);

        private final int value;

        VO_OSMP_AD_RESUME_MODE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static VO_OSMP_AD_RESUME_MODE valueOf(int value) {
            for (VO_OSMP_AD_RESUME_MODE item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return values()[0];
        }
    }

    public enum VO_OSMP_AD_STREAM_TYPE {
        VO_ADS_STREAM_TYPE_DEFAULT(0),
        VO_ADS_STREAM_TYPE_VOD(1),
        VO_ADS_STREAM_TYPE_LIVE(2);

        private final int value;

        VO_OSMP_AD_STREAM_TYPE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static VO_OSMP_AD_STREAM_TYPE valueOf(int value) {
            for (VO_OSMP_AD_STREAM_TYPE item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return values()[0];
        }
    }

    public enum VO_OSMP_AD_OPEN_FLAG {
        VO_ADSMANAGER_OPENFLAG_PID(0),
        VO_ADSMANAGER_OPENFLAG_URI_RAW(1);

        private final int value;

        VO_OSMP_AD_OPEN_FLAG(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static VO_OSMP_AD_OPEN_FLAG valueOf(int value) {
            for (VO_OSMP_AD_OPEN_FLAG item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return values()[0];
        }
    }

    public enum VO_OSMP_AD_SOURCE_TYPE {
        VO_OSMP_AD_SOURCE_VMAP(0),
        VO_OSMP_AD_SOURCE_SMIL(1),
        VO_OSMP_AD_SOURCE_ONCEUX(2);

        private final int value;

        VO_OSMP_AD_SOURCE_TYPE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static VO_OSMP_AD_SOURCE_TYPE valueOf(int value) {
            for (VO_OSMP_AD_SOURCE_TYPE item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return values()[0];
        }
    }

    public enum VO_OSMP_ADS_TRACKING_EVENT_TYPE {
        VO_OSMP_ADS_TRACKING_ACTION_START(0),
        VO_OSMP_ADS_TRACKING_EVENT_BUFEND(1),
        VO_OSMP_ADS_TRACKING_EVENT_BUFSTART(2),
        VO_OSMP_ADS_TRACKING_EVENT_CLICK(3),
        VO_OSMP_ADS_TRACKING_EVENT_CLICK_THROUGH(4),
        VO_OSMP_ADS_TRACKING_EVENT_CLOSE(5),
        VO_OSMP_ADS_TRACKING_EVENT_DESTROY(6),
        VO_OSMP_ADS_TRACKING_EVENT_DRAGSTART(7),
        VO_OSMP_ADS_TRACKING_EVENT_FORCESTOP(8),
        VO_OSMP_ADS_TRACKING_EVENT_OPEN_COMPLETE(9),
        VO_OSMP_ADS_TRACKING_EVENT_PAUSE(10),
        VO_OSMP_ADS_TRACKING_EVENT_PERCENTAGE(11),
        VO_OSMP_ADS_TRACKING_EVENT_PLAYBACKCOMPLETE(12),
        VO_OSMP_ADS_TRACKING_EVENT_PLAYBACKSTART(13),
        VO_OSMP_ADS_TRACKING_EVENT_PLAYER_CLOSEDCAPTION(14),
        VO_OSMP_ADS_TRACKING_EVENT_PLAYER_FULLSCREEN(15),
        VO_OSMP_ADS_TRACKING_EVENT_PLAYER_INITIALIZATION(16),
        VO_OSMP_ADS_TRACKING_EVENT_RESUME(17),
        VO_OSMP_ADS_TRACKING_EVENT_SEEKEND(18),
        VO_OSMP_ADS_TRACKING_EVENT_SEEKS(19),
        VO_OSMP_ADS_TRACKING_EVENT_TIMEPASSED(20),
        VO_OSMP_ADS_TRACKING_EVENT_TRACKING_TRACKINGEVENTS_AD_CLOSELINEAR(21),
        VO_OSMP_ADS_TRACKING_EVENT_TRACKING_TRACKINGEVENTS_AD_SKIP(22),
        VO_OSMP_ADS_TRACKING_EVENT_TRACKING_TRACKINGEVENTS_SEGMENTEND(23),
        VO_OSMP_ADS_TRACKING_EVENT_TRACKING_TRACKINGEVENTS_SEGMENTSTART(24),
        VO_OSMP_ADS_TRACKING_EVENT_WHOLECONTENT_END(25),
        VO_OSMP_ADS_TRACKING_EVENT_WHOLECONTENT_PERCENTAGE(26),
        VO_OSMP_ADS_TRACKING_EVENT_WHOLECONTENT_START(27),
        VO_OSMP_VMAP_TRACKING_EVENT_AD_COMPLETE(28),
        VO_OSMP_VMAP_TRACKING_EVENT_AD_CREATIVE_VIEW(29),
        VO_OSMP_VMAP_TRACKING_EVENT_AD_FIRST_QUARTILE(30),
        VO_OSMP_VMAP_TRACKING_EVENT_AD_FULL_SCREEN(31),
        VO_OSMP_VMAP_TRACKING_EVENT_AD_IMPRESSION(32),
        VO_OSMP_VMAP_TRACKING_EVENT_AD_MID_POINT(33),
        VO_OSMP_VMAP_TRACKING_EVENT_AD_MUTE(34),
        VO_OSMP_VMAP_TRACKING_EVENT_AD_PAUSE(35),
        VO_OSMP_VMAP_TRACKING_EVENT_AD_RESUME(36),
        VO_OSMP_VMAP_TRACKING_EVENT_AD_START(37),
        VO_OSMP_VMAP_TRACKING_EVENT_AD_THIRDQUARTILE(38),
        VO_OSMP_VMAP_TRACKING_EVENT_AD_UNMUTE(39);

        private final int value;

        VO_OSMP_ADS_TRACKING_EVENT_TYPE(int value) {
            this.value = value;
        }

        public static VO_OSMP_ADS_TRACKING_EVENT_TYPE valueOf(int value) {
            for (VO_OSMP_ADS_TRACKING_EVENT_TYPE item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return values()[0];
        }
    }

}
