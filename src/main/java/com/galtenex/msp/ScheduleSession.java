package com.galtenex.msp;

/**
 * The broadcast sessions of a service.
 */
public class ScheduleSession extends Schedule
{
    public ScheduleSession(TimeRange[] time_ranges)
    {
        super(time_ranges);
    }
}
