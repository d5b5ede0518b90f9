/*
 * Timestamped abstract entry with headline, summary and URL strings, plus an image getter typed as
 * LocalDateTime.
 */
package app.model;

import kotlinx.datetime.LocalDateTime;

public abstract class ScheduledItem extends TimedItem {
    public abstract String getHeadline();

    public abstract String getSummary();

    public abstract LocalDateTime getImage();

    public abstract String getUrl();
}
