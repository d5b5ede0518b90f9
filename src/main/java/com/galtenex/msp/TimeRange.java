package com.galtenex.msp;

/**
 * A span of time in milliseconds since the epoch, start and end included. Empty when it ends before it starts.
 */
public class TimeRange
{
    private final long time_start_ms;
    private final long time_end_ms;

    public TimeRange(long time_start_ms, long time_end_ms)
    {
        this.time_start_ms = time_start_ms;
        this.time_end_ms = time_end_ms;
    }

    public long getTimeStartMs()
    {
        return this.time_start_ms;
    }

    public long getTimeEndMs()
    {
        return this.time_end_ms;
    }

    public boolean isEmpty()
    {
        return this.time_end_ms < this.time_start_ms;
    }

    @Override
    public String toString()
    {
        return "[" + this.time_start_ms + ", " + this.time_end_ms + "]";
    }
}
