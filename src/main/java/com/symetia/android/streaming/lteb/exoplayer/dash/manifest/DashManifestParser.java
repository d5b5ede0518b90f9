package com.symetia.android.streaming.lteb.exoplayer.dash.manifest;

import android.net.Uri;

import com.symetia.android.streaming.lteb.exoplayer.Format;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.time.OffsetDateTime;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses the DASH MPD subset that the LTE-B mapper needs: periods, adaptation sets, representations, BaseURL
 * elements at every level and SegmentTemplate with fixed segment durations.
 */
public class DashManifestParser {

    private static final int TRACK_TYPE_UNKNOWN = -1;
    private static final int TRACK_TYPE_AUDIO = 1;
    private static final int TRACK_TYPE_VIDEO = 2;
    private static final int TRACK_TYPE_TEXT = 3;

    private static final Pattern DURATION = Pattern.compile(
            "^(-)?P(?:(\\d+(?:\\.\\d+)?)Y)?(?:(\\d+(?:\\.\\d+)?)M)?(?:(\\d+(?:\\.\\d+)?)D)?"
                    + "(?:T(?:(\\d+(?:\\.\\d+)?)H)?(?:(\\d+(?:\\.\\d+)?)M)?(?:(\\d+(?:\\.\\d+)?)S)?)?$");

    private final XmlPullParserFactory xmlParserFactory;

    public DashManifestParser() {
        try {
            xmlParserFactory = XmlPullParserFactory.newInstance();
        } catch (XmlPullParserException e) {
            throw new RuntimeException("Couldn't create XmlPullParserFactory instance", e);
        }
    }

    public DashManifest parse(Uri uri, InputStream inputStream) throws IOException {
        try {
            XmlPullParser xpp = xmlParserFactory.newPullParser();
            xpp.setInput(inputStream, null);
            int eventType = xpp.next();
            while (eventType != XmlPullParser.START_TAG && eventType != XmlPullParser.END_DOCUMENT) {
                eventType = xpp.next();
            }
            if (eventType != XmlPullParser.START_TAG || !"MPD".equals(xpp.getName())) {
                throw new IOException("inputStream does not contain a valid media presentation description");
            }
            return parseMediaPresentationDescription(xpp, uri.toString());
        } catch (XmlPullParserException e) {
            throw new IOException(e);
        }
    }

    private DashManifest parseMediaPresentationDescription(XmlPullParser xpp, String baseUrl)
            throws XmlPullParserException, IOException {
        long availabilityStartTime = parseDateTime(xpp.getAttributeValue(null, "availabilityStartTime"), -1);
        long durationMs = parseDuration(xpp.getAttributeValue(null, "mediaPresentationDuration"), -1);
        long minBufferTimeMs = parseDuration(xpp.getAttributeValue(null, "minBufferTime"), -1);
        boolean dynamic = "dynamic".equals(xpp.getAttributeValue(null, "type"));
        long minUpdateTimeMs = parseDuration(xpp.getAttributeValue(null, "minimumUpdatePeriod"), -1);
        long timeShiftBufferDepthMs = parseDuration(xpp.getAttributeValue(null, "timeShiftBufferDepth"), -1);
        long suggestedPresentationDelayMs = parseDuration(xpp.getAttributeValue(null, "suggestedPresentationDelay"), -1);
        Uri location = null;
        List<Period> periods = new ArrayList<>();
        long nextPeriodStartMs = 0;
        do {
            xpp.next();
            if (isStartTag(xpp, "BaseURL")) {
                baseUrl = resolve(baseUrl, nextText(xpp));
            } else if (isStartTag(xpp, "Location")) {
                location = Uri.parse(nextText(xpp));
            } else if (isStartTag(xpp, "Period")) {
                long startMs = parseDuration(xpp.getAttributeValue(null, "start"), nextPeriodStartMs);
                long periodDurationMs = parseDuration(xpp.getAttributeValue(null, "duration"), -1);
                Period period = parsePeriod(xpp, baseUrl, startMs);
                periods.add(period);
                nextPeriodStartMs = periodDurationMs == -1 ? -1 : startMs + periodDurationMs;
            }
        } while (!isEndTag(xpp, "MPD"));
        if (durationMs == -1 && !dynamic && nextPeriodStartMs != -1) {
            durationMs = nextPeriodStartMs;
        }
        return new DashManifest(availabilityStartTime, durationMs, minBufferTimeMs, dynamic, minUpdateTimeMs,
                timeShiftBufferDepthMs, suggestedPresentationDelayMs, location, periods);
    }

