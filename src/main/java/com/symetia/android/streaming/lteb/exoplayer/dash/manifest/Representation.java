package com.symetia.android.streaming.lteb.exoplayer.dash.manifest;

import com.symetia.android.streaming.lteb.exoplayer.Format;

/**
 * One encoding of an adaptation set: its format, the URL its segments are relative to, and its segments.
 */
public abstract class Representation {

    public final Format format;
    public final String baseUrl;
    public final long presentationTimeOffsetUs;

    private Representation(Format format, String baseUrl, SegmentBase segmentBase) {
        this.format = format;
        this.baseUrl = baseUrl;
        this.presentationTimeOffsetUs = segmentBase.getPresentationTimeOffsetUs();
    }

    public static Representation newInstance(Format format, String baseUrl, SegmentBase segmentBase) {
        if (segmentBase instanceof SegmentBase.MultiSegmentBase) {
            return new MultiSegmentRepresentation(format, baseUrl, (SegmentBase.MultiSegmentBase) segmentBase);
        }
        return new SingleSegmentRepresentation(format, baseUrl, segmentBase);
    }

    public abstract DashSegmentIndex getIndex();

    /**
     * A representation in a single file.
     */
    public static class SingleSegmentRepresentation extends Representation implements DashSegmentIndex {

        public SingleSegmentRepresentation(Format format, String baseUrl, SegmentBase segmentBase) {
            super(format, baseUrl, segmentBase);
        }

        @Override
        public DashSegmentIndex getIndex() {
            return this;
        }

        @Override
        public long getSegmentNum(long timeUs, long periodDurationUs) {
            return 0;
        }
    }

    /**
     * A representation made of numbered segments.
     */
    public static class MultiSegmentRepresentation extends Representation implements DashSegmentIndex {

        private final SegmentBase.MultiSegmentBase segmentBase;

        public MultiSegmentRepresentation(Format format, String baseUrl, SegmentBase.MultiSegmentBase segmentBase) {
            super(format, baseUrl, segmentBase);
            this.segmentBase = segmentBase;
        }

        public SegmentBase.MultiSegmentBase getSegmentBase() {
            return segmentBase;
        }

        @Override
        public DashSegmentIndex getIndex() {
            return this;
        }

        @Override
        public long getSegmentNum(long timeUs, long periodDurationUs) {
            return segmentBase.getSegmentNum(timeUs, periodDurationUs);
        }
    }
}
