package com.symetia.android.streaming.lteb.mapper;

import com.symetia.android.streaming.lteb.exoplayer.dash.manifest.DashManifest;

import java.net.URL;

/**
 * Rewrites the player's segment requests. The input manifest is the unicast one and the output
 * manifest is the multicast one.
 */
public interface DashManifestMapper {

    /**
     * When the player asks for some URL, you can change it to get that content from somewhere else.
     * @param oldUrl The URL requested by the player
     * @return The new URL you want to load or <pre>null</pre> to not change anything
     */
    URL getMappedUrl(URL oldUrl);

    boolean setInputManifest(DashManifest manifest);

    void setOutputManifest(DashManifest manifest);

    void setBroadcastConfigurationListener(BroadcastConfigurationListener listener);
}
