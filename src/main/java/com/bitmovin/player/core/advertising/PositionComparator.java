/*
 * Orders ScheduledAdItem objects by the position each one reports for a shared, mutable offset.
 */
package com.bitmovin.player.core.advertising;

import java.util.Comparator;

class PositionComparator implements Comparator<ScheduledAdItem> {
    private double offset;

    public double getOffset() {
        return this.offset;
    }

    public void setOffset(double offset) {
        this.offset = offset;
    }

    public PositionComparator(double offset) {
        this.offset = offset;
    }

    // Nulls sort first; positions are compared at millisecond precision.
    @Override // java.util.Comparator
    public int compare(ScheduledAdItem scheduledAdItem, ScheduledAdItem scheduledAdItem2) {
        if (scheduledAdItem == null && scheduledAdItem2 == null) {
            return 0;
        }
        if (scheduledAdItem == null) {
            return -1;
        }
        if (scheduledAdItem2 == null) {
            return 1;
        }
        // Example: positions 10.0004 and 10.0 differ by 0.0004, which times 1000 gives 0.4, and
        // the int cast truncates that to 0, so the two items compare equal. Calling setOffset
        // changes the positions that every later compare uses.
        return (int) ((scheduledAdItem.getPosition(this.offset) - scheduledAdItem2.getPosition(this.offset)) * 1000.0d);
    }
}
