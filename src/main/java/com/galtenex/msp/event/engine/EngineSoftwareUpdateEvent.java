package com.galtenex.msp.event.engine;

import com.galtenex.msp.event.ServerEvent;
import java.net.URL;

/**
 * A newer version of the MSP engine software is available.
 */
public class EngineSoftwareUpdateEvent extends ServerEvent
{
    private static final long serialVersionUID = 1L;

    private final String softwareName;
    private final String softwareVersion;

    public EngineSoftwareUpdateEvent(Object source, URL url, String softwareName, String softwareVersion)
    {
        super(source, url);
        this.softwareName = softwareName;
        this.softwareVersion = softwareVersion;
    }

    public String getSoftwareName()
    {
        return this.softwareName;
    }

    public String getSoftwareVersion()
    {
        return this.softwareVersion;
    }
}