    private Period parsePeriod(XmlPullParser xpp, String baseUrl, long startMs) throws XmlPullParserException, IOException {
        String id = xpp.getAttributeValue(null, "id");
        List<AdaptationSet> adaptationSets = new ArrayList<>();
        SegmentBase segmentBase = null;
        do {
            xpp.next();
            if (isStartTag(xpp, "BaseURL")) {
                baseUrl = resolve(baseUrl, nextText(xpp));
            } else if (isStartTag(xpp, "SegmentTemplate")) {
                segmentBase = parseSegmentTemplate(xpp, null);
            } else if (isStartTag(xpp, "AdaptationSet")) {
                adaptationSets.add(parseAdaptationSet(xpp, baseUrl, segmentBase, adaptationSets.size()));
            }
        } while (!isEndTag(xpp, "Period"));
        return new Period(id, startMs, adaptationSets);
    }

    private AdaptationSet parseAdaptationSet(XmlPullParser xpp, String baseUrl, SegmentBase segmentBase, int defaultId)
            throws XmlPullParserException, IOException {
        int id = parseInt(xpp.getAttributeValue(null, "id"), defaultId);
        String mimeType = xpp.getAttributeValue(null, "mimeType");
        String codecs = xpp.getAttributeValue(null, "codecs");
        int contentType = parseContentType(xpp.getAttributeValue(null, "contentType"));
        if (contentType == TRACK_TYPE_UNKNOWN) {
            contentType = typeFromMimeType(mimeType);
        }
        int width = parseInt(xpp.getAttributeValue(null, "width"), Format.NO_VALUE);
        int height = parseInt(xpp.getAttributeValue(null, "height"), Format.NO_VALUE);
        List<RepresentationInfo> infos = new ArrayList<>();
        do {
            xpp.next();
            if (isStartTag(xpp, "BaseURL")) {
                baseUrl = resolve(baseUrl, nextText(xpp));
            } else if (isStartTag(xpp, "SegmentTemplate")) {
                segmentBase = parseSegmentTemplate(xpp, (SegmentBase.SegmentTemplate) asTemplate(segmentBase));
            } else if (isStartTag(xpp, "Representation")) {
                infos.add(parseRepresentation(xpp, mimeType, codecs, width, height,
                        (SegmentBase.SegmentTemplate) asTemplate(segmentBase)));
            }
        } while (!isEndTag(xpp, "AdaptationSet"));
        List<Representation> representations = new ArrayList<>();
        for (RepresentationInfo info : infos) {
            if (contentType == TRACK_TYPE_UNKNOWN) {
                contentType = typeFromMimeType(info.format.mimeType);
            }
            String representationBaseUrl = info.baseUrl == null ? baseUrl : resolve(baseUrl, info.baseUrl);
            SegmentBase base = info.segmentBase != null ? info.segmentBase
                    : segmentBase != null ? segmentBase : new SegmentBase.SingleSegmentBase();
            representations.add(Representation.newInstance(info.format, representationBaseUrl, base));
        }
        return new AdaptationSet(id, contentType, representations);
    }

    private static final class RepresentationInfo {
        Format format;
        String baseUrl;
        SegmentBase segmentBase;
    }

    private RepresentationInfo parseRepresentation(XmlPullParser xpp, String adaptationMimeType, String adaptationCodecs,
                                                   int adaptationWidth, int adaptationHeight,
                                                   SegmentBase.SegmentTemplate parentTemplate)
            throws XmlPullParserException, IOException {
        RepresentationInfo info = new RepresentationInfo();
        String id = xpp.getAttributeValue(null, "id");
        int bandwidth = parseInt(xpp.getAttributeValue(null, "bandwidth"), Format.NO_VALUE);
        String mimeType = valueOr(xpp.getAttributeValue(null, "mimeType"), adaptationMimeType);
        String codecs = valueOr(xpp.getAttributeValue(null, "codecs"), adaptationCodecs);
        int width = parseInt(xpp.getAttributeValue(null, "width"), adaptationWidth);
        int height = parseInt(xpp.getAttributeValue(null, "height"), adaptationHeight);
        do {
            xpp.next();
            if (isStartTag(xpp, "BaseURL")) {
                info.baseUrl = nextText(xpp);
            } else if (isStartTag(xpp, "SegmentTemplate")) {
                info.segmentBase = parseSegmentTemplate(xpp, parentTemplate);
            }
        } while (!isEndTag(xpp, "Representation"));
        info.format = new Format(id, mimeType, codecs, bandwidth, width, height);
        return info;
    }

    private static SegmentBase asTemplate(SegmentBase segmentBase) {
        return segmentBase instanceof SegmentBase.SegmentTemplate ? segmentBase : null;
    }

