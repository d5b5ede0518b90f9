/*
 * Holds a list of time ranges and, once at construction, derives a single range that spans all of
 * them.
 */
package com.galtenex.msp;

public abstract class Schedule
{
    private final TimeRange[] time_ranges;
    /**
     * Runs from the earliest start to the latest end over the non-empty ranges, or is null when no
     * such span exists.
     */
    private final TimeRange global_time_range;

    public Schedule(TimeRange[] time_ranges)
    {
        super();
        this.time_ranges = time_ranges;

        if(this.time_ranges.length == 0)
            this.global_time_range = null;
        else
        {
            // min is Long.MAX_VALUE while no start has been taken yet.
            long min = Long.MAX_VALUE;
            long max = -1;

            for(TimeRange tr : time_ranges)
            {
                // Empty ranges add nothing to the span.
                if(tr.isEmpty())
                    continue;

                long t = tr.getTimeStartMs();
                if(t < min)
                    min = t;

                t = tr.getTimeEndMs();
                if(t > max)
                    max = t;
            }

            // Null when every range is empty, because max stays -1, or when the span has no
            // positive length. Example: ranges 100–200 and 150–400 give 100–400.
            if(max > min)
                this.global_time_range = new TimeRange(min, max);
            else
                this.global_time_range = null;
        }
    }

    public int getTimeRangeCount()
    {
        return this.time_ranges.length;
    }

    public TimeRange getTimeRange(int pos)
    {
        return this.time_ranges[pos];
    }

    public TimeRange getGlobalTimeRange()
    {
        return this.global_time_range;
    }
}
