package com.symetia.android.streaming.lteb.exoplayer.dash.manifest;

/**
 * How the segments of a representation are laid out (DASH SegmentBase and SegmentTemplate).
 */
public abstract class SegmentBase {

    final long timescale;
    final long presentationTimeOffset;

    public SegmentBase(RangedUri initialization, long timescale, long presentationTimeOffset) {
        this.timescale = timescale <= 0 ? 1 : timescale;
        this.presentationTimeOffset = presentationTimeOffset;
    }

    public long getPresentationTimeOffsetUs() {
        return (presentationTimeOffset / timescale) * 1000000L + (presentationTimeOffset % timescale) * 1000000L / timescale;
    }

    /**
     * A representation that is a single file.
     */
    public static class SingleSegmentBase extends SegmentBase {

        public SingleSegmentBase(RangedUri initialization, long timescale, long presentationTimeOffset) {
            super(initialization, timescale, presentationTimeOffset);
        }

        public SingleSegmentBase() {
            this(null, 1, 0);
        }
    }

    /**
     * A representation made of numbered segments of a fixed duration.
     */
    public abstract static class MultiSegmentBase extends SegmentBase {

        final long startNumber;
        final long duration;

        public MultiSegmentBase(RangedUri initialization, long timescale, long presentationTimeOffset, long startNumber, long duration) {
            super(initialization, timescale, presentationTimeOffset);
            this.startNumber = startNumber;
            this.duration = duration;
        }

        public long getSegmentDurationUs() {
            return duration * 1000000L / timescale;
        }

        public long getSegmentNum(long timeUs, long periodDurationUs) {
            long durationUs = getSegmentDurationUs();
            if (durationUs <= 0) {
                return startNumber;
            }
            long segmentNum = startNumber + timeUs / durationUs;
            int count = getSegmentCount(periodDurationUs);
            if (count != DashSegmentIndex.INDEX_UNBOUNDED && segmentNum > startNumber + count - 1) {
                segmentNum = startNumber + count - 1;
            }
            return Math.max(startNumber, segmentNum);
        }

        public int getSegmentCount(long periodDurationUs) {
            long durationUs = getSegmentDurationUs();
            if (periodDurationUs <= 0 || durationUs <= 0) {
                return DashSegmentIndex.INDEX_UNBOUNDED;
            }
            return (int) ((periodDurationUs + durationUs - 1) / durationUs);
        }

        public abstract RangedUri getSegmentUrl(Representation representation, long segmentNum);
    }

    /**
     * Segments whose URLs come from a template.
     */
    public static class SegmentTemplate extends MultiSegmentBase {

        final UrlTemplate initializationTemplate;
        final UrlTemplate mediaTemplate;

        public SegmentTemplate(long timescale, long presentationTimeOffset, long startNumber, long duration,
                               UrlTemplate initializationTemplate, UrlTemplate mediaTemplate) {
            super(null, timescale, presentationTimeOffset, startNumber, duration);
            this.initializationTemplate = initializationTemplate;
            this.mediaTemplate = mediaTemplate;
        }

        @Override
        public RangedUri getSegmentUrl(Representation representation, long segmentNum) {
            long time = (segmentNum - startNumber) * duration;
            return new RangedUri(mediaTemplate.buildUri(representation.format.id, segmentNum, representation.format.bitrate, time), 0, -1);
        }

        /**
         * The segment number (as text) of a request URI relative to the representation's base, or null when the
         * URI is not one of this template's segments.
         */
        public String getSequenceNumberFromUri(String uri, String representationId, String bandwidth, String time) {
            if (mediaTemplate == null || uri == null) {
                return null;
            }
            return mediaTemplate.matchSegmentNumber(uri, representationId, bandwidth, time);
        }
    }
}
