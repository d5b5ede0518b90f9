package com.symetia.android.streaming.lteb.exoplayer.dash.manifest;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A DASH SegmentTemplate URL with the identifiers $RepresentationID$, $Number$, $Bandwidth$ and $Time$ (the
 * last three may carry a printf width such as $Number%05d$).
 */
public final class UrlTemplate {

    private static final Pattern IDENTIFIER = Pattern.compile("\\$(RepresentationID|Number|Bandwidth|Time)(%0?\\d*d)?\\$|\\$\\$");

    private final String template;

    private UrlTemplate(String template) {
        this.template = template;
    }

    public static UrlTemplate compile(String template) {
        return new UrlTemplate(template);
    }

    public String buildUri(String representationId, long segmentNumber, int bandwidth, long time) {
        Matcher matcher = IDENTIFIER.matcher(template);
        StringBuffer out = new StringBuffer();
        while (matcher.find()) {
            String value;
            if (matcher.group(1) == null) {
                value = "$";
            } else {
                String format = matcher.group(2) == null || matcher.group(2).isEmpty() ? "%d" : matcher.group(2);
                switch (matcher.group(1)) {
                    case "RepresentationID":
                        value = representationId;
                        break;
                    case "Number":
                        value = String.format(Locale.US, format, segmentNumber);
                        break;
                    case "Bandwidth":
                        value = String.format(Locale.US, format, bandwidth);
                        break;
                    default:
                        value = String.format(Locale.US, format, time);
                        break;
                }
            }
            matcher.appendReplacement(out, Matcher.quoteReplacement(value));
        }
        matcher.appendTail(out);
        return out.toString();
    }

    /**
     * The segment number in a URI made from this template for the given representation, bandwidth and time (an
     * empty time matches any), or null when the URI was not made from it.
     */
    public String matchSegmentNumber(String uri, String representationId, String bandwidth, String time) {
        Matcher matcher = IDENTIFIER.matcher(template);
        StringBuilder regex = new StringBuilder();
        int last = 0;
        boolean hasNumber = false;
        while (matcher.find()) {
            regex.append(Pattern.quote(template.substring(last, matcher.start())));
            if (matcher.group(1) == null) {
                regex.append(Pattern.quote("$"));
            } else {
                switch (matcher.group(1)) {
                    case "RepresentationID":
                        regex.append(Pattern.quote(representationId));
                        break;
                    case "Number":
                        regex.append(hasNumber ? "\\d+" : "(\\d+)");
                        hasNumber = true;
                        break;
                    case "Bandwidth":
                        regex.append(bandwidth == null || bandwidth.isEmpty() ? "\\d+" : Pattern.quote(bandwidth));
                        break;
                    default:
                        regex.append(time == null || time.isEmpty() ? "\\d+" : Pattern.quote(time));
                        break;
                }
            }
            last = matcher.end();
        }
        regex.append(Pattern.quote(template.substring(last)));
        if (!hasNumber) {
            return null;
        }
        Matcher uriMatcher = Pattern.compile(regex.toString()).matcher(uri);
        if (!uriMatcher.matches()) {
            return null;
        }
        return String.valueOf(Long.parseLong(uriMatcher.group(1)));
    }
}
