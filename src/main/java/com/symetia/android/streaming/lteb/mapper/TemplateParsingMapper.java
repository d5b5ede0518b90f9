/*
 * Maps a segment request made against the input DASH manifest to the matching segment URL in the
 * output manifest. Both setInputManifest and setOutputManifest must have run before getMappedUrl
 * can map anything. Setting the output manifest also picks the highest-bitrate representation for
 * its first two adaptation sets. getMappedUrl strips the base path from the request and asks the
 * input segment template for the segment number. It then builds that segment's URL from the chosen
 * output representation of the same track type. Only period 0 of either manifest is used.
 */
package com.symetia.android.streaming.lteb.mapper;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.symetia.android.streaming.lteb.exoplayer.dash.manifest.AdaptationSet;
import com.symetia.android.streaming.lteb.exoplayer.dash.manifest.DashManifest;
import com.symetia.android.streaming.lteb.exoplayer.dash.manifest.Representation;
import com.symetia.android.streaming.lteb.exoplayer.dash.manifest.SegmentBase;
import com.symetia.android.streaming.lteb.streamingsdk.utils.Logger;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TemplateParsingMapper implements DashManifestMapper {

    /**
     * Maps a track type to the index of its highest-bitrate representation in the output
     * manifest's period 0; setOutputManifest fills it and getMappedUrl reads it.
     */
    protected Map<Integer, Integer> bestRepresentations = new HashMap<>(2);
    private DashManifest inputManifest;
    private DashManifest outputManifest;

    /**
     * return a URL to a mapped segment for an input segment for any of the PIDs requested by the previously parsed manifest
     *
     * @return the interpolated URL or null if not found
     */
    @Override
    public URL getMappedUrl(URL url) {
        logManifestTiming();
        if (outputManifest != null && inputManifest != null) {
            try {
                for (AdaptationSet adaptationSet : inputManifest.getPeriod(0).adaptationSets) {
                    for (Representation r : adaptationSet.representations) {
                        //  Can only resolve if there is more than 1 segment as we need to deduce the fixed segment size
                        if (r instanceof Representation.MultiSegmentRepresentation) {
                            String uri = url.getFile().substring(getBaseUrl((Representation.MultiSegmentRepresentation) r).getFile().length() + 1);
                            Logger.verbose("Checking request %s in manifest %s", uri, this);
                            String segmentNumString = ((SegmentBase.SegmentTemplate) ((Representation.MultiSegmentRepresentation) r).getSegmentBase()).getSequenceNumberFromUri(uri, r.format.id, String.valueOf(r.format.bitrate), "");
                            // A null result means this template does not match the name, so the
                            // loop moves on to the next representation; the first match wins.
                            if (segmentNumString != null) {
                                // We have the segment Number , so we can resolve in the output manifest
                                return resolveOutputUrl(0, outputManifest.getPeriod(0).getAdaptationSetIndex(adaptationSet.type), bestRepresentations.get(adaptationSet.type), Integer.valueOf(segmentNumString));

                            }
                        }
                    }
                }
            } catch (MalformedURLException e) {
                Logger.error(e, "Error resolving output URL");
            }
        }
        return null;
    }

    /**
     * Only logs which segment the live edge is on. Wall-clock microseconds minus availability
     * start and period start gives the position in the period, and the segment index turns it into
     * a number; a result of 100 is logged as 99.
     */
    private void logManifestTiming() {
        if (inputManifest != null) {
            long now = System.currentTimeMillis() * 1000 - C.msToUs(inputManifest.availabilityStartTimeMs) - C.msToUs(inputManifest.getPeriod(0).startMs);
            long duration = inputManifest.getPeriodDurationUs(0);

            // We want the segment we be currently serving, not next one , so -1
            long currentSegment = inputManifest.getPeriod(0).adaptationSets.get(0).representations.get(0).getIndex().getSegmentNum(now, duration) - 1;

            Logger.verbose("Edge Segment: %d %s", currentSegment, toString());
        }
    }

    @Override
    public boolean setInputManifest(DashManifest manifest) {
        // A null manifest is ignored and the previous one is kept; the result is true either way.
        if (manifest != null) {
            this.inputManifest = manifest;
        }
        return true;
    }

    @Override
    public void setOutputManifest(DashManifest manifest) {
        outputManifest = manifest;
        // Assumes period 0 has at least two adaptation sets; if both have the same type, the
        // second entry overwrites the first.
        if (outputManifest != null) {
            // Choose our best quality representation
            bestRepresentations.put(outputManifest.getPeriod(0).adaptationSets.get(0).type, findBestRepresentation(outputManifest.getPeriod(0).adaptationSets.get(0).representations));
            bestRepresentations.put(outputManifest.getPeriod(0).adaptationSets.get(1).type, findBestRepresentation(outputManifest.getPeriod(0).adaptationSets.get(1).representations));
            Logger.debug("Best Adaptations: audio %d, video %d", bestRepresentations.get(C.TRACK_TYPE_AUDIO), bestRepresentations.get(C.TRACK_TYPE_VIDEO));
        }
    }

    /**
     * Returns the index of the highest bitrate, keeping the earliest one on ties, so bitrates
     * 800000, 2000000, 2000000 give 1. Expects a non-empty list.
     */
    private int findBestRepresentation(List<Representation> representations) {
        int bestBandwidth = -1;
        int bestRep = 0;
        for (int i = 0; i < representations.size(); i++) {
            if (representations.get(i).format.bitrate > bestBandwidth) {
                bestBandwidth = representations.get(i).format.bitrate;
                bestRep = i;
            }
        }
        Logger.debug("Got best representation %d", representations.get(bestRep).format.bitrate);
        return bestRep;
    }

    /**
     * Drops the last path segment of the base URL and keeps the protocol, the host and any
     * explicit port. getPort is -1 when no port is given, so the port-less constructor is used.
     * Returns null if the URL cannot be parsed.
     */
    protected URL getBaseUrl(Representation.MultiSegmentRepresentation r) {
        try {
            URL absolute = new URL(r.baseUrl);
            String base = absolute.getFile().substring(0, absolute.getFile().lastIndexOf('/'));
            if (absolute.getPort() > 0) {
                return new URL(absolute.getProtocol(), absolute.getHost(), absolute.getPort(), base);
            }
            return new URL(absolute.getProtocol(), absolute.getHost(), base);
        } catch (MalformedURLException e) {
            Logger.error(e, "Error creating URL base for %s", r.baseUrl);
        }
        return null;

    }


    /**
     * Picks the output representation by period, adaptation set and representation index, gets its
     * template URL for segmentNum and resolves it against that representation's base URL.
     */
    protected URL resolveOutputUrl(int perIndex, int adaptationIndex, int repIndex, int segmentNum) throws MalformedURLException {

        Representation.MultiSegmentRepresentation videoRepresentation = (Representation.MultiSegmentRepresentation) outputManifest.getPeriod(perIndex).adaptationSets.get(adaptationIndex).representations.get(repIndex);
        Uri output = videoRepresentation.getSegmentBase().getSegmentUrl(videoRepresentation, segmentNum).resolveUri(videoRepresentation.baseUrl);
        Logger.verbose("Resolved URL %s", output);
        return new URL(output.toString());
    }

    @Override
    public void setBroadcastConfigurationListener(BroadcastConfigurationListener listener) {
        // Do nothing
    }
}