    private SegmentBase.SegmentTemplate parseSegmentTemplate(XmlPullParser xpp, SegmentBase.SegmentTemplate parent)
            throws XmlPullParserException, IOException {
        long timescale = parseLong(xpp.getAttributeValue(null, "timescale"), parent != null ? parent.timescale : 1);
        long presentationTimeOffset = parseLong(xpp.getAttributeValue(null, "presentationTimeOffset"),
                parent != null ? parent.presentationTimeOffset : 0);
        long duration = parseLong(xpp.getAttributeValue(null, "duration"), parent != null ? parent.duration : -1);
        long startNumber = parseLong(xpp.getAttributeValue(null, "startNumber"), parent != null ? parent.startNumber : 1);
        String media = xpp.getAttributeValue(null, "media");
        String initialization = xpp.getAttributeValue(null, "initialization");
        UrlTemplate mediaTemplate = media != null ? UrlTemplate.compile(media) : parent != null ? parent.mediaTemplate : null;
        UrlTemplate initializationTemplate = initialization != null ? UrlTemplate.compile(initialization)
                : parent != null ? parent.initializationTemplate : null;
        if (!xpp.isEmptyElementTag()) {
            do {
                xpp.next();
            } while (!isEndTag(xpp, "SegmentTemplate"));
        }
        return new SegmentBase.SegmentTemplate(timescale, presentationTimeOffset, startNumber, duration,
                initializationTemplate, mediaTemplate);
    }

    // ---- helpers

    private static boolean isStartTag(XmlPullParser xpp, String name) throws XmlPullParserException {
        return xpp.getEventType() == XmlPullParser.START_TAG && name.equals(xpp.getName());
    }

    private static boolean isEndTag(XmlPullParser xpp, String name) throws XmlPullParserException {
        if (xpp.getEventType() == XmlPullParser.END_DOCUMENT) {
            throw new XmlPullParserException("Unexpected end of document inside " + name);
        }
        return xpp.getEventType() == XmlPullParser.END_TAG && name.equals(xpp.getName());
    }

    private static String nextText(XmlPullParser xpp) throws XmlPullParserException, IOException {
        String text = xpp.nextText();
        return text == null ? "" : text.trim();
    }

    private static String resolve(String base, String reference) {
        if (base == null || base.isEmpty()) {
            return reference;
        }
        try {
            return URI.create(base).resolve(reference).toString();
        } catch (IllegalArgumentException e) {
            return reference;
        }
    }

    private static String valueOr(String value, String fallback) {
        return value != null ? value : fallback;
    }

    private static int parseInt(String value, int defaultValue) {
        try {
            return value == null ? defaultValue : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    private static long parseLong(String value, long defaultValue) {
        try {
            return value == null ? defaultValue : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    private static int parseContentType(String contentType) {
        if (contentType == null) {
            return TRACK_TYPE_UNKNOWN;
        }
        switch (contentType) {
            case "audio":
                return TRACK_TYPE_AUDIO;
            case "video":
                return TRACK_TYPE_VIDEO;
            case "text":
                return TRACK_TYPE_TEXT;
            default:
                return TRACK_TYPE_UNKNOWN;
        }
    }

    private static int typeFromMimeType(String mimeType) {
        if (mimeType == null) {
            return TRACK_TYPE_UNKNOWN;
        }
        if (mimeType.startsWith("audio/")) {
            return TRACK_TYPE_AUDIO;
        }
        if (mimeType.startsWith("video/")) {
            return TRACK_TYPE_VIDEO;
        }
        if (mimeType.startsWith("text/") || mimeType.equals("application/ttml+xml")) {
            return TRACK_TYPE_TEXT;
        }
        return TRACK_TYPE_UNKNOWN;
    }

    /** An ISO 8601 duration (e.g. PT1H2M3.5S) in milliseconds. */
    static long parseDuration(String value, long defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        Matcher matcher = DURATION.matcher(value.trim());
        if (!matcher.matches()) {
            return defaultValue;
        }
        double seconds = 0;
        double[] unitSeconds = {31556908.8, 2629739.2, 86400, 3600, 60, 1};
        for (int i = 0; i < unitSeconds.length; i++) {
            String part = matcher.group(i + 2);
            if (part != null) {
                seconds += Double.parseDouble(part) * unitSeconds[i];
            }
        }
        long ms = (long) (seconds * 1000);
        return matcher.group(1) != null ? -ms : ms;
    }

    /** An xs:dateTime in milliseconds since the epoch; a time without a zone is taken as UTC. */
    static long parseDateTime(String value, long defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        String text = value.trim();
        try {
            return OffsetDateTime.parse(text).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            try {
                return LocalDateTime.parse(text).toInstant(ZoneOffset.UTC).toEpochMilli();
            } catch (RuntimeException ignored) {
                return defaultValue;
            }
        }
    }
}
