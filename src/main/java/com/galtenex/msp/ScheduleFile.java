package com.galtenex.msp;

import java.net.URI;

/**
 * The broadcast times of one file of a file-casting service.
 */
public class ScheduleFile extends Schedule
{
    private final URI file_uri;

    public ScheduleFile(TimeRange[] time_ranges, URI file_uri)
    {
        super(time_ranges);
        this.file_uri = file_uri;
    }
}
