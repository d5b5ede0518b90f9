/*
 * Redirects unicast audio and video segment requests to fixed local segment files once a multicast
 * manifest has arrived. setOutputManifest sets the flag that getMappedUrl checks, and getMappedUrl
 * takes the segment number from getSequence to build a loopback URL, always choosing the video5
 * rendition for video. Every other request yields null, so the player keeps its original URL.
 */
package com.symetia.android.streaming.lteb.mapper;

import com.symetia.android.streaming.lteb.exoplayer.dash.manifest.DashManifest;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This is a dumb mapper, it redirects audio and video chunks of the unicast stream to fixed local audio and video5 files.
 *
 */
public class HardwiredDefaultMapper implements DashManifestMapper {

    private DashManifest inputManifest;

    /**
     * Set only by setOutputManifest; while false, getMappedUrl maps nothing.
     */
    boolean hasMulticastManifest = false;

    @Override
    public URL getMappedUrl(URL oldUrl) {

        // If we haven't got a manifest from the server, don't attempt to map anything.
        if (!hasMulticastManifest)
            return null;

        String urlStr = oldUrl.toString();

		boolean isAudio = urlStr.contains("audio") && urlStr.startsWith("https://live.cdn.example/lteunicast/");
        boolean isVideo = urlStr.contains("video") && urlStr.startsWith("https://live.cdn.example/lteunicast/");

        // Example: a request ending manifest_video2_1234.mp4 gives "1234" and maps to the video5
        // file for 1234. An init segment gives an empty string and is left unmapped.
        String seq = getSequence(urlStr);

        if (seq != null && seq.length() > 0) {
            try {
                // Video is tested first, so a URL that contains both words maps as video.
                if (isVideo) {
                    return new URL("http://127.0.0.1:8080/lteunicast/sc3unicast/manifest_video5_" + seq + ".mp4");
                }
                if (isAudio) {
                    return new URL("http://127.0.0.1:8080/lteunicast/sc3unicast/manifest_audio_" + seq + ".mp4");
                }
            } catch (MalformedURLException e) {

            }
        }
        return null;
    }

    private String getSequence(String url) {
        // The digit group may be empty, so find() stops at the first digits directly before
        // ".mp4", or at an empty match just before it.
        Pattern pattern = Pattern.compile("([0-9]*)\\.mp4");
        Matcher matcher = pattern.matcher(url);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return null;
    }

    @Override
    public boolean setInputManifest(DashManifest manifest) {
        this.inputManifest = manifest;
        return true;
    }

    @Override
    public void setOutputManifest(DashManifest manifest) {
        // A null manifest clears the flag again and turns mapping off.
        hasMulticastManifest = manifest != null;
    }

    @Override
    public void setBroadcastConfigurationListener(BroadcastConfigurationListener listener) {

    }
}
